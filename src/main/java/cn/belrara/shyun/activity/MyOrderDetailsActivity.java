/*
 * Shows one order's detail page in a WebView and, based on the order state passed in the intent,
 * shows only the action buttons that fit that state. initData reads the "oid" and "state" extras,
 * loads the page and sets button visibility. onViewClicked either opens the payment or evaluation
 * screen, or asks for confirmation in a ConfirmDialog and then calls OrderOperate, which sends an
 * operation code through MyPresenter. Results come back through the BaseView callbacks, where
 * onSuccess closes the screen on code "200" and shows the server message either way.
 */
package cn.belrara.shyun.activity;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.base.BaseActivty;
import cn.belrara.shyun.dialog.ConfirmDialog;
import cn.belrara.shyun.myretrofit.bean.BaseBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.OpenUtil;
import cn.belrara.shyun.util.ToolUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe:订单详情
 */
public class MyOrderDetailsActivity extends BaseActivty implements BaseView {


    @BindView(R.id.click_pay)
    TextView click_pay;
    @BindView(R.id.click_cancel)
    TextView click_cancel;
    @BindView(R.id.click_checklogistics)
    TextView click_checklogistics;
    @BindView(R.id.click_remind)
    TextView click_remind;
    @BindView(R.id.click_confirm)
    TextView click_confirm;
    @BindView(R.id.click_delete)
    TextView click_delete;
    @BindView(R.id.myweb)
    WebView myweb;
    @BindView(R.id.click_evaluation)
    TextView click_evaluation;
    /**
     * A new dialog is created on every cancel, confirm-receipt or delete click, so this holds only
     * the most recent one.
     */
    private ConfirmDialog confirmDialog;
    /**
     * The presenter gets this activity as its BaseView, which is how onSuccess and the other
     * callbacks below are reached.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Filled in initData; the click handlers read the order id from the intent again rather than
     * from this field.
     */
    private String oid;
    private String state;


