/*
 * Tests logging in, both automatically at start from the phone and MD5 password saved in the
 * "config" preferences, and by hand on the login screen. It checks the Constant fields the app
 * fills for the logged-in user. chosenCity() and type() are package-visible so
 * ForgetPwdActivityTest can reuse them. When a logged-out user taps the cart or Mine tab, the
 * login screen opens and the tab the user was on stays checked.
 */
package cn.belrara.shyun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import cn.belrara.shyun.AppTestCase;
import cn.belrara.shyun.Constant;
import cn.belrara.shyun.MainActivity;
import cn.belrara.shyun.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in on start from the saved phone and password, and log in on the login screen. */
public class LoginActivityTest extends AppTestCase {

    /** A user who chose a city before but has not logged in. */
    static SharedPreferences chosenCity() {
        SharedPreferences config = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
        // commit writes synchronously, so the app started afterwards reads these values.
        config.edit().putString("CityId", "310100").putString("CityName", "上海市").commit();
        return config;
    }

    /**
     * Fills both fields and clicks login; the field checks answer with toasts that callers read.
     */
    static void type(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_usertel)).setText(phone);
        ((EditText) login.findViewById(R.id.et_userpwd)).setText(password);
        click(login, R.id.click_login);
    }

    @Test
    public void theAppLogsInOnStartWithTheSavedPhoneAndPassword() {
        MainActivity main = startLoggedIn();
        // The saved login fills the user id, grade and phone.
        assertEquals("1", Constant.UserId);
        assertEquals("1", Constant.UserGrade);
        assertEquals(PHONE, Constant.UserPhone);

        tab(main, R.id.radio4);
        View root = main.getWindow().getDecorView();
        waitUntil(() -> texts(root).contains("演示用户"));
        assertTrue(((RadioButton) main.findViewById(R.id.radio4)).isChecked());
    }

    @Test
    public void aSavedPasswordThatNoLongerHoldsLeavesTheUserLoggedOut() {
        // The saved hash is of a password the server refuses.
        chosenCity().edit().putString("UserPhone", PHONE).putString("UserPwd", md5("654321")).commit();
        MainActivity main = startApp();
        answered(main);   // refused
        // Drops whatever the start opened, so next() sees only what the Mine tab starts.
        shadowOf(main).clearNextStartedActivities();
        tab(main, R.id.radio4);
        next(main, LoginActivity.class);
        // The home tab stays checked and no user id is set.
        assertTrue(((RadioButton) main.findViewById(R.id.radio1)).isChecked());
        assertEquals("", Constant.UserId);
    }

    @Test
    public void theMineTabOpensTheLoginScreenAndTheUserLogsIn() {
        SharedPreferences config = chosenCity();
        MainActivity main = startApp();
        tab(main, R.id.radio4);
        LoginActivity login = next(main, LoginActivity.class);
        type(login, PHONE, PASSWORD);
        waitUntil(login::isFinishing);
        // Finishing the login starts MainActivity again.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(PHONE, config.getString("UserPhone", ""));
        // The phone and the MD5 of the password are saved for the next start.
        assertEquals(md5(PASSWORD), config.getString("UserPwd", ""));

        tab(main, R.id.radio4);
        View root = main.getWindow().getDecorView();
        waitUntil(() -> texts(root).contains("演示用户"));
    }

    @Test
    public void aLoggedOutUserOnTheCategoryTabStaysThereWhenCartOrMineAskToLogIn() {
        chosenCity();
        MainActivity main = startApp();
        tab(main, R.id.radio2);
        // Both the cart and Mine tabs ask for a login, and neither takes the checked state from
        // the category tab.
        for (int asking : new int[] {R.id.radio3, R.id.radio4}) {
            tab(main, asking);
            next(main, LoginActivity.class);
            assertTrue(((RadioButton) main.findViewById(R.id.radio2)).isChecked());
        }
    }

    @Test
    public void theLoginScreenChecksItsFieldsAndShowsTheServersRefusal() {
        chosenCity();
        MainActivity main = startApp();
        tab(main, R.id.radio3);
        LoginActivity login = next(main, LoginActivity.class);
        // The checks run in order: empty phone, phone format, empty password, then the server's
        // refusal.
        type(login, "", PASSWORD);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, "1380000", PASSWORD);
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(login, PHONE, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, PHONE, "654321");
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login keeps the screen open and sets no user id.
        assertFalse(login.isFinishing());
        assertEquals("", Constant.UserId);
    }
}
