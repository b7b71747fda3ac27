/*
 * Fills each grid cell with a sub-category image loaded by Glide and its title. A tap on the
 * cell's item_l view opens GoodsClassifyListActivity through OpenUtil, passing the sub-category
 * id. The click_item view is also registered for the base adapter's child-click callback.
 */
package cn.belrara.shyun.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.belrara.shyun.R;
import cn.belrara.shyun.activity.GoodsClassifyListActivity;
import cn.belrara.shyun.myretrofit.bean.ClassifyBean;
import cn.belrara.shyun.util.OpenUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class GoodsClassifyTwoGridAdapter extends BaseQuickAdapter<ClassifyBean.Data.CategoryBean.SubBean, BaseViewHolder> {

    public GoodsClassifyTwoGridAdapter() {
        super(R.layout.item_goods_classify_two_grid, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, final ClassifyBean.Data.CategoryBean.SubBean item) {
        helper.addOnClickListener(R.id.click_item);
        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.sanjiimage));
        helper.setText(R.id.sanjiname, item.getTitle());
        // The item is final so the listener can capture it, and each bind replaces the previous
        // listener with one tied to the current item's id.
        helper.getView(R.id.item_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接跳转
                OpenUtil.openActivityToId(mContext,item.getId(), GoodsClassifyListActivity.class);
            }
        });

    }
}
