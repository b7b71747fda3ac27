/*
 * Shows one goods' detail screen, with a web page, banner, prices and comment samples, plus a
 * bottom popup for picking specs and quantity before buying. initData asks the presenter for the
 * goods' detail by the "id" extra. Only a successful detail reply triggers the stock and spec
 * request, so `data` is always set before the spec reply is handled. The spec reply fills the
 * popup adapter and the shared `GoodsRankData`. Each choice in the adapter calls back `onChose`,
 * which rebuilds the selection label, matches the chosen options to a combination, and updates
 * price and image. The popup's buy button packs one shop with one goods into JSON for the confirm
 * screen, and each resume refreshes the cart badge for a logged-in user.
 */
package cn.belrara.shyun.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.adapter.GoodsDetailsCommentAdapter;
import cn.belrara.shyun.adapter.ProductGoodsRankAdapter;
import cn.belrara.shyun.base.BaseActivty;
import cn.belrara.shyun.json.ConfirmInfoshopJsonBean;
import cn.belrara.shyun.myretrofit.bean.GoodsDetialBean;
import cn.belrara.shyun.myretrofit.bean.GoodsNumsBean;
import cn.belrara.shyun.myretrofit.bean.KuCunBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.CheckLogin;
import cn.belrara.shyun.util.EmptyUtil;
import cn.belrara.shyun.util.OpenUtil;
import cn.belrara.shyun.util.ToolUtil;
import cn.belrara.shyun.widget.NoScrollListView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Three roles meet here: presenter replies arrive through BaseView, popup buttons through
 * OnClickListener, and spec picks from the adapter through OnChooseListener.
 */
