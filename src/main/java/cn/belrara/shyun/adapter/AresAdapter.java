/*
 * Shows each city entry's name in the area_name view and reports taps on that view to a
 * caller-supplied listener. The listener receives the entry's name, its id and the row position,
 * and the row layout is chosen by the caller.
 */
package cn.belrara.shyun.adapter;

import android.app.Activity;
import android.view.View;

import cn.belrara.shyun.R;
import cn.belrara.shyun.myretrofit.bean.CityBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AresAdapter extends BaseQuickAdapter<CityBean.Data.ListBean, BaseViewHolder> {
    private Activity activity;
    private OnSelectListener listener;

    public AresAdapter(int layoutResId,OnSelectListener listener,Activity activity) {
        super(layoutResId);
        this.activity=activity;
        this.listener=listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean.Data.ListBean item) {
        helper.setText(R.id.area_name,item.getName());
        // The listener is called with no null check, so the constructor must get a non-null one.
        // The position is read when the tap happens, not when the row is bound.
        helper.getView(R.id.area_name).setOnClickListener(view -> listener.onselect(item.getName(),item.getId(),helper.getPosition()));
    }

    public interface OnSelectListener{
        void onselect(String name,String id,int position);
    }
}
