/*
 * A BaseQuickAdapter that binds LikeBean.Data items to hot-market list rows, using its own holder
 * so it can reach the original-price TextView. convert loads both images with Glide, URL-decodes
 * the text fields, adds a ¥ sign to both prices, shows a rank badge on the first three positions
 * and strikes through the old price.
 */
package cn.belrara.shyun.adapter;

import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belrara.shyun.R;
import cn.belrara.shyun.myretrofit.bean.LikeBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class HotMarketListAdapter extends BaseQuickAdapter<LikeBean.Data, HotMarketListAdapter.HotMarketListAdapterHolder> {

    public HotMarketListAdapter() {
        super(R.layout.item_hotmaketlist, new ArrayList<LikeBean.Data>());
    }

    @Override
    protected void convert(HotMarketListAdapterHolder helper, LikeBean.Data item) {
        // Clicks on click_item reach the adapter's child-click listener, not the item-click
        // listener.
        helper.addOnClickListener(R.id.click_item);
        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.iv_head));
        Glide.with(mContext).load(item.getCountryicon()).into((ImageView) helper.getView(R.id.countryicon));
        // Text fields are percent-decoded before display, so "%20" shows as a space.
        helper.setText(R.id.tv_name, Uri.decode(item.getTitle()));
        helper.setText(R.id.countryname, Uri.decode(item.getCountryname()));
        helper.setText(R.id.tv_presentprice, "￥" + Uri.decode(item.getPrice()));
        helper.setText(R.id.tv_originalprice, "￥" + Uri.decode(item.getOldprice()));
        // Positions 0 to 2 get badges 1 to 3; any other position hides iv_top, so a recycled row
        // does not keep its old badge.
        if (helper.getPosition() == 0) {
            helper.setVisible(R.id.iv_top, true);
            Glide.with(mContext).load(R.drawable.hotmaket_top1).into((ImageView) helper.getView(R.id.iv_top));
        } else if (helper.getPosition() == 1) {
            helper.setVisible(R.id.iv_top, true);
            Glide.with(mContext).load(R.drawable.hotmaket_top2).into((ImageView) helper.getView(R.id.iv_top));
        } else if (helper.getPosition() == 2) {
            helper.setVisible(R.id.iv_top, true);
            Glide.with(mContext).load(R.drawable.hotmaket_top3).into((ImageView) helper.getView(R.id.iv_top));
        } else {
            helper.setVisible(R.id.iv_top, false);
        }
        helper.tv_originalprice.getPaint().setAntiAlias(true);
//        设置中划线并加清晰
        helper.tv_originalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Keeps a direct reference to the original-price TextView so convert can change its Paint.
     */
    public class HotMarketListAdapterHolder extends BaseViewHolder {

        private TextView tv_originalprice;

        public HotMarketListAdapterHolder(View itemView) {
            super(itemView);
            tv_originalprice = itemView.findViewById(R.id.tv_originalprice);
        }
    }
}
