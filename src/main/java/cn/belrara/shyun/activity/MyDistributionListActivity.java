/*
 * Shows the user's promotion records as a paged list with a count above it. Each initData call
 * sends two requests, one for the count and one for a page of records. Their replies reach
 * onSuccess separately and in either order, and are told apart by bean type. Each resume resets to
 * page 1 in refresh mode and reloads both.
 */
package cn.belrara.shyun.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.adapter.MyDistributionListAdapter;
import cn.belrara.shyun.base.BaseRecyclerActivity;
import cn.belrara.shyun.myretrofit.bean.RecommendNumsBean;
import cn.belrara.shyun.myretrofit.bean.RecommendRecordBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.ToolUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDistributionListActivity extends BaseRecyclerActivity implements BaseView {

    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Mirror of the adapter rows: rebuilt on a refresh and appended to on later pages.
     */
    private List<RecommendRecordBean.Data> data;

    @BindView(R.id.tv_num)
    TextView tv_num;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mydistribution;
    }

    @Override
    protected String getContent() {
        return "我的推广";
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshState = Constant.RefreshState.STATE_REFRESH;
        currentPage = 1;
        initData();
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        // Returns a new adapter on each call; no field here holds it.
        return new MyDistributionListAdapter();
    }

    /**
     * Both requests go out on every call, so the count is fetched again whenever a page is loaded.
     */
    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Constant.UserId);
        myPresenter.RecommendNums(map);

        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", Constant.UserId);
        maps.put("page", currentPage);
        myPresenter.RecommendRecord(maps);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {

        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object response) {
        if (response instanceof RecommendRecordBean) {
            RecommendRecordBean bean = (RecommendRecordBean) response;
            if (bean.getCode().equals("200")) {
                // A refresh replaces the list with this page; later pages are appended to both the
                // mirror list and the adapter.
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data = new ArrayList<>();
                    currentPage = 1;
                    data.addAll(bean.getData());
                    mAdapter.setNewData(bean.getData());
                } else {
                    data.addAll(bean.getData());
                    mAdapter.addData(bean.getData());
                }

                // If page 1 returns rows, currentPage becomes 2 for the next load. An empty page
                // calls loadMoreEnd to stop paging.
                if (bean.getData().size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        } else if (response instanceof RecommendNumsBean) {
            RecommendNumsBean bean = (RecommendNumsBean) response;
            // A count reply only updates the header. A non-200 code shows the server message
            // instead.
            if (bean.getCode().equals("200")) {
                tv_num.setText(bean.data.nums);
            } else {
                ToolUtil.showTip(bean.getMessage());
            }
        }
    }

    @Override
    public void onFailed(String message) {
        mAdapter.loadMoreComplete();
        ToolUtil.showTip("网络链接超时");
    }
}
