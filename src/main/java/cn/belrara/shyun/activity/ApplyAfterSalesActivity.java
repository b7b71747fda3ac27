/*
 * Shows two choices, each opening its own screen: click_refund opens RefundActivity and
 * click_goodsrefund opens GoodsRefundActivity. The activity holds a presenter and implements
 * BaseView but sends no request. onSuccess ignores everything and onFailed only shows the timeout
 * tip.
 */
package cn.belrara.shyun.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

import butterknife.OnClick;

import cn.belrara.shyun.R;
import cn.belrara.shyun.base.BaseActivty;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.OpenUtil;
import cn.belrara.shyun.util.ToolUtil;

public class ApplyAfterSalesActivity extends BaseActivty implements BaseView {

    private MyPresenter myPresenter = new MyPresenter(this);

    @Override
    protected void initData() {
        super.initData();


    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_applyaftersales;
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.click_refund,R.id.click_goodsrefund})
    public void onViewClicked(View view) {
        // Dispatch uses only the view id. Any other id does nothing.
        switch (view.getId()) {
            case R.id.click_goodsrefund:

                OpenUtil.openActivity(this,GoodsRefundActivity.class);

                break;


            case R.id.click_refund:

                OpenUtil.openActivity(this,RefundActivity.class);

                break;

        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * No request is sent from this screen, so there is no response to handle.
     */
    @Override
    public void onSuccess(Object response) {
    }


    @Override
    public void onFailed(String message) {

        ToolUtil.showTip("网络链接超时");
    }

    @Override
    protected String getContent() {
        return "申请售后";
    }

}
