/*
 * Renders each second-level category as a titled row containing a nested three-column grid of its
 * sub-categories. The grid is filled by a GoodsClassifyTwoGridAdapter built during binding. The
 * row's click_item is registered for the base adapter's child-click callback.
 */
package cn.belrara.shyun.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.belrara.shyun.R;
import cn.belrara.shyun.myretrofit.bean.ClassifyBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GoodsClassifyTwoAdapter extends BaseQuickAdapter<ClassifyBean.Data.CategoryBean, GoodsClassifyTwoAdapter.GoodsClassifyTwoAdapterHolder> {
    /**
     * Recreated on every bind, so it only refers to the grid of the most recently bound row.
     */
    private GoodsClassifyTwoGridAdapter goodsClassifyTwoGridAdapter;

    public GoodsClassifyTwoAdapter() {
        super(R.layout.item_goods_classify_two, new ArrayList<>());
    }

    @Override
    protected void convert(GoodsClassifyTwoAdapterHolder helper, ClassifyBean.Data.CategoryBean item) {
        helper.addOnClickListener(R.id.click_item);
        helper.setText(R.id.erjiname, item.getTitle());
        // The sub list is copied so the nested adapter gets its own list, and a null sub list
        // throws at addAll.
        final List<ClassifyBean.Data.CategoryBean.SubBean> list = new ArrayList<>();
        list.addAll(item.getSub());
        goodsClassifyTwoGridAdapter = new GoodsClassifyTwoGridAdapter();

        helper.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));//还是三列的网格布局
        // Binding is done before setNewData, so the new data goes to the recycler this row owns.
        goodsClassifyTwoGridAdapter.bindToRecyclerView(helper.mRecyclerView);
        goodsClassifyTwoGridAdapter.setNewData(list);
    }

    public class GoodsClassifyTwoAdapterHolder extends BaseViewHolder {
        private RecyclerView mRecyclerView;

        public GoodsClassifyTwoAdapterHolder(View view) {
            super(view);
            mRecyclerView = view.findViewById(R.id.mRecyclerView);
        }
    }
}
