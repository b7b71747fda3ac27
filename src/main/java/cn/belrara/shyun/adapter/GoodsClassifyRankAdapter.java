/*
 * A ListView adapter in which each row shows a rank group name and a single-choice tag group of
 * that group's sub-ranks. Row content is read by position from the static
 * GoodsClassifyDetailsActivity.GoodsRankData; the objects list only sets the row count. Selection
 * state lives in the sub-rank objects of that shared data. A tag tap rewrites that state through
 * setState, restyles the tapped tag, and then calls the OnChooseListener.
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
import cn.belrara.shyun.activity.GoodsClassifyDetailsActivity;
import cn.belrara.shyun.myretrofit.bean.KuCunBean;
import cn.belrara.shyun.shuxing.SingleTagView;
import cn.belrara.shyun.shuxing.Tag;
import cn.belrara.shyun.shuxing.TagView;

import java.util.ArrayList;
import java.util.List;

public class GoodsClassifyRankAdapter<T> extends BaseAdapter implements SingleTagView.OnTagClickListener {
    /**
     * Only its size matters when rendering, so it must not hold more items than GoodsRankData has
     * rank groups, or binding goes out of range.
     */
    private List<T> objects = new ArrayList<T>();
    private LayoutInflater layoutInflater;
    private Context context;
    private int position;
    /**
     * One list is reused for every row and cleared each time a row's tags are built.
     */
    List<Tag> mTags = new ArrayList<Tag>();
    private OnChooseListener onChooseListener;

    public interface OnChooseListener {
        public void onChose();
    }

    public GoodsClassifyRankAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public List<T> getAdapterData() {
        return objects;
    }

    /**
     * None of the append methods notify the view; call updateAdapter afterwards. A null argument
     * is ignored, and isClear empties the list before adding.
     */
    public void appendData(T item, boolean isClear) {
        if (item == null) {
            return;
        }
        if (isClear) {
            objects.clear();
        }
        objects.add(item);
    }

    public void addendData(List<T> items, boolean isClear) {
        if (items == null) {
            return;
        }
        if (isClear) {
            objects.clear();
        }
        objects.addAll(items);
    }

    public void appendDataTop(T item, boolean isClear) {
        if (item == null) {
            return;
        }
        if (isClear) {
            objects.clear();
        }
        objects.add(0, item);
    }

    /**
     * The items are inserted as a block at index 0 and keep their own order.
     */
    public void addendDataTop(ArrayList<T> items, boolean isClear) {
        if (items == null) {
            return;
        }
        if (isClear) {
            objects.clear();
        }
        objects.addAll(0, items);
    }

    public void updateAdapter() {
        this.notifyDataSetChanged();
    }

    public void clearAdapter() {
        objects.clear();
    }

    public int getCount() {
        return objects.size();
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        // Holds the position most recently bound, overwritten on every getView call.
        this.position = position;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_chicun_yanse2, null);
            // The holder is stored as the view's tag so recycled rows skip the findViewById
            // lookups.
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews(getItem(position), (ViewHolder) convertView.getTag(), position);
        return convertView;
    }

    private void initializeViews(T object, ViewHolder holder, int position) {
        // The T item is not read; the rank group at the same index in the static data supplies the
        // content.
        KuCunBean.Data.RankInfo rankInfo = GoodsClassifyDetailsActivity.GoodsRankData.getRankInfo().get(position);
        holder.firstName.setText(rankInfo.getRankName());
        showTags(holder, rankInfo,position);
    }


    private void showTags(ViewHolder holder, KuCunBean.Data.RankInfo rankInfo,int parentPosition) {
        int chooseIndex = -1;
        Tag chosenTag = null;
        mTags.clear();
        /** 标签组 */
        for (int i = 0; i < rankInfo.getSubRank().size(); i++) {
            Tag tag = new Tag();
            tag.setId(Integer.valueOf(rankInfo.getSubRank().get(i).getRankId()));
            tag.setTitle(rankInfo.getSubRank().get(i).getRankName());
            tag.setObject(rankInfo.getSubRank().get(i));
            if(rankInfo.getSubRank().get(i).isSelect()){
                chooseIndex=i;//标记上次选中位置
            }
            tag.setParentPosition(parentPosition);
            // Every tag starts unchecked and gray, so at most the one at chooseIndex is checked
            // afterwards.
            tag.setChecked(false);
            tag.setBackgroundResId(R.drawable.my_bordergray);
            mTags.add(tag);
        }
        holder.secondName.setIsSingle(true);
        holder.secondName.setTags(mTags);
        // The highlight is applied after setTags so that the child TagView at index chooseIndex exists.
        if (chooseIndex != -1) {//判断选中哪个标签
            chosenTag = mTags.get(chooseIndex);
            chosenTag.setChecked(true);
            TagView chosenView = (TagView) holder.secondName.getChildAt(chooseIndex);
            chosenView.setBackgroundResource(R.drawable.my_borderred);//设置当前选中的标签的背景
            chosenView.setTextColor(context.getResources().getColor(R.color.white));//设置当前选中的标签的文字颜色
        }
        holder.secondName.setTagViewBackgroundRes(R.drawable.my_bordergray);//设置标签的背景
        holder.secondName.setOnTagClickListener(this);//设置监听
    }

    @Override
    public void onTagClick(TagView tagView, List<Tag> tags, Tag tag, boolean isSingle) {
        // A tap on a checked tag clears the whole group, and a tap on an unchecked tag makes it
        // the only checked one. Only the tapped view is restyled here.
        if (tag.isChecked()) {//判断选中还是取消选中
            setState(tag,false);
            for (int i = 0; i < tags.size(); i++) {//将数组中所有标签的属性改为未选中状态
                tags.get(i).setChecked(false);
            }
            tagView.setBackgroundResource(R.drawable.my_bordergray);
            tagView.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            setState(tag,true);
            for (int i = 0; i < tags.size(); i++) {//将数组中所有标签的属性改为未选中状态，后面会将被点击的标签设置为选中状态
                tags.get(i).setChecked(false);
            }
            tag.setChecked(true);
            tagView.setBackgroundResource(R.drawable.my_borderred);
            tagView.setTextColor(context.getResources().getColor(R.color.white));
        }
        // Called on every tap, so a listener must be set before tags can be clicked.
        onChooseListener.onChose();
    }


    /**
     * Finds sub-ranks in the tag's parent group by comparing each rankId string with the tag's int
     * id as text. For example, with ids "3" and "7" where "3" is selected, selecting 7 sets "7"
     * true and "3" false. Deselecting clears only the matching entry and leaves the others as they
     * are. An id stored as "07" never matches 7.
     */
    private void setState(Tag tag,boolean isSelect){
        for (int k = 0; k <GoodsClassifyDetailsActivity.GoodsRankData.getRankInfo().get(tag.getParentPosition()).getSubRank().size(); k++){
            if(GoodsClassifyDetailsActivity.GoodsRankData.getRankInfo().get(tag.getParentPosition()).getSubRank().get(k).getRankId().equals(""+tag.getId())){
                GoodsClassifyDetailsActivity.GoodsRankData.getRankInfo().get(tag.getParentPosition()).getSubRank().get(k).setSelect(isSelect);
            } else {
                if(isSelect){
                    GoodsClassifyDetailsActivity.GoodsRankData.getRankInfo().get(tag.getParentPosition()).getSubRank().get(k).setSelect(!isSelect);
                }
            }
        }
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    protected class ViewHolder {
        private TextView firstName;
        private SingleTagView secondName;

        public ViewHolder(View view) {
            firstName = view.findViewById(R.id.firstName);
            secondName = view.findViewById(R.id.secondName);
        }
    }
}
