/*
 * Shows one row per spec group, each with a group name and a single-select set of option tags. The
 * user's choice is kept in the spec data held statically on ProductPackageDetailsActivity. Rows
 * read that shared data by position rather than from the adapter's own list, so the list only
 * decides how many rows appear. A tag click rewrites the select flags through setState, restyles
 * the tapped tag and then calls the OnChooseListener.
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
import cn.belrara.shyun.activity.ProductPackageDetailsActivity;
import cn.belrara.shyun.myretrofit.bean.KuCunBean;
import cn.belrara.shyun.shuxing.SingleTagView;
import cn.belrara.shyun.shuxing.Tag;
import cn.belrara.shyun.shuxing.TagView;

import java.util.ArrayList;
import java.util.List;

public class ProductGoodsRankAdapter<T> extends BaseAdapter implements SingleTagView.OnTagClickListener {
    private List<T> objects = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;
    private int position;
    private OnChooseListener onChooseListener;

    public ProductGoodsRankAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public List<T> getAdapterData() {
        return objects;
    }

    /**
     * Adds one item at the end, optionally clearing the list first; a null item leaves the list
     * untouched, even when isClean is true.
     */
    public void appendData(T object, boolean isClean) {
        if (object == null) {
            return;
        }
        if (isClean) {
            objects.clear();
        }
        objects.add(object);
    }

    /**
     * List version of appendData: a null list is ignored without clearing, otherwise its items are
     * added in order at the end.
     */
    public void addendData(List<T> objectList, boolean isClean) {
        if (objectList == null) {
            return;
        }
        if (isClean) {
            objects.clear();
        }
        objects.addAll(objectList);
    }

    /**
     * 在顶部添加一个元素
     */
    public void appendDataTop(T object, boolean isClean) {
        if (object == null) {
            return;
        }
        if (isClean) {
            objects.clear();
        }
        objects.add(0, object);
    }

    /**
     * 在顶部添加一组元素
     */
    public void addendDataTop(ArrayList<T> objectList, boolean isClean) {
        if (objectList == null) {
            return;
        }
        if (isClean) {
            objects.clear();
        }
        objects.addAll(0, objectList);
    }

    /**
     * None of the data methods notify the view, so this must be called after them to redraw.
     */
    public void updateAdapter() {
        notifyDataSetChanged();
    }

    public void clearAdapter() {
        objects.clear();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public T getItem(int position) {
        return objects.get(position);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.position = position;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_chicun_yanse2, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews(getItem(position), (ViewHolder) convertView.getTag(), position);
        return convertView;
    }

    private void initializeViews(T object, final ViewHolder holder, final int position) {
        // Row data is looked up by position in the shared static spec data; getItem is only used
        // for the object argument, which is not read.
        KuCunBean.Data.RankInfo rankInfo = ProductPackageDetailsActivity.GoodsRankData.getRankInfo().get(position);
        holder.firstName.setText(rankInfo.getRankName());
        showTags(holder, rankInfo, position);
    }

    private void showTags(ProductGoodsRankAdapter<T>.ViewHolder holder, KuCunBean.Data.RankInfo rankInfo, int parentPosition) {
        // mTags is one list shared by all rows and is refilled for each row being bound.
        mTags.clear();
        int childPosition = -1;
        for (int i = 0; i < rankInfo.getSubRank().size(); i++) {
            Tag tag = new Tag();
            // The tag id is rankId parsed as an int; a non-numeric rankId makes Integer.valueOf
            // throw NumberFormatException.
            tag.setId(Integer.valueOf(rankInfo.getSubRank().get(i).getRankId()));
            tag.setTitle(rankInfo.getSubRank().get(i).getRankName());
            tag.setObject(rankInfo.getSubRank().get(i));
            // If several options are flagged, the last flagged one wins because childPosition is
            // overwritten.
            if (rankInfo.getSubRank().get(i).isSelect()) {
                childPosition = i;
            }
            tag.setParentPosition(parentPosition);
            // Every tag starts unchecked and gray; only the flagged one is switched below, after
            // setTags has been given the list.
            tag.setChecked(false);
            tag.setBackgroundResId(R.drawable.my_bordergray);
            mTags.add(tag);
        }
        holder.secondName.setIsSingle(true);
        holder.secondName.setTags(mTags);
        if (childPosition != -1) {
            Tag tag = mTags.get(childPosition);
            tag.setChecked(true);
            // The flagged tag's view is looked up by the same index as its tag and restyled with a
            // red border and white text.
            TagView childAt = (TagView) holder.secondName.getChildAt(childPosition);
            childAt.setBackgroundResource(R.drawable.my_borderred);
            childAt.setTextColor(context.getResources().getColor(R.color.white));
        }
        holder.secondName.setTagViewBackgroundRes(R.drawable.my_bordergray);
        holder.secondName.setOnTagClickListener(this);
    }

    protected class ViewHolder {
        private TextView firstName;
        private SingleTagView secondName;

        public ViewHolder(View view) {
            firstName = view.findViewById(R.id.firstName);
            secondName = view.findViewById(R.id.secondName);
        }
    }

    public interface OnChooseListener {
        void onChose();
    }

    List<Tag> mTags = new ArrayList<>();

    @Override
    public void onTagClick(TagView view, List<Tag> tagList, Tag tag, boolean isSingleSelect) {
        //单选
        if (tag.isChecked()) {
            // A click on the selected option deselects it: its select flag is cleared and every
            // tag is unchecked, leaving the group with no choice.
            setState(tag, false);//刷新其他(true为除去当前的外都置为false,false则只将当前置为false)
            for (int i = 0; i < tagList.size(); i++) {
                tagList.get(i).setChecked(false);//将当前状态给关闭,因为是单选
            }
            view.setBackgroundResource(R.drawable.my_bordergray);
            view.setTextColor(context.getResources().getColor(R.color.black));

        } else {
            // A click on another option makes it the only selected one, both in the shared data
            // and in the tag list; only the tapped view is restyled here.
            setState(tag, true);//刷新其他(true为除去当前的外都置为false,false则只将当前置为false)
            for (int i = 0; i < tagList.size(); i++) {
                tagList.get(i).setChecked(false);//将当前状态给关闭,因为是单选
            }
            tag.setChecked(true);//选中当前的
            view.setBackgroundResource(R.drawable.my_borderred);
            view.setTextColor(context.getResources().getColor(R.color.white));
        }
        // Called on every click without a null check, so setOnChooseListener must be called before
        // any tag can be tapped.
        onChooseListener.onChose();
    }

    /**
     * Matches options by comparing rankId with the tag id as a string. With options "3", "5" and
     * "7" in the tag's group, setState(tag 5, true) sets 5 true and 3 and 7 false. setState(tag 5,
     * false) sets only 5 false and leaves the others as they were.
     */
    private void setState(Tag tag, boolean state) {
        for (int i = 0; i < ProductPackageDetailsActivity.GoodsRankData.getRankInfo().get(tag.getParentPosition()).getSubRank().size(); i++) {
            if (ProductPackageDetailsActivity.GoodsRankData.getRankInfo().get(tag.getParentPosition()).getSubRank().get(i).getRankId().equals("" + tag.getId())) {
                ProductPackageDetailsActivity.GoodsRankData.getRankInfo().get(tag.getParentPosition()).getSubRank().get(i).setSelect(state);
            } else {
                if (state) {
                    //将除去当前的其余状态置为非状态
                    ProductPackageDetailsActivity.GoodsRankData.getRankInfo().get(tag.getParentPosition()).getSubRank().get(i).setSelect(!state);
                }
            }
        }
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }
}
