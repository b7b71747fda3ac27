/*
 * Shows points records in the balance-record layout, with a date, a title and a signed score
 * colored red for gains. Text fields are URL-decoded before display, and the row click is
 * registered for the child-click listener.
 */
package cn.belrara.shyun.adapter;

import android.net.Uri;

import cn.belrara.shyun.R;
import cn.belrara.shyun.myretrofit.bean.ScoreRecordBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class MyIntegralAdapter extends BaseQuickAdapter<ScoreRecordBean.Data, BaseViewHolder> {

    public MyIntegralAdapter() {
        // Reuses item_balancerecord, so the score is written into the tv_money view and has no
        // currency sign.
        super(R.layout.item_balancerecord, new ArrayList<ScoreRecordBean.Data>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreRecordBean.Data item) {
        helper.setText(R.id.tv_date, Uri.decode(item.date));
        helper.addOnClickListener(R.id.click_item);
        if (item.isIncrease.equals("-")) {
            helper.setText(R.id.tv_title, Uri.decode(item.title));
            helper.setText(R.id.tv_money, "- " + Uri.decode(item.score));
            helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.text1));
        } else {
            helper.setText(R.id.tv_title, Uri.decode(item.title));
            helper.setText(R.id.tv_money, "+ " + Uri.decode(item.score));
            helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.red));
        }
        // This check runs after the one above and sets everything again, so it decides the final
        // look. An isIncrease of "1" gives "+" in red; any other value, "-" included, gives "-" in
        // the text1 color.
        if (item.isIncrease.equals("1")) {
            helper.setText(R.id.tv_title, Uri.decode(item.title));
            helper.setText(R.id.tv_money, "+ " +  Uri.decode(item.score));
            helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.red));
        } else {
            helper.setText(R.id.tv_title, Uri.decode(item.title));
            helper.setText(R.id.tv_money, "- " + Uri.decode(item.score));
            helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.text1));
        }
    }
}
