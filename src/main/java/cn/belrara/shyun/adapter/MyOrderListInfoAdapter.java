/*
 * Binds the goods of one order to ListView rows. getView inflates a row only when the list offers
 * no recycled view, and keeps that row's child views in a ViewHolder stored as its tag. It then
 * fills the row from the goods at that position. Text fields are passed through Uri.decode before
 * they are shown, so percent-escaped values show as plain text.
 */
package cn.belrara.shyun.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belrara.shyun.R;
import cn.belrara.shyun.myretrofit.bean.OrderListBean;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 订单里的商品
 */
public class MyOrderListInfoAdapter extends BaseAdapter {
    private List<OrderListBean.GoodsListBean> data;
    private Context mContext;

    public MyOrderListInfoAdapter(List<OrderListBean.GoodsListBean> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list draws no rows instead of throwing.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Relies on position being below getCount; a null list is not guarded here.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder in its tag, so findViewById runs once per
        // inflated row and not on every scroll.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_myorderlistinfo, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        OrderListBean.GoodsListBean item = data.get(position);
        // Glide takes the new url for this image view, so a recycled row does not keep the
        // previous goods' picture.
        Glide.with(mContext).load(item.imgUrl).into(viewHolder.iv_head);
        viewHolder.tv_name.setText(Uri.decode(item.title));
        viewHolder.tv_skuname.setText(Uri.decode(item.skuName));
        // For example, a price of "12.00" shows as "¥12.00" and a count of "2" shows as "x2";
        // "a%20b" would decode to "a b".
        viewHolder.tv_price.setText("¥" + Uri.decode(item.price));
        viewHolder.tv_count.setText("x" + Uri.decode(item.count));
        return view;
    }

    /**
     * 商品行，ConfirmInfoAdapter 也用它
     */
    static class ViewHolder {
        ImageView iv_head;
        TextView tv_name, tv_skuname, tv_price, tv_count;

        /**
         * findViewById returns null for an id missing from the row layout, and setting text on
         * that field would then throw in getView.
         */
        ViewHolder(View view) {
            iv_head = view.findViewById(R.id.iv_head);
            tv_name = view.findViewById(R.id.tv_name);
            tv_skuname = view.findViewById(R.id.tv_skuname);
            tv_price = view.findViewById(R.id.tv_price);
            tv_count = view.findViewById(R.id.tv_count);
        }
    }
}
