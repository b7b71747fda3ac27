/*
 * Shows a paged list of recommend records of type "0". The constructor gives MyPresenter this
 * fragment as its BaseView, and initData sends the user id, current page and type. The answer
 * comes back through onSuccess. Resuming or becoming visible resets to page 1 in refresh mode
 * before requesting, so the list is rebuilt rather than appended to. onSuccess replaces or extends
 * the adapter's items, and after a non-empty page it advances currentPage for the next load.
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

public class MyDistributionFragment1 extends BaseRecyclerFragment  implements BaseView {
    private ConfirmDialog confirmDialog;
    private MyPresenter myPresenter;
    private List<RecommendRecordBean.Data> data;
    public MyDistributionFragment1() {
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
        // No request is made when CheckLogin.checkLogin returns false, so the list keeps whatever
        // it showed before.
        if(CheckLogin.checkLogin(getActivity())) {
            Map<String, Object> params = new HashMap<>();
            params.put("uid",Constant.UserId);
            params.put("page", currentPage);
            // Type "0" is the only request parameter that differs from MyDistributionFragment2,
            // which sends "1".
            params.put("type","0");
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
            // Responses whose code is not "200" are dropped without touching the list or the page
            // counter.
            if(recommendRecordBean.getCode().equals("200")){
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data = new ArrayList<>();
                    currentPage = 1;
                    data.addAll(recommendRecordBean.getData());
                    mAdapter.setNewData(recommendRecordBean.getData());
                } else {
                    // Appends to the list built by an earlier refresh; only the new page's items
                    // are handed to the adapter.
                    data.addAll(recommendRecordBean.getData());
                    mAdapter.addData(recommendRecordBean.getData());
                }

                // Example: page 1 returns 10 items, so currentPage becomes 2 for the next load. An
                // empty page calls loadMoreEnd instead and leaves currentPage unchanged.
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
