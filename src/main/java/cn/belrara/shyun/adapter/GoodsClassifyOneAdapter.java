/*
 * Renders a column of category titles and highlights one of them with the "on" background and text
 * colour, leaving the rest "off". The highlighted row is chosen by position or by category id.
 * Neither setter refreshes the list, so the caller must notify the adapter after changing the
 * selection.
 */
package cn.belrara.shyun.adapter;

import android.support.v4.content.ContextCompat;

import cn.belrara.shyun.R;
import cn.belrara.shyun.myretrofit.bean.TimeBean;
import cn.belrara.shyun.util.EmptyUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class GoodsClassifyOneAdapter extends BaseQuickAdapter<TimeBean.Data, BaseViewHolder> {
    /**
     * Defaults to the first row, so row 0 is highlighted until another position or an id is set.
     */
    private int selectPosition = 0;
    private String selectItem;

    public GoodsClassifyOneAdapter() {
        super(R.layout.item_goods_classify_one, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeBean.Data item) {
        helper.setText(R.id.cell_tv, item.getTitle());
        if (selectPosition == helper.getLayoutPosition()) {
            helper.setBackgroundRes(R.id.cell_tv, R.drawable.goods_classify_start_line_on);
            helper.setTextColor(R.id.cell_tv, ContextCompat.getColor(mContext, R.color.text));
        } else {
            helper.setBackgroundRes(R.id.cell_tv, R.drawable.goods_classify_start_line_off);
            helper.setTextColor(R.id.cell_tv, ContextCompat.getColor(mContext, R.color.bar_grey_90));
        }
        // A non-empty id overrides the position check entirely. For example, with selectPosition 0
        // and selectItem "5", only the row whose id equals "5" is highlighted, and row 0 is not.
        if (!EmptyUtil.isEmpty(selectItem)) {
            if (selectItem.equals(item.getId())) {
                helper.setBackgroundRes(R.id.cell_tv, R.drawable.goods_classify_start_line_on);
                helper.setTextColor(R.id.cell_tv, ContextCompat.getColor(mContext, R.color.text));
            } else {
                helper.setBackgroundRes(R.id.cell_tv, R.drawable.goods_classify_start_line_off);
                helper.setTextColor(R.id.cell_tv, ContextCompat.getColor(mContext, R.color.bar_grey_90));
            }
        }
    }

    //设置位置
    public void setSelect(int select) {
        selectPosition = select;
    }
    //设置item
    public void setSelectitem(String id) {
        this.selectItem=id;
    }
}
