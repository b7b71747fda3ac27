/*
 * Shows the refund-only screen with its title. It holds a presenter but makes no requests and
 * ignores replies; on failure it only shows a timeout tip.
 */
package cn.belrara.shyun.activity;

import cn.belrara.shyun.R;
import cn.belrara.shyun.base.BaseActivty;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.ToolUtil;

/**
 * 仅退款
 */

public class RefundActivity extends BaseActivty implements BaseView {
    private MyPresenter myPresenter = new MyPresenter(this);

    @Override
    protected int setLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected String getContent() {
        return "仅退款";
    }

    @Override
    public void onSuccess(Object model) {

    }

    @Override
    public void onFailed(String msg) {
        // Any failure shows the same timeout tip, regardless of msg.
        ToolUtil.showTip("网络链接超时");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
