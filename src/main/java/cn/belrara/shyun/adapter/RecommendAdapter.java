/*
 * Binds product data from a list given at construction to RecyclerView rows. Each row shows the
 * image, a country icon and name, the decoded title, the current price and the original price
 * struck through. Tapping a row's click_item reports its position to the OnItemClickListener set
 * through setItemClickListener.
 */
package cn.belrara.shyun.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belrara.shyun.R;
import cn.belrara.shyun.myretrofit.bean.LikeBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {
    private Context mContext;

    private List<LikeBean.Data> data;

    public RecommendAdapter(List<LikeBean.Data> data, Context mContext) {
        // The list is kept by reference, so items changed by the caller appear once the caller
        // notifies this adapter.
        this.data = data;
        this.mContext = mContext;
    }

    //create a new ViewHolder
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout parameters but not attached, since RecyclerView adds
        // the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mian_recommend, parent,
                false);
        return new ViewHolder(itemView);
    }

    //Replace the contents of the View
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A new listener is set on every bind and uses the position fixed at bind time.
        // mItemClickListener must be set before a tap, because it is called without a null check.
        holder.click_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(position);
            }
        });
        //添加中划线
        holder.tv_originalprice.getPaint().setAntiAlias(true);//抗锯齿
        // setFlags replaces all paint flags, which is why anti-aliasing is set again alongside the
        // strike-through flag.
        holder.tv_originalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Glide loads both images asynchronously into the holder's views, replacing the earlier
        // load for a recycled row.
        Glide.with(mContext).load(data.get(position).getImg()).into(holder.iv_head);
        Glide.with(mContext).load(data.get(position).getCountryicon()).into(holder.icon);
        // Text fields go through Uri.decode to turn percent-escapes back into characters, and
        // prices get a "￥" prefix.
        holder.tv_name.setText(Uri.decode(data.get(position).getTitle()));
        holder.Country.setText(Uri.decode(data.get(position).getCountryname()));
        holder.tv_presentprice.setText("￥"+Uri.decode(data.get(position).getPrice()));
        holder.tv_originalprice.setText("￥"+Uri.decode(data.get(position).getOldprice()));
    }

    //Return the size of the data
    @Override
    public int getItemCount() {
        return data.size();
    }

    //Provide a reference to the views for each data item
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout click_item;
        ImageView iv_head;
        TextView tv_name;
        TextView tv_originalprice;
        TextView tv_presentprice;
        ImageView icon;
        TextView Country;

        ViewHolder(View v) {
            super(v);
            click_item = v.findViewById(R.id.click_item);
            iv_head = v.findViewById(R.id.iv_head);
            tv_name = v.findViewById(R.id.tv_name);
            tv_originalprice = v.findViewById(R.id.tv_originalprice);
            tv_presentprice = v.findViewById(R.id.tv_presentprice);
            icon = v.findViewById(R.id.icon);
            Country = v.findViewById(R.id.Country);
        }
    }

    //------------------------------------------item事件处理------------------------------------------------
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}
