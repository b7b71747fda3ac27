/*
 * Lists spec groups, each with its title and a four-column grid of its options shown by a nested
 * RankChildAdapter. A tap on an option rewrites the group's select flags so only that option is
 * selected. The grid is then redrawn and the option's id and name are passed to the
 * OnSelectLineser.
 */
package cn.belrara.shyun.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.belrara.shyun.R;
import cn.belrara.shyun.myretrofit.bean.KuCunBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class RankInfoAdapter extends BaseQuickAdapter<KuCunBean.Data.RankInfo, RankInfoAdapter.RankInfoAdapterHolder> {
    OnSelectLineser lineser;

    public RankInfoAdapter() {
        super(R.layout.rank_info, new ArrayList<KuCunBean.Data.RankInfo>());

    }

    @Override
    protected void convert(RankInfoAdapterHolder helper, final KuCunBean.Data.RankInfo item) {
        helper.addOnClickListener(R.id.click_item);
        helper.setText(R.id.rank_title, item.getRankName());
        // A new layout manager and child adapter are created on every bind, so a recycled row does
        // not carry over another group's options.
        helper.rank_child.setLayoutManager(new GridLayoutManager(mContext, 4));
        final RankChildAdapter rankChildAdapter = new RankChildAdapter();
        rankChildAdapter.setLineser(new RankChildAdapter.onSelectLineser() {
            @Override
            public void select(int index) {
                // Flags are changed on the bound item itself, so the choice survives rebinding.
                // For example, tapping index 2 of four options leaves only option 2 selected.
                for (int i = 0; i < item.getSubRank().size(); i++) {
                    item.getSubRank().get(i).setSelect(false);
                }
                item.getSubRank().get(index).setSelect(true);
                rankChildAdapter.notifyDataSetChanged();
                lineser.onSelect(item.getSubRank().get(index).getRankId(), item.getSubRank().get(index).getRankName());
            }
        });
        helper.rank_child.setAdapter(rankChildAdapter);
        // The child adapter receives the group's own subRank list, so the flag changes above show
        // once notifyDataSetChanged runs.
        rankChildAdapter.setNewData(item.getSubRank());
    }

    public void setLineser(OnSelectLineser lineser) {
        this.lineser = lineser;
    }

    public interface OnSelectLineser {
        public void onSelect(String rankId, String rankName);
    }

    public class RankInfoAdapterHolder extends BaseViewHolder {
        private TextView rank_title;
        private RecyclerView rank_child;

        public RankInfoAdapterHolder(View view) {
            super(view);
            rank_title = view.findViewById(R.id.rank_title);
            rank_child = view.findViewById(R.id.rank_child);
        }
    }
}
