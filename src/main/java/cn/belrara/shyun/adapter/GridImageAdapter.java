/*
 * Shows picked images in a RecyclerView grid and, while fewer than selectMax are picked, one extra
 * cell at the end for adding more. Both cell kinds use one layout and toggle between its image and
 * its add label. A tap on the add cell calls the add listener; a tap on an image passes its
 * position to the item listener.
 */
package cn.belrara.shyun.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belrara.shyun.R;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价图片网格: 已选图片，未满 selectMax 张时末尾加一个添加格
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;
    private Context mContext;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Zero until set, which hides the add cell.
     */
    private int selectMax;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public GridImageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public void setmOnAddPicClickListener(onAddPicClickListener mOnAddPicClickListener) {
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // Keeps the given list itself, so changes to it show once the adapter is notified.
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // With selectMax 3, two images give three cells, the last being the add cell; three images
        // give three cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the cell after the last image equals list.size(); when the list is full no position
        // reaches it.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gridimage, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.tv_add.setVisibility(View.VISIBLE);
            holder.iv_img.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both listeners must be set before the grid is tapped.
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
        } else {
            holder.tv_add.setVisibility(View.GONE);
            holder.iv_img.setVisibility(View.VISIBLE);
            // Loads from the picked media's local path.
            Glide.with(mContext).load(list.get(position).getPath()).into(holder.iv_img);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 位置是图片在已选列表里的下标
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_img;
        private TextView tv_add;

        ViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_add = itemView.findViewById(R.id.tv_add);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }
}