    /**
     * Renders the page in a single column with no scrollbars, not focusable and disabled, so the
     * view works as a read-only display.
     */
    protected void initWeb(String link) {

        myweb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        myweb.setVerticalScrollBarEnabled(false); // 隐藏垂直滚动条
        myweb.setVerticalScrollbarOverlay(false);
        myweb.setHorizontalScrollBarEnabled(false); //水平不显示滚动条
        myweb.setHorizontalScrollbarOverlay(false);
        myweb.setFocusable(false);
        myweb.setEnabled(false);   //禁止点击
        myweb.requestFocus();
        myweb.loadUrl(link);

        // Returning false from shouldOverrideUrlLoading makes links and redirects load inside this
        // WebView instead of being handed to another app.
        myweb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // false：由WebView自身加载该资源
                return false;
            }


        });


    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.click_pay, R.id.click_cancel, R.id.click_checklogistics, R.id.click_remind, R.id.click_confirm, R.id.click_delete, R.id.click_evaluation})
    public void onViewClicked(View view) {
        // Every bound button calls this one method, so the view id decides the action; the
        // logistics and remind cases return without doing anything.
        switch (view.getId()) {
            // 去付款按钮
            case R.id.click_pay:

                // The order id from the launching intent is handed to SelectPayActivity through
                // OpenUtil.
                OpenUtil.openActivityToId(this, getIntent().getStringExtra("oid"), SelectPayActivity.class);
                break;
            // 确认取消按钮
            case R.id.click_cancel:

                confirmDialog = new ConfirmDialog(this, R.style.CustomDialog);
                confirmDialog.setContent("确认取消订单");
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View view) {
                        // OrderOperate runs only from the dialog's confirm callback, so no request
                        // is sent until the user accepts the prompt.
                        OrderOperate(getIntent().getStringExtra("oid"), "0");
                    }
                });
                confirmDialog.show();

                break;
            // 查看物流按钮
            case R.id.click_checklogistics:
                break;
            // 催发货按钮
            case R.id.click_remind:
                break;
            // 确认收货按钮
            case R.id.click_confirm:

                confirmDialog = new ConfirmDialog(this, R.style.CustomDialog);
                confirmDialog.setContent("是否确认收货");
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View view) {
                        OrderOperate(getIntent().getStringExtra("oid"), "2");
                    }
                });
                confirmDialog.show();

                break;
            // 删除订单
            case R.id.click_delete:

                confirmDialog = new ConfirmDialog(this, R.style.CustomDialog);
                confirmDialog.setContent("确认删除订单");
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View view) {
                        OrderOperate(getIntent().getStringExtra("oid"), "1");
                    }
                });
                confirmDialog.show();

                break;
            // 去评价
            case R.id.click_evaluation:
                // The evaluation screen receives the order id under the key "id", plus the
                // GoodsListBean extra taken from this screen's own intent.
                Intent intent = new Intent(this, ReleaseEvaluationActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("oid"));
                intent.putExtra("GoodsListBean", getIntent().getSerializableExtra("GoodsListBean"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_myorder_details;
    }

    /**
     * Supplies BaseActivty with this screen's text; the order list screen returns the same string.
     */
    @Override
    protected String getContent() {
        return "我的订单";
    }

    /**
     * 根据状态选择显示不同按钮
     */
    @Override
    protected void initData() {
        // The base class runs first; the bound button fields are used below, so they must be set
        // by the time this runs.
        super.initData();
        Intent intent = getIntent();
        oid = intent.getStringExtra("oid");
        // Both extras are expected: a missing "state" makes the equals calls below throw a
        // NullPointerException.
        state = intent.getStringExtra("state");

        // For example, oid "123" loads Constant.Html_Url followed by
        // "/AppMobile/OrderDetail.aspx?id=123".
        initWeb(Constant.Html_Url + "/AppMobile/OrderDetail.aspx?id=" + oid);

        // State mapping: "1" shows pay and cancel, "2" cancel and remind, "3" logistics and
        // confirm receipt, "4" evaluation, "5" and "6" delete only. Each branch sets all seven
        // buttons, and any other value leaves the layout's own visibility untouched.
        if (state.equals("1")) {
            click_pay.setVisibility(View.VISIBLE);
            //取消订单
            click_cancel.setVisibility(View.VISIBLE);
            click_checklogistics.setVisibility(View.GONE);
            click_evaluation.setVisibility(View.GONE);
            click_remind.setVisibility(View.GONE);
            click_confirm.setVisibility(View.GONE);
            click_delete.setVisibility(View.GONE);
        } else if (state.equals("2")) {
            click_pay.setVisibility(View.GONE);
            //取消
            click_cancel.setVisibility(View.VISIBLE);
            //查看物流
            click_checklogistics.setVisibility(View.GONE);
            click_evaluation.setVisibility(View.GONE);
            //催发货
            click_remind.setVisibility(View.VISIBLE);
            click_confirm.setVisibility(View.GONE);
            click_delete.setVisibility(View.GONE);
        } else if (state.equals("3")) {
            click_pay.setVisibility(View.GONE);
            //取消
            click_cancel.setVisibility(View.GONE);
            //查看物流
            click_checklogistics.setVisibility(View.VISIBLE);
            click_evaluation.setVisibility(View.GONE);
            click_remind.setVisibility(View.GONE);
            //确认收货
            click_confirm.setVisibility(View.VISIBLE);
            click_delete.setVisibility(View.GONE);
        } else if (state.equals("4")) {
            click_pay.setVisibility(View.GONE);
            //取消
            click_cancel.setVisibility(View.GONE);
            //查看物流
            click_checklogistics.setVisibility(View.GONE);
            click_evaluation.setVisibility(View.VISIBLE);
            click_remind.setVisibility(View.GONE);
            click_confirm.setVisibility(View.GONE);
            click_delete.setVisibility(View.GONE);
        } else if (state.equals("5")) {
            click_pay.setVisibility(View.GONE);
            //取消
            click_cancel.setVisibility(View.GONE);
            //查看物流
            click_checklogistics.setVisibility(View.GONE);
            click_evaluation.setVisibility(View.GONE);
            click_remind.setVisibility(View.GONE);
            click_confirm.setVisibility(View.GONE);
            click_delete.setVisibility(View.VISIBLE);
        } else if (state.equals("6")) {
            click_pay.setVisibility(View.GONE);
            //取消
            click_cancel.setVisibility(View.GONE);
            //查看物流
            click_checklogistics.setVisibility(View.GONE);
            click_evaluation.setVisibility(View.GONE);
            click_remind.setVisibility(View.GONE);
            click_confirm.setVisibility(View.GONE);
            click_delete.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds the request from the logged-in user id, the order id and the operation code, then
     * hands it to the presenter; the outcome arrives later in onSuccess or onFailed.
     */
    public void OrderOperate(String oid, String operate) {
        // operate: 0=取消订单 1=删除订单 2=确认收货
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Constant.UserId);
        map.put("oid", oid);
        map.put("operate", operate);
        myPresenter.OrderOperate(map);
    }


    @Override
    public void onSuccess(Object bean) {
        // Replies that are not a BaseBean are ignored. The code is compared as the string "200";
        // on any other code the screen stays open and only the message is shown.
        if (bean instanceof BaseBean) {
            BaseBean baseBean = (BaseBean) bean;
            if (baseBean.getCode().equals("200")) {
                finish();
                ToolUtil.showTip(baseBean.getMessage());
            } else ToolUtil.showTip(baseBean.getMessage());
        }
    }


    /**
     * Left empty: a failed request leaves the screen as it is and shows no message.
     */
    @Override
    public void onFailed(String errorMsg) {

    }

    /**
     * No loading indicator is shown while a request is running.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
