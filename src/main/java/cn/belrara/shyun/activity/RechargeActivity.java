/*
 * Runs a wallet top-up. On open it asks the server for the minimum amount, then lets the user pick
 * Alipay or WeChat Pay and enter a sum, and asks the server for a signed order for that channel.
 * MyPresenter delivers every server reply to onSuccess, which tells replies apart by bean type.
 * The Alipay reply starts the Alipay SDK on a worker thread and passes its result back through a
 * Handler. The WeChat reply builds a PayReq for the WeChat app, and the order is checked later in
 * onResume. Either way paycheck asks the server for the order's state, and the screen closes when
 * the server reports it paid.
 */
package cn.belrara.shyun.activity;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.alipay.PayResult;
import cn.belrara.shyun.base.BaseActivty;
import cn.belrara.shyun.dialog.AlertDialogUtil;
import cn.belrara.shyun.myretrofit.bean.MinRechargeBean;
import cn.belrara.shyun.myretrofit.bean.RechargeAliSignatureBean;
import cn.belrara.shyun.myretrofit.bean.RechargeCheckBean;
import cn.belrara.shyun.myretrofit.bean.RechargeWechatSignatureBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.EmptyUtil;
import cn.belrara.shyun.util.ToolUtil;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 充值
 */

public class RechargeActivity extends BaseActivty implements BaseView {
    /**
     * The amount the user typed, read from the field only when recharge is tapped.
     */
    private String money="";
    /**
     * Minimum recharge amount as text from the server; it stays empty until the MinRechargeBean
     * reply arrives.
     */
    private String minmoney="";
    private MyPresenter myPresenter = new MyPresenter(this);
    private AlertDialogUtil alertDialogUtil = new AlertDialogUtil(this);
    /**
     * Selected channel: 1 for Alipay, 2 for WeChat Pay, with WeChat preselected.
     */
    private int type = 2;


    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.iv_alipay)
    ImageView iv_alipay;
    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;
    private IWXAPI api;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected String getContent() {
        return "充值";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The minimum is requested once per creation, and the dialog stays up until that reply
        // hides it in onSuccess, or a failure in onFailed.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Constant.UserId);
        myPresenter.MinRecharge(map);
        alertDialogUtil.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Constant.resultcode is shared state, and 1 means no result is pending. Any of 0, -1 or
        // -2 triggers one server check of rechargeId and resets the value to 1, so returning to
        // the screen again does not check a second time.
        if (Constant.resultcode == 1) {

        } else if (Constant.resultcode == 0) {
            paycheck(rechargeId);
            Constant.resultcode = 1;
        } else if (Constant.resultcode == -1) {
            paycheck(rechargeId);
            Constant.resultcode = 1;
        } else if (Constant.resultcode == -2) {
            paycheck(rechargeId);
            Constant.resultcode = 1;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.click_alipay, R.id.click_recharge, R.id.click_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_alipay:
                // Choosing a channel swaps the two marker images, so the chosen one shows
                // xuanzhong02 and the other shows xuanzhong01.
                type = 1;
                Glide.with(this).load(R.drawable.xuanzhong02).into(iv_alipay);
                Glide.with(this).load(R.drawable.xuanzhong01).into(iv_wechat);
                break;
            case R.id.click_wechat:
                type = 2;
                Glide.with(this).load(R.drawable.xuanzhong01).into(iv_alipay);
                Glide.with(this).load(R.drawable.xuanzhong02).into(iv_wechat);
                break;
            case R.id.click_recharge:
                money = et_money.getText().toString();
                // An empty amount stops here with a tip, before any parsing.
                if (EmptyUtil.isEmpty(money)) {
                    ToolUtil.showTip("请输入充值金额");
                    return;
                }
                // Both values are parsed as decimals. With minimum "10" and input "5", 10 > 5, so
                // a tip is shown and no order is requested; input "10" passes. Without the minimum
                // the server alone checks it. An amount that is no number, such as ".", gets its
                // own tip.
                try {
                    if (!EmptyUtil.isEmpty(minmoney) && Double.parseDouble(minmoney) > Double.parseDouble(money)) {
                        ToolUtil.showTip("请输入大于最低充值金额");
                        return;
                    }
                } catch (NumberFormatException e) {
                    ToolUtil.showTip("请输入正确的充值金额");
                    return;
                }
                // The same uid and money pair goes to the endpoint that matches type, and the
                // reply comes back through onSuccess.
                if (type == 1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("uid", Constant.UserId);
                    map.put("money", money);
                    myPresenter.RechargeAliSignature(map);
                } else if (type == 2) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("uid", Constant.UserId);
                    map.put("money", money);
                    myPresenter.RechargeWechatSignature(map);
                }
                break;
        }
    }
    /**
     * Asks the server for the state of the given recharge order; the reply lands in the
     * RechargeCheckBean branch of onSuccess.
     */
    public void paycheck(String rechargeId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Constant.UserId);
        map.put("rechargeId", rechargeId);
        myPresenter.RechargeCheck(map);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Message code the Alipay worker thread uses to tag its result for the Handler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Order id from the WeChat signature reply, kept so onResume can check that order after the
     * user returns from WeChat.
     */
    private String rechargeId;

    @Override
    public void onSuccess(Object model) {
        // All replies share this entry point, and instanceof picks the branch. Within each branch
        // only code "200" counts as success. The minimum and Alipay branches show the server's
        // message otherwise, while the check and WeChat branches show nothing.
        if (model instanceof MinRechargeBean) {
            alertDialogUtil.hide();
            MinRechargeBean bean = (MinRechargeBean) model;
            if (bean.getCode().equals("200")) {
                // The minimum also becomes the input hint, so the user sees the limit before
                // typing.
                minmoney = bean.getData().result;
                et_money.setHint("最低充值金额" + minmoney);
            } else {
                ToolUtil.showTip(bean.getMessage());
            }
        } else if (model instanceof RechargeAliSignatureBean) {
            RechargeAliSignatureBean bean = (RechargeAliSignatureBean) model;
            if (bean.getCode().equals("200")) {
                // The Handler is created on the main thread, so handleMessage runs there and may
                // call paycheck and update the UI.
                Handler mHandler = new Handler() {
                    @SuppressWarnings("unused")
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            case SDK_PAY_FLAG: {
                                @SuppressWarnings("unchecked")
                                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                                /**
                                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                                 */
                                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                                // Success or not, the order is checked with the server, so the
                                // outcome shown comes from the server's state rather than from
                                // resultStatus.
                                String resultStatus = payResult.getResultStatus();
                                // 判断resultStatus 为9000则代表支付成功
                                if (TextUtils.equals(resultStatus, "9000")) {
                                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                                    paycheck(bean.getData().rechargeOrderId);
                                } else {
                                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                                    paycheck(bean.getData().rechargeOrderId);
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                };

                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks until the Alipay flow ends, which is why it runs on the
                        // thread started below; true asks the SDK to show its loading indicator.
                        PayTask alipay = new PayTask(RechargeActivity.this);
                        Map<String, String> result = alipay.payV2(bean.getData().payStr, true);
                        Log.i("msp", result.toString());
                        // The SDK's result map travels as msg.obj and is cast back to a Map in
                        // handleMessage.
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                ToolUtil.showTip(bean.getMessage());
            }
        } else if (model instanceof RechargeCheckBean) {
            RechargeCheckBean bean = (RechargeCheckBean) model;
            if (bean.getCode().equals("200")) {
                // payState "0", "1" and "2" each map to a tip, and only "1" also closes the
                // screen; any other value shows nothing.
                if (bean.getData().payState.equals("0")) {
                    ToolUtil.showTip("待支付");
                } else if (bean.getData().payState.equals("1")) {
                    finish();
                    ToolUtil.showTip("支付成功");
                } else if (bean.getData().payState.equals("2")) {
                    ToolUtil.showTip("取消支付");
                }
            }
        } else if (model instanceof RechargeWechatSignatureBean) {
            RechargeWechatSignatureBean bean = (RechargeWechatSignatureBean) model;
            if (bean.getCode().equals("200")) {
                // The app id comes from the server with each order. It is registered with the
                // WeChat API and also stored in Constant.APP_ID.
                api = WXAPIFactory.createWXAPI(this, null);
                api.registerApp(bean.getData().appId);
                Constant.APP_ID = bean.getData().appId;
                // Kept so onResume can check this order once the user comes back from WeChat.
                rechargeId = bean.getData().rechargeOrderId;

                SortedMap<String, String> sortedMap = new TreeMap<>();
                sortedMap.put("appid", bean.getData().appId);
                sortedMap.put("partnerid", Uri.decode(bean.getData().partnerId));
                sortedMap.put("prepayid", Uri.decode(bean.getData().prepayId));
                sortedMap.put("package", Uri.decode(bean.getData().packageValue));
                sortedMap.put("noncestr", Uri.decode(bean.getData().nonceStr));
                sortedMap.put("timestamp", Uri.decode(bean.getData().timeStamp));
                sortedMap.put("osign", Uri.decode(bean.getData().sign));

                // Every field except appId goes through Uri.decode, which undoes any
                // percent-encoding in the server's values.
                PayReq request = new PayReq();
                request.appId = bean.getData().appId;
                request.partnerId = Uri.decode(bean.getData().partnerId);
                request.prepayId = Uri.decode(bean.getData().prepayId);
                request.packageValue = Uri.decode(bean.getData().packageValue);
                request.nonceStr = Uri.decode(bean.getData().nonceStr);
                request.timeStamp = Uri.decode(bean.getData().timeStamp);
                request.sign = Uri.decode(bean.getData().sign);
                // sendReq hands the order to WeChat, and no result comes back here; the check runs
                // in onResume once Constant.resultcode has changed from 1.
                api.sendReq(request);
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        // Every failure shows the same timeout tip, whatever msg holds.
        alertDialogUtil.hide();
        ToolUtil.showTip("网络链接超时");
    }

}
