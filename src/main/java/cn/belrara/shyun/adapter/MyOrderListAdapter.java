/*
 * Binds each order to a list row. Each row shows the decoded shop name, pay amount and freight,
 * and a nested list of the order's goods filled through its own adapter. The order's state code
 * picks a status label and which action buttons show. The click_item view and the seven action
 * button ids are registered as child clicks, so the host receives taps on them through the
 * quick-adapter's child-click callback.
 */
package cn.belrara.shyun.adapter;

import android.net.Uri;
import android.view.View;

import cn.belrara.shyun.R;
import cn.belrara.shyun.myretrofit.bean.OrderListBean;
import cn.belrara.shyun.widget.NoScrollListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class MyOrderListAdapter extends BaseQuickAdapter<OrderListBean.Data, MyOrderListAdapter.MyOrderListAdapterHolder> {
    /**
     * Replaced on every bind, so it only refers to the goods adapter of the most recently bound
     * row.
     */
    private MyOrderListInfoAdapter myOrderListInfoAdapter;

    public MyOrderListAdapter() {
        // Starts with an empty list; orders are supplied later through the base adapter's
        // data-setting methods.
        super(R.layout.item_myorderlist, new ArrayList<OrderListBean.Data>());

    }

    @Override
    protected void convert(MyOrderListAdapterHolder helper, OrderListBean.Data item) {
        // A fresh goods adapter is built from item.good on each bind, so a recycled row does not
        // keep showing the previous order's goods.
        myOrderListInfoAdapter = new MyOrderListInfoAdapter(item.good, mContext);
        helper.lv_orderinfo.setAdapter(myOrderListInfoAdapter);
        // Routes taps on these eight views to the host's item-child-click listener, which tells
        // them apart by view id.
        helper.addOnClickListener(R.id.click_item);
        helper.addOnClickListener(R.id.click_pay);
        helper.addOnClickListener(R.id.click_cancel);
        helper.addOnClickListener(R.id.click_checklogistics);
        helper.addOnClickListener(R.id.click_evaluation);
        helper.addOnClickListener(R.id.click_remind);
        helper.addOnClickListener(R.id.click_confirm);
        helper.addOnClickListener(R.id.click_delete);
        // The nested goods list is disabled, unfocusable and unclickable, so it does not react to
        // taps or take focus inside the row.
        helper.lv_orderinfo.setEnabled(false);
        helper.lv_orderinfo.setFocusable(false);
        helper.lv_orderinfo.setClickable(false);
        // Server text is passed through Uri.decode, which turns percent-escapes such as %20 back
        // into characters.
        helper.setText(R.id.tv_name, Uri.decode(item.sname));
        helper.setText(R.id.tv_paymoney, "¥" + Uri.decode(item.payMoney));
        // Freight is shown in parentheses after the amount; for example, freight "10.00" gives "
        // (含运费10.00)".
        helper.setText(R.id.tv_freight, " (含运费" + Uri.decode(item.freight) + ")");
        // State codes "1" to "6" each pick a label and which buttons show: 1 shows pay and cancel,
        // 2 cancel and remind, 3 check logistics and confirm, 4 evaluation, and 5 and 6 delete.
        // Each branch sets all seven buttons because rows are recycled, and a previous order's
        // buttons would otherwise stay as they were.
        if (item.state.equals("1")) {
            helper.setText(R.id.tv_state, "待付款");
            helper.setVisible(R.id.click_pay, true);
            helper.setVisible(R.id.click_cancel, true);
            helper.setVisible(R.id.click_checklogistics, false);
            helper.setVisible(R.id.click_evaluation, false);
            helper.setVisible(R.id.click_remind, false);
            helper.setVisible(R.id.click_confirm, false);
            helper.setVisible(R.id.click_delete, false);
        } else if (item.state.equals("2")) {
            helper.setText(R.id.tv_state, "待发货");
            helper.setVisible(R.id.click_pay, false);
            helper.setVisible(R.id.click_cancel, true);
            helper.setVisible(R.id.click_checklogistics, false);
            helper.setVisible(R.id.click_evaluation, false);
            helper.setVisible(R.id.click_remind, true);
            helper.setVisible(R.id.click_confirm, false);
            helper.setVisible(R.id.click_delete, false);
        } else if (item.state.equals("3")) {
            helper.setText(R.id.tv_state, "待收货");
            helper.setVisible(R.id.click_pay, false);
            helper.setVisible(R.id.click_cancel, false);
            helper.setVisible(R.id.click_checklogistics, true);
            helper.setVisible(R.id.click_evaluation, false);
            helper.setVisible(R.id.click_remind, false);
            helper.setVisible(R.id.click_confirm, true);
            helper.setVisible(R.id.click_delete, false);
        } else if (item.state.equals("4")) {
            helper.setText(R.id.tv_state, "待评价");
            helper.setVisible(R.id.click_pay, false);
            helper.setVisible(R.id.click_cancel, false);
            helper.setVisible(R.id.click_checklogistics, false);
            helper.setVisible(R.id.click_evaluation, true);
            helper.setVisible(R.id.click_remind, false);
            helper.setVisible(R.id.click_confirm, false);
            helper.setVisible(R.id.click_delete, false);
        } else if (item.state.equals("5")) {
            helper.setText(R.id.tv_state, "已完成");
            helper.setVisible(R.id.click_pay, false);
            helper.setVisible(R.id.click_cancel, false);
            helper.setVisible(R.id.click_checklogistics, false);
            helper.setVisible(R.id.click_evaluation, false);
            helper.setVisible(R.id.click_remind, false);
            helper.setVisible(R.id.click_confirm, false);
            helper.setVisible(R.id.click_delete, true);
        } else if (item.state.equals("6")) {
            helper.setText(R.id.tv_state, "已取消");
            helper.setVisible(R.id.click_pay, false);
            helper.setVisible(R.id.click_cancel, false);
            helper.setVisible(R.id.click_checklogistics, false);
            helper.setVisible(R.id.click_evaluation, false);
            helper.setVisible(R.id.click_remind, false);
            helper.setVisible(R.id.click_confirm, false);
            helper.setVisible(R.id.click_delete, true);
        }
    }

    /**
     * Keeps a direct reference to the nested goods list, so convert can set its adapter without a
     * view lookup on each bind.
     */
    public class MyOrderListAdapterHolder extends BaseViewHolder {
        private NoScrollListView lv_orderinfo;

        public MyOrderListAdapterHolder(View view) {
            super(view);
            lv_orderinfo = view.findViewById(R.id.lv_orderinfo);
        }
    }
}
