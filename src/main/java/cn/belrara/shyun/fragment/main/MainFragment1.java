/*
 * Builds and drives the home screen. onCreateView binds the views and sets up the grids. It then
 * either restores the city saved in the "config" preferences and loads data for it, or shows a
 * blocking dialog that leads to the city picker. getHomeData fires the home and recommendation
 * requests through the presenter. Each reply comes back through onSuccess, which branches on the
 * response type to fill the two banners, the paged entrance menu, the flash-sale countdown and
 * list, and the recommendation grid, to route a tapped item, or to toggle the unread-message dot.
 * The city picker's result, request 101, is saved and reloads everything; a location update
 * triggers a city-list request whose reply picks the city id. State is shared through the static
 * Constant.CityId and Constant.UserId, and through gid between a tap and its detail reply.
 */
package cn.belrara.shyun.fragment.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.activity.CityListActivity;
import cn.belrara.shyun.activity.GoodsClassifyDetailsActivity;
import cn.belrara.shyun.activity.GoodsClassifyListActivity;
import cn.belrara.shyun.activity.GoodsDetailsActivity;
import cn.belrara.shyun.activity.HotMarketListActivity;
import cn.belrara.shyun.activity.MiaoShaActivity;
import cn.belrara.shyun.activity.MyWebViewActivity;
import cn.belrara.shyun.activity.ProductPackageActivity;
import cn.belrara.shyun.activity.ProductPackageDetailsActivity;
import cn.belrara.shyun.activity.SearchActivity;
import cn.belrara.shyun.activity.SpeciaTaxPackageListActivity;
import cn.belrara.shyun.adapter.Main_HotMarketAdapter;
import cn.belrara.shyun.adapter.Main_MiaoShaAdapter;
import cn.belrara.shyun.adapter.RecommendAdapter;
import cn.belrara.shyun.dialog.YinSiDialog;
import cn.belrara.shyun.event.MainSendMoreEvent;
import cn.belrara.shyun.myretrofit.bean.CityBean;
import cn.belrara.shyun.myretrofit.bean.GoodsDetialBean;
import cn.belrara.shyun.myretrofit.bean.HomeBean;
import cn.belrara.shyun.myretrofit.bean.IsMsgBean;
import cn.belrara.shyun.myretrofit.bean.LikeBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.popwindow.CittyPopwindow;
import cn.belrara.shyun.update.UpdateChecker;
import cn.belrara.shyun.util.CheckLogin;
import cn.belrara.shyun.util.DateUtil;
import cn.belrara.shyun.util.EmptyUtil;
import cn.belrara.shyun.util.OpenUtil;
import cn.belrara.shyun.util.ScreenUtil;
import cn.belrara.shyun.util.ToolUtil;
import cn.belrara.shyun.widget.IndicatorView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.stx.xhb.pagemenulibrary.PageMenuLayout;
import com.stx.xhb.pagemenulibrary.holder.AbstractHolder;
import com.stx.xhb.pagemenulibrary.holder.PageMenuViewHolderCreator;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
public class MainFragment1 extends Fragment implements BaseView, View.OnClickListener, TencentLocationListener {

    /**
     * Root of the inflated layout; initViewPager looks up the menu, indicator and refresh header
     * through it rather than through the bindings.
     */
    private View rootView;
    Unbinder unbinder;

    /**
     * Name of the located city, used in the CityBean branch as the text that server city names are
     * tested against with contains. It is set to "" when location fails or gives no city, so no
     * name can match and the first listed city is used instead.
     */
    private String city = "徐州市";

    /**
     * Loading indicator, shown in onCreateView and hidden by the first HomeBean reply or by any
     * failure.
     */
    @BindView(R.id.load_icon)
    LinearLayout loadIcon;

