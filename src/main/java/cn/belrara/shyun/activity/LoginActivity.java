/*
 * Signs a user in with phone number and password, and leads on to registration, password recovery
 * and a web page titled as the privacy policy. onViewClicked checks the inputs, shows a loading
 * view, and sends the phone with a lowercase MD5 of the password joined with Constant.RequestKey.
 * On code "200", onSuccess fills the static Constant user fields, saves id, phone and that hash in
 * the "config" preferences, and opens MainActivity. Leaving by back or the title button sets
 * Constant.Logout to 1 when the intent carried an id.
 */
package cn.belrara.shyun.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.MainActivity;
import cn.belrara.shyun.R;
import cn.belrara.shyun.base.NoBackBaseActivty;
import cn.belrara.shyun.myretrofit.bean.LoginBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.EmptyUtil;
import cn.belrara.shyun.util.OpenUtil;
import cn.belrara.shyun.util.ToolUtil;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends NoBackBaseActivty implements BaseView {

    /**
     * Shown while a login request is out and hidden in both reply callbacks.
     */
    @BindView(R.id.load_icon)
    LinearLayout loadIcon;
    private MyPresenter myPresenter = new MyPresenter(this);
    @BindView(R.id.et_usertel)
    EditText et_usertel;
    @BindView(R.id.et_userpwd)
    EditText et_userpwd;
    @BindView(R.id.click_yinsi)
    TextView click_yinsi;
    /**
     * Kept from the click so onSuccess stores the same phone and password that were sent.
     */
    private String usertel;
    private String userpwd;

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onBackPressed() {
        // When the launching intent carried a non-empty id, Constant.Logout is set to 1 before
        // closing. Either way the screen finishes.
        if (!EmptyUtil.isEmpty(getIntent().getStringExtra("id"))) {
            Constant.Logout = 1;
            finish();
        } else {
            finish();
        }
        super.onBackPressed();
    }

    @OnClick({R.id.click_login, R.id.click_registered, R.id.click_forgetpwd, R.id.titleLeft,R.id.click_yinsi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_yinsi:
                Intent intent=new Intent(LoginActivity.this,MyWebViewActivity.class);
                intent.putExtra("title","隐私政策");
                intent.putExtra("url",Constant.Html_Url+"/Mobile/Integral_Rule.aspx");
                startActivity(intent);
                break;
            //登录
            case R.id.click_login:
                usertel = et_usertel.getText().toString();
                userpwd = et_userpwd.getText().toString();
                // Checks run in order and only the first problem is shown: an empty phone, then a
                // phone shorter than 11 characters, then an empty password. Only length is tested,
                // so 12 characters pass.
                if (usertel.equals("") || usertel.equals(null)) {
                    ToolUtil.showTip("请输入手机号");
                } else if (usertel.length() < 11) {
                    ToolUtil.showTip("请填写正确的手机号码");
                } else if (userpwd.equals("") || userpwd.equals(null)) {
                    ToolUtil.showTip("请输入密码");
                } else {
                    loadIcon.setVisibility(View.VISIBLE);
                    Map<String, Object> map = new HashMap<>();
                    map.put("phone", usertel);
                    // The request carries the hash, not the password: lowercase hex MD5 of the
                    // typed text followed by Constant.RequestKey.
                    map.put("pwd", EncryptUtils.encryptMD5ToString(userpwd + Constant.RequestKey).toLowerCase());
                    myPresenter.Login(map);
                }
                break;
            //注册
            case R.id.click_registered:
                // Started with request code 1001 so onActivityResult closes this screen when
                // registration returns.
                startActivityForResult(new Intent(LoginActivity.this, RegisteredActivity.class), 1001);
                break;
            //找回密码
            case R.id.click_forgetpwd:
                OpenUtil.openActivity(this, ForgetPwdActivity.class);
                break;
            //返回
            case R.id.titleLeft:
                if (!EmptyUtil.isEmpty(getIntent().getStringExtra("id"))) {
                    Constant.Logout = 1;
                    finish();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected String getContent() {
        return "登录";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onFailed(String error) {
        loadIcon.setVisibility(View.GONE);
        ToastUtils.showLong(error);
    }

    @Override
    public void onSuccess(Object t) {
        if (t instanceof LoginBean) {
            loadIcon.setVisibility(View.GONE);
            LoginBean bean = (LoginBean) t;
            if (bean.getCode().equals("200")) {
                // Writes the session into the static Constant fields other screens read; for
                // example, HotMarketListActivity adds uid only when Constant.UserId is set.
                Constant.UserId = bean.getData().getId();
                Constant.UserPhone = usertel;
                Constant.UserPwd = EncryptUtils.encryptMD5ToString(userpwd + Constant.RequestKey).toLowerCase();
                Constant.UserGrade = bean.getData().getGrade();
                // commit writes the "config" values synchronously, before the screen is left.
                SharedPreferences sharedPreferences = getSharedPreferences("config", MODE_PRIVATE);
                //对象创建
                SharedPreferences.Editor edit = sharedPreferences.edit();
                //将登录的会员id、手机号等信息持久化存储
                edit.putString("UserId", bean.getData().getId());
                edit.putString("UserPhone", usertel);
                edit.putString("UserPwd", EncryptUtils.encryptMD5ToString(userpwd + Constant.RequestKey).toLowerCase());
                edit.commit();
                //登录成功跳转到首页并关闭当前页面
                OpenUtil.openActivity(this, MainActivity.class);
                // Finishing takes login off the back stack, so back from MainActivity does not
                // return here.
                finish();
            } else {
                ToolUtil.showTip(bean.getMessage());
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields. The content view must already be in place, so this has to
        // follow super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //退出当前页面
        if (requestCode == 1001) {
            finish();
        }
    }
}
