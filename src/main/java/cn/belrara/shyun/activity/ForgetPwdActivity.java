/*
 * Lets a user reset a password in two steps: request a verification code for a phone number, then
 * submit the phone, the code and a hashed new password. Both requests go through one MyPresenter,
 * which answers through the shared BaseView callbacks onSuccess and onFailed. The isUPdatePWD flag
 * is set just before each request so those callbacks know which request answered. A successful
 * code request starts a 60-second countdown on the send button, and a successful reset closes the
 * screen.
 */
package cn.belrara.shyun.activity;

import android.os.Build;
import android.os.CountDownTimer;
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
import cn.belrara.shyun.util.ToolUtil;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdActivity extends BaseActivty implements BaseView {

    @BindView(R.id.et_usertel)
    EditText et_usertel;
    @BindView(R.id.et_verificationcode)
    EditText et_verificationcode;
    @BindView(R.id.et_userpwd)
    EditText et_userpwd;
    @BindView(R.id.tv_verificationcode)
    TextView tv_verificationcode;

    private String usertel = "";
    private String verification = "";
    private String userpwd = "";

    /**
     * Tells the shared callbacks which request was sent last: false means a code request and true
     * means a password reset.
     */
    private boolean isUPdatePWD = false;

    /**
     * The presenter is given this activity as its view, so every result comes back through
     * onSuccess or onFailed.
     */
    private MyPresenter myPresenter = new MyPresenter(this);

    @Override
    protected int setLayoutId() {


        return R.layout.activity_forgetpwd;
    }

    @Override
    protected String getContent() {


        return "忘记密码";
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.tv_verificationcode, R.id.click_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verificationcode:
                usertel = et_usertel.getText().toString();
                if (usertel.equals("") || usertel.equals(null)) {
                    ToolUtil.showTip( "请输入手机号");
                    return;
                }

                // Must be set before VerifyCode is called so that a 200 reply starts the countdown
                // instead of finishing the activity.
                isUPdatePWD = false;

                // Blocks repeat sends while the request is pending. The button is enabled again by
                // a non-200 reply, by onFailed, or by the timer's onFinish.
                tv_verificationcode.setEnabled(false);

                Map<String, Object> map = new HashMap<>();
                map.put("phone", usertel);
                map.put("purpose", "2");

                myPresenter.VerifyCode( map);

                break;
            case R.id.click_login:
                usertel = et_usertel.getText().toString();
                verification = et_verificationcode.getText().toString();
                userpwd = et_userpwd.getText().toString();

                if (usertel.equals("") || usertel.equals(null)) {
                    ToolUtil.showTip( "请输入手机号");
                    return;
                }

                // Only lengths below 11 are rejected here; longer or non-digit input still goes to
                // the server.
                if (usertel.length() < 11) {
                    ToolUtil.showTip( "请填写正确的手机号码");
                    return;
                }

                if (verification.equals("") || verification.equals(null)) {
                    ToolUtil.showTip( "请输入验证码");
                    return;
                }

                if (userpwd.equals("") || userpwd.equals(null)) {
                    ToolUtil.showTip( "请输入新密码");
                    return;
                }


                // Set before FindPwd so that a 200 reply finishes the activity and a failure
                // leaves the send button as it is.
                isUPdatePWD = true;

                Map<String, Object> map1 = new HashMap<>();
                map1.put("phone", usertel);
                map1.put("code", verification);
                // Sends the MD5 of the raw password with Constant.RequestKey appended, as
                // lowercase hex, so the server must hash the same way to match.
                map1.put("pwd", EncryptUtils.encryptMD5ToString(userpwd + Constant.RequestKey).toLowerCase());

                myPresenter.FindPwd( map1);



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
    public void onSuccess(Object object) {
        // Replies that are not a BaseBean are ignored, and the button state stays unchanged.
        if (object instanceof BaseBean) {

            BaseBean baseBean = (BaseBean) object;

            // Only the exact string "200" counts as success.
            if (baseBean.getCode().equals("200")) {

                ToastUtils.showLong( baseBean.getMessage());

                if (isUPdatePWD) {
                    finish();
                } else {
                    //开启 倒计时计时器
                    downTimer.start();
                }

            } else {

                // This runs for either request, so a rejected reset also enables the send button
                // again.
                tv_verificationcode.setEnabled(true);

                ToastUtils.showLong( baseBean.getMessage());
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        // During a reset the send button is left alone, because it may still be counting down from
        // the code request.
        if (!isUPdatePWD) {
            tv_verificationcode.setEnabled(true);
        }
        ToastUtils.showLong(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that onTick and onFinish no longer touch this activity's views
        // after it is destroyed.
        downTimer.cancel();
    }

    //倒计时 计时器
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        // Called about every 1000 ms over 60000 ms and shows whole seconds left; integer division
        // turns 59500 ms into "59s".
        @Override
        public void onTick(long millisUntilFinished) {
            tv_verificationcode.setText(millisUntilFinished / 1000 + "s");
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFinish() {
            // Once the 60 seconds have passed, a new code can be requested.
            tv_verificationcode.setEnabled(true);
            tv_verificationcode.setText("重新发送");
        }
    };
}
