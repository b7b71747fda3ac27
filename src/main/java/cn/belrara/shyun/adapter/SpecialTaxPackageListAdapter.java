/*
 * Binds each item to a row with its picture, country icon, decoded title and country name, and its
 * current and old prices behind a ¥ sign, with the old price struck through.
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

public class SpecialTaxPackageListAdapter extends BaseQuickAdapter<LikeBean.Data, SpecialTaxPackageListAdapter.SpecialTaxPackageListAdapterHolder> {

    public SpecialTaxPackageListAdapter() {
        super(R.layout.item_specialtaxpackagelist, new ArrayList<LikeBean.Data>());
    }

    @Override
    protected void convert(SpecialTaxPackageListAdapterHolder viewholder, LikeBean.Data item) {
        viewholder.addOnClickListener(R.id.click_item);
        Glide.with(mContext).load(item.getImg()).into((ImageView) viewholder.getView(R.id.iv_head));
        Glide.with(mContext).load(item.getCountryicon()).into((ImageView) viewholder.getView(R.id.countryicon));
        viewholder.setText(R.id.tv_name, Uri.decode(item.getTitle()));
        viewholder.setText(R.id.countryname, Uri.decode(item.getCountryname()));
        viewholder.setText(R.id.tv_presentprice, "¥" + Uri.decode(item.getPrice()));
        viewholder.setText(R.id.tv_originalprice, "¥" + Uri.decode(item.getOldprice()));
        viewholder.tv_originalprice.getPaint().setAntiAlias(true);
        // setFlags replaces every paint flag, so this call alone sets both strike-through and
        // anti-aliasing, and a recycled row is reset to the same state on each bind.
        viewholder.tv_originalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Named as the adapter's holder type, so convert receives it with tv_originalprice already
     * looked up once per row view.
     */
    public class SpecialTaxPackageListAdapterHolder extends BaseViewHolder {
        private TextView tv_originalprice;


        public SpecialTaxPackageListAdapterHolder(View view) {
            super(view);
            this.tv_originalprice = view.findViewById(R.id.tv_originalprice);
        }
    }

}
