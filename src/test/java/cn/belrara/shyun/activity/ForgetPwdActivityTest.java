/*
 * Tests the forgotten-password screen reached from the login screen, reusing
 * RegisteredActivityTest's helpers to open it, request a code and fill fields. The first test
 * resets the password with the server's SMS code and then logs in with it. The second fills fields
 * one at a time to reach each check in turn. The third asks for a code with the server stopped.
 */
package cn.belrara.shyun.activity;

import static cn.belrara.shyun.activity.RegisteredActivityTest.NEW_PHONE;
import static cn.belrara.shyun.activity.RegisteredActivityTest.askCode;
import static cn.belrara.shyun.activity.RegisteredActivityTest.loginScreen;
import static cn.belrara.shyun.activity.RegisteredActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cn.belrara.shyun.AppTestCase;
import cn.belrara.shyun.Constant;
import cn.belrara.shyun.MainActivity;
import cn.belrara.shyun.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Reset a forgotten password with an SMS code. */
public class ForgetPwdActivityTest extends AppTestCase {

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() {
        // Saves a city but no login, so the app starts logged out.
        LoginActivityTest.chosenCity();
        MainActivity main = startApp();
        LoginActivity login = loginScreen(main);
        click(login, R.id.click_forgetpwd);
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        // A code is requested for the registered phone, and the toast says it was sent.
        askCode(forget, PHONE, "验证码已发送");
        type(forget, R.id.et_verificationcode, server.lastSmsCode(PHONE));
        type(forget, R.id.et_userpwd, "abcdef");
        click(forget, R.id.click_login);
        waitUntil(forget::isFinishing);
        assertEquals("密码已重置，请重新登录", ShadowToast.getTextOfLatestToast());

        // The login screen that opened the reset is reused with the new password.
        LoginActivityTest.type(login, PHONE, "abcdef");
        waitUntil(login::isFinishing);
        // The stored password is the MD5 of the new one.
        assertEquals(md5("abcdef"), Constant.UserPwd);
    }

    @Test
    public void resettingChecksTheFieldsAndTheCode() {
        LoginActivityTest.chosenCity();
        LoginActivity login = loginScreen(startApp());
        click(login, R.id.click_forgetpwd);
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        // An unregistered phone is refused a code.
        askCode(forget, NEW_PHONE, "该手机号未注册");
        // Each click below has one more field filled, so the checks appear in order: phone format,
        // code, then new password.
        type(forget, R.id.et_usertel, "1380000");
        click(forget, R.id.click_login);
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_usertel, PHONE);
        click(forget, R.id.click_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_verificationcode, "000000");
        click(forget, R.id.click_login);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_userpwd, "abcdef");
        click(forget, R.id.click_login);
        // Only then does the server judge the code, and a wrong code keeps the screen open.
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forget.isFinishing());
    }

    @Test
    public void aCodeRequestThatFailsIsToldAndCanBeTriedAgain() {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        View send = forget.findViewById(R.id.tv_verificationcode);
        server.stop();
        type(forget, R.id.et_usertel, PHONE);
        click(send);
        // The send button is enabled again after the failed request, so the user can retry.
        waitUntil(send::isEnabled);
        // Only checks that some toast appeared, not its text.
        assertTrue(ShadowToast.shownToastCount() > 0);
    }
}
