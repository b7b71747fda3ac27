/*
 * Shows a three-column grid of goods for the list whose id arrives in the launching intent,
 * loading it page by page. initData sends that id and currentPage to the presenter. onSuccess
 * replaces or appends results by refreshState, advances the page only for a non-empty reply, and
 * ends load-more on an empty one. Item taps do nothing, and a reply whose code is not "200" leaves
 * the screen unchanged.
 */
package cn.belrara.shyun.activity;

import android.support.annotation.NonNull;
import android.view.View;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.adapter.InternationalBrandsListAdapter;
import cn.belrara.shyun.base.HorizontaBaseRecyclerActivity;
import cn.belrara.shyun.myretrofit.bean.LikeBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.ToolUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InternationalBrandsListActivity extends HorizontaBaseRecyclerActivity implements BaseView {
    protected MyPresenter myPresenter = new MyPresenter(this);
    private String id = "";
    private List<LikeBean.Data> data;

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new InternationalBrandsListAdapter();
    }

    @Override
    public void initData() {
        // The id is read from the intent again on each page request, so every load-more call asks
        // for the same list.
        id = getIntent().getStringExtra("id");
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("page", currentPage);
        myPresenter.Special(map);
    }

    @Override
    public Integer setSpanCount() {
        // Passed to the horizontal recycler base as its column count; 8 below is passed as the
        // spacing.
        return 3;
    }

    @Override
    public Integer setSpacing() {
        return 8;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected String getContent() {
        return "国际大牌";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_internationalbrandslist;
    }

    @Override
    public void onFailed(String error) {
        // Ending load-more lets the next scroll to the end try again. The tip text is fixed
        // whatever the error says.
        mAdapter.loadMoreComplete();
        ToolUtil.showTip("网络链接超时");
    }

    @Override
    public void onSuccess(Object t) {
        if (t instanceof LikeBean) {
            LikeBean bean = (LikeBean) t;
            if (bean.getCode().equals("200")) {
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data = new ArrayList<>();
                    data.addAll(bean.getData());
                    mAdapter.setNewData(bean.getData());
                } else {
                    data.addAll(bean.getData());
                    mAdapter.addData(bean.getData());
                }
                // With items, loading may continue and currentPage goes from n to n+1. With none,
                // loadMoreEnd stops further requests and the page stays at n.
                if (bean.getData().size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
