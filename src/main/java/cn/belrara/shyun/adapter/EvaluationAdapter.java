/*
 * Lists evaluations in a ListView. Each row shows the reviewer, a star rating, the text, the date
 * and, when there are any, the review images in a nine-grid that opens them for preview on click.
 * Text fields are URL-decoded for display.
 */
package cn.belrara.shyun.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.belrara.shyun.R;
import cn.belrara.shyun.myretrofit.bean.CommentBean;
import cn.belrara.shyun.util.EmptyUtil;
import cn.belrara.shyun.widget.RatingBar;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价列表: 评价人、星级、内容、图片和日期
 */
public class EvaluationAdapter extends BaseAdapter {
    private List<CommentBean.Data> data;
    private Context mContext;

    public EvaluationAdapter(List<CommentBean.Data> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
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
            view = LayoutInflater.from(mContext).inflate(R.layout.item_evaluationlist, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Rows are reused, so every field is set on each bind.
        CommentBean.Data item = data.get(position);
        viewHolder.tv_name.setText(Uri.decode(item.name));
        // The score must parse as a float, such as "4" or "4.5"; other text throws
        // NumberFormatException.
        viewHolder.rb.setStar(Float.parseFloat(item.score));
        // Made unclickable so the stars only display the score.
        viewHolder.rb.setClickable(false);
        viewHolder.tv_content.setText(Uri.decode(item.content));
        viewHolder.tv_date.setText(Uri.decode(item.date));
        // 没有图片就隐藏九宫格
        if (!EmptyUtil.isEmpty(item.imgs)) {
            viewHolder.gv_img.setVisibility(View.VISIBLE);
            // The same URL serves as thumbnail and full image.
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            for (String img : item.imgs) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(img);
                info.setBigImageUrl(img);
                imageInfo.add(info);
            }
            viewHolder.gv_img.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));
            // Size used when a review has a single image.
            viewHolder.gv_img.setSingleImageSize(165);
        } else {
            // Hidden explicitly because a reused row may have shown images for an earlier review.
            viewHolder.gv_img.setVisibility(View.GONE);
        }
        return view;
    }

    class ViewHolder {
        private TextView tv_name, tv_content, tv_date;
        private RatingBar rb;
        private NineGridView gv_img;

        public ViewHolder(View view) {
            tv_name = view.findViewById(R.id.tv_name);
            rb = view.findViewById(R.id.rb);
            tv_content = view.findViewById(R.id.tv_content);
            tv_date = view.findViewById(R.id.tv_date);
            gv_img = view.findViewById(R.id.gv_img);
        }
    }
}
