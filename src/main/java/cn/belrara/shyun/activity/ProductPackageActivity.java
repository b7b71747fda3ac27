/*
 * Shows a paged grid of gift packages for Constant.CityId, loaded through MyPresenter.Package, and
 * opens a detail screen when an item is tapped. Paging state (currentPage, refreshState) and
 * mAdapter come from the base class. onSuccess either replaces or appends a page, and keeps the
 * private data list aligned with the adapter. A tap first requests goods detail for the item and
 * remembers its id in gid. When the detail response arrives, its type decides which detail
 * activity starts, and the remembered id and the sketch URL are passed to it.
 */
package cn.belrara.shyun.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.adapter.ProductPackageAdapter;
import cn.belrara.shyun.base.HorizontaBaseRecyclerActivity;
import cn.belrara.shyun.myretrofit.bean.GoodsDetialBean;
import cn.belrara.shyun.myretrofit.bean.LikeBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.ToolUtil;
import cn.belrara.shyun.util.EmptyUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductPackageActivity extends HorizontaBaseRecyclerActivity implements BaseView {
    @Override
    public Integer setSpanCount() {
        // Span count and spacing are values handed to the base class for its grid layout.
        return 2;
    }

    @Override
    public Integer setSpacing() {
        return 15;
    }

    private MyPresenter myPresenter = new MyPresenter(this);

    @Override
    protected int setLayoutId() {
        return R.layout.activity_baselist;
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new ProductPackageAdapter();
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("cid", Constant.CityId);
        // The page sent is whatever currentPage holds; onSuccess advances it only after a
        // non-empty page.
        map.put("page", currentPage);
        myPresenter.Package(map);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.click_item:
                // gid bridges the tap and the detail response, which is handled in onSuccess,
                // where it is passed on as the "id" extra.
                gid = data.get(position).getId();
                GoodsDetail(data.get(position).getId());
                break;
            default:
                break;
        }
    }

    private void GoodsDetail(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("cid", Constant.CityId);
        map.put("gid", id);

        // uid is sent only when a user id is present, so detail can be fetched without signing in.
        if (!EmptyUtil.isEmpty(Constant.UserId)) {
            map.put("uid", Constant.UserId);
        }
        myPresenter.GoodsDetail(map);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Mirrors the adapter's items so that a click position can be mapped back to a package id.
     */
    private List<LikeBean.Data> data;
    private String gid = "";

    @Override
    public void onSuccess(Object object) {
        if (object instanceof LikeBean) {
            LikeBean likeBean = (LikeBean) object;
            if (likeBean.getCode().equals("200")) {
                // A refresh builds a new list for both data and the adapter; a load-more appends
                // to both, so positions stay matched.
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data = new ArrayList<>();
                    data.addAll(likeBean.getData());

                    mAdapter.setNewData(likeBean.getData());
                } else {
                    data.addAll(likeBean.getData());

                    mAdapter.addData(likeBean.getData());
                }
                // Example: a page of 10 items marks loading complete and moves currentPage from 1
                // to 2; an empty page ends load-more and leaves currentPage unchanged.
                if (likeBean.getData().size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        } else if (object instanceof GoodsDetialBean) {
            GoodsDetialBean goodsDetialBean = (GoodsDetialBean) object;
            if (goodsDetialBean.getCode().equals("200")) {
                // Type "1" opens GoodsClassifyDetailsActivity, "2" opens
                // ProductPackageDetailsActivity, and any other type opens GoodsDetailsActivity;
                // all three receive the same id and url extras.
                if (goodsDetialBean.getData().getType().equals("1")) {
                    Intent intent = new Intent(this, GoodsClassifyDetailsActivity.class);
                    intent.putExtra("id", gid);
                    intent.putExtra("url", goodsDetialBean.getData().getSketchUrl());
                    startActivity(intent);
                } else if (goodsDetialBean.getData().getType().equals("2")) {
                    Intent intent = new Intent(this, ProductPackageDetailsActivity.class);
                    intent.putExtra("id", gid);
                    intent.putExtra("url", goodsDetialBean.getData().getSketchUrl());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, GoodsDetailsActivity.class);
                    intent.putExtra("id", gid);
                    intent.putExtra("url", goodsDetialBean.getData().getSketchUrl());
                    startActivity(intent);
                }

            }
        }
    }

    @Override
    public void onFailed(String msg) {
        mAdapter.loadMoreComplete();
        ToolUtil.showTip("网络链接超时");
    }

    @Override
    protected String getContent() {
        return "礼品包";
    }
}
