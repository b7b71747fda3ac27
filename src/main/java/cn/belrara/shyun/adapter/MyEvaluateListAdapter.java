/*
 * Shows the user's reviews: goods picture, name and SKU, then the star rating, text, date and any
 * photos. The holder caches the custom RatingBar and the NineGridView. convert sets the stars from
 * the score string and shows the photo grid only when the comment has images, building one
 * ImageInfo for each URL.
 */
package cn.belrara.shyun.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import cn.belrara.shyun.R;
import cn.belrara.shyun.myretrofit.bean.CommentListBean;
import cn.belrara.shyun.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.util.ArrayList;

public class MyEvaluateListAdapter extends BaseQuickAdapter<CommentListBean.Data, MyEvaluateListAdapter.MyEvaluateListAdapterHolder> {

    public MyEvaluateListAdapter() {
        super(R.layout.item_myevaluationlist, new ArrayList<CommentListBean.Data>());
    }

    @Override
    protected void convert(MyEvaluateListAdapterHolder helper, CommentListBean.Data item) {
        helper.addOnClickListener(R.id.click_item);
        Glide.with(mContext).load(item.goods.img).into((ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, Uri.decode(item.goods.name));
        helper.setText(R.id.tv_skuname, Uri.decode(item.goods.skuName));

        // The score string is parsed as a float, so "4.5" passes 4.5 to setStar. A non-numeric
        // score throws NumberFormatException.
        helper.rb.setStar(Float.parseFloat(item.comment.score));
        helper.setText(R.id.tv_content, Uri.decode(item.comment.content));
        helper.setText(R.id.tv_date, Uri.decode(item.comment.date));
        helper.rb.setClickable(false);

        // Visibility is set in both branches so that a recycled row without photos hides a grid
        // left over from another item.
        if (item.comment.imgs.size() > 0) {
            helper.gv_img.setVisibility(View.VISIBLE);
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            for (int i = 0; i < item.comment.imgs.size(); i++) {
                ImageInfo info = new ImageInfo();
                // The same URL serves as both the thumbnail and the large preview image.
                info.setThumbnailUrl(item.comment.imgs.get(i));
                info.setBigImageUrl(item.comment.imgs.get(i));
                imageInfo.add(info);
            }
            // A new NineGridViewClickAdapter is made on every bind with this comment's images, so
            // the grid never shows photos from the item the row held before.
            helper.gv_img.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));
            helper.gv_img.setSingleImageSize(165);
        } else {
            helper.gv_img.setVisibility(View.GONE);
        }
    }

    public class MyEvaluateListAdapterHolder extends BaseViewHolder {
        private RatingBar rb;
        private NineGridView gv_img;

        public MyEvaluateListAdapterHolder(View view) {
            super(view);
            rb = view.findViewById(R.id.rb);
            gv_img = view.findViewById(R.id.gv_img);
        }
    }
}
