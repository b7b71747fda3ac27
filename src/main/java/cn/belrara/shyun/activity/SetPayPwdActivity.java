/*
 * Lets a logged-in user set a payment password. It requests a verification code for the phone
 * number shown on screen, then checks the two password entries and sends the code with a salted
 * MD5 of the password. Both requests answer with a BaseBean, so httpstate records which button was
 * pressed last, and onSuccess closes the screen only after the password request. A 60-second timer
 * keeps the code button disabled between requests.
 */
package cn.belrara.shyun.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.base.BaseActivty;
import cn.belrara.shyun.myretrofit.bean.BaseBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.CheckLogin;
import cn.belrara.shyun.util.EmptyUtil;
import cn.belrara.shyun.util.ToolUtil;

import com.blankj.utilcode.util.EncryptUtils;

import java.util.HashMap;
import java.util.Map;

public class SetPayPwdActivity extends BaseActivty implements BaseView{


    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.et_verificationcode)
    EditText et_verificationcode;
    @BindView(R.id.tv_verificationcode)
    TextView tv_verificationcode;
    @BindView(R.id.et_paypwd)
    EditText et_paypwd;
    @BindView(R.id.et_paypwdtwo)
    EditText et_paypwdtwo;


    private MyPresenter myPresenter=new MyPresenter(this);
    /**
     * Copies of the inputs, taken when a button is pressed.
     */
    private String phone="";
    private String code="";
    private String paypwd="";
    private String paypwdtwo="";
    /**
     * -1 before any click, 0 after the code button and 1 after the confirm button; onSuccess reads
     * it to tell the two BaseBean replies apart.
     */
    private int httpstate=-1;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_setpaypwd;
    }

    @Override
    protected String getContent() {
        return "设置支付密码";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (CheckLogin.checkLogin(this)){
            // The phone label shows Constant.UserPhone only for a logged-in user; empty text there
            // later blocks the code request.
            tv_phone.setText(Constant.UserPhone);
        }
    }

    /**
     * Counts down 60 s in 1 s ticks on the code button, so 59000 ms left shows "59s"; onFinish
     * re-enables the button.
     */
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_verificationcode.setText(millisUntilFinished / 1000 + "s");
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFinish() {
            tv_verificationcode.setEnabled(true);
            tv_verificationcode.setText("重新发送");
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.tv_verificationcode, R.id.click_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verificationcode:
                httpstate=0;
                phone = tv_phone.getText().toString();
                if (EmptyUtil.isEmpty(phone)) {
                    ToolUtil.showTip("手机号获取异常");
                    return;
                }
                // The button stays disabled until the timer finishes, even if the request fails,
                // so a code can be requested at most once per 60 s on this screen.
                tv_verificationcode.setEnabled(false);

                Map<String,Object> map=new HashMap<>();
                map.put("phone",phone);
                map.put("purpose","3");
                myPresenter.VerifyCode(map);
                // Started right after the request is sent, without waiting for the reply.
                downTimer.start();
                break;
            case R.id.click_confirm:
                httpstate=1;
                code = et_verificationcode.getText().toString();
                paypwd = et_paypwd.getText().toString();
                paypwdtwo = et_paypwdtwo.getText().toString();

                if (!CheckLogin.checkLogin(this)){
                    return;
                }

                // Checks run in order: first entry, second entry, minimum length 6 on both, then
                // equality. The first failing check shows its tip and nothing is sent; entries
                // longer than 6 characters pass.
                if (EmptyUtil.isEmpty(paypwd)) {
                    ToolUtil.showTip("请设置支付密码");
                    return;
                } else if (EmptyUtil.isEmpty(paypwdtwo)) {
                    ToolUtil.showTip("请确认支付密码");
                    return;
                } else if (paypwd.length()<6||paypwdtwo.length()<6) {
                    ToolUtil.showTip("请输入6位数字");
                    return;
                } else if (!paypwd.equals(paypwdtwo)) {
                    ToolUtil.showTip("两次输入的支付密码不一致");
                    return;
                }

                Map<String, Object> pwdMap=new HashMap<>();
                pwdMap.put("uid",Constant.UserId);
                pwdMap.put("code",code);
                // Only the lowercase MD5 hex of password plus Constant.RequestKey is sent, the
                // same form SelectPayActivity sends when verifying the password.
                pwdMap.put("paypwd",EncryptUtils.encryptMD5ToString(paypwd + Constant.RequestKey).toLowerCase());
                myPresenter.PaypwdSet(pwdMap);
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object model) {
        // Success and error both show the server message; only a success while httpstate is 1
        // closes the screen, so a code reply leaves the user on it.
        if (model instanceof BaseBean){
            BaseBean baseBean=(BaseBean)model;
            if (baseBean.getCode().equals("200")){
                ToolUtil.showTip(baseBean.getMessage());
                if (httpstate==1){
                    finish();
                }
            }else {
                ToolUtil.showTip(baseBean.getMessage());
            }
        }
    }

    @Override
    public void onFailed(String reason) {
        // Shows a timeout tip for any failure; the code button stays disabled until the timer
        // ends.
        ToolUtil.showTip("网络链接超时");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick and onFinish do not touch the views after the screen is
        // gone.
        downTimer.cancel();
    }
}
