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

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J5 the service agreement and the privacy rule, from the login and register screens and the first-run dialog. */
public class MyWebViewActivityTest extends AppTestCase {

    /** The page the screen opened shows that title, and the server serves it with that text. */
    private static void showsPage(Activity from, String title, String text) throws Exception {
        MyWebViewActivity page = next(from, MyWebViewActivity.class);
        assertEquals(title, ((TextView) page.findViewById(R.id.titleContent)).getText().toString());
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("<title>" + title + "</title>") && html.contains(text));
        }
    }

    @Test
    public void theLoginAndRegisterScreensOpenThePrivacyRuleAndTheAgreement() throws Exception {
        LoginActivityTest.chosenCity();
        MainActivity main = startApp();
        LoginActivityTest.tab(main, R.id.radio4);
        LoginActivity login = next(main, LoginActivity.class);
        click(login, R.id.click_yinsi);
        showsPage(login, "隐私政策", "我们只收集为您提供服务所需的信息");

        click(login, R.id.click_registered);
        RegisteredActivity register = next(login, RegisteredActivity.class);
        click(register, R.id.tv_useragreement);
        showsPage(register, "用户协议", "欢迎使用本商城");
        click(register, R.id.tv_yinsi);
        showsPage(register, "隐私政策", "我们只收集为您提供服务所需的信息");
    }

    @Test
    public void theFirstRunDialogLinksBothPages() throws Exception {
        MainActivity main = startApp();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        shadowOf(main).clearNextStartedActivities();
        links[0].onClick(content);
        showsPage(main, "用户协议", "欢迎使用本商城");
        links[1].onClick(content);
        showsPage(main, "隐私政策", "我们只收集为您提供服务所需的信息");
    }
}
