/*
 * A BaseQuickAdapter that binds LikeBean.Data items to brand rows: it loads the main image and the
 * country icon with Glide and shows the URL-decoded country name, while taps on click_item go to
 * the adapter's child-click listener.
 */
package cn.belrara.shyun.adapter;

import android.net.Uri;
import android.widget.ImageView;

import cn.belrara.shyun.R;
import cn.belrara.shyun.myretrofit.bean.LikeBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class InternationalBrandsListAdapter extends BaseQuickAdapter<LikeBean.Data, BaseViewHolder> {


    public InternationalBrandsListAdapter() {
        super(R.layout.item_internationalbrandslist, new ArrayList<LikeBean.Data>());
    }

    @Override
    protected void convert(BaseViewHolder helper, LikeBean.Data item) {
        helper.addOnClickListener(R.id.click_item);
        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.iv_head));
        Glide.with(mContext).load(item.getCountryicon()).into((ImageView) helper.getView(R.id.countryicon));
        // The country name is percent-decoded before display.
        helper.setText(R.id.countryname, Uri.decode(item.getCountryname()));

    }

}
