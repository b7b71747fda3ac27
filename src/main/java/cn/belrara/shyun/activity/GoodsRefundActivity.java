/*
 * Shows the returns-and-refunds screen by giving BaseActivty its title text and layout, and
 * answers network callbacks as a BaseView. Only onFailed acts, showing a fixed network-timeout tip
 * whatever error text arrives. The success and loading callbacks do nothing.
 */
package cn.belrara.shyun.activity;

import cn.belrara.shyun.R;
import cn.belrara.shyun.base.BaseActivty;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.ToolUtil;

public class GoodsRefundActivity extends BaseActivty implements BaseView {

    private MyPresenter myPresenter = new MyPresenter(this);

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected String getContent() {
        return "退货退款";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_goodsrefund;
    }


    @Override
    public void onFailed(String error) {
        ToolUtil.showTip("网络链接超时");
    }

    @Override
    public void onSuccess(Object t) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
