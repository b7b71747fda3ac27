/*
 * Shows the amount due on one order and pays it by Alipay, WeChat Pay or account balance. onCreate
 * asks the server for the amount and the usable balance, and the pay button then starts one of
 * three request chains. Every server reply comes back through onSuccess, which branches on the
 * reply's bean type to run the next step. The order id always comes from the "id" intent extra and
 * the user from Constant.UserId. Alipay and WeChat outcomes are confirmed with the server through
 * paycheck, the WeChat one from onResume via the shared Constant.resultcode flag, while the
 * balance path runs IsSet, password entry, password verification and then the balance payment.
 */
package cn.belrara.shyun.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.alipay.PayResult;
import cn.belrara.shyun.base.NoBackBaseActivty;
import cn.belrara.shyun.dialog.AlertDialogUtil;
import cn.belrara.shyun.dialog.ConfirmDialog;
import cn.belrara.shyun.dialog.SercurityDialog;
import cn.belrara.shyun.myretrofit.bean.IsSetBean;
import cn.belrara.shyun.myretrofit.bean.OrderAlipaySignatureBean;
import cn.belrara.shyun.myretrofit.bean.OrderBalancePayBean;
import cn.belrara.shyun.myretrofit.bean.OrderPayInfoBean;
import cn.belrara.shyun.myretrofit.bean.OrderWechatpaySignatureBean;
import cn.belrara.shyun.myretrofit.bean.PaypwdVerifyPwdBean;
import cn.belrara.shyun.myretrofit.bean.RechargeCheckBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.AppManager;
import cn.belrara.shyun.util.CheckLogin;
import cn.belrara.shyun.util.EmptyUtil;
import cn.belrara.shyun.util.OpenUtil;
import cn.belrara.shyun.util.ToolUtil;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.EncryptUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class SelectPayActivity extends NoBackBaseActivty implements BaseView {

    /**
     * Message code that marks the Alipay result posted from the worker thread to the handler built
     * in onSuccess.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.tv_paymoney)
    TextView tv_paymoney;
    @BindView(R.id.keyongyue)
    TextView keyongyue;
    @BindView(R.id.zhifubao)
    CheckBox zhifubao;
    @BindView(R.id.weixin)
    CheckBox weixin;
    @BindView(R.id.yue)
    CheckBox yue;

    /**
     * Amount due and usable balance as text from OrderPayInfoBean; both stay empty until that
     * reply succeeds, and the balance button compares them as doubles.
     */
    private String paymoney="";
    private String canusebalance="";
    /**
     * Lowercase MD5 hex of the entered password plus Constant.RequestKey, kept from the password
     * dialog so the balance payment request can send the same hash once verification succeeds.
     */
    private String paypwd;
    private MyPresenter myPresenter=new MyPresenter(this);
    /**
     * Loading dialog shown in onCreate and hidden when the order info reply or any failure
     * arrives.
     */
    private AlertDialogUtil alertDialogUtil=new AlertDialogUtil(this);

    /**
     * Written by the option rows, but the pay button picks the channel from the check boxes, not
     * from this value.
     */
    private int type=2;//默认使用微信支付
    private IWXAPI api;
    private String rechargeId="";
    @Override
    protected int setLayoutId() {
        return R.layout.activity_selectpay;
    }

    @Override
    protected String getContent() {
        return "订单支付";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetches the amount and balance for this order; the reply fills the price labels in
        // onSuccess.
        Map<String, Object> map=new HashMap<>();
        map.put("uid", Constant.UserId);
        map.put("oid", getIntent().getStringExtra("id"));
        myPresenter.OrderPayInfo(map);
        alertDialogUtil.show();

        // Registers this screen with AppManager so finishAllActivity, called on leaving or after a
        // successful payment, closes it too.
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Constant.resultcode is shared outside this class, and 1 means nothing is pending. Any of
        // 0, -1 or -2 asks the server for the order's state with type "2" and resets the flag to
        // 1, so coming back to the screen again does not repeat the check; any other value is left
        // untouched.
        if (Constant.resultcode==1){

        }else if (Constant.resultcode==0){
            paycheck("2","");
            Constant.resultcode=1;
        }else if (Constant.resultcode==-1){
            paycheck("2","");
            Constant.resultcode=1;
        }else if (Constant.resultcode==-2){
            paycheck("2","");
            Constant.resultcode=1;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity is not finished directly; the user
        // can leave only by confirming the dialog, which closes every activity registered with
        // AppManager.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            ConfirmDialog dialog = new ConfirmDialog(SelectPayActivity.this, R.style.CustomDialog);
            dialog.setContent("确定不付款吗？");
            dialog.setConfirm("不付款");
            dialog.setCancel("再想想");
            dialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm(View view) {
                    AppManager.getInstance().finishAllActivity();
                }
            });
            dialog.show();
            return true;
        } else {
            return false;
        }
    }

    /**
     * One handler for all bound clicks; the three option rows act as a radio group by checking one
     * box and clearing the other two.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.zhifubaoly, R.id.weixinly, R.id.yuely, R.id.click_pay,R.id.titleLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Title-bar back button, with the same confirm dialog as the hardware back key.
            case R.id.titleLeft:
                ConfirmDialog dialog = new ConfirmDialog(SelectPayActivity.this, R.style.CustomDialog);
                dialog.setContent("确定不付款吗？");
                dialog.setConfirm("不付款");
                dialog.setCancel("再想想");
                dialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View view) {
                        AppManager.getInstance().finishAllActivity();
                    }
                });
                dialog.show();
                break;
            case R.id.zhifubaoly:
                type=1;
                zhifubao.setChecked(true);
                weixin.setChecked(false);
                yue.setChecked(false);
                break;
            case R.id.weixinly:
                type=2;
                zhifubao.setChecked(false);
                weixin.setChecked(true);
                yue.setChecked(false);
                break;
            case R.id.yuely:
                type=2;
                zhifubao.setChecked(false);
                weixin.setChecked(false);
                yue.setChecked(true);
                break;
            case R.id.click_pay:
                // The channel comes from whichever box is checked, tested in Alipay, WeChat,
                // balance order; if none is checked nothing is sent.
                if (zhifubao.isChecked()){
                    Map<String, Object> map=new HashMap<>();
                    map.put("uid", Constant.UserId);
                    map.put("oid", getIntent().getStringExtra("id"));
                    // Asks the server for a signed Alipay order string; the Alipay SDK is launched
                    // when OrderAlipaySignatureBean arrives.
                    myPresenter.OrderAlipaySignature(map);
                }else if (weixin.isChecked()){
                    Map<String, Object> map=new HashMap<>();
                    map.put("uid", Constant.UserId);
                    map.put("oid", getIntent().getStringExtra("id"));
                    // Asks for signed WeChat pay parameters; the WeChat app is launched when
                    // OrderWechatpaySignatureBean arrives.
                    myPresenter.OrderWechatpaySignature(map);
                }else if (yue.isChecked()){
                    // Without the order's pay info the server alone checks the balance.
                    if (!EmptyUtil.isEmpty(paymoney) && Double.parseDouble(paymoney)>Double.parseDouble(canusebalance)){
                        ToolUtil.showTip("余额不足");
                        return;
                    }
                    // Only a logged-in user goes on; the server first reports whether a payment
                    // password exists, answered as IsSetBean.
                    if (CheckLogin.checkLogin(this)){
                        Map<String,Object> ismap=new HashMap<>();
                        ismap.put("uid",Constant.UserId);
                        myPresenter.IsSet(ismap);
                    }
                }
                break;
        }
    }

    /**
     * Asks the server to confirm an order's payment: payType "1" is sent after Alipay with the
     * SDK's result text, and "2" from onResume with an empty result. Empty values are left out of
     * the request map, and the answer comes back as RechargeCheckBean.
     */
    public void paycheck(String payType,String result){
        Map<String,Object> map=new HashMap<>();
        map.put("uid",Constant.UserId);
        map.put("oid", getIntent().getStringExtra("id"));
        if (!EmptyUtil.isEmpty(result))
            map.put("result",result);
        if (!EmptyUtil.isEmpty(payType))
            map.put("type",payType);
        myPresenter.OrderPayCheck(map);
    }
    /**
     * Left empty; the loading dialog is driven directly through alertDialogUtil instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(final Object model) {
        // Each reply type is one step of a payment flow. A code other than "200" is dropped
        // silently for order info, Alipay, pay-check and WeChat replies, while IsSet, balance pay
        // and password replies show the server message.
        if (model instanceof OrderPayInfoBean){
            // Hides the loading dialog on any order info reply, whether it succeeded or not.
            alertDialogUtil.hide();
            OrderPayInfoBean orderPayInfoBean=(OrderPayInfoBean)model;
            if (orderPayInfoBean.getCode().equals("200")){
                paymoney=orderPayInfoBean.getData().paymoney;
                canusebalance=orderPayInfoBean.getData().balance;
                tv_paymoney.setText("¥ "+orderPayInfoBean.getData().paymoney);
                keyongyue.setText("可用余额：¥ "+orderPayInfoBean.getData().balance);
            }
        }else if (model instanceof OrderAlipaySignatureBean){
            final OrderAlipaySignatureBean orderAlipaySignatureBean=(OrderAlipaySignatureBean)model;
            if (orderAlipaySignatureBean.getCode().equals("200")){
                // Handler() binds to the looper of the thread running onSuccess; the worker thread
                // below posts the Alipay result to it.
                Handler mHandler = new Handler() {
                    @SuppressWarnings("unused")
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            case SDK_PAY_FLAG: {
                                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                                String resultStatus = payResult.getResultStatus();
                                // 判断resultStatus 为9000则代表支付成功
                                if (TextUtils.equals(resultStatus, "9000")) {
                                    paycheck("1",resultInfo);
                                } else {
                                    paycheck("1",resultInfo);
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }

                    ;
                };
                // payV2 blocks until the Alipay flow ends, so it runs on its own thread; true asks
                // the SDK to show its loading indicator.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(SelectPayActivity.this);
                        Map<String, String> result = alipay.payV2(orderAlipaySignatureBean.getData().payStr, true);
                        Log.i("msp", result.toString());
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        }else if (model instanceof RechargeCheckBean){
            RechargeCheckBean rechargeCheckBean=(RechargeCheckBean)model;
            if (rechargeCheckBean.getCode().equals("200")){
                // payState "1" means paid: it opens the order list at page 0 and closes the
                // registered activities. "2" only shows a cancel tip, and "0" or any other value
                // shows nothing.
                if (!rechargeCheckBean.getData().payState.equals("0")){
                    if (rechargeCheckBean.getData().payState.equals("1")){
                        Intent intent=new Intent(SelectPayActivity.this,MyOrderListActivity.class);
                        intent.putExtra("page",0);
                        startActivity(intent);
                        AppManager.getInstance().finishAllActivity();
                        ToolUtil.showTip("支付成功");
                    }else if (rechargeCheckBean.getData().payState.equals("2")){
                        ToolUtil.showTip("取消支付");
                    }
                }
            }
        }else if (model instanceof OrderWechatpaySignatureBean){
            OrderWechatpaySignatureBean body=(OrderWechatpaySignatureBean)model;
            if (body.getCode().equals("200")){
                // Registers the app id sent by the server and also stores it in the shared
                // Constant.APP_ID.
                api = WXAPIFactory.createWXAPI(SelectPayActivity.this, null);
                api.registerApp(body.getData().appId);
                Constant.APP_ID=body.getData().appId;

                rechargeId=body.getData().rechargeId;
                //调起微信
                SortedMap<String,String> map = new TreeMap<String, String>();
                map.put("appid",body.getData().appId);
                map.put("partnerid",android.net.Uri.decode(body.getData().partnerId));
                map.put("prepayid",android.net.Uri.decode(body.getData().prepayId));
                map.put("package",android.net.Uri.decode(body.getData().packageValue));
                map.put("noncestr",android.net.Uri.decode(body.getData().nonceStr));
                map.put("timestamp",android.net.Uri.decode(body.getData().timeStamp));
                map.put("osign",android.net.Uri.decode(body.getData().sign));
                PayReq req = new PayReq();
                req.appId = body.getData().appId;
                // The server's fields are percent-decoded with Uri.decode before use; appId alone
                // is passed as sent.
                req.partnerId = android.net.Uri.decode(body.getData().partnerId);
                req.prepayId = android.net.Uri.decode(body.getData().prepayId);
                req.packageValue = android.net.Uri.decode(body.getData().packageValue);
                req.nonceStr = android.net.Uri.decode(body.getData().nonceStr);
                req.timeStamp = android.net.Uri.decode(body.getData().timeStamp);
                req.sign = android.net.Uri.decode(body.getData().sign);
                // Hands the request to the WeChat app; the only follow-up in this class is the
                // check in onResume driven by Constant.resultcode.
                api.sendReq(req);
            }
        }else if (model instanceof IsSetBean){
            IsSetBean isSetBean=(IsSetBean)model;
            if (isSetBean.getCode().equals("200")){
                // isset "1" means a payment password exists, so the user is prompted for it.
                // Otherwise SetPayPwdActivity opens so one can be created, and this payment stops
                // here.
                if (isSetBean.getData().isset.equals("1")){
                    if (CheckLogin.checkLogin(this)){
                        SercurityDialog dialog=new SercurityDialog(SelectPayActivity.this);
                        dialog.setOnInputCompleteListener(new SercurityDialog.InputCompleteListener() {
                            @Override
                            public void inputComplete(String str) {
                                Map<String, Object> map=new HashMap<>();
                                map.put("uid", Constant.UserId);
                                // MD5 of password plus Constant.RequestKey as lowercase hex, the
                                // same form SetPayPwdActivity sends when the password is set.
                                map.put("pwd", EncryptUtils.encryptMD5ToString(str + Constant.RequestKey).toLowerCase());
                                myPresenter.PaypwdVerifyPwd(map);
                                paypwd=EncryptUtils.encryptMD5ToString(str + Constant.RequestKey).toLowerCase();
                            }
                        });
                        dialog.show();
                    }
                }else {
                    OpenUtil.openActivity(SelectPayActivity.this,SetPayPwdActivity.class);
                }
            }else {
                ToolUtil.showTip(isSetBean.getMessage());
            }
        }else if (model instanceof OrderBalancePayBean){
            OrderBalancePayBean orderBalancePayBean=(OrderBalancePayBean)model;
            if (orderBalancePayBean.getCode().equals("200")){
                // payState "0" shows a cancelled dialog, "1" opens the order list at page 0 and
                // closes the registered activities, and "2" shows a failed dialog. Each dialog has
                // a single OK button that only dismisses it.
                if (orderBalancePayBean.getData().payState.equals("0")){
                    final ConfirmDialog confirmDialog=new ConfirmDialog(SelectPayActivity.this, R.style.CustomDialog);
                    confirmDialog.setContent("支付取消");
                    confirmDialog.setCancelVisiable(false);
                    confirmDialog.setConfirm("确定");
                    confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(View view) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.show();
                }else if (orderBalancePayBean.getData().payState.equals("1")){
                    Intent intent=new Intent(SelectPayActivity.this,MyOrderListActivity.class);
                    intent.putExtra("page",0);
                    startActivity(intent);
                    AppManager.getInstance().finishAllActivity();
                    ToolUtil.showTip("支付成功");
                }else if (orderBalancePayBean.getData().payState.equals("2")){
                    final ConfirmDialog confirmDialog=new ConfirmDialog(SelectPayActivity.this, R.style.CustomDialog);
                    confirmDialog.setContent("支付失败");
                    confirmDialog.setCancelVisiable(false);
                    confirmDialog.setConfirm("确定");
                    confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(View view) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.show();
                }
            }else {
                ToolUtil.showTip(orderBalancePayBean.getMessage());
            }
        }else if (model instanceof PaypwdVerifyPwdBean){
            PaypwdVerifyPwdBean paypwdVerifyPwdBean=(PaypwdVerifyPwdBean)model;
            if (paypwdVerifyPwdBean.getCode().equals("200")){
                // result "1" means the password matched; only then is the balance payment sent
                // with the stored hash.
                if (paypwdVerifyPwdBean.getData().result.equals("1")){
                    Map<String,Object> map=new HashMap<>();
                    map.put("uid",Constant.UserId);
                    map.put("oid",getIntent().getStringExtra("id"));
                    map.put("payPwd",paypwd);
                    myPresenter.OrderBalancePay(map);
                }else {
                    ToolUtil.showTip("支付密码错误");
                }
            }else {
                ToolUtil.showTip(paypwdVerifyPwdBean.getMessage());
            }
        }
    }

    @Override
    public void onFailed(String reason) {
        // Any failed request hides the loading dialog and shows the same timeout tip, whatever the
        // reason.
        alertDialogUtil.hide();
        ToolUtil.showTip("网络链接超时");
    }
}
