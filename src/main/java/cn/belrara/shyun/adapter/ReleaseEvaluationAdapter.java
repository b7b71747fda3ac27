/*
 * Builds one review row per ordered goods item: its picture and title, a comment box, a star
 * rating and a picture grid of up to five images. Each getView restores the row's text and stars
 * from the position-keyed maps texts and ratings. It then attaches fresh listeners bound to that
 * position, so edits, ratings, add-picture taps and picture taps reach the host with the row
 * index. The host must set selectList and every callback before rows are drawn and used, because
 * getView and the listeners call them without null checks.
 */
package cn.belrara.shyun.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belrara.shyun.R;
import cn.belrara.shyun.manager.FullyGridLayoutManager;
import cn.belrara.shyun.myretrofit.bean.OrderListBean;
import cn.belrara.shyun.util.EmptyUtil;

import com.bumptech.glide.Glide;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReleaseEvaluationAdapter extends BaseAdapter {
    /**
     * Goods rows of the order; getCount treats null as empty, but getItem and getView index it
     * directly, so it must be non-null once rows are drawn.
     */
    private List<OrderListBean.GoodsListBean> data;
    private OnItemClickListener onItemClickListener;
    private OnRatingChangeListener onRatingChangeListener;
    private OnTextChangedListener onTextChangedListener;
    /**
     * Replaced by every getView call, so getAdapter returns the picture grid built for whichever
     * row was drawn last.
     */
    private GridImageAdapter adapter;
    private onAddPicClickListener mOnAddPicClickListener;
    /**
     * Empty picture list handed to every row that has no pictures in selectList; all those rows
     * share this one instance.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private int nowposition = -1;
    /** What each row position was given, so a recycled row view shows its new row's text and stars. */
    private Map<Integer, String> texts = new HashMap<>();
    /**
     * Stars per row position; a position with no entry is shown with zero stars.
     */
    private Map<Integer, Float> ratings = new HashMap<>();

    public void setmOnAddPicClickListener(onAddPicClickListener mOnAddPicClickListener) {
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public interface onAddPicClickListener {
        public void onAddPicClick(int position);
    }

    /**
     * Pictures per row position, supplied by the host through setSelectList; getView reads it for
     * every row, so it must be set before the list is drawn.
     */
    private Map<Integer, List<LocalMedia>> selectList;

    public ReleaseEvaluationAdapter(List<OrderListBean.GoodsListBean> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    private Context mContext;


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
            view = LayoutInflater.from(mContext).inflate(R.layout.item_evaluation, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        nowposition = position;
        // Uri.decode turns percent-escapes such as %20 back into characters before the title is
        // shown.
        Glide.with(mContext).load(data.get(position).imgUrl).into(viewHolder.iv_head);
        viewHolder.tv_shopname.setText(Uri.decode(data.get(position).title));
        // A recycled view drops the watcher of the row it showed before and shows this row's text,
        // so a keystroke reports to this row alone; onTextChangedListener must be set before the
        // user types.
        viewHolder.et_content.removeTextChangedListener(viewHolder.watcher);
        // A row never typed in gives null here, which the EditText shows as empty.
        viewHolder.et_content.setText(texts.get(position));
        // The new watcher is added only after setText, so restoring saved text does not write back
        // into texts or call the host.
        viewHolder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The typed text is saved before the host is told, so the row shows it again after
                // its view is recycled.
                texts.put(position, s.toString());
                onTextChangedListener.onTextChanged(position, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        viewHolder.et_content.addTextChangedListener(viewHolder.watcher);
        // The stars are set with no listener on, so the row this view showed before hears nothing.
        viewHolder.ratingBar.setOnRatingBarChangeListener(null);
        // containsKey guards against unboxing a missing Float, which would throw.
        viewHolder.ratingBar.setRating(ratings.containsKey(position) ? ratings.get(position) : 0);
        viewHolder.ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                ratings.put(position, rating);
                // A rating of zero is raised to one star on screen and reported as 1, so the host
                // never receives 0; for example, dragging the stars to empty sends
                // onRatingChange(position, 1).
                if (rating == 0.0) {
                    viewHolder.ratingBar.setRating(1);
                    onRatingChangeListener.onRatingChange(position, 1);
                } else {
                    onRatingChangeListener.onRatingChange(position, rating);
                }
            }
        });
        // Five columns, the same number as the picture cap set below.
        GridLayoutManager manager = new FullyGridLayoutManager(mContext, 5, GridLayoutManager.VERTICAL, false);
        viewHolder.recycler.setLayoutManager(manager);
        adapter = new GridImageAdapter(mContext);
        adapter.setmOnAddPicClickListener(new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // The grid's own add tap carries no position, so the row position captured here
                // tells the host which goods item the pictures are for.
                mOnAddPicClickListener.onAddPicClick(position);
            }
        });
        if (!EmptyUtil.isEmpty(selectList.get(position))) {
            adapter.setList(selectList.get(position));
        } else {
            adapter.setList(list);
        }
        adapter.setSelectMax(5);
        viewHolder.recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int childposition, View v) {
                // Reports both the goods row and the tapped picture's index within that row's
                // grid.
                onItemClickListener.onItemClick(position, childposition);
            }
        });
        return view;
    }

    /**
     * Caches the row's child views, found once at inflation; watcher keeps the TextWatcher now
     * attached so the next reuse can remove it.
     */
    class ViewHolder {
        private ImageView iv_head;
        private RecyclerView recycler;
        private TextView tv_shopname;
        private SimpleRatingBar ratingBar;
        private EditText et_content;
        private TextWatcher watcher;

        public ViewHolder(View view) {
            this.iv_head = view.findViewById(R.id.iv_head);
            this.recycler = view.findViewById(R.id.recycler);
            this.tv_shopname = view.findViewById(R.id.tv_shopname);
            this.ratingBar = view.findViewById(R.id.rb);
            this.et_content = view.findViewById(R.id.et_content);
        }
    }

    public void setSelectList(Map<Integer, List<LocalMedia>> selectList) {
        this.selectList = selectList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public void setAdapter(GridImageAdapter adapter) {
        this.adapter = adapter;
    }

    public GridImageAdapter getAdapter() {
        return adapter;
    }

    public interface OnRatingChangeListener {
        public void onRatingChange(int position, float rating);
    }

    public interface OnItemClickListener {
        public void onItemClick(int position, int childposition);
    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

    public interface OnTextChangedListener {
        public void onTextChanged(int position, String s);
    }
}
