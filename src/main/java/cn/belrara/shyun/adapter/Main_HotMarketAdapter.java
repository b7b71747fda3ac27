/*
 * A RecyclerView adapter for the home page's hot goods, which binds each item's image with Glide
 * and shows rank badges on the first three positions. Each bind sets a click listener that reports
 * the bound position to the listener set through setItemClickListener.
 */
package cn.belrara.shyun.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.belrara.shyun.R;
import cn.belrara.shyun.myretrofit.bean.HomeBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class Main_HotMarketAdapter extends RecyclerView.Adapter<Main_HotMarketAdapter.ViewHolder> {
    /**
     * This is the caller's list held by reference; getItemCount reads its size directly, so it
     * must not be null.
     */
    private List<HomeBean.Data.HotGoods> data;
    private Context mContext;
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    public Main_HotMarketAdapter(List<HomeBean.Data.HotGoods> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mian_hotmarket, parent, false);
        return new ViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Glide.with(mContext).load(data.get(position).getImg()).into(holder.iv_head);
        // The listener captures the position given at bind time, so it reports that index even if
        // items move without being rebound.
        holder.click_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A listener must be set with setItemClickListener before any tap, or this throws
                // NullPointerException.
                mItemClickListener.onItemClick(position);
            }

        });
        // Positions past 2 clear iv_top, so a recycled holder drops the badge of its earlier
        // position.
        if (position == 0) {
            Glide.with(mContext).load(R.drawable.main_top1).into(holder.iv_top);
        } else if (position == 1) {
            Glide.with(mContext).load(R.drawable.main_top2).into(holder.iv_top);
        } else if (position == 2) {
            Glide.with(mContext).load(R.drawable.main_top3).into(holder.iv_top);
        } else {
            Glide.with(mContext).clear(holder.iv_top);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Caches the image, badge and clickable container views once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_head;
        ImageView iv_top;
        RelativeLayout click_item;

        ViewHolder(View view) {
            super(view);
            click_item = view.findViewById(R.id.click_item);
            iv_head = view.findViewById(R.id.iv_head);
            iv_top = view.findViewById(R.id.iv_top);
        }

    }
}
