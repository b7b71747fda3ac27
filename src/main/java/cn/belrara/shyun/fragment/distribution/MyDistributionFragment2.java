/*
 * Shows a paged list of recommend records of type "1". The constructor gives MyPresenter this
 * fragment as its BaseView, and initData sends the user id, current page and type. Results return
 * through onSuccess. Both onResume and a visible hint reset to page 1 in refresh mode before
 * requesting, so the list is rebuilt instead of extended. onSuccess either replaces or extends the
 * adapter's items, and after a non-empty page it moves currentPage forward.
 */
package cn.belrara.shyun.fragment.distribution;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.adapter.MyDistributionListAdapter;
import cn.belrara.shyun.base.BaseRecyclerFragment;
import cn.belrara.shyun.dialog.ConfirmDialog;
import cn.belrara.shyun.myretrofit.bean.RecommendRecordBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.CheckLogin;
import cn.belrara.shyun.util.ToolUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDistributionFragment2 extends BaseRecyclerFragment  implements BaseView {
    private ConfirmDialog confirmDialog;
    private MyPresenter myPresenter;
    private List<RecommendRecordBean.Data> data;
    public MyDistributionFragment2() {
        myPresenter = new MyPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        currentPage = 1;
        refreshState = Constant.RefreshState.STATE_REFRESH;
        initData();
    }
    @Override
    protected void initData() {
        // When CheckLogin.checkLogin returns false nothing is requested, and the list stays as it
        // was.
        if(CheckLogin.checkLogin(getActivity())) {
            Map<String, Object> params = new HashMap<>();
            params.put("uid",Constant.UserId);
            params.put("page", currentPage);
            // Type "1" is what separates this list from MyDistributionFragment1, which sends "0"
            // with otherwise identical parameters.
            params.put("type","1");
            myPresenter.RecommendRecord(params);
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            currentPage = 1;
            refreshState = Constant.RefreshState.STATE_REFRESH;
            initData();
        }
    }

    @NonNull
    @Override
    public BaseQuickAdapter getBaseAdapter() {
        return new MyDistributionListAdapter();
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
    public void onSuccess(Object object) {
        if(object instanceof RecommendRecordBean){
            RecommendRecordBean recommendRecordBean = (RecommendRecordBean) object;
            // Any code other than "200" is ignored; neither the list nor currentPage changes.
            if(recommendRecordBean.getCode().equals("200")){
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data = new ArrayList<>();
                    currentPage = 1;
                    data.addAll(recommendRecordBean.getData());
                    mAdapter.setNewData(recommendRecordBean.getData());
                } else {
                    // Extends the list created by a previous refresh, while the adapter receives
                    // just this page's items.
                    data.addAll(recommendRecordBean.getData());
                    mAdapter.addData(recommendRecordBean.getData());
                }

                // Example: a page of 8 items moves currentPage from 1 to 2. An empty page calls
                // loadMoreEnd, and currentPage stays where it was.
                if (recommendRecordBean.getData().size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }

            }
        }
    }

    @Override
    public void onFailed(String error) {
        mAdapter.loadMoreComplete();
        ToolUtil.showTip("网络链接超时");
    }

    @Override
    public int setLayoutId() {
        return R.layout.layout_base_recycler;
    }
}
