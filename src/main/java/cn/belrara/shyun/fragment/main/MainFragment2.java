/*
 * Shows a two-level category screen: a list of first-level categories and, for the chosen one, a
 * banner and a list of second-level categories. onCreateView binds the views, registers with
 * EventBus, builds both lists and asks the presenter for the first-level categories. The presenter
 * answers through onSuccess: a TimeBean fills the first list and triggers the second-level
 * request, and a ClassifyBean fills the banner and the second list. A second-level request can
 * also come from a first-list click, a matching MainSendMoreEvent or a type "5" banner click. Each
 * of these shows loadIcon first, and onSuccess or onFailed hides it again.
 */
package cn.belrara.shyun.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.activity.GoodsClassifyListActivity;
import cn.belrara.shyun.activity.MyWebViewActivity;
import cn.belrara.shyun.activity.ProductPackageActivity;
import cn.belrara.shyun.activity.SearchActivity;
import cn.belrara.shyun.activity.SpeciaTaxPackageListActivity;
import cn.belrara.shyun.adapter.GoodsClassifyOneAdapter;
import cn.belrara.shyun.adapter.GoodsClassifyTwoAdapter;
import cn.belrara.shyun.event.MainSendMoreEvent;
import cn.belrara.shyun.myretrofit.bean.ClassifyBean;
import cn.belrara.shyun.myretrofit.bean.TimeBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.EmptyUtil;
import cn.belrara.shyun.util.OpenUtil;
import cn.belrara.shyun.util.ToolUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment2 extends Fragment implements BaseView {

    /**
     * Holds the binding returned by ButterKnife.bind in onCreateView.
     */
    Unbinder unbinder;
    private View rootView;

    /**
     * Loading indicator, made visible just before each second-level request.
     */
    @BindView(R.id.load_icon)
    LinearLayout loadIcon;

    @BindView(R.id.mRecyclerViewOne)
    RecyclerView mRecyclerViewOne;
    @BindView(R.id.mRecyclerViewTwo)
    RecyclerView mRecyclerViewTwo;
    @BindView(R.id.banner)
    Banner banner;


    public LinearLayoutManager mRecyclerViewOnelayoutManager;
    public LinearLayoutManager mRecyclerViewTwolayoutManager;


    private GoodsClassifyOneAdapter goodsClassifyOneAdapter;
    private GoodsClassifyTwoAdapter goodsClassifyTwoAdapter;

    /**
     * Copy of the first-level list from the last successful TimeBean; the click handler reads ids
     * from it by adapter position, so it must keep the adapter's order.
     */
    private List<TimeBean.Data> data;

    @BindView(R.id.et_search)
    EditText et_search;

    /**
     * Created in the constructor with this fragment as its view, so results come back through
     * onSuccess and onFailed.
     */
    private MyPresenter myPresenter;

    public MainFragment2() {
        myPresenter = new MyPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_main2, null);
        // Binding must come before initRecyclerViews, which uses the bound RecyclerViews.
        unbinder = ButterKnife.bind(this, rootView);
        // Registered with each new view and unregistered in onDestroyView, so a view made again
        // while the fragment lives registers the subscriber only once.
        EventBus.getDefault().register(this);

        // Adapters must exist before homemerge, because its response handling writes to
        // goodsClassifyOneAdapter.
        initRecyclerViews();

        homemerge();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sends an empty parameter map; the first-level list arrives in onSuccess as a TimeBean.
     */
    public void homemerge() {
        myPresenter.FirstCategory(new HashMap<>());
    }


    /**
     * 首页控件回调事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainSendMoreEvent event) {
        if (event == null) {
            return;
        }

        // Only events with this exact message are handled; the event's URL data carries the
        // category id to select and load.
        if ("\u5206\u7c7b\u8df3\u8f6c".equals(event.getStringMsgData())) {
            goodsClassifyOneAdapter.setSelectitem(event.getStringUrlData());
            goodsClassifyOneAdapter.notifyDataSetChanged();

            // Shown before the request; hidden by the ClassifyBean branch of onSuccess or by
            // onFailed.
            loadIcon.setVisibility(View.VISIBLE);
            Map<String, Object> map = new HashMap<>();
            map.put("cid", Constant.CityId);
            map.put("id", event.getStringUrlData());
            myPresenter.OtherCategory(map);
        }
    }




    public void initRecyclerViews() {
        mRecyclerViewOnelayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerViewTwolayoutManager = new LinearLayoutManager(getActivity());

        goodsClassifyOneAdapter = new GoodsClassifyOneAdapter();
        goodsClassifyTwoAdapter = new GoodsClassifyTwoAdapter();

        mRecyclerViewOne.setLayoutManager(mRecyclerViewOnelayoutManager);
        mRecyclerViewTwo.setLayoutManager(mRecyclerViewTwolayoutManager);


        goodsClassifyOneAdapter.bindToRecyclerView(mRecyclerViewOne);
        goodsClassifyTwoAdapter.bindToRecyclerView(mRecyclerViewTwo);

        // A tap selects the row by position, scrolls it toward the top and loads that category's
        // second-level data.
        mRecyclerViewOne.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                goodsClassifyOneAdapter.setSelect(position);
                // Resets the id-based selection to an empty string, so only the position set just
                // above marks the row.
                goodsClassifyOneAdapter.setSelectitem("");
                moveToPosition(mRecyclerViewOnelayoutManager, mRecyclerViewOne, position);
                goodsClassifyOneAdapter.notifyDataSetChanged();

                loadIcon.setVisibility(View.VISIBLE);
                Map<String, Object> map = new HashMap<>();
                map.put("cid", Constant.CityId);
                // Reads the id from data at the tapped position; this matches the row because
                // onSuccess fills data and the adapter from the same list.
                map.put("id", data.get(position).getId());
                myPresenter.OtherCategory(map);
            }
        });
    }

    /**
     * Left empty; loading is shown through loadIcon instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object response) {
        // Branches on the response type, since both presenter calls report through this one
        // method.
        if (response instanceof TimeBean) {
            TimeBean timeBean = (TimeBean) response;
            if (timeBean.getCode().equals("200")) {
                List<TimeBean.Data> data = timeBean.getData();
                // Copied into a new list; the local variable named data shadows the field here.
                this.data = new ArrayList<>();
                this.data.addAll(data);
                // An optional "id" argument preselects a category, for example "12" requests id
                // 12; with no argument and a list whose first item has id 3, id 3 is requested.
                String chosen = getArguments() == null ? null : getArguments().getString("id");
                goodsClassifyOneAdapter.setSelectitem(chosen);
                goodsClassifyOneAdapter.setNewData(data);

                // With an empty list no second-level request is made.
                if (this.data.size() > 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("cid", Constant.CityId);
                    map.put("id", chosen != null ? chosen : this.data.get(0).getId());
                    myPresenter.OtherCategory(map);
                }

            }
        }
        else if (response instanceof ClassifyBean) {
            // Hidden before the code check, so a non-"200" reply still ends the loading state.
            loadIcon.setVisibility(View.GONE);
            ClassifyBean classifyBean = (ClassifyBean) response;
            if (classifyBean.getCode().equals("200")) {
                final ClassifyBean.Data bean = classifyBean.getData();
                // When the reply has no banner list, the banner is not rebuilt and keeps its
                // earlier images.
                if (bean.getBanner() != null) {
                    ArrayList<String> banners = new ArrayList<>();
                    for (int j = 0; j < bean.getBanner().size(); j++) {
                        banners.add(bean.getBanner().get(j).getImg());
                    }

                    banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                    banner.setImageLoader(new ToolUtil.MyLoader());
                    banner.setImages(banners);
                    banner.setBannerAnimation(Transformer.Default);
                    // Slides change every 3000 ms.
                    banner.setDelayTime(3000);
                    banner.isAutoPlay(true);
                    banner.setIndicatorGravity(BannerConfig.CENTER).start();
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Type "1" opens a non-empty link in the web view, types "2", "3" and
                            // "6" open an activity with the banner's id, type "5" switches the
                            // category on this screen, and "4", "7" and other values do nothing.
                            switch (bean.getBanner().get(position).getType()) {
                                case "1":
                                    if (EmptyUtil.isEmpty(bean.getBanner().get(position).getLinkUrl())) {
                                        return;
                                    }
                                    Intent intent = new Intent(getActivity(), MyWebViewActivity.class);
                                    intent.putExtra("url", bean.getBanner().get(position).getLinkUrl());
                                    startActivity(intent);
                                    break;
                                case "2":
                                    OpenUtil.openActivityToId(getActivity(), bean.getBanner().get(position).getId(), SpeciaTaxPackageListActivity.class);
                                    break;
                                case "3":
                                    OpenUtil.openActivityToId(getActivity(), bean.getBanner().get(position).getId(), GoodsClassifyListActivity.class);
                                    break;
                                case "4":
                                    break;
                                case "5":
                                    goodsClassifyOneAdapter.setSelectitem(bean.getBanner().get(position).getId());
                                    goodsClassifyOneAdapter.notifyDataSetChanged();

                                    loadIcon.setVisibility(View.VISIBLE);
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("cid", Constant.CityId);
                                    map.put("id", bean.getBanner().get(position).getId());
                                    myPresenter.OtherCategory(map);
                                    break;
                                case "6":
                                    OpenUtil.openActivityToId(getActivity(), bean.getBanner().get(position).getId(), ProductPackageActivity.class);
                                    break;
                                case "7":
                                    break;
                            }
                        }
                    });
                }
                // Replaced whether or not the reply had a banner list.
                goodsClassifyTwoAdapter.setNewData(bean.getCategory());
            }
        }
    }


    @Override
    public void onFailed(String err) {
        // Hides the indicator so a failed request does not leave it spinning, then shows the error
        // text.
        loadIcon.setVisibility(View.GONE);
        ToastUtils.showLong(err);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.et_search, R.id.content})
    public void onViewClicked(View view) {
        // Both the search field and the content view open SearchActivity.
        switch (view.getId()) {
            case R.id.et_search:
                OpenUtil.openActivity(getActivity(), SearchActivity.class);
                break;
            case R.id.content:
                OpenUtil.openActivity(getActivity(), SearchActivity.class);
                break;
        }
    }


    /**
     * Loads a banner image with Glide, skipping when context is null; the path must be a String or
     * the cast throws ClassCastException.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (context != null) {
                Glide.with(context).load((String) path).into(imageView);
            }
        }
    }


    /**
     * 设置recycleview定位 指定的position在指定的recycleview
     *
     * @param recyclerView
     * @param n            坐标
     */
    private void moveToPosition(LinearLayoutManager mLinearLayoutManager, RecyclerView recyclerView, int n) {
        // Visible range decides how to scroll: only an item already on screen can be measured and
        // moved exactly to the top.
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();

        //然后区分情况
        if (n <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            recyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            // Scrolls by the child's top offset to bring it to the top, for example with first
            // visible 4 and n 6, child index 2 at top 300 px scrolls 300 px.
            recyclerView.scrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            recyclerView.scrollToPosition(n);
        }
    }

}
