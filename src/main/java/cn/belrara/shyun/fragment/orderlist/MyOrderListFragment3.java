/*
 * Pages through the user's orders requested with state "2", with row buttons to delete, cancel,
 * confirm receipt, review or open the details. initData posts uid, state and page through
 * MyPresenter. onSuccess either rebuilds or extends the rows, depending on the inherited
 * refreshState. Row actions that change an order go through a confirmation dialog and
 * OrderOperate, and a successful reply starts a reload from page 1. onResume and
 * setUserVisibleHint also start that reload, so the list is refetched whenever the page resumes or
 * becomes visible.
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

public class MyOrderListFragment3 extends BaseRecyclerFragment implements BaseView {
    /**
     * Replies to both list and action requests are routed back to this fragment's onSuccess and
     * onFailed.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Kept in the adapter's row order so a click position picks the right order. It is null until
     * the first reply handled in refresh state.
     */
    private List<OrderListBean.Data> data;
    /**
     * A new dialog is stored here on each confirm-type click, replacing the previous one.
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
        // Reloads page 1 in refresh mode each time this page becomes visible, as onResume does.
        if (isVisibleToUser) {
            currentPage = 1;
            refreshState = Constant.RefreshState.STATE_REFRESH;
            initData();
        }
    }

    @Override
    protected void initData() {
        // No request is made if CheckLogin.checkLogin returns false. Otherwise the current page is
        // sent along with state "2".
        if (CheckLogin.checkLogin(getActivity())) {
            Map<String, Object> map = new HashMap<>();
            map.put("uid", Constant.UserId);
            map.put("state", "2");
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
        switch (view.getId()) {
            case R.id.click_delete:
                confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog);
                confirmDialog.setContent("确认删除订单");
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View dialogView) {
                        // The order is read from data only after the user confirms, at the
                        // position captured at tap time.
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
            case R.id.click_evaluation:
                Intent intent = new Intent(getActivity(), ReleaseEvaluationActivity.class);
                // Only the goods are passed to the review screen, cast to Serializable; no order
                // id extra is set.
                intent.putExtra("GoodsListBean", (Serializable) data.get(position).good);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.click_item:
                // Reuses the intent variable from the review case. It passes the order id as "oid"
                // and its state.
                intent = new Intent(getActivity(), MyOrderDetailsActivity.class);
                intent.putExtra("oid", data.get(position).id);
                intent.putExtra("state", data.get(position).state);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds the uid, oid and operate parameters for one action. The BaseBean reply is handled in
     * onSuccess.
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
        // OrderListBean is checked first, so list replies never reach the BaseBean branch.
        if (response instanceof OrderListBean) {
            OrderListBean bean = (OrderListBean) response;
            if (bean.getCode().equals("200")) {
                // Refresh replaces the adapter rows and recreates data from this page; load-more
                // appends to both, so their positions stay aligned.
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    this.data = new ArrayList<>();
                    currentPage = 1;
                    mAdapter.setNewData(bean.getData());
                    this.data.addAll(bean.getData());
                } else {
                    mAdapter.addData(bean.getData());
                    this.data.addAll(bean.getData());
                }
                // Example: after a refresh with 10 orders, currentPage becomes 2 for the next
                // load-more. A reply with no orders calls loadMoreEnd and keeps the page number.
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
            // On success the message is shown and page 1 is fetched again, so the acted-on order
            // updates or disappears from this list.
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
        // Stops the load-more indicator so the user can retry, and shows the same timeout tip for
        // every failure.
        mAdapter.loadMoreComplete();
        ToolUtil.showTip("网络链接超时");
    }
}
