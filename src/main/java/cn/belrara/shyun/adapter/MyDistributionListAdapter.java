/*
 * Lists recommended users with an avatar, a name and phone line, and a membership label. The row
 * click is registered for the child-click listener.
 */
package cn.belrara.shyun.adapter;

import android.net.Uri;
import android.widget.ImageView;

import cn.belrara.shyun.R;
import cn.belrara.shyun.myretrofit.bean.RecommendRecordBean;
import cn.belrara.shyun.util.EmptyUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class MyDistributionListAdapter extends BaseQuickAdapter<RecommendRecordBean.Data, BaseViewHolder> {

    public MyDistributionListAdapter() {
        super(R.layout.item_mydistributionlist, new ArrayList<RecommendRecordBean.Data>());
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendRecordBean.Data item) {
        helper.addOnClickListener(R.id.click_item);
        // If the avatar cannot be loaded, the touxiang image is shown instead.
        Glide.with(mContext).load(item.avatar).apply(new RequestOptions().error(R.mipmap.touxiang)).into((ImageView) helper.getView(R.id.iv_head));
        // The name and phone are joined with four spaces before decoding, so both appear in one
        // view.
        helper.setText(R.id.tv_username, Uri.decode(item.name+"    "+ item.phone));
        // Only a non-empty grade equal to "1" shows 高级会员. An empty grade, as EmptyUtil judges it,
        // or any other value shows 普通会员.
        if (!EmptyUtil.isEmpty(item.grade)) {
            if (item.grade.equals("1")) {
                helper.setText(R.id.tv_num,"高级会员");
            } else {
                helper.setText(R.id.tv_num,"普通会员");
            }
        }else {
            helper.setText(R.id.tv_num,"普通会员");
        }

    }
}
