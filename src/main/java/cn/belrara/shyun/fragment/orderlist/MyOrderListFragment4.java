/*
 * Shows a paged list of the user's orders, requested with order state "3", where each row can be
 * cancelled, confirmed as received, deleted, reviewed or opened in a details screen. onResume,
 * becoming visible and every successful order operation each reset to page 1 in refresh mode and
 * call initData. MyPresenter answers through onSuccess or onFailed. A list reply either replaces
 * or extends both the adapter rows and the local data list, which row clicks read by position. An
 * operation reply is told apart from a list reply by its type, and it triggers a fresh reload.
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
import cn.belrara.shyun.activity.ReleaseEvaluationActivity;
import cn.belrara.shyun.adapter.MyOrderListAdapter;
import cn.belrara.shyun.base.BaseRecyclerFragment;
import cn.belrara.shyun.dialog.ConfirmDialog;
import cn.belrara.shyun.myretrofit.bean.BaseBean;
import cn.belrara.shyun.myretrofit.bean.OrderListBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.CheckLogin;
import cn.belrara.shyun.util.ToolUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderListFragment4 extends BaseRecyclerFragment implements BaseView {

    /**
     * Built with this fragment as its view, so replies to both OrderList and OrderOperate come
     * back to onSuccess or onFailed below.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Holds the same rows as mAdapter in the same order, so a click position picks the matching
     * order; it is created anew on each successful list reply in refresh mode.
     */
    private List<OrderListBean.Data> data;
    /**
     * Replaced by a new dialog on every cancel, confirm or delete click.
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
        // Resetting the page and the mode makes the next reply replace the list instead of
        // appending to it.
        currentPage = 1;
        refreshState = Constant.RefreshState.STATE_REFRESH;
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible reloads; being hidden leaves the list as it is.
        if (isVisibleToUser) {
            currentPage = 1;
            refreshState = Constant.RefreshState.STATE_REFRESH;
            initData();
        }
    }

    @Override
    protected void initData() {
        // When the login check fails no request is sent and the list keeps its current rows.
        if (CheckLogin.checkLogin(getActivity())) {
            Map<String, Object> map = new HashMap<>();
            map.put("uid", Constant.UserId);
            map.put("state", "3");
            // currentPage is 1 on a refresh; onSuccess advances it after each non-empty page.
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
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Each listener captures position at click time, so the confirmed operation targets the
        // order that sat on that row when it was clicked.
        switch (view.getId()) {
            case R.id.click_cancel://取消订单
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
            case R.id.click_confirm://确认收货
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
            case R.id.click_delete://删除订单
                confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog);
                confirmDialog.setContent("确认删除订单");
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View dialogView) {
                        OrderOperate(data.get(position).id, "1");
                    }
                });
                confirmDialog.show();
                break;
            case R.id.click_evaluation://晒单
                // Only the order's goods go to the review screen; no order id is passed in this
                // fragment.
                Intent intent = new Intent(getActivity(), ReleaseEvaluationActivity.class);
                intent.putExtra("GoodsListBean", (Serializable) data.get(position).good);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.click_item:
                Intent intent1 = new Intent(getActivity(), MyOrderDetailsActivity.class);
                intent1.putExtra("oid", data.get(position).id);
                intent1.putExtra("state", data.get(position).state);
                startActivity(intent1);
                break;
        }
    }

    /**
     * The reply comes back to onSuccess as a BaseBean, which reloads the list from page 1.
     */
    public void OrderOperate(String orderId, String operate) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Constant.UserId);
        map.put("oid", orderId);
        map.put("operate", operate);//0= 取消订单   2=确认收货  1= 删除订单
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
        if (response instanceof OrderListBean) {
            OrderListBean orderListBean = (OrderListBean) response;
            // Any code other than "200" only shows the server message and leaves the rows and the
            // page unchanged.
            if (orderListBean.getCode().equals("200")) {
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    // A refresh rebuilds data from scratch so positions line up with the adapter.
                    // For example, a first reply of 10 orders leaves 10 rows, and currentPage goes
                    // from 1 to 2, so the next load-more asks for page 2.
                    data = new ArrayList<>();
                    currentPage = 1;
                    mAdapter.setNewData(orderListBean.getData());
                    data.addAll(orderListBean.getData());
                } else {
                    mAdapter.addData(orderListBean.getData());
                    data.addAll(orderListBean.getData());
                }
                // An empty page ends load-more and leaves currentPage where it was.
                if (orderListBean.getData().size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            } else {
                ToolUtil.showTip(orderListBean.getMessage());
            }
        } else if (response instanceof BaseBean) {
            BaseBean baseBean = (BaseBean) response;
            if (baseBean.getCode().equals("200")) {
                ToolUtil.showTip(baseBean.getMessage());
                // After a cancel, confirm or delete succeeds, the whole list is fetched again from
                // page 1 so it matches the server's state.
                currentPage = 1;
                refreshState = Constant.RefreshState.STATE_REFRESH;
                initData();
            } else {
                ToolUtil.showTip(baseBean.getMessage());
            }
        }
    }

    @Override
    public void onFailed(String message) {
        // Ends the load-more footer state; the message argument is ignored and a fixed tip is
        // shown instead.
        mAdapter.loadMoreComplete();
        ToolUtil.showTip("网络链接超时");
    }


}