public class ProductPackageDetailsActivity extends BaseActivty implements BaseView, View.OnClickListener, ProductGoodsRankAdapter.OnChooseListener {
    private ListView listView1;
    View popView;
    private RelativeLayout sds;
    private ImageView jia;
    private TextView number;
    private ImageView jian;
    private PopupWindow popWin;
    private TextView chima;
    @BindView(R.id.tv_num)
    TextView tv_num;
    private ProductGoodsRankAdapter<KuCunBean.Data.RankInfo> goodsRankAdapter;
    /**
     * The quantity in the popup. It starts at 1, the minus button never takes it below 1, and the
     * plus button caps it at 9999.
     */
    private int num = 1;
    private TextView kucun;
    private TextView popaddcar;
    private TextView buy;
    private TextView close;
    private TextView price;
    private ImageView shangpinimage;
    private String choose = "";
    /**
     * The combination matched by check for the current picks. It is null while a group is still
     * unpicked or no combination id matches, and then the order uses sku "0".
     */
    private KuCunBean.Data.RankComb combBean;
    // The spec adapter reads this shared field, so each screen puts its own specs back on resume
    public static KuCunBean.Data GoodsRankData;
    // This screen's own specs, null until its stock reply
    private KuCunBean.Data rankData;
    @BindView(R.id.dibu)
    RelativeLayout dibu;
    private WebView webView;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.fds)
    TextView fds;
    /**
     * The detail payload, null until the first successful detail reply. onChose and the buy button
     * both read it.
     */
    private GoodsDetialBean.Data data;
    /**
     * The chosen options, one per group in group order, refilled by findChoose. check compares its
     * size with the number of groups.
     */
    private List<KuCunBean.Data.RankInfo.SubRank> list = new ArrayList<>();
    @BindView(R.id.lv_goodsdetailscomment)
    NoScrollListView lvGoodsdetailscomment;
    private GoodsDetailsCommentAdapter goodsDetailsCommentAdapter;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_danjia)
    TextView tv_danjia;
    @BindView(R.id.buyNow)
    TextView buyNow;
    /**
     * The presenter is built with this screen as its view, so every reply comes back through
     * onSuccess or onFailed.
     */
    private MyPresenter myPresenter = new MyPresenter(this);

    /**
     * The popup layout is inflated once and kept in popView, and initpopo shows that same view
     * each time. The web view loads the "url" extra.
     */
    @Override
    protected void initView() {
        super.initView();
        popView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_chicun_yanse, null);
        findView(popView);
        initWeb(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another goods' screen may have replaced the shared specs; this goods' own come back.
        GoodsRankData = rankData;
        // Only a logged-in user has a cart to count. The reply goes to the GoodsNumsBean branch of
        // onSuccess.
        if (!EmptyUtil.isEmpty(Constant.UserId)) {
            GoodsNums();
        }
    }

    /**
     * 获取购物车 数量
     */
    public void GoodsNums() {
        // Asks for the cart count of the current user. A reply of "0" hides the badge, and any
        // other count is shown on it.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Constant.UserId);
        myPresenter.GoodsNums(map);
    }

    /**
     * Looks up the popup's views in the inflated layout rather than the activity. Adapter picks
     * are routed to onChose, and the plus, minus, buy and close buttons go to onClick.
     */
    private void findView(View view) {
        close = view.findViewById(R.id.close);
        price = view.findViewById(R.id.price);
        kucun = view.findViewById(R.id.kucun);
        chima = view.findViewById(R.id.chima);
        listView1 = view.findViewById(R.id.listView1);
        sds = view.findViewById(R.id.sds);
        jia = view.findViewById(R.id.jia);
        number = view.findViewById(R.id.number);
        jian = view.findViewById(R.id.jian);
        popaddcar = view.findViewById(R.id.addcar);
        shangpinimage = view.findViewById(R.id.shangpinimage);
        buy = view.findViewById(R.id.buy);

        goodsRankAdapter = new ProductGoodsRankAdapter<>(this);
        goodsRankAdapter.setOnChooseListener(this);
        listView1.setAdapter(goodsRankAdapter);
        jia.setOnClickListener(this);

        jian.setOnClickListener(this);
        buy.setOnClickListener(this);
        close.setOnClickListener(this);
        // The popup's add-to-cart button is hidden, so buy is the only action the popup offers.
        popaddcar.setVisibility(View.GONE);

    }

    /**
     * 加入购物车
     */
    public void addCar() {
        // The sku comes from the matched combination, or "0" when none is matched. No request is
        // sent while the quantity is zero or less; only a tip is shown.
        Map map = new HashMap<>();
        map.put("cid", Constant.CityId);
        map.put("gid", getIntent().getStringExtra("id"));
        map.put("uid", Constant.UserId);
        if (combBean != null) {
            map.put("skuId", combBean.getSkuid());
        } else {
            map.put("skuId", "0");
        }

        if (num <= 0) {
            ToolUtil.showTip("商品数量不能为0");
        } else {
            map.put("count", num + "");
            myPresenter.AddGoods(map);
        }
    }

    /**
     * Refreshes the spec list and reuses one PopupWindow across openings. While it shows, the
     * activity window is dimmed to half alpha, and the dismiss listener puts the alpha back to
     * 1.0.
     */
    public void initpopo() {

        goodsRankAdapter.updateAdapter();
        if (popWin == null) {
            popWin = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popWin.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWin.setFocusable(true);
        popWin.setAnimationStyle(R.style.PopupWindowAnimation);
        popWin.setContentView(popView);
        // A non-null background lets the focusable popup close on an outside touch or the back
        // key, which also runs the dismiss listener.
        popWin.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popWin.showAtLocation(dibu, Gravity.BOTTOM, 0, 0);
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
    }

    protected void initWeb(final String url) {
        webView = findViewById(R.id.myweb);

        final WebSettings webSetting = webView.getSettings();

        //设置webview缓存模式，及是否使用缓存
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportZoom(true);//设置缩放
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // With LOAD_NO_CACHE set above, clearing history, form data and cache before loading makes
        // the page come fresh on each open.
        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);
        webView.loadUrl(url);
        // Links using mailto:, geo: or tel: go to the system through ACTION_VIEW. Any other link
        // loads in this same web view. Both branches return true, so WebView never handles
        // navigation by itself.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if ((url != null && url.startsWith("mailto:")) || url.startsWith("geo:") || url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else {
                    webView.loadUrl(url);
                    return true;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Cancelling the handler stops the load, so a page with a certificate error is not
                // shown.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }

            //alert对话框
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                // The alert becomes a native dialog. result.confirm() runs right after show, so
                // the page's script carries on without waiting for the tap.
                AlertDialog.Builder builder = new AlertDialog.Builder(view
                        .getContext());
                builder.setTitle("提示").setMessage(message).setPositiveButton(
                        "确定",
                        null);
                builder.setCancelable(false);
                builder.create().show();
                result.confirm();

                return true;
            }

            //confirm对话框
            @Override
            public boolean onJsConfirm(WebView view, String url,
                                       String message, final JsResult result) {
                // OK confirms and the neutral button cancels. The cancel listener covers a close
                // without either button, so the page's pending confirm is answered then too.
                AlertDialog.Builder builder = new AlertDialog.Builder(view
                        .getContext());
                builder.setTitle("提示")
                        .setMessage(message)
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                }).setNeutralButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });

                // 屏蔽keycode等于84之类的按键
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        return true;
                    }
                });

                // 在按键响应事件中顺便让result处理掉confirm事件
                builder.create().show();
                return true;
            }

            // Opens a system chooser for images under request code 1, so any result comes back to
            // onActivityResult with that code.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                // 调用能够处理"image/*"类型数据的系统功能
                startActivityForResult(
                        Intent.createChooser(intent, "图片选择"),
                        1);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                return true;
            }
        });

        // The page's script can reach this object as injectedObject. Its one exposed method,
        // toString, returns that same name.
        class JsObject {
            @Override
            @JavascriptInterface
            public String toString() {
                return "injectedObject";
            }
        }
        webView.addJavascriptInterface(new JsObject(), "injectedObject");
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down before super.onDestroy, and then the decor view's children are
        // removed.
        webView.clearCache(true);
        webView.destroyDrawingCache();
        webView.setVisibility(View.GONE);
        webView.removeAllViews();
        webView.destroy();
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();

        super.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();
        // The uid is sent only when a user is logged in. A successful reply then requests the
        // specs in onSuccess.
        Map<String, Object> map = new HashMap<>();
        map.put("cid", Constant.CityId);
        map.put("gid", getIntent().getStringExtra("id"));
        if (!EmptyUtil.isEmpty(Constant.UserId)) {
            map.put("uid", Constant.UserId);
        }
        myPresenter.GoodsDetail(map);
    }

    @OnClick({R.id.buyNow, R.id.ll_pull_up, R.id.titleRight, R.id.evation_more})
    public void onViewClicked(View view) {
        // Buy now opens the spec popup only after the login check passes. The comment link opens
        // the evaluation screen for this goods id.
        switch (view.getId()) {
            case R.id.buyNow:
                if (CheckLogin.checkLogin(this)) {
                    initpopo();
                }
                break;
            case R.id.evation_more://查看全部评价
                OpenUtil.openActivityToId(this, getIntent().getStringExtra("id"), EvaluationActivity.class);
                break;
            case R.id.titleRight://购物车
                if (CheckLogin.checkLogin(this)) {
                    OpenUtil.openActivity(this, CarActivity.class);
                }
                break;
            case R.id.ll_pull_up://向上滑动
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(Object data) {
        // Replies are told apart by type. Each branch treats code "200" as success and otherwise
        // shows the reply's message.
        if (data instanceof GoodsDetialBean) {
            GoodsDetialBean goodsDetialBean = (GoodsDetialBean) data;
            if (goodsDetialBean.getCode().equals("200")) {
                this.data = goodsDetialBean.getData();
                //图片
                if (this.data.getImgd() != null) {
                    banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);//设置指示器样式
                    banner.setImageLoader(new ToolUtil.MyLoader());
                    banner.setImages(this.data.getImgd());//设置图片源
                    banner.setBannerAnimation(Transformer.Default);
                    banner.setDelayTime(3000);//设置轮播时间
                    banner.isAutoPlay(true);//设置自动轮播
                    banner.setIndicatorGravity(BannerConfig.CENTER).start();
                    banner.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(int position) {
                        }
                    });
                }

                // An empty unit price or price is shown as 0, not left blank.
                if (!TextUtils.isEmpty(this.data.getOldprice())) {
                    tv_danjia.setText("单价¥ " + this.data.getOldprice());
                } else {
                    tv_danjia.setText("单价¥ " + 0);
                }
                if (!TextUtils.isEmpty(this.data.getPrice())) {
                    tv_price.setText("¥ " + this.data.getPrice());
                } else {
                    tv_price.setText("¥ " + 0);
                }

                buyNow.setText("立即购买");

                // The popup price starts at the goods price and stays there until a matched
                // combination replaces it in onChose.
                price.setText("￥" + this.data.getPrice());
                tv_name.setText(goodsDetialBean.getData().getTitle());
                tv_content.setText(goodsDetialBean.getData().getDescribe());

                //商品评价总数
                total.setText(this.data.getComment().getTotal());
                //商品评价
                if (this.data.getComment().getExample() != null) {
                    goodsDetailsCommentAdapter = new GoodsDetailsCommentAdapter(this.data.getComment().getExample(), this);
                    lvGoodsdetailscomment.setAdapter(goodsDetailsCommentAdapter);
                }

                // The spec request is made only here, after the detail is stored. The KuCunBean
                // branch relies on this.data being set.
                Map<String, Object> map = new HashMap<>();
                map.put("cid", Constant.CityId);
                map.put("gid", getIntent().getStringExtra("id"));
                myPresenter.GoodsSku(map);
            } else {
                ToolUtil.showTip(goodsDetialBean.getMessage());
            }
        } else if (data instanceof KuCunBean) {
            KuCunBean kuCunBean = (KuCunBean) data;
            if (kuCunBean.getCode().equals("200")) {
                // Stored in a static field, shared by every instance of this screen, and in
                // rankData, which onResume puts back.
                GoodsRankData = rankData = kuCunBean.getData();
                goodsRankAdapter.addendData(kuCunBean.getData().getRankInfo(), true);

                // With spec groups, the first banner image is drawn first, then the first
                // combination that has an image replaces it. The label then asks for the first
                // group's name.
                if (kuCunBean.getData().getRankInfo() != null && kuCunBean.getData().getRankInfo().size() > 0) {
                    if (!EmptyUtil.isEmpty(this.data.getImgd())) {
                        Glide.with(this).load(this.data.getImgd().get(0)).into(shangpinimage);
                    }
                    if (kuCunBean.getData().getRankComb().size() > 0) {
                        for (KuCunBean.Data.RankComb rankComb : kuCunBean.getData().getRankComb()) {
                            if (!TextUtils.isEmpty(rankComb.getImage())) {
                                Glide.with(this).load(rankComb.getImage()).into(shangpinimage);
                                break;
                            }
                        }
                        chima.setText("请选择  " + kuCunBean.getData().getRankInfo().get(0).getRankName());
                    }

                } else {
                    // When there are no rank groups, the first banner image is shown, if any.
                    if (!EmptyUtil.isEmpty(this.data.getImgd())) {
                        Glide.with(this).load(this.data.getImgd().get(0)).into(shangpinimage);
                    }
                    price.setText("￥" + this.data.getPrice());

                }
            } else {
                ToolUtil.showTip(kuCunBean.getMessage());
            }

        } else if (data instanceof GoodsNumsBean) {
            GoodsNumsBean goodsNumsBean = (GoodsNumsBean) data;
            if (goodsNumsBean.getCode().equals("200")) {
                // The count arrives as a string, so "0" is compared as text to hide the badge.
                if (goodsNumsBean.getData().nums.equals("0")) {
                    tv_num.setVisibility(View.GONE);
                } else {
                    tv_num.setVisibility(View.VISIBLE);
                    tv_num.setText(goodsNumsBean.getData().nums);
                }
            }
        }
    }

    @Override
    public void onFailed(String str) {
        ToolUtil.showTip(str);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Order matters here: findChoose fills list and the label, check uses list to find combBean,
     * and only then are price and image set. For example, with groups A and B and only A picked,
     * the label asks for B, list holds one option, combBean stays null, and the goods price is
     * shown.
     */
    @Override
    public void onChose() {
        findChoose();
        chima.setText(choose);
        check();
        if (combBean != null) {
            price.setText("￥" + combBean.getPrice());
            if (!TextUtils.isEmpty(combBean.getImage())) {
                Glide.with(this).load(combBean.getImage()).into(shangpinimage);
            }

        } else {
            price.setText("￥" + data.getPrice());
        }

        jia.setClickable(true);
        if (combBean != null) {
            // The 9999 cap is applied again only once a combination is matched. The plus button
            // enforces the same cap.
            if (num >= 9999) {
                num = 9999;
            }
        }
        number.setText(num + "");
    }

    /**
     * Joins the chosen rank ids in group order with commas and compares the result with each
     * combination's id; the first equal one wins. For example, ids 12 and 30 give ",12,30", then
     * "12,30" once the leading comma is cut. The match runs only when every group has a pick.
     */
    private void check() {
        combBean = null;
        if (list.size() == GoodsRankData.getRankInfo().size()) {
            String id = "";
            for (int i = 0; i < list.size(); i++) {
                id += "," + list.get(i).getRankId();
            }
            id = id.subSequence(1, id.length()).toString();
            for (int i = 0; i < GoodsRankData.getRankComb().size(); i++) {
                if (id.equals(GoodsRankData.getRankComb().get(i).getRankCombId())) {
                    combBean = GoodsRankData.getRankComb().get(i);
                    break;
                }
            }
        }

    }

    /**
     * Each group contributes its first selected option. The loop stops at the first group with
     * none selected, so only that group's name is prompted. When all groups are picked, the label
     * lists each chosen name in quotes.
     */
    private void findChoose() {
        choose = "";
        list.clear();
        String message = "已选择 ";
        for (int i = 0; i < GoodsRankData.getRankInfo().size(); i++) {
            List<KuCunBean.Data.RankInfo.SubRank> subRanks = GoodsRankData.getRankInfo().get(i).getSubRank();
            boolean missing = true;
            for (int j = 0; j < subRanks.size(); j++) {
                if (GoodsRankData.getRankInfo().get(i).getSubRank().get(j).isSelect()) {
                    list.add(subRanks.get(j));
                    message += "“" + GoodsRankData.getRankInfo().get(i).getSubRank().get(j).getRankName() + "” ";
                    missing = false;
                    break;
                }
            }
            if (missing) {//没有选择
                choose += GoodsRankData.getRankInfo().get(i).getRankName();
                break;
            }
        }
        if (TextUtils.isEmpty(choose)) {
            choose = message;
        } else {
            choose = "请选择 " + choose;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick method to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jia:
                // For example, 9999 plus one gives 10000, which is clamped back to 9999 with a
                // tip.
                num++;
                if (num >= 9999) {
                    num = 9999;
                    ToolUtil.showTip("数量超出范围~");
                }
                number.setText(num + "");

                break;
            case R.id.jian:
                // At 1 the minus press changes nothing but still redraws the number.
                if (num > 1) {
                    num--;
                }
                number.setText(num + "");
                break;
            case R.id.buy:
                if (CheckLogin.checkLogin(this)) {
                    if (num <= 0) {
                        ToolUtil.showTip("商品数量不能为0");
                    } else if (GoodsRankData == null) {
                        // This goods' specs, asked for only after its detail, have not come: there
                        // is no goods to order yet.
                        ToolUtil.showTip("请选择商品属性");
                    } else {
                        // The order is a list holding one shop, whose sid comes from the detail
                        // reply, with one goods: scid "0", the goods id from the intent, the sku
                        // and the count.
                        List<ConfirmInfoshopJsonBean> list = new ArrayList<>();
                        ConfirmInfoshopJsonBean confirmInfoshopJsonBean = new ConfirmInfoshopJsonBean();
                        // data comes from the goods-detail response, which came before the
                        // specs.
                        confirmInfoshopJsonBean.setSid(data.getSid());
                        List<ConfirmInfoshopJsonBean.GoodsBean> goods = new ArrayList<>();
                        ConfirmInfoshopJsonBean.GoodsBean goodsBean = new ConfirmInfoshopJsonBean.GoodsBean();
                        goodsBean.setScid("0");
                        goodsBean.setGid(getIntent().getStringExtra("id"));
                        if (combBean != null) {
                            goodsBean.setSkuId(combBean.getSkuid());
                        } else {
                            // If the goods has combinations but none is matched, the buy stops
                            // with a tip. Goods without combinations order with sku "0".
                            if (GoodsRankData.getRankComb().size() > 0) {
                                ToolUtil.showTip("请选择商品属性");
                                return;//没有选择
                            }
                            goodsBean.setSkuId("0");
                        }
                        goodsBean.setCount(num + "");
                        goods.add(goodsBean);
                        confirmInfoshopJsonBean.setGoods(goods);
                        list.add(confirmInfoshopJsonBean);

                        Intent intent = new Intent(this, ConfirmInfoActivity.class);
                        // Gson serializes the list as the "shop" extra for the confirm screen.
                        intent.putExtra("shop", new Gson().toJson(list));
                        startActivity(intent);
                    }
                }
                break;
            case R.id.close:
                // Dismissing the popup runs its dismiss listener, which restores the window alpha.
                popWin.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected String getContent() {
        // Supplies this screen's fixed text to the base activity.
        return "商品详情";
    }

    @Override
    protected int setLayoutId() {
        // Supplies the layout id that the base activity sets up for this screen.
        return R.layout.activity_productpackage_details;
    }
}
