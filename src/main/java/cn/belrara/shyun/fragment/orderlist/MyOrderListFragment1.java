/*
 * Shows a paged, refreshable list of the user's orders requested with state "0", with row buttons
 * to delete, cancel, confirm receipt, pay, review or open an order. initData sends uid, state and
 * page through MyPresenter, and the replies come back asynchronously in onSuccess or onFailed. A
 * list reply either replaces the rows or appends to them, both in the adapter and in the parallel
 * data list. A successful order action sent by OrderOperate triggers a reload from page 1.
 * onResume and setUserVisibleHint both start that page-1 reload, so the list is fetched again
 * whenever the page resumes or becomes the visible tab.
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Order list page that asks the server for orders with state "0"; its sibling pages differ mainly
 * in the state sent and in which row buttons they handle.
 */
public class MyOrderListFragment1 extends BaseRecyclerFragment implements BaseView {
    /**
     * Built with this fragment as its view, so replies to both OrderList and OrderOperate arrive
     * in onSuccess or onFailed below.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Holds the rows in the same order as the adapter, so the position given to onItemChildClick
     * indexes it. It stays null until a list reply arrives while refreshState is STATE_REFRESH.
     */
    private List<OrderListBean.Data> data;
    /**
     * Replaced on every delete, cancel or confirm click; only the most recently created dialog is
     * kept here.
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
    protected void initData() {
        // Nothing is requested unless CheckLogin.checkLogin returns true. The page number is the
        // inherited currentPage, which onSuccess advances after each non-empty page.
        if (CheckLogin.checkLogin(getActivity())) {
            Map<String, Object> map = new HashMap<>();
            map.put("uid", Constant.UserId);
            map.put("state", "0");
            map.put("page", currentPage);
            myPresenter.OrderList(map);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs the same page-1 refresh as onResume whenever this page becomes visible to the user.
        if (isVisibleToUser) {
            currentPage = 1;
            refreshState = Constant.RefreshState.STATE_REFRESH;
            initData();
        }
    }

    @NonNull
    @Override
    public BaseQuickAdapter getBaseAdapter() {
        return new MyOrderListAdapter();
    }

    /**
     * Row buttons are told apart by view id. Delete, cancel and confirm-receipt first ask in a
     * dialog, then call OrderOperate with operate "1", "0" and "2" respectively. Review, pay and
     * row taps open another screen at once.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.click_delete:
                confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog);
                confirmDialog.setContent("确认删除订单");
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View dialogView) {
                        // Reads data only when the user confirms, using the position captured when
                        // the button was tapped.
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
                // The review screen receives both the order id and the order's goods; the goods
                // are cast to Serializable so putExtra accepts them.
                Intent intent = new Intent(getActivity(), ReleaseEvaluationActivity.class);
                intent.putExtra("id", data.get(position).id);
                intent.putExtra("GoodsListBean", (Serializable) data.get(position).good);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.click_pay:
                OpenUtil.openActivityToId(getActivity(), data.get(position).id, SelectPayActivity.class);
                break;
            case R.id.click_item:
                // Reuses the intent variable declared in the review case. The details screen gets
                // the id under "oid", the order state and its goods.
                intent = new Intent(getActivity(), MyOrderDetailsActivity.class);
                intent.putExtra("oid", data.get(position).id);
                intent.putExtra("state", data.get(position).state);
                intent.putExtra("GoodsListBean", (Serializable) data.get(position).good);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends one order action for the current user. Its reply is a BaseBean handled in onSuccess,
     * which reloads the list on code "200".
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
        // OrderListBean is tested before BaseBean, so a list reply always takes this branch even
        // if it is also a BaseBean.
        if (response instanceof OrderListBean) {
            OrderListBean bean = (OrderListBean) response;
            if (bean.getCode().equals("200")) {
                // A refresh rebuilds data from scratch along with the adapter rows; any other
                // state appends to both, so positions keep matching.
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    this.data = new ArrayList<>();
                    currentPage = 1;
                    mAdapter.setNewData(bean.getData());
                    this.data.addAll(bean.getData());
                } else {
                    mAdapter.addData(bean.getData());
                    this.data.addAll(bean.getData());
                }
                // Example: a refresh returning 10 orders leaves currentPage at 2, so the next
                // load-more asks for page 2. An empty page calls loadMoreEnd and leaves
                // currentPage unchanged.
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
            // After a successful action the list reloads from page 1, so the changed order shows
            // its new state or leaves this list.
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
        // Ends the load-more spinner so loading can be tried again, and shows a fixed timeout tip
        // whatever message holds.
        mAdapter.loadMoreComplete();
        ToolUtil.showTip("网络链接超时");
    }
}
