/*
 * Address picker that pages through the user's saved addresses via MyPresenter and hands the
 * chosen one back to the caller. Each onResume restarts at page one in refresh mode and calls
 * initData, which requests that page and marks the address whose id arrived in the id extra.
 * onSuccess replaces or extends the list and advances currentPage. Row buttons either open
 * EditAddressActivity with the decoded fields, or return the address with result code 200 and
 * finish. EditAddress sends default or delete changes for one address through the same presenter
 * and callbacks.
 */
package cn.belrara.shyun.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;

import butterknife.OnClick;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.adapter.SelectAdressListAdapter;
import cn.belrara.shyun.base.BaseRecyclerActivity1;
import cn.belrara.shyun.myretrofit.bean.BaseBean;
import cn.belrara.shyun.myretrofit.bean.MyAddressListBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.EmptyUtil;
import cn.belrara.shyun.util.OpenUtil;
import cn.belrara.shyun.util.ToolUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择收货地址列表
 */
public class SelectAdressListActivity extends BaseRecyclerActivity1 implements BaseView {
    /**
     * Created with this activity as its view, so responses to both list and edit requests arrive
     * in onSuccess.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    private List<String> cid = new ArrayList<>();
    private SelectAdressListAdapter selectAdressListAdapter = new SelectAdressListAdapter();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_myadress;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.click_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_add:
                OpenUtil.openActivity(this, AddAddressActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paging is reset on every resume, so returning from the add or edit screens reloads from
        // page one. The next response then replaces the list instead of being appended.
        currentPage = 1;
        refreshState = Constant.RefreshState.STATE_REFRESH;
        initData();
    }

    @Override
    protected String getContent() {
        return "选择地址";
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return selectAdressListAdapter;
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Constant.UserId);
        map.put("page", currentPage);
        myPresenter.MyAddressList(map);

        // The id extra names the address the caller already chose. When it is present, it is
        // passed to the adapter's setSelect.
        if (!EmptyUtil.isEmpty(getIntent().getStringExtra("id")))
            selectAdressListAdapter.setSelect(getIntent().getStringExtra("id"));

        selectAdressListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.click_edit:
                Intent intent = new Intent(this, EditAddressActivity.class);
                // Fields are URI-decoded before they are passed on, so the edit screen receives
                // plain text.
                intent.putExtra("id", Uri.decode(data.get(position).id));
                intent.putExtra("name", Uri.decode(data.get(position).name));
                intent.putExtra("phone", Uri.decode(data.get(position).phone));
                intent.putExtra("province", Uri.decode(data.get(position).province));
                intent.putExtra("provinceId", Uri.decode(data.get(position).provinceId));
                intent.putExtra("city", Uri.decode(data.get(position).city));
                intent.putExtra("cityId", Uri.decode(data.get(position).cityId));
                intent.putExtra("district", Uri.decode(data.get(position).district));
                intent.putExtra("districtId", Uri.decode(data.get(position).districtId));
                intent.putExtra("detail", Uri.decode(data.get(position).detail));
                startActivity(intent);
                break;
            case R.id.click_item:
                Intent intent1 = new Intent();
                intent1.putExtra("id", data.get(position).id);
                intent1.putExtra("name", Uri.decode(data.get(position).name));
                intent1.putExtra("phone", Uri.decode(data.get(position).phone));
                // The area extra joins province, city, district and detail with no separator; for
                // example, decoded parts A, B, C and D give ABCD. The id in this branch is passed
                // without decoding.
                intent1.putExtra("area", Uri.decode(data.get(position).province) +
                        Uri.decode(data.get(position).city) +
                        Uri.decode(data.get(position).district) +
                        Uri.decode(data.get(position).detail));
                intent1.putExtra("detail",
                        Uri.decode(data.get(position).detail));
                // The caller receives result code 200 with these extras, and then this page
                // closes.
                setResult(200, intent1);
                finish();
                break;
        }
    }

    /***
     * isDefault: 默认地址
     * isDelete: 删除地址
     **/
    public void EditAddress(String addressId, String isDefault, String isDelete) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Constant.UserId);
        map.put("aid", addressId);
        // isDefault and isDelete are sent only when non-empty, so one call can change either
        // without the other.
        if (!EmptyUtil.isEmpty(isDefault))
            map.put("isDefault", isDefault);
        if (!EmptyUtil.isEmpty(isDelete))
            map.put("isDelete", isDelete);
        myPresenter.EditAddress(map);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object response) {
        // List responses are told apart from edit responses by their bean type. A list response
        // with a code other than 200 is ignored.
        if (response instanceof MyAddressListBean) {
            MyAddressListBean myAddressListBean = (MyAddressListBean) response;
            if (myAddressListBean.getCode().equals("200")) {
                // In refresh mode a new list replaces the old one. Otherwise the page is appended
                // to both the local data and the adapter.
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    this.data = new ArrayList();
                    this.data.addAll(myAddressListBean.getData());
                    mAdapter.setNewData(myAddressListBean.getData());
                } else {
                    this.data.addAll(myAddressListBean.getData());
                    mAdapter.addData(myAddressListBean.getData());
                }
                // An empty page ends loading; any other page moves on to the next one. For
                // example, a non-empty page 1 sets currentPage to 2.
                if (myAddressListBean.getData().size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        } else if (response instanceof BaseBean) {
            BaseBean baseBean = (BaseBean) response;
            // Edit results show the server message either way. On success, the adapter only
            // redraws its current rows and does not request the list again.
            if (baseBean.getCode().equals("200")) {
                ToolUtil.showTip(baseBean.getMessage());
                mAdapter.notifyDataSetChanged();
            } else
                ToolUtil.showTip(baseBean.getMessage());
        }
    }

    @Override
    public void onFailed(String error) {
        mAdapter.loadMoreComplete();
        ToolUtil.showTip("网络链接超时");
    }

    /**
     * Rows in the order they were loaded. onItemChildClick indexes this list by adapter position.
     */
    private List<MyAddressListBean.Data> data;
}
