/*
 * Renders one spec group's options as labels, drawing selected ones with a blue border and the
 * others gray. A tap is reported by row position to the onSelectLineser, which is left to update
 * the select flags.
 */
package cn.belrara.shyun.adapter;

import android.view.View;
import android.widget.TextView;

import cn.belrara.shyun.R;
import cn.belrara.shyun.myretrofit.bean.KuCunBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class RankChildAdapter extends BaseQuickAdapter<KuCunBean.Data.RankInfo.SubRank, RankChildAdapter.RankChildAdapterHolder> {
    private onSelectLineser lineser;
    public RankChildAdapter() {
        super(R.layout.rank_child, new ArrayList<KuCunBean.Data.RankInfo.SubRank>());

    }

    @Override
    protected void convert(final RankChildAdapterHolder helper, KuCunBean.Data.RankInfo.SubRank item) {
        helper.addOnClickListener(R.id.click_item);
        helper.rank_title.setText(item.getRankName());
        // Both branches set the background and text color, so a recycled label does not keep the
        // previous option's look.
        if(item.isSelect()){
            helper.rank_title.setBackgroundResource(R.drawable.shape_border_blue01);
            helper.rank_title.setTextColor(mContext.getResources().getColor(R.color.txt_color));
        }else{
            helper.rank_title.setBackgroundResource(R.drawable.shape_border_gry01);
            helper.rank_title.setTextColor(mContext.getResources().getColor(R.color.black));

        }
        helper.rank_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the label is tapped, not captured at bind time.
                // lineser must be set before any tap, since it is called without a null check.
                lineser.select(helper.getPosition());
            }
        });
    }


    public void setLineser(onSelectLineser lineser){
        this.lineser = lineser;
    }
    public interface onSelectLineser{
        public void select(int index);
    }

    public class RankChildAdapterHolder extends BaseViewHolder {
        private TextView rank_title;

        public RankChildAdapterHolder(View view) {
            super(view);
            rank_title = view.findViewById(R.id.rank_title);
        }
    }
}
