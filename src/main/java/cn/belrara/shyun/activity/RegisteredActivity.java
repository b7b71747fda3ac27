/*
 * Registers a new account by phone number: one tap asks the server to send a verification code,
 * and a second tap submits the phone, the code, a hashed password and an optional referrer through
 * MyPresenter. Both requests answer through the BaseView callbacks, and the reply type picks the
 * branch: a LoginBean finishes registration, and any other BaseBean answers the code request. The
 * code button stays disabled from the tap until the request fails, the server rejects it, or the
 * 60-second countdown runs out. A successful registration logs the user in by writing the user's
 * details into Constant and SharedPreferences, then opens MainActivity.
 */
package cn.belrara.shyun.activity;

import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.MainActivity;
import cn.belrara.shyun.R;
import cn.belrara.shyun.base.BaseActivty;
import cn.belrara.shyun.myretrofit.bean.BaseBean;
import cn.belrara.shyun.myretrofit.bean.LoginBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.OpenUtil;
import cn.belrara.shyun.util.SharePrefesUtil;
import cn.belrara.shyun.util.ToolUtil;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class RegisteredActivity extends BaseActivty implements BaseView {


    @BindView(R.id.et_usertel)
    EditText et_usertel;
    @BindView(R.id.et_verificationcode)
    EditText et_verificationcode;
    @BindView(R.id.tv_verificationcode)
    TextView tv_verificationcode;
    @BindView(R.id.et_userpwd)
    EditText et_userpwd;
    @BindView(R.id.et_recommendedcode)
    EditText et_recommendedcode;
    @BindView(R.id.click_registered)
    LinearLayout click_registered;
    @BindView(R.id.imageView)
    CheckBox checkBox;


    /**
     * 用户手机号
     */
    private String usertel = "";

    /**
     * 验证码
     */
    private String verification = "";

    /**
     * 用户密码
     */
    private String userpwd = "";

    /**
     * 推荐人
     */
    private String recommendedcode = "";

    /**
     * The presenter gets this activity as its BaseView, so every reply to VerifyCode and Register
     * comes back in onSuccess or onFailed below.
     */
    private MyPresenter myPresenter = new MyPresenter(this);

    @Override
    protected int setLayoutId() {
        return R.layout.activity_registered;
    }

    @Override
    protected String getContent() {
        return "注册";
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.tv_verificationcode, R.id.tv_useragreement, R.id.tv_yinsi, R.id.click_registered})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verificationcode:
                usertel = et_usertel.getText().toString();
                if (usertel.equals("") || usertel.equals(null)) {
                    ToolUtil.showTip("请输入手机号");
                    return;
                }
                // Disabled before the request so repeated taps cannot send several code requests;
                // onSuccess, onFailed or the timer's onFinish turns it back on.
                tv_verificationcode.setEnabled(false);
                Map<String, Object> map = new HashMap<>();
                map.put("phone", usertel);
                map.put("purpose", "1");
                myPresenter.VerifyCode(map);
                break;
            case R.id.tv_useragreement:
                Intent intent = new Intent(RegisteredActivity.this, MyWebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", Constant.Html_Url + "/Mobile/Service_Agreement.aspx");
                startActivity(intent);
                break;
            case R.id.tv_yinsi:
                Intent intent1 = new Intent(RegisteredActivity.this, MyWebViewActivity.class);
                intent1.putExtra("title", "隐私政策");
                intent1.putExtra("url", Constant.Html_Url + "/Mobile/Integral_Rule.aspx");
                startActivity(intent1);
                break;
            // Checks run in the order phone, code, password, agreement checkbox. The first one
            // that fails stops the submit with its own tip, so each tap shows at most one tip.
            case R.id.click_registered:
                usertel = et_usertel.getText().toString();
                verification = et_verificationcode.getText().toString();
                userpwd = et_userpwd.getText().toString();
                recommendedcode = et_recommendedcode.getText().toString();
                if (usertel.equals("") || usertel.equals(null)) {
                    ToolUtil.showTip("请输入手机号");
                    return;
                }
                if (verification.equals("") || verification.equals(null)) {
                    ToolUtil.showTip("请输入验证码");
                    return;
                }
                if (userpwd.equals("") || userpwd.equals(null)) {
                    ToolUtil.showTip("请输入新密码");
                    return;
                }
                if (!checkBox.isChecked()){
                    ToolUtil.showTip("请阅读并同意《拾惠云软件许可及服务协议》");
                    return;
                }

                Map<String, Object> map1 = new HashMap<>();
                map1.put("phone", usertel);
                map1.put("code", verification);
                map1.put("deviceType", "1");
                // The plain password is not sent: the server gets the lowercase MD5 hex of the
                // password followed by Constant.RequestKey, the same value onSuccess stores as the
                // saved password.
                map1.put("pwd", EncryptUtils.encryptMD5ToString(userpwd + Constant.RequestKey).toLowerCase());
                // The referrer field is sent as typed, even when empty, and is not checked.
                map1.put("putPhone", recommendedcode);
                map1.put("jpushToken", "");
                myPresenter.Register(map1);
                break;
        }
    }

    /**
     * Counts down 60 seconds in one-second steps, started only after the server accepts a code
     * request.
     */
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the milliseconds, so 45300 ms left shows as "45s".
            tv_verificationcode.setText(millisUntilFinished / 1000 + "s");
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFinish() {
            // The button is enabled again only when the countdown ends, with a label offering to
            // resend.
            tv_verificationcode.setEnabled(true);
            tv_verificationcode.setText("重新发送");
        }
    };


    @Override
    public void onSuccess(Object obj) {
        // LoginBean is tested first, so a registration reply takes this branch; any other BaseBean
        // is handled as the verification-code reply.
        if (obj instanceof LoginBean) {
            LoginBean bean = (LoginBean) obj;
            ToastUtils.showLong(bean.getMessage());
            // On any code other than "200" only the message toast appears, and the user stays on
            // this screen to try again.
            if (bean.getCode().equals("200")) {
                // The in-memory Constant values and the SharedPreferences entries get the same id,
                // phone and hashed password, so the login applies at once and is also saved on the
                // device.
                Constant.UserId = bean.getData().getId();
                Constant.UserPhone = usertel;
                Constant.UserPwd = EncryptUtils.encryptMD5ToString(userpwd + Constant.RequestKey).toLowerCase();
                Constant.UserGrade = bean.getData().getGrade();
                Constant.LOGIN_SATE = "login_in";
                SharePrefesUtil.setLOGIN_SATE(RegisteredActivity.this, "login_in");
                SharePrefesUtil.setUSER_ID(RegisteredActivity.this, Constant.UserId);
                SharePrefesUtil.setUSER_PHONE(RegisteredActivity.this, Constant.UserPhone);
                SharePrefesUtil.setUSER_PWD(RegisteredActivity.this, Constant.UserPwd);

                OpenUtil.openActivity(RegisteredActivity.this, MainActivity.class);
                // RESULT_OK tells a caller that started this screen for a result that registration
                // succeeded and the user is logged in.
                setResult(RESULT_OK);
                finish();
            }
        } else if (obj instanceof BaseBean) {
            BaseBean bean = (BaseBean) obj;
            if (bean.getCode().equals("200")) {
                // The countdown starts only once the server confirms the code was sent; the button
                // stays disabled until onFinish.
                downTimer.start();
                ToastUtils.showLong(bean.getMessage());
            } else {
                tv_verificationcode.setEnabled(true);
                ToastUtils.showLong(bean.getMessage());
            }
        }

    }

    @Override
    public void onFailed(String message) {
        // Any failure re-enables the code button, including a failed registration, so the user can
        // request a new code.
        tv_verificationcode.setEnabled(true);
        ToastUtils.showLong(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from writing to the TextView of a destroyed activity.
        downTimer.cancel();
    }
}
