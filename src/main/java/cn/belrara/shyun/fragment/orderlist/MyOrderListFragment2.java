/*
 * Lists the user's orders requested with state "1" in pages, with row buttons to delete, cancel,
 * confirm receipt, pay or open the order details. initData sends uid, state and page through
 * MyPresenter, and its replies come back in onSuccess. List replies replace or extend both the
 * adapter and the parallel data list. Action replies from OrderOperate trigger a reload from page
 * 1. onResume and setUserVisibleHint both start that page-1 reload, so the list is fetched again
 * each time the page resumes or is shown.
 */
package cn.belrara.shyun.fragment.orderlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.activity.MyOrderDetailsActivity;
import cn.belrara.shyun.activity.SelectPayActivity;
import cn.belrara.shyun.adapter.MyOrderListAdapter;
import cn.belrara.shyun.base.BaseRecyclerFragment;
import cn.belrara.shyun.dialog.ConfirmDialog;
import cn.belrara.shyun.myretrofit.bean.BaseBean;
import cn.belrara.shyun.myretrofit.bean.OrderListBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.CheckLogin;
import cn.belrara.shyun.util.OpenUtil;
import cn.belrara.shyun.util.ToolUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderListFragment2 extends BaseRecyclerFragment implements BaseView {
    /**
     * Bound to this fragment as its BaseView, so it delivers every reply of this page to onSuccess
     * or onFailed.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Mirrors the adapter's rows in order so click positions index it. It is first created by a
     * reply that arrives in refresh state.
     */
    private List<OrderListBean.Data> data;
    /**
     * Overwritten by each click that needs confirmation; earlier dialogs are no longer referenced
     * here.
     */
    private ConfirmDialog confirmDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setLayoutId() {
        return R.layout.layout_base_recycler;
    }

    @Override
    public void onResume() {
        super.onResume();
        currentPage = 1;
        refreshState = Constant.RefreshState.STATE_REFRESH;
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Same page-1 refresh as onResume, run when this page becomes the visible one.
        if (isVisibleToUser) {
            currentPage = 1;
            refreshState = Constant.RefreshState.STATE_REFRESH;
            initData();
        }
    }

    @Override
    protected void initData() {
        // Sends a request only when CheckLogin.checkLogin returns true. The page comes from the
        // inherited currentPage, which is 1 after any refresh.
        if (CheckLogin.checkLogin(getActivity())) {
            Map<String, Object> map = new HashMap<>();
            map.put("uid", Constant.UserId);
            map.put("state", "1");
            map.put("page", currentPage);
            myPresenter.OrderList(map);
        }
    }

    @NonNull
    @Override
    public BaseQuickAdapter getBaseAdapter() {
        return new MyOrderListAdapter();
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            case R.id.click_delete:
                confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog);
                confirmDialog.setContent("确认删除订单");
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View dialogView) {
                        // Runs only on confirmation and looks up the order id at that moment.
                        // Delete sends operate "1", cancel "0" and confirm-receipt "2".
                        OrderOperate(data.get(position).id, "1");
                    }
                });
                confirmDialog.show();
                break;
            case R.id.click_cancel:
                confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog);
                confirmDialog.setContent("确认取消订单");
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View dialogView) {
                        OrderOperate(data.get(position).id, "0");
                    }
                });
                confirmDialog.show();
                break;
            case R.id.click_confirm:
                confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog);
                confirmDialog.setContent("是否确认收货");
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View dialogView) {
                        OrderOperate(data.get(position).id, "2");
                    }
                });
                confirmDialog.show();
                break;
            case R.id.click_pay:
                // Payment opens directly with the order id, without a confirmation dialog.
                OpenUtil.openActivityToId(getActivity(), data.get(position).id, SelectPayActivity.class);
                break;
            case R.id.click_item:
                // The details screen receives just the id as "oid" and the order state.
                Intent intent = new Intent(getActivity(), MyOrderDetailsActivity.class);
                intent.putExtra("oid", data.get(position).id);
                intent.putExtra("state", data.get(position).state);
                startActivity(intent);
                break;
        }
    }

    /**
     * Wraps one order action with the current user id. The reply is a BaseBean, which onSuccess
     * answers by reloading page 1 when the code is "200".
     */
    public void OrderOperate(String oid, String operate) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Constant.UserId);
        map.put("oid", oid);
        map.put("operate", operate);
        myPresenter.OrderOperate(map);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object response) {
        // The list type is checked first, so an OrderListBean never falls into the BaseBean
        // branch.
        if (response instanceof OrderListBean) {
            OrderListBean bean = (OrderListBean) response;
            if (bean.getCode().equals("200")) {
                // In refresh state, both the adapter rows and data start over from this page;
                // otherwise the page is appended to both, keeping their positions aligned.
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    this.data = new ArrayList<>();
                    currentPage = 1;
                    mAdapter.setNewData(bean.getData());
                    this.data.addAll(bean.getData());
                } else {
                    mAdapter.addData(bean.getData());
                    this.data.addAll(bean.getData());
                }
                // A non-empty page moves currentPage on, for example from 1 to 2 after a refresh.
                // An empty page tells the adapter there is nothing more to load.
                if (bean.getData().size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            } else {
                ToolUtil.showTip(bean.getMessage());
            }
        } else if (response instanceof BaseBean) {
            BaseBean base = (BaseBean) response;
            // A successful action shows the server's message and refetches from page 1, so this
            // list reflects the order's new state.
            if (base.getCode().equals("200")) {
                ToolUtil.showTip(base.getMessage());
                currentPage = 1;
                refreshState = Constant.RefreshState.STATE_REFRESH;
                initData();
            } else {
                ToolUtil.showTip(base.getMessage());
            }
        }
    }

    @Override
    public void onFailed(String message) {
        // Releases the load-more footer so another load can be tried, and shows a fixed timeout
        // tip regardless of message.
        mAdapter.loadMoreComplete();
        ToolUtil.showTip("网络链接超时");
    }
}
