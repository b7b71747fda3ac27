/*
 * Fills address rows from MyAddressListBean items with the name, the phone and the full address,
 * and marks the default address. Clicks on the row, the selection icon and the delete area are all
 * registered, so the adapter's child-click listener can tell them apart by view id.
 */
package cn.belrara.shyun.adapter;

import android.net.Uri;
import android.widget.ImageView;

import cn.belrara.shyun.R;
import cn.belrara.shyun.myretrofit.bean.MyAddressListBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class MyAdressListAdapter extends BaseQuickAdapter<MyAddressListBean.Data, BaseViewHolder> {

    public MyAdressListAdapter() {
        super(R.layout.item_myadress, new ArrayList<MyAddressListBean.Data>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAddressListBean.Data item) {
        helper.addOnClickListener(R.id.click_item);
        helper.addOnClickListener(R.id.iv_selected);
        helper.addOnClickListener(R.id.click_delete);
        helper.setText(R.id.tv_name, Uri.decode(item.name));
        helper.setText(R.id.tv_phone, Uri.decode(item.phone));
        // Province, city, district and detail are joined with no separator before decoding.
        helper.setText(R.id.tv_adress, Uri.decode(item.province + item.city + item.district + item.detail));
        // Only "1" shows xuanzhong02 and any other value shows xuanzhong01. The icon is set on
        // every bind, so a recycled row never keeps the previous item's mark.
        if (item.isDefault.equals("1")) {//（ 0:非默认地址;1:默认地址）
            Glide.with(mContext).load(R.drawable.xuanzhong02).into((ImageView) helper.getView(R.id.iv_selected));
        } else {
            Glide.with(mContext).load(R.drawable.xuanzhong01).into((ImageView) helper.getView(R.id.iv_selected));
        }
    }
}
