/*
 * Offers three actions: change the login password, open the pay-password screen, and log out.
 * Password change and logout both send a request carrying the user id, and newpwd tells their
 * replies apart in onSuccess. It holds the new password after a change request and is null after
 * logout. A successful change stores the new hashed password in memory and in preferences; a
 * successful logout clears the stored login and returns to the login screen.
 */
package cn.belrara.shyun.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.base.BaseActivty;
import cn.belrara.shyun.myretrofit.bean.BaseBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.EmptyUtil;
import cn.belrara.shyun.util.OpenUtil;
import cn.belrara.shyun.util.ToolUtil;

import com.blankj.utilcode.util.EncryptUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置: 修改登录密码, 设置支付密码, 退出登录.
 */
public class SettingActivity extends BaseActivty implements BaseView, View.OnClickListener {
    private MyPresenter myPresenter = new MyPresenter(this);
    private EditText et_oldpwd;
    private EditText et_newpwd;
    /**
     * Set on each password-change click, even one that fails validation, and cleared on logout.
     */
    private String newpwd;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected String getContent() {
        return "设置";
    }

    @Override
    protected void initView() {
        et_oldpwd = findViewById(R.id.et_oldpwd);
        et_newpwd = findViewById(R.id.et_newpwd);
        findViewById(R.id.click_modifypwd).setOnClickListener(this);
        findViewById(R.id.click_paypwd).setOnClickListener(this);
        findViewById(R.id.click_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Constant.UserId);
        switch (view.getId()) {
            case R.id.click_modifypwd://修改密码
                String oldpwd = et_oldpwd.getText().toString();
                newpwd = et_newpwd.getText().toString();
                // The old password is checked first, so with both fields empty only its tip shows.
                if (EmptyUtil.isEmpty(oldpwd)) {
                    ToolUtil.showTip("请输入原密码");
                } else if (EmptyUtil.isEmpty(newpwd)) {
                    ToolUtil.showTip("请输入新密码");
                } else {
                    map.put("oldPwd", md5(oldpwd));
                    map.put("newPwd", md5(newpwd));
                    myPresenter.ModifyPwd(map);
                }
                break;
            case R.id.click_paypwd://支付密码
                OpenUtil.openActivity(this, SetPayPwdActivity.class);
                break;
            case R.id.click_logout://退出登录
                newpwd = null;
                myPresenter.Logout(map);
                break;
        }
    }

    /**
     * Hashes the password with the request key appended and returns lowercase hex; the same hash
     * goes to the server and into the saved password.
     */
    private String md5(String pwd) {
        return EncryptUtils.encryptMD5ToString(pwd + Constant.RequestKey).toLowerCase();
    }

    @Override
    public void onSuccess(Object t) {
        if (t instanceof BaseBean) {
            BaseBean bean = (BaseBean) t;
            ToolUtil.showTip(bean.getMessage());
            // The server's message is shown whether or not the request succeeded; on failure
            // nothing else changes.
            if (!bean.getCode().equals("200")) {
                return;
            }
            if (newpwd != null) {
                // The saved password follows the new one, so the login on start goes on working.
                Constant.UserPwd = md5(newpwd);
                getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("UserPwd", Constant.UserPwd).commit();
                et_oldpwd.setText("");
                et_newpwd.setText("");
            } else {
                // The grade is cleared only in memory; the preference keys removed are id, phone
                // and password.
                Constant.UserId = "";
                Constant.UserPhone = "";
                Constant.UserPwd = "";
                Constant.UserGrade = "";
                getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                        .remove("UserId").remove("UserPhone").remove("UserPwd").commit();
                // The "id" extra tells the login screen that it was reached by logging out.
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("id", "logout");
                startActivity(intent);
                // Finishing keeps back from returning to settings after logout.
                finish();
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        ToolUtil.showTip(msg);
    }

}
