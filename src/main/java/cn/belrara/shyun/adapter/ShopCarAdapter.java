/*
 * Shows a shopping cart grouped by store: each row has the store name, a store check box and a
 * nested list of that store's goods built by ItemShopCarAdapter. Check states live in the data
 * beans, and the two levels stay in step by writing the beans and redrawing. A goods change
 * recomputes the store flag, while a store tap copies its flag to all that store's goods. Both
 * then call OnPriceChangeListener so the host can recompute the total, so that listener must be
 * set before any box is used.
 */
package cn.belrara.shyun.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.belrara.shyun.R;
import cn.belrara.shyun.myretrofit.bean.ShopCarGoodsListBean;
import cn.belrara.shyun.widget.MyListView;

import java.util.List;

public class ShopCarAdapter extends BaseAdapter {
    private List<ShopCarGoodsListBean.Data> data;
    private Context mContext;
    private ItemShopCarAdapter itemShopCarAdapter;
    private OnPriceChangeListener onPriceChangeListener;

    private int nowposition = -1;

    public ShopCarAdapter(List<ShopCarGoodsListBean.Data> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    public void setOnPriceChangeListener(OnPriceChangeListener onPriceChangeListener) {
        this.onPriceChangeListener = onPriceChangeListener;
    }

    /**
     * A null list leaves data as it is; clean=true replaces the rows, false appends them. data
     * must be non-null, and the list is not redrawn here, so the caller notifies the adapter.
     */
    public void addendData(List<ShopCarGoodsListBean.Data> data, boolean clean) {
        if (data == null) {
            return;
        }
        if (clean) {
            this.data.clear();
        }
        this.data.addAll(data);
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
            //优化布局
            view = LayoutInflater.from(mContext).inflate(R.layout.item_shopcar, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.dianpumingcheng.setText(Uri.decode(data.get(position).storeName));
        nowposition = position;
        // store row this listener belongs to
        final int storePosition = position;
        // A fresh goods adapter is made for each store row on every bind; the field keeps only the
        // last one.
        itemShopCarAdapter = new ItemShopCarAdapter(data.get(position).goodsList, mContext);
        itemShopCarAdapter.setOnStateChangeListener(new ItemShopCarAdapter.OnStateChangeListener() {
            @Override
            public void onChange(int type, int childposition, boolean isCheck) {
                // The store counts as checked only if every goods item is: with three goods and
                // two checked the flag becomes false, and an empty goods list leaves it true.
                boolean isAllCheck = true;
                for (ShopCarGoodsListBean.GoodsListBean goods : data.get(storePosition).goodsList) {
                    if (!goods.isCheck()) {
                        isAllCheck = false;
                    }
                }
                data.get(storePosition).setCheck(isAllCheck);
                onPriceChangeListener.onChange();
                // Redraws every store row so the store box picks up the recomputed flag.
                notifyDataSetChanged();
            }
        });
        viewHolder.list.setAdapter(itemShopCarAdapter);
        // The store box shows the store's flag; tapping it checks or unchecks all its goods.
        viewHolder.dianPuBox.setChecked(data.get(position).isCheck);
        viewHolder.dianPuBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap has already toggled the box, so isChecked() is its new state.
                data.get(storePosition).setCheck(((CheckBox) v).isChecked());
                for (ShopCarGoodsListBean.GoodsListBean goods : data.get(storePosition).goodsList) {
                    goods.setCheck(((CheckBox) v).isChecked());
                }
                onPriceChangeListener.onChange();
                notifyDataSetChanged();
            }
        });
        return view;
    }

    class ViewHolder {
        private TextView dianpumingcheng;
        private MyListView list;
        private CheckBox dianPuBox;

        public ViewHolder(View view) {
            dianpumingcheng = view.findViewById(R.id.dianpumingcheng);
            dianPuBox = view.findViewById(R.id.dianPuBox);
            list = view.findViewById(R.id.list);
        }
    }

    public interface OnPriceChangeListener {
        public void onChange();
    }
}
