/*
 * Shows the refund-only details screen, whose one click target opens FillNumberActivity. The
 * server callbacks are empty, so no data is loaded or shown here.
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

/**
 * 仅退款详情
 */
public class RefundDetailsActivity extends BaseActivty implements BaseView {
    private MyPresenter myPresenter = new MyPresenter(this);
    @Override
    protected int setLayoutId() {
        return R.layout.activity_refunddtails;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick(R.id.cliclk_fillnumber)
    public void onViewClicked(View view) {
        // Only one id is bound, so the switch has a single case, and any other id does nothing.
        switch (view.getId()){
            case R.id.cliclk_fillnumber:
                // Opens FillNumberActivity through OpenUtil, passing only this activity and the
                // target class.
                OpenUtil.openActivity(this,FillNumberActivity.class);
                break;
        }
    }
    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected String getContent() {
        return "仅退款详情";
    }

    @Override
    public void onSuccess(Object model) {

    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
