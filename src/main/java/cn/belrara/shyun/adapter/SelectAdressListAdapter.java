/*
 * Fills each address row with the decoded name, phone and full address and a default tag. It also
 * registers three clickable children, so the host gets item, select and edit taps through the
 * quick adapter's child-click callback.
 */
package cn.belrara.shyun.adapter;

import android.net.Uri;
import android.widget.ImageView;

import cn.belrara.shyun.R;
import cn.belrara.shyun.myretrofit.bean.MyAddressListBean;
import cn.belrara.shyun.util.EmptyUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * Address picker list; the entry whose id equals selectId shows the selected icon, and all others
 * show the plain one.
 */
public class SelectAdressListAdapter extends BaseQuickAdapter<MyAddressListBean.Data, BaseViewHolder> {
    private String selectId;

    public SelectAdressListAdapter() {
        super(R.layout.item_selectaddress, new ArrayList<MyAddressListBean.Data>());
    }

    @Override
    protected void convert(BaseViewHolder viewholder, MyAddressListBean.Data item) {
        viewholder.addOnClickListener(R.id.click_item);
        viewholder.addOnClickListener(R.id.iv_selected);
        viewholder.addOnClickListener(R.id.click_edit);
        viewholder.setText(R.id.tv_name, Uri.decode(item.name));
        viewholder.setText(R.id.tv_phone, Uri.decode(item.phone));
        // The four address parts are joined with no separator and decoded as one string.
        viewholder.setText(R.id.tv_adress, Uri.decode(item.province + item.city + item.district + item.detail));
        // isDefault must not be null; only the exact string "1" shows the tag.
        if (item.isDefault.equals("1")) {
            viewholder.setVisible(R.id.tv_default, true);
        } else {
            viewholder.setVisible(R.id.tv_default, false);
        }
        // With no id set, every row shows the unselected icon.
        if (EmptyUtil.isEmpty(selectId)) {
            Glide.with(mContext).load(R.drawable.xuanzhong01).into((ImageView) viewholder.getView(R.id.iv_selected));
        } else {
            if (selectId.equals(item.id)) {
                Glide.with(mContext).load(R.drawable.xuanzhong02).into((ImageView) viewholder.getView(R.id.iv_selected));
            } else {
                Glide.with(mContext).load(R.drawable.xuanzhong01).into((ImageView) viewholder.getView(R.id.iv_selected));
            }
        }

    }

    /**
     * Only stores the id; rows change icon when they are next bound, so the caller refreshes the
     * list to show it.
     */
    public void setSelect(String selectId) {
        this.selectId = selectId;
    }
}
