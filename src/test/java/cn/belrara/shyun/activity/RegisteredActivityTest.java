/*
 * Drives registration against the stub server: from the Mine tab's login screen, asking for an SMS
 * code, submitting, and then starting the app again to see the new account logged in. The
 * validation test clicks once per missing or wrong field, so the expected toasts fix the order of
 * the checks. The send-code button is checked both after its countdown and after a failed request.
 * The static helpers type, loginScreen and askCode are package-visible.
 */
package cn.belrara.shyun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.belrara.shyun.AppTestCase;
import cn.belrara.shyun.Constant;
import cn.belrara.shyun.MainActivity;
import cn.belrara.shyun.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Register with phone, SMS code, password and a recommender. */
public class RegisteredActivityTest extends AppTestCase {
    /**
     * A number the server accepts as new; the validation test uses the shared PHONE instead to get
     * the already-registered answer.
     */
    static final String NEW_PHONE = "13900000000";

    /**
     * Replaces the field's whole text, so typing "" empties it, as the validation test does for
     * the phone.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static LoginActivity loginScreen(MainActivity main) {
        // Opening the Mine tab while nobody is logged in is what starts LoginActivity here.
        tab(main, R.id.radio4);
        return next(main, LoginActivity.class);
    }

    /** Types the phone and asks for a code; waits for the server's answer. */
    static void askCode(Activity screen, String phone, String answer) {
        type(screen, R.id.et_usertel, phone);
        click(screen, R.id.tv_verificationcode);
        // The answer toast comes from the server's reply, so it is awaited rather than read right
        // after the click.
        waitUntil(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNewUserRegistersWithTheSmsCodeAndARecommender() {
        SharedPreferences config = LoginActivityTest.chosenCity();
        MainActivity main = startApp();
        LoginActivity login = loginScreen(main);
        click(login, R.id.click_registered);
        // The request intent is kept so the register screen's result can be handed back to the
        // login screen at the end.
        Intent asked = shadowOf(login).getNextStartedActivityForResult().intent;
        RegisteredActivity register = next(login, RegisteredActivity.class);
        askCode(register, NEW_PHONE, "验证码已发送");
        // The code is whatever the stub server last sent to that number, so the test needs no
        // fixed value.
        type(register, R.id.et_verificationcode, server.lastSmsCode(NEW_PHONE));
        type(register, R.id.et_userpwd, "abcdef");
        // The recommender code is an existing user's phone number.
        type(register, R.id.et_recommendedcode, PHONE);
        ((CheckBox) register.findViewById(R.id.imageView)).setChecked(true);
        click(register, R.id.click_registered);
        waitUntil(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", Constant.UserGrade);   // a basic member, as logging in would say
        // On success the register screen starts the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        // Robolectric does not route results between screens by itself, so the login screen is
        // given the register screen's result code and data by hand, after which it finishes too.
        shadowOf(login).receiveResult(asked,
                shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        assertEquals(true, login.isFinishing());

        // The next start logs the new user in from what registering saved.
        Constant.UserId = "";
        // Registering saved the MD5 of the new password under UserPwd.
        assertEquals(md5("abcdef"), config.getString("UserPwd", ""));
        MainActivity again = startApp();
        waitUntil(() -> !Constant.UserId.isEmpty());
        tab(again, R.id.radio4);
        View root = again.getWindow().getDecorView();
        // The Mine tab masks the phone: 13900000000 keeps its first three and last four digits,
        // giving 139****0000.
        waitUntil(() -> texts(root).contains("139****0000"));
    }

    @Test
    public void registeringChecksTheFieldsTheAgreementAndTheCode() {
        LoginActivityTest.chosenCity();
        LoginActivity login = loginScreen(startApp());
        click(login, R.id.click_registered);
        RegisteredActivity register = next(login, RegisteredActivity.class);
        // An already-registered phone gets a refusal instead of a code, and the send button stays
        // enabled because no countdown starts.
        askCode(register, PHONE, "该手机号已注册");
        assertEquals(true, register.findViewById(R.id.tv_verificationcode).isEnabled());
        // Each click below fixes only the field the previous toast asked for: phone, then code,
        // then new password, then agreement.
        type(register, R.id.et_usertel, "");
        click(register, R.id.click_registered);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_usertel, NEW_PHONE);
        click(register, R.id.click_registered);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_verificationcode, "000000");
        click(register, R.id.click_registered);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_userpwd, "abcdef");
        click(register, R.id.click_registered);
        assertEquals("请阅读并同意《拾惠云软件许可及服务协议》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) register.findViewById(R.id.imageView)).setChecked(true);
        click(register, R.id.click_registered);
        // All local checks pass with a made-up code, so only the server's reply rejects it; the
        // screen stays open and no user id is set.
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        assertEquals("", Constant.UserId);
    }

    @Test
    public void theSendCodeButtonComesBackAfterACountdownSpentAwayAndAfterAFailedRequest() {
        // The screen is started on its own, without the main or login screens.
        ActivityController<RegisteredActivity> register = Robolectric.buildActivity(RegisteredActivity.class).setup();
        View send = register.get().findViewById(R.id.tv_verificationcode);
        askCode(register.get(), NEW_PHONE, "验证码已发送");
        // 61 seconds of main-looper time pass while the screen is paused; after resume the button
        // must be enabled again.
        register.pause();   // the user reads the SMS
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        register.resume();
        assertTrue(send.isEnabled());

        // With the server stopped the code request fails, and the button must come back without a
        // countdown.
        server.stop();
        click(send);
        waitUntil(send::isEnabled);
    }
}
