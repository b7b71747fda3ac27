/*
 * Binds a list of strings to rows of the after-sales item layout, starting from an empty list.
 * Binding ignores the string itself and only registers the click_item view, so taps on it reach
 * the base adapter's child-click callback. Each row's holder keeps a reference to the row's
 * non-scrolling list view.
 */
package cn.belrara.shyun.adapter;

import android.view.View;

import cn.belrara.shyun.R;
import cn.belrara.shyun.widget.NoScrollListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class AfterSalesListAdapter extends BaseQuickAdapter<String, AfterSalesListAdapter.AfterSalesListAdapterHolder> {

    public AfterSalesListAdapter() {
        super(R.layout.item_aftersaleslist, new ArrayList<>());
    }

    @Override
    protected void convert(AfterSalesListAdapterHolder helper, String item) {
        helper.addOnClickListener(R.id.click_item);
    }

    public class AfterSalesListAdapterHolder extends BaseViewHolder {
        private NoScrollListView lv_orderinfo;

        public AfterSalesListAdapterHolder(View view) {
            super(view);
            lv_orderinfo = view.findViewById(R.id.lv_orderinfo);
        }
    }
}
