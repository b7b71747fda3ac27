package cn.belrara.shyun.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.adapter.SpecialTaxPackageListAdapter;
import cn.belrara.shyun.myretrofit.bean.GoodsDetialBean;
import cn.belrara.shyun.myretrofit.bean.LikeBean;
import cn.belrara.shyun.util.EmptyUtil;
import cn.belrara.shyun.util.ToolUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 专项礼包: the goods of one special, with their prices, paged as the brand list pages its special;
 * a goods opens on the detail screen of its type.
 */
public class SpeciaTaxPackageListActivity extends InternationalBrandsListActivity {
    private String gid;

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new SpecialTaxPackageListAdapter();
    }

    @Override
    public Integer setSpanCount() {
        return 1;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.click_item:
                //商品详情
                gid = ((LikeBean.Data) adapter.getData().get(position)).getId();
                GoodsDetail(gid);
                break;
        }
    }

    private void GoodsDetail(String goodsId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cid", Constant.CityId);
        map.put("gid", goodsId);
        if (!EmptyUtil.isEmpty(Constant.UserId)) {
            //登录
            map.put("uid", Constant.UserId);
        }
        myPresenter.GoodsDetail(map);
    }

    @Override
    protected String getContent() {
        return "专项礼包";
    }

    @Override
    public void onFailed(String error) {
        // A failed page may be asked for again at the next scroll to the end.
        ToolUtil.showTip(error);
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onSuccess(Object t) {
        if (t instanceof LikeBean && !((LikeBean) t).getCode().equals("200")) {
            ToolUtil.showTip(((LikeBean) t).getMessage());
            mAdapter.loadMoreComplete();
        } else if (t instanceof GoodsDetialBean) {
            GoodsDetialBean bean = (GoodsDetialBean) t;
            Intent intent;
            // A refused detail, such as for a goods taken off the list, has no data to open.
            if (!bean.getCode().equals("200")) {
                ToolUtil.showTip(bean.getMessage());
                return;
            } else if (bean.getData().getType().equals("1")) {
                intent = new Intent(this, GoodsClassifyDetailsActivity.class);
            } else if (bean.getData().getType().equals("2")) {
                intent = new Intent(this, ProductPackageDetailsActivity.class);
            } else {
                intent = new Intent(this, GoodsDetailsActivity.class);
            }
            intent.putExtra("id", gid);
            intent.putExtra("url", bean.getData().getSketchUrl());
            startActivity(intent);
        } else {
            super.onSuccess(t);
        }
    }
}
