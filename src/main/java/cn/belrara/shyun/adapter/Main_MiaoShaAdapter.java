/*
 * Shows rush-sale goods from the home data in a RecyclerView and, when one is tapped, asks the
 * presenter for that item's details before opening a screen. Binding fills the image, the title
 * and the price. A click stores the item id in gid and sends a detail request with the city id,
 * the item id and, when present, the user id. The presenter is built with this adapter as its
 * BaseView, so the result comes back to onSuccess. onSuccess reads gid and the returned type to
 * choose which activity to start, and passes it the id and the sketch URL.
 */
package cn.belrara.shyun.adapter;

import android.content.Context;
import android.content.Intent;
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

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.activity.GoodsClassifyDetailsActivity;
import cn.belrara.shyun.activity.GoodsDetailsActivity;
import cn.belrara.shyun.activity.ProductPackageDetailsActivity;
import cn.belrara.shyun.myretrofit.bean.GoodsDetialBean;
import cn.belrara.shyun.myretrofit.bean.HomeBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.EmptyUtil;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Main_MiaoShaAdapter extends RecyclerView.Adapter<Main_MiaoShaAdapter.ViewHolder> implements BaseView {

    /**
     * Built with this adapter as its BaseView, so the presenter can call back into onSuccess and
     * the other BaseView methods below.
     */
    private MyPresenter myPresenter = new MyPresenter(Main_MiaoShaAdapter.this);
    private Context mContext;
    private List<HomeBean.Data.Rush.Goods> data;
    /**
     * Holds the id of the last tapped item. The click handler sets it before sending the request,
     * and onSuccess reads it when the response arrives, because the response itself is only used
     * for its type and sketch URL.
     */
    private String gid;

    public Main_MiaoShaAdapter(List<HomeBean.Data.Rush.Goods> data, Context context) {
        this.data = data;
        mContext = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mian_miaosha, parent, false);
        return new ViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Glide.with(mContext).load(data.get(position).getImg()).into(holder.iv_head);
        holder.tv_name.setText(data.get(position).getTitle());
        // The price string is shown as-is after a yuan sign, so "19.9" becomes "￥19.9".
        holder.tv_content.setText("￥" + data.get(position).getPrice());
        holder.click_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored first so that onSuccess can put the same id into the intent it builds.
                gid = data.get(position).getId();
                GoodsDetail(data.get(position).getId());
            }
        });
    }

    /**
     * Builds the request map with cid and gid every time. It adds uid only when EmptyUtil says
     * Constant.UserId is not empty, then hands the map to the presenter.
     */
    private void GoodsDetail(String id) {

        Map<String, Object> params = new HashMap<>();
        params.put("cid", Constant.CityId);
        params.put("gid", id);
        if (!EmptyUtil.isEmpty(Constant.UserId)) {
            params.put("uid", Constant.UserId);
        }
        myPresenter.GoodsDetail(params);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the four child views once per inflated row, so binding does not search the layout
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_content;
        ImageView iv_head;
        LinearLayout click_item;

        ViewHolder(View v) {
            super(v);
            click_item = v.findViewById(R.id.click_item);
            iv_head = v.findViewById(R.id.iv_head);
            tv_name = v.findViewById(R.id.tv_name);
            tv_content = v.findViewById(R.id.tv_content);
        }
    }

    /**
     * Acts only on a GoodsDetialBean whose code is "200"; any other object or code does nothing.
     * Type "1" opens GoodsClassifyDetailsActivity, "2" opens ProductPackageDetailsActivity, and
     * any other type opens GoodsDetailsActivity. Each intent gets gid as "id" and the sketch URL
     * as "url".
     */
    @Override
    public void onSuccess(Object data) {
        if (data instanceof GoodsDetialBean) {
            GoodsDetialBean bean = (GoodsDetialBean) data;
            if (bean.getCode().equals("200")) {
                if (bean.getData().getType().equals("1")) {
                    Intent intent = new Intent(mContext, GoodsClassifyDetailsActivity.class);
                    intent.putExtra("id", gid);
                    intent.putExtra("url", bean.getData().getSketchUrl());
                    mContext.startActivity(intent);
                } else if (bean.getData().getType().equals("2")) {
                    Intent intent = new Intent(mContext, ProductPackageDetailsActivity.class);
                    intent.putExtra("id", gid);
                    intent.putExtra("url", bean.getData().getSketchUrl());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtra("id", gid);
                    intent.putExtra("url", bean.getData().getSketchUrl());
                    mContext.startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onFailed(String e) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
