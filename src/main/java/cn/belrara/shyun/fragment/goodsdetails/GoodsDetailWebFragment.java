/*
 * Shows a web page in a WebView inside a fragment. onCreateView inflates the layout and passes it
 * to initWebView, which finds the WebView, starts loading and sets its options. The inner client
 * stops the WebView from following links. Once a page finishes, it turns network images back on.
 */
package cn.belrara.shyun.fragment.goodsdetails;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.belrara.shyun.R;

/**
 * 商品详情图文页面
 */
public class GoodsDetailWebFragment extends Fragment {
    private LayoutInflater inflater;
    public WebView wv_detail;
    private WebSettings webSettings;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        this.inflater = inflater;
        // Inflated with a null parent, so the layout's root parameters are not resolved against
        // the container.
        view = inflater.inflate(R.layout.fragment_goods_details_web,null);
        initWebView(view);
        return view;
    }
    /**
     * 初始化详情页 WebView
     */
    public void initWebView(View view) {
        wv_detail = view.findViewById(R.id.wv_detail);
        wv_detail.setFocusable(false);//不获取焦点
        wv_detail.loadUrl("https://www.baidu.com/");
        webSettings = wv_detail.getSettings();
        webSettings.setLoadWithOverviewMode(true); // 缩小内容以适应屏幕宽度
        webSettings.setBuiltInZoomControls(true);//支持缩放
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Network images stay blocked until onPageFinished unblocks them, so the rest of the page
        // renders first.
        webSettings.setBlockNetworkImage(true);//页面加载完成前先不加载网络图片
        webSettings. setUseWideViewPort (true);
        // Cached content is used whenever present, even if stale; the network is used only when
        // nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        wv_detail.setWebViewClient(new GoodsDetailWebViewClient());
    }
    private class GoodsDetailWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView not to load the URL itself, so tapped links do not
            // navigate away.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
            // Relies on the webSettings field that initWebView assigned before any page could
            // finish.
            webSettings.setBlockNetworkImage(false);
        }
    }
}
