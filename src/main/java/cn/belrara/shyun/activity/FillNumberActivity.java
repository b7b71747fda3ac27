/*
 * Shows the fill-in-number screen with its title and layout. A presenter is built with this
 * activity as its view. Successful replies are ignored, and any failure shows a fixed timeout tip.
 */
package cn.belrara.shyun.activity;

import cn.belrara.shyun.R;
import cn.belrara.shyun.base.BaseActivty;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.ToolUtil;

/**
 * @功能: 填写单号
 */
public class FillNumberActivity extends BaseActivty implements BaseView {
    private MyPresenter myPresenter = new MyPresenter(this);

    @Override
    protected String getContent() {
        return "填写单号";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_fillnumber;
    }

    @Override
    public void onSuccess(Object o) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Any failure message is replaced by the same timeout text.
     */
    @Override
    public void onFailed(String msg) {
        ToolUtil.showTip("网络链接超时");
    }
}
