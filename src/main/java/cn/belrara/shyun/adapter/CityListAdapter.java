/*
 * Lists city groups in a ListView. Each row shows a group title and a three-column grid of its
 * cities, filled by a fresh AresAdapter on each bind. A city picked in any grid reaches the one
 * listener set through setItemClickListener as its id and name.
 */
package cn.belrara.shyun.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.belrara.shyun.R;
import cn.belrara.shyun.manager.FullyGridLayoutManager;
import cn.belrara.shyun.myretrofit.bean.CityBean;

import java.util.List;

/**
 * 城市列表: 每行一组城市，组内城市由 AresAdapter 排成网格
 */
public class CityListAdapter extends BaseAdapter {
    private List<CityBean.Data> data;
    private Context mContext;
    private OnItemClickListener mItemClickListener;

    public CityListAdapter(List<CityBean.Data> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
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
            view = LayoutInflater.from(mContext).inflate(R.layout.item_citylist, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Titles are URL-decoded for display.
        viewHolder.tv_title.setText(Uri.decode(data.get(position).title));
        // The context is cast to Activity, so the adapter must be built with an activity context;
        // the listener must be set before a city is picked.
        AresAdapter aresAdapter = new AresAdapter(R.layout.item_area, new AresAdapter.OnSelectListener() {
            @Override
            public void onselect(String name, String id, int position) {
                // 先回传城市ID，再回传城市名
                mItemClickListener.onItemClick(id, name);
            }
        }, (Activity) mContext);
        aresAdapter.setNewData(data.get(position).getList());
        viewHolder.recycler.setAdapter(aresAdapter);
        return view;
    }

    class ViewHolder {
        private TextView tv_title;
        private RecyclerView recycler;

        public ViewHolder(View view) {
            tv_title = view.findViewById(R.id.tv_title);
            recycler = view.findViewById(R.id.recycler);
            // The grid layout is set once per holder; only the adapter changes when the row is
            // reused.
            recycler.setLayoutManager(new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String cityid, String cityname);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}
