/*
 * A ListView adapter showing one row per rank group, where each row's name and its sub-rank
 * options come from GoodsDetailsActivity.GoodsRankData's rank info at that row's position, while
 * the adapter's own objects list only decides how many rows there are. getView inflates or reuses
 * a row, initializeViews looks up the rank for that position, and showTags turns its sub-ranks
 * into Tags, marking the one whose isSelect flag is set. A tag tap goes to onTagClick, which
 * writes the choice back into the shared rank data through setState, repaints the tapped view and
 * then calls the choose listener.
 */
package cn.belrara.shyun.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.belrara.shyun.R;
import cn.belrara.shyun.activity.GoodsDetailsActivity;
import cn.belrara.shyun.myretrofit.bean.KuCunBean;
import cn.belrara.shyun.shuxing.SingleTagView;
import cn.belrara.shyun.shuxing.Tag;
import cn.belrara.shyun.shuxing.TagView;

import java.util.ArrayList;
import java.util.List;

/**
 * T only fills the row count: the item passed to initializeViews is not read, since row content is
 * taken from the shared rank data.
 */
public class GoodsRankAdapter<T> extends BaseAdapter implements SingleTagView.OnTagClickListener {

    /**
     * Only sizes the list; it must not hold more entries than GoodsRankData's rank info, or the
     * lookup by row position goes out of range.
     */
    private List<T> objects = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context context;
    private int position;
    private OnChooseListener onChooseListener;
    /**
     * A single tag list shared by every row, cleared and refilled in showTags each time a row is
     * bound.
     */
    List<Tag> mTags = new ArrayList<>();

    public GoodsRankAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public List<T> getAdapterData() {
        return objects;
    }

    /**
     * A null item is ignored; isClear empties the list first, and nothing redraws until
     * updateAdapter is called.
     */
    public void appendData(T object, boolean isClear) {
        if (object == null)
            return;
        if (isClear)
            objects.clear();
        objects.add(object);
    }

    public void addendData(List<T> entity, boolean isClear) {
        if (entity == null)
            return;
        if (isClear)
            objects.clear();
        objects.addAll(entity);
    }

    /**
     * Same as appendData but inserts at index 0, so the newest item becomes the first row.
     */
    public void appendDataTop(T object, boolean isClear) {
        if (object == null)
            return;
        if (isClear)
            objects.clear();
        objects.add(0, object);
    }

    /**
     * The whole list goes in front of the existing items, keeping its own order.
     */
    public void addendDataTop(ArrayList<T> entity, boolean isClear) {
        if (entity == null)
            return;
        if (isClear)
            objects.clear();
        objects.addAll(0, entity);
    }

    public void updateAdapter() {
        notifyDataSetChanged();
    }

    public void clearAdapter() {
        objects.clear();
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public T getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.position = position;
        if (convertView == null) {
            // Inflated with no parent, so the root's layout params from the XML are not applied.
            convertView = layoutInflater.inflate(R.layout.item_chicun_yanse2, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews(getItem(position), (ViewHolder) convertView.getTag(), position);
        return convertView;
    }

    private void initializeViews(final T object, final ViewHolder holder, final int parentPosition) {
        // The rank comes from the activity's shared data by row index, not from the adapter's
        // item.
        KuCunBean.Data.RankInfo bean = GoodsDetailsActivity.GoodsRankData.getRankInfo().get(parentPosition);
        holder.firstName.setText(bean.getRankName());
        showTags(holder, bean, parentPosition);
    }

    private void showTags(ViewHolder holder, KuCunBean.Data.RankInfo rankInfo, int parentPosition) {
        mTags.clear();
        // Stays -1 when no sub-rank is selected; if several are flagged, the loop keeps the last
        // one, e.g. flags false, true, true give 2.
        int chooseIndex = -1;
        for (int i = 0; i < rankInfo.getSubRank().size(); i++) {
            Tag tag = new Tag();
            // The rank id string is parsed to an int, so a non-numeric id throws
            // NumberFormatException while binding.
            tag.setId(Integer.valueOf(rankInfo.getSubRank().get(i).getRankId()));
            tag.setTitle(rankInfo.getSubRank().get(i).getRankName());
            tag.setObject(rankInfo.getSubRank().get(i));
            if (rankInfo.getSubRank().get(i).isSelect())
                chooseIndex = i;
            tag.setParentPosition(parentPosition);
            // Every tag starts unchecked; the selected one is checked and recoloured only after
            // setTags has built the child views.
            tag.setChecked(false);
            tag.setBackgroundResId(R.drawable.my_bordergray);
            mTags.add(tag);
        }
        holder.secondName.setIsSingle(true);
        holder.secondName.setTags(mTags);
        if (chooseIndex != -1) {
            Tag tag = mTags.get(chooseIndex);
            tag.setChecked(true);
            // Relies on setTags having created one TagView child per tag in the same order, so
            // chooseIndex also indexes the children.
            TagView tagView = (TagView) holder.secondName.getChildAt(chooseIndex);
            tagView.setBackgroundResource(R.drawable.my_borderred);
            tagView.setTextColor(context.getResources().getColor(R.color.white));
        }
        holder.secondName.setTagViewBackgroundRes(R.drawable.my_bordergray);
        holder.secondName.setOnTagClickListener(this);
    }

    protected class ViewHolder {
        private TextView firstName;
        private SingleTagView secondName;

        public ViewHolder(View convertView) {
            firstName = convertView.findViewById(R.id.firstName);
            secondName = convertView.findViewById(R.id.secondName);
        }
    }

    @Override
    public void onTagClick(TagView view, List<Tag> tags, Tag tag, boolean isSingle) {
        // Tapping the checked tag clears the selection in both the data and all tags, and the view
        // goes back to gray with black text.
        if (tag.isChecked()) {
            setState(tag, false);
            for (int i = 0; i < tags.size(); i++) {
                tags.get(i).setChecked(false);
            }
            view.setBackgroundResource(R.drawable.my_bordergray);
            view.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            // Any other tap selects this tag alone: setState clears its siblings in the data, and
            // all tags are unchecked before this one is checked.
            setState(tag, true);
            for (int i = 0; i < tags.size(); i++) {
                tags.get(i).setChecked(false);
            }
            tag.setChecked(true);
            view.setBackgroundResource(R.drawable.my_borderred);
            view.setTextColor(context.getResources().getColor(R.color.white));
        }
        // A listener must be set through setOnChooseListener before the first tap, or this call
        // throws NullPointerException.
        onChooseListener.onChose();
    }

    /**
     * Matches sub-ranks in the tag's parent rank by comparing each rankId string with the tag id
     * as text, e.g. id 12 matches "12". Selecting also clears every other sub-rank, while
     * deselecting changes only the match.
     */
    private void setState(Tag tag, boolean isSelect) {
        for (int i = 0; i < GoodsDetailsActivity.GoodsRankData.getRankInfo().get(tag.getParentPosition()).getSubRank().size(); i++) {
            if (GoodsDetailsActivity.GoodsRankData.getRankInfo().get(tag.getParentPosition()).getSubRank().get(i).getRankId().equals(tag.getId() + "")) {
                GoodsDetailsActivity.GoodsRankData.getRankInfo().get(tag.getParentPosition()).getSubRank().get(i).setSelect(isSelect);
            } else if (isSelect) {
                GoodsDetailsActivity.GoodsRankData.getRankInfo().get(tag.getParentPosition()).getSubRank().get(i).setSelect(!isSelect);
            }
        }
    }

    public interface OnChooseListener {
        void onChose();
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }
}