    /**
     * Two-column layout for the recommendation grid. Its vertical scrolling is turned off, so the
     * grid does not scroll itself and the enclosing page scrolls instead.
     */
    public GridLayoutManager gridLayoutManager;
    public LinearLayoutManager layoutManager;
    @BindView(R.id.scrollView1)
    ScrollView scrollView1;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.middle_banner)
    Banner middleBanner;
    @BindView(R.id.rv_miaosha)
    RecyclerView rv_miaosha;
    @BindView(R.id.timetxt)
    TextView timetxt;
    /**
     * The hour, minute and second views of the flash-sale countdown; setTime fills them from the
     * three colon-separated parts.
     */
    @BindView(R.id.tv_miaosha_shi)
    TextView hour;
    @BindView(R.id.tv_miaosha_minter)
    TextView minter;
    @BindView(R.id.tv_miaosha_second)
    TextView second;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.click_speciataxpackage)
    LinearLayout clickSpeciataxpackage;
    @BindView(R.id.click_internationalbrands)
    LinearLayout clickInternationalbrands;
    @BindView(R.id.click_item)
    LinearLayout click_item;

    /**
     * Id of the recommended item last tapped, kept so the GoodsDetialBean reply can put it into
     * the detail intent. If two taps happen before a reply arrives, the later id is the one used.
     */
    private String gid;
    /**
     * Image paths of the top banner, rebuilt on every HomeBean reply.
     */
    private ArrayList<String> list_path;

    @BindView(R.id.rv_recommend)
    RecyclerView rv_recommend;
    @BindView(R.id.ivc1)
    ImageView ivc1;
    @BindView(R.id.ivc2)
    ImageView ivc2;
    @BindView(R.id.ivc3)
    ImageView ivc3;
    @BindView(R.id.miaosha)
    LinearLayout miaosha;

    /**
     * Both adapters are created anew on each matching reply instead of being updated.
     */
    private Main_MiaoShaAdapter miaoShaAdapter;
    private RecommendAdapter recommendAdapter;
    /**
     * Created with this fragment as its view, so every request made through it answers in
     * onSuccess or onFailed.
     */
    private MyPresenter myPresenter = new MyPresenter(this);

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /*热销市场*/
    @BindView(R.id.rv_hotmarket)
    RecyclerView rv_hotmarket;

    private Main_HotMarketAdapter hotMarketAdapter;
    /**
     * Replaced by each LikeBean reply. The item click listener reads this field when the tap
     * happens, so a position always indexes the latest list.
     */
    private ArrayList<LikeBean.Data> dataList = new ArrayList<>();

    @BindView(R.id.iv_ismessage)
    ImageView iv_ismessage;
    @BindView(R.id.iv_message)
    ImageView iv_message;
    @BindView(R.id.tv_currentcity)
    TextView tv_currentcity;

    /**
     * Three-column layout for the hot-market list, with 8-unit spacing added in onCreateView.
     */
    public GridLayoutManager gridLayoutManager1;
    /**
     * At most one countdown runs at a time: the previous one is cancelled before a new one is
     * created, and onDestroyView cancels it.
     */
    private CountDownTimer countDownTimer;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's own root parameters are not resolved against
        // the container.
        rootView = View.inflate(getActivity(), R.layout.fragment_main1, null);
        unbinder = ButterKnife.bind(this, rootView);
        //app更新
        new UpdateChecker().checkForNotification(getActivity(), getFragmentManager());

        // The "CityId" and "CityName" keys are written by onActivityResult after a city is picked,
        // so later launches skip the dialog.
        SharedPreferences preferences = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        String cityid = preferences.getString("CityId", "");
        //判断是否有缓存城市
        if (cityid.equals("") || cityid == null) {
            // With no cached city, a dialog that cannot be cancelled is shown. Confirming opens
            // the city picker with request 101. Pressing back closes the dialog and finishes the
            // host activity. Home data is not requested until a city comes back.
            yinSiDialog = new YinSiDialog(getActivity(), R.style.CustomDialog);
            yinSiDialog.setCancelable(false);
            yinSiDialog.setmOnConfirmListener(new YinSiDialog.OnConfirmListener() {
                @Override
                public void onConfirm(View v) {
                    Intent intent = new Intent(getActivity(), CityListActivity.class);
                    startActivityForResult(intent, 101);
                }
            });
            yinSiDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the first back press acts, not auto-repeats from a held key. Returning
                    // false leaves the event to the dialog's normal handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        yinSiDialog.dismiss();
                        getActivity().finish();
                    }
                    return false;
                }
            });
            yinSiDialog.show();
        } else {
            // Cached city path: the global city id is restored before getHomeData, which sets it
            // again anyway, and the saved name fills the city label.
            Constant.CityId = cityid;
            tv_currentcity.setText(preferences.getString("CityName", ""));
            getHomeData(Constant.CityId);
        }

        // The unread dot stays hidden until an IsMsgBean reply reports "1".
        iv_ismessage.setVisibility(View.GONE);
        loadIcon.setVisibility(View.VISIBLE);
        //推荐列表
        gridLayoutManager = new GridLayoutManager(getActivity(), 2) {
            // 竖向是否可滑动。。。
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Two columns with 15-unit spacing and no outer-edge spacing, matching the layout's column
        // count.
        rv_recommend.setLayoutManager(gridLayoutManager);
        rv_recommend.addItemDecoration(new GridSpacingItemDecoration(2, 15, false));

        /*下啦刷新*/
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads both requests for the current city. The spinner is
                // stopped by the LikeBean reply or by a failure, not by the HomeBean reply.
                getHomeData(Constant.CityId);
            }
        });


        //判断消息
        if (!EmptyUtil.isEmpty(Constant.UserId)) {
            // The message check only runs for a logged-in user, since its only parameter is the
            // user id.
            Map<String, Object> map = new HashMap<>();
            map.put("uid", Constant.UserId);
            myPresenter.IsMsg(map);
        }

        //热销市场
        gridLayoutManager1 = new GridLayoutManager(getActivity(), 3);
        rv_hotmarket.setLayoutManager(gridLayoutManager1);
        // Spacing of 8 across 3 columns, matching gridLayoutManager1's column count.
        rv_hotmarket.addItemDecoration(new GridSpacingItemDecoration(3, 8, false));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-asks on every resume so the dot reflects messages read on other screens.
        IsMsg();
    }

    /**
     * 判断消息: asked again on each return (the message page marks them read) and by MainActivity
     * once its saved user has logged in.
     */
    public void IsMsg() {
        // Without a user id no request is sent, and the dot keeps whatever state it had.
        if (!EmptyUtil.isEmpty(Constant.UserId)) {
            Map<String, Object> map = new HashMap<>();
            map.put("uid", Constant.UserId);
            myPresenter.IsMsg(map);
        }
    }


    private ViewPager viewPager;
    private List<Fragment> list;
    private List<String> title;
    private SlidingTabLayout mtabLayout;
    private String[] mTitle;
    /**
     * Paged grid of entrance buttons, filled by initViewPager from the home reply's button list
     * plus one added flash-sale entry.
     */
    private PageMenuLayout<HomeBean.Data.Btn> mPageMenuLayout;
    /**
     * Refresh header, whose visibility the multi-purpose listener ties to the pull offset.
     */
    private ClassicsHeader header;
    private CittyPopwindow cittyPopwindow;

    /**
     * Page dots under the entrance menu, one per menu page.
     */
    private IndicatorView entranceIndicatorView;

    /**
     * Runs on each HomeBean reply. It appends a local flash-sale entry to the list it is given, so
     * the caller's list gains that item too. It then binds the menu, sizes the indicator to the
     * page count, and hooks up the refresh header visibility.
     */
    private void initViewPager(List<HomeBean.Data.Btn> datas) {
        mPageMenuLayout = rootView.findViewById(R.id.pagemenu);
        entranceIndicatorView = rootView.findViewById(R.id.main_home_entrance_indicator);


        // The added entry is recognised later by its title, not by its "-1" id, in both bindView
        // and the click handler.
        HomeBean.Data.Btn btn = new HomeBean.Data.Btn();
        btn.setId("-1");
        btn.setTitle("限时抢购");
        datas.add(datas.size(), btn);

        mPageMenuLayout.setPageDatas(datas, new PageMenuViewHolderCreator() {
            @Override
            public AbstractHolder createHolder(View itemView) {
                return new AbstractHolder<HomeBean.Data.Btn>(itemView) {
                    private ImageView entranceIconImageView;
                    private TextView entranceNameTextView;

                    @Override
                    protected void initView(View view) {
                        entranceIconImageView = view.findViewById(R.id.entrance_image);
                        entranceNameTextView = view.findViewById(R.id.entrance_name);
                        // Each entrance cell is as tall as the screen width divided by 4.7,
                        // truncated to int. For example, a width of 1080 gives 229.78, which
                        // becomes 229.
                        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenWidth() / 4.7F)));
                    }

                    @Override
                    public void bindView(RecyclerView.ViewHolder holder, HomeBean.Data.Btn data, int position) {

                        // The added flash-sale entry uses a bundled drawable, since it has no
                        // server image; every other entry loads its image from the server data.
                        if (data.getTitle().equals("限时抢购")) {
                            entranceNameTextView.setText(data.getTitle());
                            Glide.with(MainFragment1.this.getContext()).load(R.drawable.xianshiqianggou).into(this.entranceIconImageView);
                        } else {
                            entranceNameTextView.setText(data.getTitle());
                            Glide.with(MainFragment1.this.getContext()).load(data.getImg()).into(this.entranceIconImageView);
                        }

                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Routing is by title. The two package titles need a chosen city:
                                // without one, the picker opens with request 101, otherwise the
                                // package screen opens. The flash-sale entry opens its own screen.
                                // Any other entry posts a MainSendMoreEvent carrying its id on the
                                // default EventBus for a subscriber to handle.
                                if (data.getTitle().equals("礼品包") || data.getTitle().equals("产品包")) {
                                    if (!CheckLogin.checkCityId(getActivity())) {
                                        Intent intent = new Intent(getActivity(), CityListActivity.class);
                                        startActivityForResult(intent, 101);
                                    } else {
                                        OpenUtil.openActivity(getActivity(), ProductPackageActivity.class);
                                    }
                                } else if (data.getTitle().equals("限时抢购")) {
                                    OpenUtil.openActivity(getActivity(), MiaoShaActivity.class);
                                } else {
                                    EventBus.getDefault().post(new MainSendMoreEvent("分类跳转", data.getId()));
                                }

                            }
                        });
                    }
                };
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_home_entrance;
            }
        });

        // Page count is read only after setPageDatas, because it depends on how many entries were
        // just set.
        entranceIndicatorView.setIndicatorCount(mPageMenuLayout.getPageCount());
        mPageMenuLayout.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                MainFragment1.this.entranceIndicatorView.setCurrentIndicator(position);
            }
        });

        // The same view as the bound field, looked up again through rootView before the listener
        // is attached.
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        header = rootView.findViewById(R.id.header);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // While pulling, the header is shown only once the offset leaves zero, so it stays
                // hidden at rest.
                if (offset == 0) {
                    MainFragment1.this.header.setVisibility(View.GONE);
                } else {
                    MainFragment1.this.header.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // On release it is hidden again once the offset reaches zero; a non-zero offset
                // leaves it as it was.
                if (offset == 0) {
                    MainFragment1.this.header.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Kept as a field so the key listener can dismiss the same dialog it is attached to.
     */
    public YinSiDialog yinSiDialog;

    @Override
    public void onSuccess(Object response) {
        // City-list reply. Every city of every group is flattened, and the first city in a group
        // whose name is contained in the located name loads home data. For example, a location
        // ending in a suffix still matches the bare name in the list. The break ends only that
        // group's scan, and the outer loop goes on through the remaining groups.
        if (response instanceof CityBean) {
            CityBean bean = (CityBean) response;
            if (bean.getData() != null) {
                ArrayList<CityBean.Data.ListBean> cityList = new ArrayList<>();
                boolean isCity = false;
                for (int i = 0; i < bean.getData().size(); i++) {
                    CityBean.Data data = bean.getData().get(i);
                    for (int j = 0; j < data.getList().size(); j++) {
                        cityList.add(data.getList().get(j));
                        if (city.contains(data.getList().get(j).getName())) {
                            getHomeData(data.getList().get(j).getId());
                            isCity = true;
                            break;
                        }
                    }
                }
                // With no match, the first city of the first group is used and its name put in the
                // label; a match leaves the label as onLocationChanged set it.
                if (!isCity) {
                    tv_currentcity.setText(bean.getData().get(0).getList().get(0).getName());
                    getHomeData(bean.getData().get(0).getList().get(0).getId());
                }
            }
        } else if (response instanceof HomeBean) {
            // Home reply: the loading indicator is hidden even when the data turns out to be null.
            loadIcon.setVisibility(View.GONE);
            final HomeBean.Data bean = ((HomeBean) response).getData();
            if (bean != null) {
                /*顶部轮播图*/
                if (bean.getTopBanner() != null) {
                    list_path = new ArrayList<>();
                    for (int i = 0; i < bean.getTopBanner().size(); i++) {
                        list_path.add(bean.getTopBanner().get(i).getImg());
                    }
                    /*轮播图*/
                    banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                    banner.setImageLoader(new ToolUtil.MyLoader());
                    banner.setImages(list_path);
                    banner.setBannerAnimation(Transformer.Default);
                    // Slides advance every 3000 ms and autoplay continuously.
                    banner.setDelayTime(3000);
                    banner.isAutoPlay(true);
                    banner.setIndicatorGravity(BannerConfig.CENTER).start();
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // The slide's type decides the action: "1" opens its link in the web
                            // view when the link is non-empty, "2" the special package list, "3"
                            // the classify list, "5" posts a classify event, and "6" the product
                            // package screen, or the city picker when no city is set. "4", "7" and
                            // any other value do nothing.
                            switch (bean.getTopBanner().get(position).getType()) {
                                case "1":
                                    if (!EmptyUtil.isEmpty(bean.getTopBanner().get(position).getLinkUrl())) {
                                        Intent intent1 = new Intent(getActivity(), MyWebViewActivity.class);
                                        intent1.putExtra("url", bean.getTopBanner().get(position).getLinkUrl());
                                        startActivity(intent1);
                                    }
                                    break;
                                case "2": //专项礼包
                                    OpenUtil.openActivityToId(getActivity(), bean.getTopBanner().get(position).getId(), SpeciaTaxPackageListActivity.class);
                                    break;
                                case "3": //分类列表
                                    OpenUtil.openActivityToId(getActivity(), bean.getTopBanner().get(position).getId(), GoodsClassifyListActivity.class);
                                    break;
                                case "4":
                                    break;
                                case "5": //分类列表
                                    EventBus.getDefault().post(new MainSendMoreEvent("分类跳转", bean.getTopBanner().get(position).getId()));
                                    break;
                                case "6": //专享包
                                    if (!CheckLogin.checkCityId(getActivity())) {
                                        Intent intent = new Intent(getActivity(), CityListActivity.class);
                                        startActivityForResult(intent, 101);
                                    } else {
                                        OpenUtil.openActivityToId(getActivity(), bean.getTopBanner().get(position).getId(), ProductPackageActivity.class);
                                    }
                                    break;
                                case "7":
                                    break;
                            }
                        }
                    });
                }


                //初始化自定义按钮
                initViewPager(bean.getBtn());

                /*中间轮播图*/
                if (bean.getMiddleBanner() != null) {
                    // The middle banner is built the same way as the top one and maps slide types
                    // to screens identically.
                    ArrayList<String> path = new ArrayList<>();
                    for (int i = 0; i < bean.getMiddleBanner().size(); i++) {
                        path.add(bean.getMiddleBanner().get(i).getImg());
                    }
                    /*轮播图*/
                    middleBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                    middleBanner.setImageLoader(new ToolUtil.MyLoader());
                    middleBanner.setImages(path);
                    middleBanner.setBannerAnimation(Transformer.Default);
                    middleBanner.setDelayTime(3000);
                    middleBanner.isAutoPlay(true);
                    middleBanner.setIndicatorGravity(BannerConfig.CENTER).start();
                    middleBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Same type-to-screen mapping as the top banner, reading from the
                            // middle banner's list.
                            switch (bean.getMiddleBanner().get(position).getType()) {
                                case "1":
                                    if (!EmptyUtil.isEmpty(bean.getMiddleBanner().get(position).getLinkUrl())) {
                                        Intent intent1 = new Intent(getActivity(), MyWebViewActivity.class);
                                        intent1.putExtra("url", bean.getMiddleBanner().get(position).getLinkUrl());
                                        startActivity(intent1);
                                    }
                                    break;
                                case "2": //专项礼包
                                    OpenUtil.openActivityToId(getActivity(), bean.getMiddleBanner().get(position).getId(), SpeciaTaxPackageListActivity.class);
                                    break;
                                case "3": //分类列表
                                    OpenUtil.openActivityToId(getActivity(), bean.getMiddleBanner().get(position).getId(), GoodsClassifyListActivity.class);
                                    break;
                                case "4":
                                    break;
                                case "5": //分类列表
                                    EventBus.getDefault().post(new MainSendMoreEvent("分类跳转", bean.getMiddleBanner().get(position).getId()));
                                    break;
                                case "6": //专享包
                                    if (!CheckLogin.checkCityId(getActivity())) {
                                        Intent intent = new Intent(getActivity(), CityListActivity.class);
                                        startActivityForResult(intent, 101);
                                    } else {
                                        OpenUtil.openActivityToId(getActivity(), bean.getMiddleBanner().get(position).getId(), ProductPackageActivity.class);
                                    }
                                    break;
                                case "7":
                                    break;
                            }
                        }
                    });
                }


                /*最上边三个金刚*/
                if (bean.getHotGoods() != null) {
                    // The three fixed image slots expect at least three hot-goods entries, in
                    // order.
                    Glide.with(getActivity()).load(bean.getHotGoods().get(0).getImg()).into(ivc1);
                    Glide.with(getActivity()).load(bean.getHotGoods().get(1).getImg()).into(ivc2);
                    Glide.with(getActivity()).load(bean.getHotGoods().get(2).getImg()).into(ivc3);
                }


                /*下边两个长条*/
                if (bean.getSpecial() != null) {
                    // Each size check guards its own strip, so a click listener is attached only
                    // when the matching entry exists.
                    if (bean.getSpecial().size() > 0) {
                        Glide.with(getContext()).load(bean.getSpecial().get(0).getImg()).into(iv1);
                        clickSpeciataxpackage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                OpenUtil.openActivityToId(getActivity(), bean.getSpecial().get(0).getId(), SpeciaTaxPackageListActivity.class);
                            }
                        });
                    }
                    if (bean.getSpecial().size() > 1) {
                        Glide.with(getContext()).load(bean.getSpecial().get(1).getImg()).into(iv2);
                        clickInternationalbrands.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                OpenUtil.openActivityToId(getActivity(), bean.getSpecial().get(1).getId(), SpeciaTaxPackageListActivity.class);
                            }
                        });
                    }
                }


                // The flash-sale section is hidden when there is no rush data or its goods list is
                // empty.
                if (bean.getRush() == null || bean.getRush().getGoods().size() == 0) {
                    miaosha.setVisibility(View.GONE);
                } else {
                    miaosha.setVisibility(View.VISIBLE);

                    /*秒杀*/
                    if (bean.getRush() != null) {
                        timetxt.setText(bean.getRush().getMoment());
                        int lastime = 0;//获取间隔时间

                        if (!TextUtils.isEmpty(bean.getRush().getInterval())) {
                            // The interval comes in seconds and is turned into milliseconds for
                            // the timer. For example, "90" becomes 90000. An empty interval leaves
                            // 0, so the display shows zero and the timer finishes at once.
                            lastime = Integer.valueOf(bean.getRush().getInterval()) * 1000;
                        }
                        // The display is set before the timer starts, so the correct value shows
                        // before the first tick arrives.
                        setTime(lastime);

                        // Cancelling first stops an earlier countdown from writing into the same
                        // three views after a reload.
                        if (countDownTimer != null) countDownTimer.cancel();
                        // Ticks every 1000 ms. Each tick's remaining time is cast to int for
                        // setTime, which fits because it began as an int.
                        countDownTimer = new CountDownTimer(lastime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                setTime((int) millisUntilFinished);
                            }

                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            @Override
                            public void onFinish() {
                                // Finishing forces the display to zero, since the last tick may
                                // not land exactly on 0.
                                setTime(0);
                            }

                        }.start();
                        layoutManager = new LinearLayoutManager(getActivity());
                        rv_miaosha.setLayoutManager(layoutManager);
                        // Horizontal list of flash-sale goods, rebuilt with a new adapter on each
                        // reply.
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        miaoShaAdapter = new Main_MiaoShaAdapter(bean.getRush().getGoods(), getActivity());
                        rv_miaosha.setAdapter(miaoShaAdapter);
                    }
                }
            }


        } else if (response instanceof LikeBean) {
            // This reply stops the pull-to-refresh spinner, because it is one of the two replies a
            // refresh triggers.
            refreshLayout.finishRefresh();
            dataList = new ArrayList<>();
            // The cast needs the reply's list to be an ArrayList; the empty list made on the line
            // before is discarded.
            dataList = (ArrayList<LikeBean.Data>) ((LikeBean) response).getData();

            recommendAdapter = new RecommendAdapter(dataList, getActivity());
            rv_recommend.setAdapter(recommendAdapter);
            recommendAdapter.setItemClickListener(new RecommendAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The id is stored before the request, because the detail reply does not carry
                    // the id the intent needs.
                    gid = dataList.get(position).getId();
                    GoodsDetail(gid);
                }
            });
        } else if (response instanceof GoodsDetialBean) {
            GoodsDetialBean goodsDetialBean = (GoodsDetialBean) response;
            // Only code "200" routes. Type "1" opens the classify details, "2" the product package
            // details, and any other type the plain goods details; each gets the stored gid and
            // the sketch URL. Other codes are ignored without a message.
            if (goodsDetialBean.getCode().equals("200")) {
                if (goodsDetialBean.getData().getType().equals("1")) {
                    Intent intent = new Intent(getActivity(), GoodsClassifyDetailsActivity.class);
                    intent.putExtra("id", gid);
                    intent.putExtra("url", goodsDetialBean.getData().getSketchUrl());
                    startActivity(intent);
                } else if (goodsDetialBean.getData().getType().equals("2")) {
                    Intent intent = new Intent(getActivity(), ProductPackageDetailsActivity.class);
                    intent.putExtra("id", gid);
                    intent.putExtra("url", goodsDetialBean.getData().getSketchUrl());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                    intent.putExtra("id", gid);
                    intent.putExtra("url", goodsDetialBean.getData().getSketchUrl());
                    startActivity(intent);
                }
            }
        } else if (response instanceof IsMsgBean) {
            IsMsgBean bean = (IsMsgBean) response;
            if (bean.getCode().equals("200")) {
                // The dot is shown only when ismsg is exactly "1"; any other value hides it, and a
                // non-200 code leaves it unchanged.
                if (bean.getData().ismsg.equals("1")) {
                    iv_ismessage.setVisibility(View.VISIBLE);
                } else {
                    iv_ismessage.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Turns milliseconds into text through DateUtil.ms2HMS and splits it on ':'. Each part is
     * written only if present, so a string with fewer parts leaves the remaining views as they
     * were.
     */
    private void setTime(int lastime) {
        String string = DateUtil.ms2HMS(lastime);
        String[] split = string.split(":");
        if (split.length > 0) hour.setText(split[0]);
        if (split.length > 1) minter.setText(split[1]);
        if (split.length > 2) second.setText(split[2]);
    }


    /**
     * Sets the global city id first, so later detail requests and package checks use it. It then
     * sends the home request and page 1 of the recommendations, adding uid only when logged in.
     * The two replies arrive separately, in no fixed order.
     */
    private void getHomeData(String cityid) {
        Constant.CityId = cityid;
        Map<String, Object> map = new HashMap<>();
        map.put("cid", cityid);
        if (!EmptyUtil.isEmpty(Constant.UserId)) {
            map.put("uid", Constant.UserId);
        }
        myPresenter.Home(map);

        Map<String, Object> map1 = new HashMap<>();
        map1.put("cid", cityid);
        map1.put("page", "1");
        if (!EmptyUtil.isEmpty(Constant.UserId)) {
            map1.put("uid", Constant.UserId);
        }
        myPresenter.Like(map1);
    }

    private void GoodsDetail(String gid) {
        Map<String, Object> map = new HashMap<>();
        // The detail request is scoped to the current global city and adds uid only for a
        // logged-in user.
        map.put("cid", Constant.CityId);
        map.put("gid", gid);
        if (!EmptyUtil.isEmpty(Constant.UserId)) {
            map.put("uid", Constant.UserId);
        }
        myPresenter.GoodsDetail(map);
    }

    @Override
    public void onFailed(String msg) {
        // Any failed request clears both the loading indicator and the refresh spinner, so neither
        // stays stuck, and shows the message.
        loadIcon.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        ToastUtils.showLong(msg);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here keeps ticks from writing into views after the fragment's view is gone.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * The search box and its container both open the search screen instead of accepting typed text
     * here.
     */
    @OnClick({R.id.content, R.id.et_search, R.id.click_miaosha, R.id.click_hotmarket, R.id.tv_currentcity, R.id.iv_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                OpenUtil.openActivity(getActivity(), SearchActivity.class);
                break;
            case R.id.click_miaosha:
                OpenUtil.openActivity(getActivity(), MiaoShaActivity.class);
                break;
            case R.id.click_hotmarket:
                OpenUtil.openActivity(getActivity(), HotMarketListActivity.class);
                break;
            case R.id.tv_currentcity:
                //CityListActivity
                Intent intent = new Intent(getActivity(), CityListActivity.class);
                // The picked city comes back through onActivityResult with request code 101.
                startActivityForResult(intent, 101);
                break;
            case R.id.content:
                OpenUtil.openActivity(getActivity(), SearchActivity.class);
                break;
            case R.id.iv_message:
                //判断登录
                if (CheckLogin.checkLogin(getActivity())) {
                    Intent intent1 = new Intent(getActivity(), MyWebViewActivity.class);
                    intent1.putExtra("title", "消息列表");
                    intent1.putExtra("url", Constant.Html_Url + "/Mobile/Message.aspx?userId=" + Constant.UserId + "&requestCheck=" + EncryptUtils.encryptMD5ToString(Constant.UserId + Constant.RequestKey).toLowerCase());
                    startActivity(intent1);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }


    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // On success with a city, the label shows its first two characters while the full name is
        // kept for matching. On success without a city, it shows a locating placeholder and clears
        // the name. On error, the name is cleared. In every case the city list is then requested,
        // and its reply picks the city to load.
        if (error == TencentLocation.ERROR_OK) {
            if (EmptyUtil.isEmpty(tencentLocation.getCity())) {
                tv_currentcity.setText("定位中");
                city = "";
            } else {
                tv_currentcity.setText(tencentLocation.getCity().substring(0, 2));
                city = tencentLocation.getCity();
            }
        } else {
            city = "";
        }
        myPresenter.OpenCityList(new HashMap<String, Object>());
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only picker results that carry both a name and an id act. Such a result updates the
        // label and global id, reloads, and saves both values so onCreateView can restore them
        // next time.
        if (requestCode == 101 && data != null) {
            if (!EmptyUtil.isEmpty(data.getStringExtra("cityname")) && !EmptyUtil.isEmpty(data.getStringExtra("cityid"))) {
                if (!data.getStringExtra("cityname").equals("") && !data.getStringExtra("cityid").equals("")) {
                    tv_currentcity.setText(data.getStringExtra("cityname"));
                    Constant.CityId = data.getStringExtra("cityid");
                    getHomeData(Constant.CityId);
                    SharedPreferences config = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = config.edit();
                    edit.putString("CityId", Constant.CityId);
                    edit.putString("CityName", data.getStringExtra("cityname"));
                    // commit writes synchronously, so the saved city is on disk before this method
                    // returns.
                    edit.commit();
                } else {
                    Intent intent = new Intent(getActivity(), CityListActivity.class);
                    startActivityForResult(intent, 101);
                }
            }
        }
        // Passed on to the superclass in every case, including results this fragment ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
