package cn.belrara.shyun.activity;

/**
 * 签到: the sign-in page, shown as MyWebViewActivity shows a page ("title" and "url" extras).
 */
public class SignInWebViewActivity extends MyWebViewActivity {
}
