/*
 * A RecyclerView adapter for a product list whose rows all use one of two layouts, picked by the
 * single type field. getItemViewType returns that field for every position, so all holders created
 * while it is 1 use layout one, and holders created under any other value use layout two. Binding
 * loads the product and country images with Glide and shows URL-decoded text fields. It also wires
 * each row's click_item to the listener set through setItemClickListener.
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

public class GoodsClassifyListAdapter extends RecyclerView.Adapter<GoodsClassifyListAdapter.ViewHolder> {
    /**
     * This is the caller's list, held without copying, so its current size and contents are what
     * gets shown.
     */
    private List<LikeBean.Data> data;
    private Context mContext;
    /**
     * Defaults to 1, which selects the first layout.
     */
    private int type = 1;
    private int TYPE_1 = 1;
    private OnItemClickListener mItemClickListener;

    public GoodsClassifyListAdapter(List<LikeBean.Data> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // getItemViewType ignores its argument, so passing viewType still returns the current
        // type; any value other than 1 falls to the second layout.
        if (getItemViewType(viewType)== TYPE_1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_goodsclassifylist_one, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_goodsclassifylist_two, parent, false);
        }
        return new ViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is captured at bind time, and a listener must be set before any tap, or the
        // click throws a NullPointerException.
        holder.click_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(position);
            }
        });
        Glide.with(mContext).load(data.get(position).getImg()).into(holder.iv_head);
        Glide.with(mContext).load(data.get(position).getCountryicon()).into(holder.iv_countryicon);
        holder.tv_name.setText(Uri.decode(data.get(position).getTitle()));
        holder.tv_countryname.setText(Uri.decode(data.get(position).getCountryname()));
        // Both prices are URL-decoded and prefixed with "¥ ", so a price of "99.00" is shown as "¥
        // 99.00".
        holder.tv_presentprice.setText("¥ "+Uri.decode(data.get(position).getPrice()));
        holder.tv_originalprice.getPaint().setAntiAlias(true);//抗锯齿
        // setFlags replaces the whole flag set with anti-aliasing plus strike-through, so the old
        // price is drawn crossed out.
        holder.tv_originalprice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线并加清晰
        holder.tv_originalprice.setText("¥ "+Uri.decode(data.get(position).getOldprice()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 设置单双列类型
     */
    public void setType(int type) {
        // Only holders created after the change get the new layout; already-built holders keep
        // theirs until they are recreated.
        this.type = type;
    }

    /**
     * 返回当前的单双列类型作为viewType，以供onCreateViewHolder方法内区分加载哪个布局
     */
    @Override
    public int getItemViewType(int position) {
        return type;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_head,iv_countryicon;
        private TextView tv_name,tv_countryname,tv_presentprice,tv_originalprice;
        private LinearLayout click_item;

        ViewHolder(View itemView) {
            super(itemView);
            click_item=itemView.findViewById(R.id.click_item);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_countryicon = itemView.findViewById(R.id.iv_countryicon);
            tv_countryname = itemView.findViewById(R.id.tv_countryname);
            tv_presentprice = itemView.findViewById(R.id.tv_presentprice);
            tv_originalprice = itemView.findViewById(R.id.tv_originalprice);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {

        this.mItemClickListener = itemClickListener;

    }
}
