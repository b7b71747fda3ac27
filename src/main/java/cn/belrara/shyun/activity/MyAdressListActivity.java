/*
 * Shows the user's saved addresses as a paged list, loaded through MyPresenter and delivered back
 * to onSuccess, because this activity is the presenter's BaseView. Each resume resets to page 1 in
 * refresh mode and reloads, so coming back from the add or edit screens shows current data. Row
 * buttons either open the edit screen with that row's fields or send an edit request that marks
 * the address as default or deletes it. A successful edit, which arrives as a BaseBean reply,
 * triggers the same page-1 reload. The data list mirrors the adapter's rows so click positions can
 * look items up.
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
import cn.belrara.shyun.adapter.MyAdressListAdapter;
import cn.belrara.shyun.base.BaseRecyclerActivity;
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

public class MyAdressListActivity extends BaseRecyclerActivity implements BaseView {

    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Kept in step with the adapter's rows by onSuccess. It is replaced on a refresh and appended
     * to on later pages, so a click position indexes the same row in both.
     */
    private List<MyAddressListBean.Data> data;
    private List<String> cid = new ArrayList<>();
    /**
     * Created when the field is initialised so that getMineAdapter hands the base class this same
     * instance.
     */
    private MyAdressListAdapter myAdressListAdapter = new MyAdressListAdapter();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_myadress;
    }

    @Override
    protected String getContent() {
        return "我的地址";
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

    /**
     * Reloading here, rather than once at creation, makes changes made on AddAddressActivity or
     * EditAddressActivity appear on return. Page and refresh state must be reset before initData,
     * because initData reads currentPage and onSuccess reads refreshState.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.currentPage = 1;
        this.refreshState = Constant.RefreshState.STATE_REFRESH;
        initData();
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return myAdressListAdapter;
    }

    @Override
    public void initData() {
        // Requests one page: currentPage starts at 1, and onSuccess advances it only when a page
        // comes back non-empty.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Constant.UserId);
        map.put("page", currentPage);
        myPresenter.MyAddressList(map);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.click_item:
                Intent intent = new Intent(this, EditAddressActivity.class);
                // Every field is passed through Uri.decode, so percent-escapes in the stored
                // values reach the edit screen as plain text.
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
            case R.id.iv_selected:
                // The same edit request carries either isDefault or isDelete as "1". The other
                // flag is passed empty so EditAddress leaves that key out.
                EditAddress(data.get(position).id, "1", "");
                break;
            case R.id.click_delete:
                EditAddress(data.get(position).id, "", "1");
                break;
        }
    }

    /**
     * Builds one address edit request and leaves out empty flags, so ("", "1") yields only uid,
     * aid and isDelete. The reply comes back to onSuccess as a BaseBean.
     */
    public void EditAddress(String aid, String isDefault, String isDelete) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Constant.UserId);
        map.put("aid", aid);
        if (!EmptyUtil.isEmpty(isDefault)) {
            map.put("isDefault", isDefault);
        }
        if (!EmptyUtil.isEmpty(isDelete)) {
            map.put("isDelete", isDelete);
        }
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
        if (response instanceof MyAddressListBean) {
            MyAddressListBean bean = (MyAddressListBean) response;
            if (bean.getCode().equals("200")) {
                // In refresh mode the list is rebuilt from this page alone; otherwise the page is
                // appended to both the mirror list and the adapter.
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data = new ArrayList<>();
                    currentPage = 1;
                    data.addAll(bean.getData());
                    mAdapter.setNewData(bean.getData());
                } else {
                    data.addAll(bean.getData());
                    mAdapter.addData(bean.getData());
                }

                // An empty page ends paging: loadMoreEnd stops further load-more calls. A
                // non-empty page advances currentPage, so after pages 1 and 2 both return rows,
                // currentPage is 3.
                if (bean.getData().size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        } else if (response instanceof BaseBean) {
            BaseBean bean = (BaseBean) response;
            if (bean.getCode().equals("200")) {
                ToolUtil.showTip(bean.getMessage());
                // After a successful edit the list reloads from page 1, so the default marker and
                // deletions come from server data.
                currentPage = 1;
                refreshState = Constant.RefreshState.STATE_REFRESH;
                initData();
            } else {
                ToolUtil.showTip(bean.getMessage());
            }

        }
    }

    @Override
    public void onFailed(String message) {
        mAdapter.loadMoreComplete();
        ToolUtil.showTip("网络链接超时");
    }
}
