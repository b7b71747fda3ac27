/*
 * A ListView adapter for shopping-cart item rows, showing each item's decoded title, price, count
 * and spec, its image and a check box. Ticking the box writes the state into the item and reports
 * type 0 to the state listener. The plus and minus buttons send a new count through a MyPresenter
 * made for that request, which forwards its reply to onSuccess, where a 200 code commits the count
 * and reports type 1. Tapping the row body asks for goods details with the adapter's own presenter
 * and, on success, opens GoodsClassifyDetailsActivity.
 */
package cn.belrara.shyun.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.activity.GoodsClassifyDetailsActivity;
import cn.belrara.shyun.myretrofit.bean.BaseBean;
import cn.belrara.shyun.myretrofit.bean.GoodsDetialBean;
import cn.belrara.shyun.myretrofit.bean.ShopCarGoodsListBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.EmptyUtil;
import cn.belrara.shyun.util.ToolUtil;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemShopCarAdapter extends BaseAdapter implements BaseView {
    /**
     * This is the caller's list held by reference, so addendData changes the caller's list as
     * well.
     */
    private List<ShopCarGoodsListBean.GoodsListBean> data;
    private Context mContext;
    /**
     * The presenter reports GoodsDetail results here, and each ModifyCount's own presenter hands
     * its result on here too; onSuccess tells them apart by result type.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Set on each row-body tap and read in onSuccess, so the detail screen opened is for the most
     * recently tapped item.
     */
    private String gid;
    private ShopCarGoodsListBean.GoodsListBean entity;
    /**
     * entity, changedHolder, pos and count hold the quantity change whose reply onSuccess applies; each
     * change's own reply view sets them just before, so taps that overlap each get their own reply.
     */
    private String count;
    private ViewHolder changedHolder;
    private int pos;
    /**
     * Must be set before a check-box tap or a successful count change, since both call it with no
     * null check.
     */
    private OnStateChangeListener onStateChangeListener;

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    /**
     * A null list is ignored; the method does not redraw, so the caller must call
     * notifyDataSetChanged.
     */
    public void addendData(List<ShopCarGoodsListBean.GoodsListBean> entity, boolean isClear) {
        if (entity == null)
            return;
        if (isClear)
            data.clear();
        data.addAll(entity);
    }

    public ItemShopCarAdapter(List<ShopCarGoodsListBean.GoodsListBean> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        if (data == null)
            return 0;
        else
            return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_itemshopcar, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.dianpumingcheng.setText(Uri.decode(data.get(position).getTitle()));
        holder.xianzaiprice.setText(Uri.decode(data.get(position).getPrice()));
        holder.shuliang.setText(Uri.decode(data.get(position).getCount()));
        holder.guige.setText(Uri.decode(data.get(position).getSkuName()));
        Glide.with(mContext).load(data.get(position).getImg()).into(holder.dianpitupian);
        // The check state is reapplied from the item on every bind, so a recycled row does not
        // show a previous item's tick.
        holder.dianpucheck.setChecked(data.get(position).isCheck());
        // The listeners are replaced on every bind and capture this bind's position and holder.
        holder.dianpucheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The CheckBox has already toggled when onClick runs, so its new state is copied
                // into the item before the listener is told.
                data.get(position).setCheck(holder.dianpucheck.isChecked());
                onStateChangeListener.onChange(0, position, holder.dianpucheck.isChecked());
                notifyDataSetChanged();
            }
        });
        holder.jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangGoodsNum(data.get(position), holder, true);
            }
        });
        holder.jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Minus does nothing while the count is "1", so this button cannot take the count
                // below one.
                if (!data.get(position).getCount().equals("1")) {
                    ChangGoodsNum(data.get(position), holder, false);
                }
            }
        });
        holder.click_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Kept in a field because the detail reply arrives later in onSuccess and needs it
                // for the intent.
                gid = data.get(position).gid;
                GoodsDetail(gid);
            }
        });

        return convertView;
    }

    /**
     * uid is sent only when a user id is known; the reply comes back to onSuccess as a
     * GoodsDetialBean.
     */
    private void GoodsDetail(String gid) {
        Map<String, Object> map = new HashMap<>();
        map.put("cid", Constant.CityId);
        map.put("gid", gid);
        if (!EmptyUtil.isEmpty(Constant.UserId)) {
            map.put("uid", Constant.UserId);
        }
        myPresenter.GoodsDetail(map);
    }

    /**
     * Sends the new count (current plus or minus one) to the server; the local count only changes
     * after a 200 reply in onSuccess, which this change's own reply view points at its item and
     * the count sent.
     */
    private void ChangGoodsNum(final ShopCarGoodsListBean.GoodsListBean entity, final ViewHolder holder, boolean isAdd) {
        // Final so the reply callback can read back the count that was sent.
        final Map<String, Object> map = new HashMap<>();
        map.put("cid", Constant.CityId);
        map.put("uid", Constant.UserId);
        map.put("scid", entity.getScid());
        // The current count string is parsed and moved by one, e.g. "3" becomes "4" for plus and
        // "2" for minus; a non-numeric count throws NumberFormatException.
        if (isAdd)
            map.put("count", Integer.valueOf(entity.getCount()) + 1 + "");
        else
            map.put("count", Integer.valueOf(entity.getCount()) - 1 + "");
        new MyPresenter(new BaseView() {
            @Override
            public void onSuccess(Object model) {
                ItemShopCarAdapter.this.entity = entity;
                changedHolder = holder;
                // The row index is looked up again when the reply arrives and is -1 if the item
                // has left the list by then.
                pos = data.indexOf(entity);
                count = (String) map.get("count");
                ItemShopCarAdapter.this.onSuccess(model);
            }

            @Override
            public void onFailed(String msg) {
                ItemShopCarAdapter.this.onFailed(msg);
            }
        }).ModifyCount(map);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object data) {
        // Replies are told apart by type: BaseBean results commit a count change, and
        // GoodsDetialBean results open the detail screen.
        if (data instanceof BaseBean) {
            BaseBean baseBean = (BaseBean) data;
            if (baseBean.getCode().equals("200")) {
                // Takes the count that the request sent, which the server now holds, e.g. "4"
                // after an increase from "3".
                entity.setCount(count);
                // Type 1 reports a count change; the false flag carries no check state here.
                onStateChangeListener.onChange(1, pos, false);
                changedHolder.shuliang.setText(entity.getCount());
            } else {
                // On a non-200 reply the server message is shown and the local count stays as it
                // was.
                ToolUtil.showTip(baseBean.getMessage());
            }
        } else if (data instanceof GoodsDetialBean) {
            GoodsDetialBean bean = (GoodsDetialBean) data;
            // A detail reply without code 200 opens nothing.
            if (bean.getCode().equals("200")) {
                Intent intent = new Intent(mContext, GoodsClassifyDetailsActivity.class);
                intent.putExtra("id", gid);
                intent.putExtra("url", bean.getData().getSketchUrl());
                mContext.startActivity(intent);
            }
        }
    }

    @Override
    public void onFailed(String exception) {

    }


    class ViewHolder {
        private TextView dianpumingcheng;
        private TextView xianzaiprice;
        private TextView jian;
        private TextView shuliang;
        private TextView jia;
        private TextView guige;
        private ImageView dianpitupian;
        private CheckBox dianpucheck;
        private RelativeLayout click_item;

        public ViewHolder(View view) {
            dianpumingcheng = view.findViewById(R.id.dianpumingcheng);
            xianzaiprice = view.findViewById(R.id.xianzaiprice);
            jian = view.findViewById(R.id.jian);
            shuliang = view.findViewById(R.id.shuliang);
            jia = view.findViewById(R.id.jia);
            guige = view.findViewById(R.id.guige);
            dianpitupian = view.findViewById(R.id.dianpitupian);
            dianpucheck = view.findViewById(R.id.dianpucheck);
            click_item = view.findViewById(R.id.click_item);
        }
    }

    /**
     * type is 0 for a check-box change, with isCheck holding the new state, and 1 for a committed
     * count change.
     */
    public interface OnStateChangeListener {
        void onChange(int type, int position, boolean isCheck);
    }
}
