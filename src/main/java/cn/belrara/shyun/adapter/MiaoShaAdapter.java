/*
 * Binds LikeBean items into rush-sale rows through BaseQuickAdapter: product image, country icon
 * and name, title, current and old price, a progress bar with a percentage label, and a state
 * label. The adapter starts with an empty list. The custom holder caches the old-price view and
 * the progress bar so convert can use them directly. Taps on click_item go to the adapter's
 * child-click listener.
 */
package cn.belrara.shyun.adapter;

import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.belrara.shyun.R;
import cn.belrara.shyun.myretrofit.bean.LikeBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class MiaoShaAdapter extends BaseQuickAdapter<LikeBean.Data, MiaoShaAdapter.MiaoShaAdapterHolder> {

    public MiaoShaAdapter() {
        super(R.layout.item_miaosha, new ArrayList<LikeBean.Data>());
    }

    @Override
    protected void convert(MiaoShaAdapterHolder helper, LikeBean.Data item) {
        helper.addOnClickListener(R.id.click_item);
        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.iv_head));
        Glide.with(mContext).load(item.getCountryicon()).into((ImageView) helper.getView(R.id.countryicon));
        // The progress string is parsed as a fraction, so "0.35" gives bar value 35 and the label
        // below "35%". A non-numeric string throws here.
        helper.progressBar.setProgress((int) (Double.valueOf(item.getProgress()) * 100));
        // The percentage label reads back the bar's own value, so it shows the same truncated
        // integer the bar holds.
        helper.setText(R.id.tv_name, Uri.decode(item.getTitle()))
                .setText(R.id.progress_txt, "已抢购" + helper.progressBar.getProgress() + "%")
                .setText(R.id.countryname, Uri.decode(item.getCountryname()))
                .setText(R.id.tv_presentprice, "￥" + item.getPrice())
                .setText(R.id.tv_originalprice, "￥" + item.getOldprice());
        // State "3" is checked before progress, so an item that has not started shows 即将开始 even if
        // its progress is full. After that, only a progress string of exactly "1" shows 已抢完; "1.0"
        // fills the bar but still shows 马上抢.
        if (item.getState().equals("3")) {
            helper.setText(R.id.state, "即将开始");
        } else if (item.getProgress().equals("1")) {
            helper.setText(R.id.state, "已抢完");
        } else {
            helper.setText(R.id.state, "马上抢");
        }
        helper.tv_originalprice.getPaint().setAntiAlias(true);
        // setFlags replaces every paint flag, so anti-aliasing is put back in the same mask as the
        // strike-through.
        helper.tv_originalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public class MiaoShaAdapterHolder extends BaseViewHolder {
        private TextView tv_originalprice;
        private ProgressBar progressBar;

        public MiaoShaAdapterHolder(View view) {
            super(view);
            tv_originalprice = view.findViewById(R.id.tv_originalprice);
            progressBar = view.findViewById(R.id.bili);
        }
    }
}
