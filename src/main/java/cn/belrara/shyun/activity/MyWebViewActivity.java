package cn.belrara.shyun.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.belrara.shyun.R;
import cn.belrara.shyun.base.BaseActivty;

/**
 * 网页: shows the "url" extra under the "title" extra; links open in the same page.
 */
public class MyWebViewActivity extends BaseActivty {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mywebview;
    }

    @Override
    protected String getContent() {
        String title = getIntent().getStringExtra("title");
        return title == null ? "" : title;
    }

    @Override
    protected void initView() {
        WebView webView = findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
