/*
 * Shows an after-sales list on the shared recycler layout, backed by an AfterSalesListAdapter.
 * initData requests nothing and child clicks do nothing, so the list stays empty.
 */
package cn.belrara.shyun.fragment.aftersaleslist;

import android.support.annotation.NonNull;
import android.view.View;

import cn.belrara.shyun.R;
import cn.belrara.shyun.adapter.AfterSalesListAdapter;
import cn.belrara.shyun.base.BaseRecyclerFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 售后列表
 */
public class AfterSalesListFragment1 extends BaseRecyclerFragment {

    @Override
    public int setLayoutId() {
        return R.layout.layout_base_recycler;
    }

    @NonNull
    @Override
    public BaseQuickAdapter getBaseAdapter() {
        return new AfterSalesListAdapter();
    }

    @Override
    protected void initData() {
        // 没有售后接口，列表为空
    }

    /**
     * Taps on child views inside a row are ignored.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
