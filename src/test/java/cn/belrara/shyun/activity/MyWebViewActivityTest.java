/*
 * Checks that the login and register screens and the first-run dialog open MyWebViewActivity with
 * the agreement or the privacy page. showsPage() takes the next activity started from a screen,
 * then compares its title text and the last URL its WebView loaded with the expected page path.
 * The dialog test calls its two clickable spans directly, in the order they occur in the text.
 */
package cn.belrara.shyun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import cn.belrara.shyun.AppTestCase;
import cn.belrara.shyun.MainActivity;
import cn.belrara.shyun.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The service agreement and the privacy rule, from the login and register screens and the first-run dialog. */
public class MyWebViewActivityTest extends AppTestCase {

    /** The screen that opened shows that title and loads that page of the server. */
    private static void showsPage(Activity from, String title, String page) {
        MyWebViewActivity shown = next(from, MyWebViewActivity.class);
        assertEquals(title, ((TextView) shown.findViewById(R.id.titleContent)).getText().toString());
        String url = shadowOf((WebView) shown.findViewById(R.id.webview)).getLastLoadedUrl();
        // Only the path's ending is compared, so the server's host and port do not matter; the URL
        // is the failure message.
        assertTrue(url, url.endsWith(page));
    }

    @Test
    public void theLoginAndRegisterScreensOpenThePrivacyRuleAndTheAgreement() {
        LoginActivityTest.chosenCity();
        MainActivity main = startApp();
        tab(main, R.id.radio4);
        // Without a login, tapping the Mine tab is expected to open LoginActivity.
        LoginActivity login = next(main, LoginActivity.class);
        click(login, R.id.click_yinsi);
        showsPage(login, "隐私政策", "/Mobile/Integral_Rule.aspx");

        click(login, R.id.click_registered);
        RegisteredActivity register = next(login, RegisteredActivity.class);
        click(register, R.id.tv_useragreement);
        showsPage(register, "用户协议", "/Mobile/Service_Agreement.aspx");
        click(register, R.id.tv_yinsi);
        showsPage(register, "隐私政策", "/Mobile/Integral_Rule.aspx");
    }

    @Test
    public void theFirstRunDialogLinksBothPages() {
        MainActivity main = startApp();
        // startApp() shows the first-run dialog, whose content text carries the two links as
        // ClickableSpans.
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Clears intents recorded while the app started, so showsPage() takes the one the span
        // starts.
        shadowOf(main).clearNextStartedActivities();
        // The first span opens the agreement and the second the privacy page, following their
        // order in the text.
        links[0].onClick(content);
        showsPage(main, "用户协议", "/Mobile/Service_Agreement.aspx");
        links[1].onClick(content);
        showsPage(main, "隐私政策", "/Mobile/Integral_Rule.aspx");
    }
}
