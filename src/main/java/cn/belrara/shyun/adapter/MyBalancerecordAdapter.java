/*
 * Lists balance records with a date, a title and a signed yuan amount, colored red for money
 * coming in. Text fields are URL-decoded before display, and the row click is registered for the
 * child-click listener.
 */
package cn.belrara.shyun.adapter;

import android.net.Uri;

import cn.belrara.shyun.R;
import cn.belrara.shyun.myretrofit.bean.BalanceRecordBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class MyBalancerecordAdapter extends BaseQuickAdapter<BalanceRecordBean.Data, BaseViewHolder> {

    public MyBalancerecordAdapter() {
        super(R.layout.item_balancerecord, new ArrayList<BalanceRecordBean.Data>());
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceRecordBean.Data item) {
        helper.setText(R.id.tv_date, Uri.decode(item.date));
        helper.addOnClickListener(R.id.click_item);
        if (item.isIncrease.equals("-")) {
            helper.setText(R.id.tv_title, Uri.decode(item.title));
            helper.setText(R.id.tv_money, "- " + "¥" + Uri.decode(item.money));
            helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.text1));
        } else {
            helper.setText(R.id.tv_title, Uri.decode(item.title));
            helper.setText(R.id.tv_money, "+ " + "¥" + Uri.decode(item.money));
            helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.red));
        }
        // This check runs after the one above and sets the title, amount and color again, so its
        // result is what stays on screen. An isIncrease of "1" gives "+ ¥" in red; any other
        // value, "-" included, gives "- ¥" in the text1 color.
        if (item.isIncrease.equals("1")) {
            helper.setText(R.id.tv_title, Uri.decode(item.title));
            helper.setText(R.id.tv_money, "+ " + "¥" + Uri.decode(item.money));
            helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.red));
        } else {
            helper.setText(R.id.tv_title, Uri.decode(item.title));
            helper.setText(R.id.tv_money, "- " + "¥" + Uri.decode(item.money));
            helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.text1));
        }
    }
}
