/*
 * Covers the settings screen reached from the Mine tab's title button: logging out, changing the
 * login password and setting the payment password on its own screen. Each flow runs against the
 * stub server. Each then checks the toasts and either the UserPwd entry in the config preferences
 * or the server's IsSet answer. The validation tests click the confirm button once per missing or
 * wrong field, so the expected toasts also fix the order of the checks.
 */
package cn.belrara.shyun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.belrara.shyun.AppTestCase;
import cn.belrara.shyun.Constant;
import cn.belrara.shyun.MainActivity;
import cn.belrara.shyun.R;
import cn.belrara.shyun.myretrofit.bean.IsSetBean;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Settings: log out, change the login password, set the payment password. */
public class SettingActivityTest extends AppTestCase {

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Mine tab, then its settings entry. */
    private static SettingActivity settings(MainActivity main) {
        tab(main, R.id.radio4);
        // Drops intents started earlier, such as during app start, so the only one left is what
        // the title button starts.
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.titleright);
        return next(main, SettingActivity.class);
    }

    /**
     * The preferences file named config, where the app keeps UserPwd.
     */
    private static SharedPreferences config() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    @Test
    public void loggingOutForgetsTheUserAndBackOnTheLoginScreenShowsHome() {
        // A cart line on the server makes the badge visible, so hiding it after logout can be
        // checked.
        call(p -> p.AddGoods(map("gid", "2", "skuId", "0", "count", "1")));
        savedUser(PHONE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitUntil(() -> main.findViewById(R.id.tv_num).getVisibility() == View.VISIBLE);
        SettingActivity settings = settings(main);
        click(settings, R.id.click_logout);
        waitUntil(settings::isFinishing);
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        // Concatenated, so both UserId and UserGrade must be empty.
        assertEquals("", Constant.UserId + Constant.UserGrade);
        assertFalse(config().contains("UserPwd"));
        // Logging out opens the login screen.
        LoginActivity login = next(settings, LoginActivity.class);

        // Backing out of the login screen and resuming the main screen must switch it to the home
        // tab (radio1) and hide the cart badge; the Mine tab then leads to login again.
        login.onBackPressed();
        controller.pause().resume();
        assertTrue(((RadioButton) main.findViewById(R.id.radio1)).isChecked());
        assertEquals(View.GONE, main.findViewById(R.id.tv_num).getVisibility());
        tab(main, R.id.radio4);
        next(main, LoginActivity.class);
    }

    @Test
    public void theLoginPasswordIsChangedAndTheNextStartLogsInWithIt() {
        MainActivity main = startLoggedIn();
        SettingActivity settings = settings(main);
        click(settings, R.id.click_modifypwd);
        // Order of checks: old password, new password, then the server compares the old one.
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        type(settings, R.id.et_oldpwd, "654321");
        click(settings, R.id.click_modifypwd);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(settings, R.id.et_newpwd, "abcdef");
        click(settings, R.id.click_modifypwd);
        // 654321 is not the user's password, so the server refuses.
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(settings, R.id.et_oldpwd, PASSWORD);
        click(settings, R.id.click_modifypwd);
        waitUntil(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The saved digest now matches the new password.
        assertEquals(md5("abcdef"), config().getString("UserPwd", ""));

        // Clearing the id and starting again shows the app can log in with the saved new password.
        Constant.UserId = "";
        startApp();
        waitUntil(() -> !Constant.UserId.isEmpty());
    }

    @Test
    public void thePaymentPasswordIsSetWithTheSmsCode() {
        SettingActivity settings = settings(startLoggedIn());
        click(settings, R.id.click_paypwd);
        SetPayPwdActivity pay = next(settings, SetPayPwdActivity.class);
        // The screen shows the logged-in user's phone, which is where the code goes.
        assertEquals(PHONE, ((TextView) pay.findViewById(R.id.tv_phone)).getText().toString());
        click(pay, R.id.tv_verificationcode);
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(pay, R.id.et_verificationcode, server.lastSmsCode(PHONE));
        type(pay, R.id.et_paypwd, "246810");
        type(pay, R.id.et_paypwdtwo, "246810");
        click(pay, R.id.click_confirm);
        waitUntil(pay::isFinishing);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        // The server now reports the payment password as set.
        assertEquals("1", isSet());
    }

    @Test
    public void thePaymentPasswordMustBeSixLongTwiceTheSameAndTheCodeRight() {
        SettingActivity settings = settings(startLoggedIn());
        click(settings, R.id.click_paypwd);
        SetPayPwdActivity pay = next(settings, SetPayPwdActivity.class);
        click(pay, R.id.click_confirm);
        assertEquals("请设置支付密码", ShadowToast.getTextOfLatestToast());
        // 2468 fills both fields but has four digits, so the length rule fails before the mismatch
        // check is reached.
        type(pay, R.id.et_paypwd, "2468");
        click(pay, R.id.click_confirm);
        assertEquals("请确认支付密码", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.et_paypwdtwo, "2468");
        click(pay, R.id.click_confirm);
        assertEquals("请输入6位数字", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.et_paypwd, "246810");
        type(pay, R.id.et_paypwdtwo, "246811");
        click(pay, R.id.click_confirm);
        assertEquals("两次输入的支付密码不一致", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.et_paypwdtwo, "246810");
        click(pay, R.id.click_confirm);
        // The code field is never filled, yet rejection only arrives after the local checks pass;
        // nothing is stored, so IsSet stays "0".
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals("0", isSet());
    }

    /** What the server answers the pay screen's IsSet call for the logged-in user. */
    private String isSet() {
        // Asks the server directly through call, casting the reply to IsSetBean and reading
        // data.isset.
        return ((IsSetBean) call(p -> p.IsSet(map("uid", Constant.UserId)))).getData().isset;
    }
}
