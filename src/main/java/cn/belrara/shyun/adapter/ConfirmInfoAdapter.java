/*
 * Builds the order-confirmation list, one shop per row with its goods, freight, tax and an
 * editable remark. The goods are inflated into a LinearLayout on each bind, using the order-list
 * item layout and its holder. The remark box writes every edit back into the shop its row shows,
 * so the shop beans hold the remarks.
 */
package cn.belrara.shyun.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belrara.shyun.R;
import cn.belrara.shyun.myretrofit.bean.ConfirmInfoBean;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 确认订单: 每行一个店铺，列出它的商品、运费、税费和留言
 */
public class ConfirmInfoAdapter extends BaseAdapter {
    private List<ConfirmInfoBean.ShopListBean> data;
    private Context mContext;

    public ConfirmInfoAdapter(List<ConfirmInfoBean.ShopListBean> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_confirminfo, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ConfirmInfoBean.ShopListBean shop = data.get(position);
        // 留言写回这一行的店铺
        viewHolder.shop = shop;
        viewHolder.tv_storename.setText(Uri.decode(shop.storeName));
        // A reused row still holds the previous shop's goods, so they are removed before the new
        // ones are added.
        viewHolder.ll_goods.removeAllViews();
        for (ConfirmInfoBean.GoodsListBean goods : shop.goodsList) {
            View goodsView = LayoutInflater.from(mContext).inflate(R.layout.item_myorderlistinfo, viewHolder.ll_goods, false);
            MyOrderListInfoAdapter.ViewHolder goodsHolder = new MyOrderListInfoAdapter.ViewHolder(goodsView);
            Glide.with(mContext).load(goods.img).into(goodsHolder.iv_head);
            goodsHolder.tv_name.setText(Uri.decode(goods.title));
            goodsHolder.tv_skuname.setText(Uri.decode(goods.skuName));
            // Price, freight and tax are shown as received, after a yuan sign.
            goodsHolder.tv_price.setText("¥" + goods.price);
            goodsHolder.tv_count.setText("x" + goods.count);
            viewHolder.ll_goods.addView(goodsView);
        }
        viewHolder.tv_freight.setText("运费: ¥" + shop.freight);
        viewHolder.tv_tax.setText("税费: ¥" + shop.tax);
        // Setting the text fires the watcher, which writes the same remark back into this shop;
        // were shop assigned after this line, the remark would be copied into the shop the reused
        // row showed before.
        viewHolder.et_remark.setText(shop.remake);
        return view;
    }

    class ViewHolder {
        private TextView tv_storename, tv_freight, tv_tax;
        private LinearLayout ll_goods;
        private EditText et_remark;
        private ConfirmInfoBean.ShopListBean shop;

        public ViewHolder(View view) {
            tv_storename = view.findViewById(R.id.tv_storename);
            ll_goods = view.findViewById(R.id.ll_goods);
            tv_freight = view.findViewById(R.id.tv_freight);
            tv_tax = view.findViewById(R.id.tv_tax);
            et_remark = view.findViewById(R.id.et_remark);
            // One watcher per holder, added once; it reads the holder's shop at each change, so a
            // reused row writes into the shop it now shows.
            et_remark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Also runs when getView sets the text, not only when the user types.
                    shop.remake = s.toString();
                }
            });
        }
    }
}
