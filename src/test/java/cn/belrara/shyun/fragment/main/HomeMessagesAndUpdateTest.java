/*
 * Checks two things the main screen does for a logged-in user: showing a dot for unread messages,
 * and offering an update when the server's upgrade entry is newer. Both tests change the stub
 * server's state before the app starts, one by calling a private method of the server's shop
 * object by reflection, the other by editing its config JSON. Each test then follows the app's
 * reaction through the screens it opens.
 */
package cn.belrara.shyun.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import cn.belrara.shyun.AppTestCase;
import cn.belrara.shyun.MainActivity;
import cn.belrara.shyun.R;
import cn.belrara.shyun.activity.MyWebViewActivity;

import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The home tab's account parts: the unread-message dot with the message page, and the update check. */
public class HomeMessagesAndUpdateTest extends AppTestCase {

    @Test
    public void aNewMessageShowsTheDotUntilTheMessagePageIsRead() throws Exception {
        // The private message method is looked up by its parameter types and invoked to add a
        // message for user "1" before the app starts.
        Object shop = field(server, "shop");
        Object user = this.<Map<?, ?>>state("users").get("1");
        Method message = shop.getClass().getDeclaredMethod("message", user.getClass(), String.class, String.class);
        message.setAccessible(true);
        message.invoke(shop, user, "订单已发货", "订单 1 已发货，请注意查收。");
        savedUser(PHONE);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = app.get();
        View dot = main.findViewById(R.id.iv_ismessage);
        waitUntil(() -> dot.getVisibility() == View.VISIBLE);
        click(main, R.id.iv_message);
        MyWebViewActivity page = next(main, MyWebViewActivity.class);
        assertTrue(texts(page.getWindow().getDecorView()).contains("消息列表"));
        // The message page's URL is fetched and must contain the new message text.
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(read(url).contains("订单 1 已发货，请注意查收。"));
        // Opening the page marks the message read; on resume the main screen checks again and
        // hides the dot.
        app.pause().resume();
        waitUntil(() -> dot.getVisibility() == View.GONE);
    }

    @Test
    public void aNewerVersionOnTheServerIsOffered() throws Exception {
        // The server's config is edited in place, so the update check sees versionCode 2 with this
        // name, description and download address.
        JsonObject upgrade = this.<JsonObject>state("config").getAsJsonObject("upgrade");
        upgrade.addProperty("versionCode", "2");
        upgrade.addProperty("versionName", "1.1");
        upgrade.addProperty("describe", "修复若干问题");
        upgrade.addProperty("url", "http://127.0.0.1/shop.apk");
        MainActivity main = startLoggedIn();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<String> texts = texts(dialog.getWindow().getDecorView());
        // The dialog shows the versionName and the description.
        assertTrue(texts.toString(), texts.contains("发现新版本 1.1") && texts.contains("修复若干问题"));
        // Accepting hands the download address to an ACTION_VIEW intent.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1/shop.apk", download.getDataString());
    }

}
