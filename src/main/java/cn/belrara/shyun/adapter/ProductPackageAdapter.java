/*
 * Binds each product to a row. Glide loads its image asynchronously, and the title, description
 * and "￥"-prefixed price fill the text views.
 */
package cn.belrara.shyun.adapter;

import android.widget.ImageView;

import cn.belrara.shyun.R;
import cn.belrara.shyun.myretrofit.bean.LikeBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class ProductPackageAdapter extends BaseQuickAdapter<LikeBean.Data, BaseViewHolder> {
    public ProductPackageAdapter() {
        super(R.layout.item_productpackage, new ArrayList<LikeBean.Data>());
    }

    @Override
    protected void convert(BaseViewHolder helper, LikeBean.Data item) {
        // Taps on click_item reach the host through the item-child-click listener.
        helper.addOnClickListener(R.id.click_item);
        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.describe,  item.getDescribe())
                .setText(R.id.tv_content, "￥" + item.getPrice());
    }
}
