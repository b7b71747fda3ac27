/*
 * Shows one goods item's detail screen: a product web page loaded from the intent's "url", plus
 * native price, tax, comments, collect state and a spec popup for adding to the cart or buying.
 * Data flows as a chain of presenter requests: initData asks for the goods detail, and a
 * successful detail reply asks for the SKU and stock data. onSuccess routes each reply by its bean
 * type. In the popup, picking a sub-rank calls onChose. It rebuilds the selection with findChoose
 * and then matches it to a rank combination with check, giving the skuId that addCar and the buy
 * path send. Because collect and add-to-cart replies both come back as BaseBean, http_state marks
 * which request is waiting.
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
import android.support.v7.widget.Toolbar;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.adapter.GoodsClassifyRankAdapter;
import cn.belrara.shyun.adapter.GoodsDetailsCommentAdapter;
import cn.belrara.shyun.base.BaseActivty;
import cn.belrara.shyun.dialog.ConfirmDialog;
import cn.belrara.shyun.json.ConfirmInfoshopJsonBean;
import cn.belrara.shyun.myretrofit.bean.BaseBean;
import cn.belrara.shyun.myretrofit.bean.GoodsDetialBean;
import cn.belrara.shyun.myretrofit.bean.GoodsNumsBean;
import cn.belrara.shyun.myretrofit.bean.KuCunBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.BigDecimalUtils;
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

public class GoodsClassifyDetailsActivity extends BaseActivty implements BaseView, View.OnClickListener, GoodsClassifyRankAdapter.OnChooseListener {
    // The spec adapter reads this shared field, so each screen puts its own specs back on resume
    public static KuCunBean.Data GoodsRankData;
    // This screen's own specs, null until its stock reply
    private KuCunBean.Data rankData;
    @BindView(R.id.titleContent)
    TextView titleContent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.titleLeft)
    LinearLayout titleLeft;
    @BindView(R.id.imageLeft)
    ImageView imageLeft;
    @BindView(R.id.dianpu)
    LinearLayout dianpu;
    @BindView(R.id.shoucang)
    LinearLayout shoucang;
    @BindView(R.id.shoucangxing)
    ImageView shoucangxing;
    @BindView(R.id.addcar)
    TextView addcar;
    @BindView(R.id.buyNow)
    TextView buyNow;
    @BindView(R.id.isDelete)
    TextView isDelete;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.price01)
    TextView price01;
    @BindView(R.id.price02)
    TextView price02;
    @BindView(R.id.shangpinname)
    TextView shangpinname;
    @BindView(R.id.shangpinpingjiaall)
    TextView shangpinpingjiaall;
    @BindView(R.id.countryicon)
    ImageView countryicon;
    @BindView(R.id.countryname)
    TextView countryname;
    @BindView(R.id.tax)
    TextView tax;
    @BindView(R.id.freight)
    TextView freight;
    @BindView(R.id.lv_goodsdetailscomment)
    NoScrollListView lvGoodsdetailscomment;
    @BindView(R.id.fds)
    TextView fds;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.ad_ll)
    LinearLayout adLl;
    @BindView(R.id.ll_pull_up)
    RelativeLayout llPullUp;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_danjia)
    TextView tv_danjia;
    @BindView(R.id.money_icon)
    TextView moneyIcon;
    @BindView(R.id.line)
    View line;
    /**
     * The rank combination matching the current full selection; check resets it to null first, so
     * it stays null until every rank group has a choice that matches a combination.
     */
    private KuCunBean.Data.RankComb combBean;
    /**
     * Quantity shown in the popup; starts at 1, the plus button caps it at 9999 and the minus
     * button never takes it below 1.
     */
    private int num = 1;
    /**
     * Popup label built by findChoose: either a prompt naming the first unchosen rank group or the
     * list of chosen names.
     */
    private String choose = "";
    /**
     * Chosen sub-ranks in rank-group order, refilled by findChoose and read by check to build the
     * combination id.
     */
    private List<KuCunBean.Data.RankInfo.SubRank> list = new ArrayList<>();
    /**
     * Lists the rank groups inside the popup and calls back onChose on this activity when a
     * sub-rank is picked.
     */
    private GoodsClassifyRankAdapter<KuCunBean.Data.RankInfo> goodsRankAdapter;
    /**
     * Views inside the inflated popup layout, bound by findView rather than by ButterKnife.
     */
    private TextView buy, chima, close, price, kucun;
    private RelativeLayout sds;
    private ImageView jia, jian, shangpinimage;
    private TextView popaddcar;
    private TextView number;
    /**
     * Replies to every request made through it come back to onSuccess or onFailed on this
     * activity.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    private ListView listView1;
    private GoodsDetailsCommentAdapter goodsDetailsCommentAdapter;
    /**
     * Created on the first popup open and reused after that, so the add and buy buttons share one
     * window.
     */
    private PopupWindow popWin;
    /**
     * Collect state as "1" (collected) or "0"; taken from the detail reply, flipped before a
     * collect request and flipped back if the server refuses it.
     */
    private String Collection = "0";
    /**
     * 1 while a collect request is waiting, -1 otherwise; a successful BaseBean reply with -1 is
     * taken as the add-to-cart reply.
     */
    private int http_state = -1;
    private WebView webView;
    /**
     * Goods detail from the last successful detail reply; null before it, and read later by the
     * stock branch, onChose and the buy path.
     */
    private GoodsDetialBean.Data data;

    /**
     * Inflates the popup layout once, with no parent, and binds its views before any data arrives;
     * the web page comes from the intent's "url" extra.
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
        //刷新购物车数量
        if (!EmptyUtil.isEmpty(Constant.UserId)) {
            // The cart badge is refreshed on each resume, but only when a user id is set, since
            // the count request sends that id.
            GoodsNums();
        }

    }

    /**
     * Binds the popup's views and wires its controls: plus, minus, buy and close go to this
     * activity's onClick, while the popup's add-to-cart button has its own listener below.
     */
    private void findView(View popView) {
        close = popView.findViewById(R.id.close);
        price = popView.findViewById(R.id.price);
        kucun = popView.findViewById(R.id.kucun);
        chima = popView.findViewById(R.id.chima);
        listView1 = popView.findViewById(R.id.listView1);
        sds = popView.findViewById(R.id.sds);
        jia = popView.findViewById(R.id.jia);
        number = popView.findViewById(R.id.number);
        jian = popView.findViewById(R.id.jian);
        popaddcar = popView.findViewById(R.id.addcar);
        shangpinimage = popView.findViewById(R.id.shangpinimage);
        buy = popView.findViewById(R.id.buy);

        // Passing this as the choose listener is what makes each sub-rank tap reach onChose.
        goodsRankAdapter = new GoodsClassifyRankAdapter<>(this);
        goodsRankAdapter.setOnChooseListener(this);
        listView1.setAdapter(goodsRankAdapter);


        jia.setOnClickListener(this);
        jian.setOnClickListener(this);
        buy.setOnClickListener(this);
        close.setOnClickListener(this);
        popaddcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (num <= 0) {
                    ToolUtil.showTip("商品数量不能为0");
                    return;
                }
                // A missing combBean blocks adding to the cart only when the product has rank
                // groups. Products without specs go on to addCar, which sends skuId "0".
                // Before this goods' specs have come it is refused the same way.
                if (combBean == null) {
                    if (GoodsRankData == null || GoodsRankData.getRankInfo().size() > 0) {
                        ToolUtil.showTip("请选择商品属性");
                        return;
                    }
                }
                addCar();
            }
        });
    }

    //添加购物车
    public void addCar() {
        // Builds the add-to-cart request for this goods id and city. A matched combination gives
        // its skuId. With no match, the request is refused when any rank combination exists.
        // Otherwise the goods has no specs and skuId "0" is sent. For example, a goods with an
        // empty combination list and num 2 sends skuId "0" and count "2". GoodsRankData is read
        // without a null check here, so callers must have the stock data loaded.
        Map<String, Object> map = new HashMap<>();
        map.put("cid", Constant.CityId);
        map.put("gid", getIntent().getStringExtra("id"));
        map.put("uid", Constant.UserId);
        if (combBean != null) {
            map.put("skuId", combBean.getSkuid());
        } else {
            if (GoodsRankData.getRankComb().size() > 0) {
                ToolUtil.showTip("请选择商品属性");
                return;
            }
            map.put("skuId", "0");
        }
        if (num <= 0) {
            ToolUtil.showTip("商品数量不能为0");
            return;
        }
        map.put("count", num + "");
        // The reply comes back as a BaseBean with http_state at -1, which onSuccess treats as the
        // cart reply: it closes the popup and refreshes the badge.
        myPresenter.AddGoods(map);

    }

    //弹出选择属性
    View popView;

    /**
     * Refreshes the rank list and shows the shared popup at the bottom of the window, dimming the
     * activity to half opacity until it is dismissed.
     */
    public void initpopo() {
        goodsRankAdapter.updateAdapter();
        // The window is created once; later opens only reset its settings and show it again.
        if (popWin == null) {
            popWin = new PopupWindow(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }
        popWin.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
//点其他地方消失
        popWin.setFocusable(true);
        popWin.setAnimationStyle(R.style.PopupWindowAnimation); //设置动画
        popWin.setContentView(popView);
        // With a background drawable set and focus enabled, a touch outside the popup closes it.
        popWin.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The dim applies to the whole activity window; the dismiss listener below puts alpha back
        // to 1 however the popup closes.
        lp.alpha = 0.5f; //0.0-1.0
        getWindow().setAttributes(lp);
        // dianpu only supplies the window token; Gravity.BOTTOM places the popup at the bottom
        // edge of the screen.
        popWin.showAtLocation(dianpu, Gravity.BOTTOM, 0, 0);
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Configures the product WebView with JavaScript, file access and DOM storage enabled and
     * caching off. History, form data and cache are cleared before the page loads, so each open
     * fetches the page fresh.
     */
    protected void initWeb(String url) {
        webView = findViewById(R.id.myweb);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);

        //加载需要显示的网页
        webView.loadUrl(url);
        // Links starting with mailto:, geo: or tel: go to another app through ACTION_VIEW; other
        // URLs load in this same WebView, and returning true stops the default handling.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(intent);
                } else {
                    webView.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Any certificate error cancels that load instead of proceeding.
                handler.cancel();
            }
        });

        // Shows page alerts and confirms as native dialogs and answers the page's file-chooser
        // calls.
        webView.setWebChromeClient(new WebChromeClient() {

            //扩展支持alert事件
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("提示")
                        .setMessage(message)
                        .setPositiveButton("确定", null);
                // 不需要绑定按键事件
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.show();
                result.confirm();// 因为没有绑定事件，需要强行confirm
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url,
                                       String message, final JsResult result) {
                // Each way out of the dialog settles the JsResult: OK confirms, while the cancel
                // button and a cancel event both cancel.
                new AlertDialog.Builder(view.getContext())
                        .setTitle("提示")
                        .setMessage(message)
                        .setPositiveButton("确定",
                                new AlertDialog.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        result.confirm();
                                    }
                                })
                        .setNeutralButton("取消",
                                new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.cancel();
                                    }
                                })
                        .setOnCancelListener(
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        result.cancel();
                                    }
                                })
                        .setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog,
                                                 int keyCode, KeyEvent event) {
                                return true;
                            }
                        }).create().show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            // Starts a system chooser for openable images with request code 1.
            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "图片选择"), 1);
            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsgs) {
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsgs, String acceptType) {
            }
        });
        // Gives page scripts an object named "injectedObject" whose only exposed method is
        // toString, returning that same name.
        class JsObject {
            @Override
            @JavascriptInterface
            public String toString() {
                return "injectedObject";
            }
        }
        webView.addJavascriptInterface(new JsObject(), "injectedObject");
    }

    /**
     * The WebView is cleared, hidden, emptied and destroyed before super.onDestroy, and the decor
     * view's children are removed after it.
     */
    @Override
    protected void onDestroy() {
        webView.clearCache(true);
        webView.destroyDrawingCache();
        webView.setVisibility(View.GONE);
        webView.removeAllViews();
        webView.destroy();
        ViewGroup parent = (ViewGroup) getWindow().getDecorView();
        parent.removeAllViews();
        super.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();
        getWebInfo();
    }

    @Override
    protected String getContent() {
        return "商品详情";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_goodsclassifydetails;
    }

    /**
     * Detail request for the goods id from the intent; the user id is sent only when one is set.
     */
    private void getWebInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("cid", Constant.CityId);
        map.put("gid", getIntent().getStringExtra("id"));
        if (!EmptyUtil.isEmpty(Constant.UserId)) {
            map.put("uid", Constant.UserId);
        }
        myPresenter.GoodsDetail(map);
    }

    /**
     * Asks for the cart item count; the GoodsNumsBean reply sets the badge in onSuccess.
     */
    public void GoodsNums() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Constant.UserId);
        myPresenter.GoodsNums(map);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Routes the ButterKnife-bound clicks on the main screen.
     */
    @OnClick({R.id.dianpu, R.id.shoucang, R.id.addcar, R.id.buyNow, R.id.evation_more, R.id.titleRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.evation_more:
                OpenUtil.openActivityToId(GoodsClassifyDetailsActivity.this, getIntent().getStringExtra("id"), EvaluationActivity.class);
                break;
            case R.id.dianpu:
                // Opens a fixed customer-service chat page in the in-app web view screen.
                Intent intent = new Intent(this, MyWebViewActivity.class);
                intent.putExtra("title", "我的客服");
                intent.putExtra("url", "https://cschat-ccs.aliyun.com/index.htm?tntInstId=YOUR_TNT_INST_ID&scene=YOUR_SCENE_ID");
                startActivity(intent);
                break;
            case R.id.shoucang://收藏
                // The collect state flips before the request is sent, and http_state 1 marks the
                // coming BaseBean reply as the collect reply.
                if (CheckLogin.checkLogin(GoodsClassifyDetailsActivity.this)) {
                    http_state = 1;
                    if (Collection.equals("1")) {
                        Collection = "0";
                    } else {
                        Collection = "1";
                    }
                    GoodsCollect(Collection, getIntent().getStringExtra("id"));
                }
                break;
            case R.id.addcar: // 加入购物车
                if (CheckLogin.checkLogin(GoodsClassifyDetailsActivity.this)) {
                    // Grade "0" users get a dialog pointing to the gift package screen instead of
                    // the popup.
                    if (Constant.UserGrade.equals("0")) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(this, R.style.CustomDialog);
                        confirmDialog.setContent("只有高级会员才能购买商品，请先购买礼品包");
                        confirmDialog.setCancel("先逛逛");
                        confirmDialog.setConfirm("去购买");
                        confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(View v) {
                                OpenUtil.openActivity(GoodsClassifyDetailsActivity.this, ProductPackageActivity.class);
                            }
                        });
                        confirmDialog.show();
                    } else {
                        // Add-to-cart and buy-now open the same popup; only which button inside it
                        // shows differs.
                        initpopo();
                        popaddcar.setVisibility(View.VISIBLE);
                        buy.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.buyNow: //立即购买
                if (CheckLogin.checkLogin(GoodsClassifyDetailsActivity.this)) {
                    if (Constant.UserGrade.equals("0")) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(this, R.style.CustomDialog);
                        confirmDialog.setContent("只有高级会员才能购买商品，请先购买礼品包");
                        confirmDialog.setCancel("先逛逛");
                        confirmDialog.setConfirm("去购买");
                        confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(View v) {
                                OpenUtil.openActivity(GoodsClassifyDetailsActivity.this, ProductPackageActivity.class);
                            }
                        });
                        confirmDialog.show();
                    } else {
                        initpopo();
                        popaddcar.setVisibility(View.GONE);
                        buy.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.titleRight://查看购物车
                if (CheckLogin.checkLogin(GoodsClassifyDetailsActivity.this)) {
                    OpenUtil.openActivity(this, CarActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * action carries the wanted new state, "1" to collect and "0" to remove, already flipped by
     * the caller.
     */
    private void GoodsCollect(String action, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("cid", Constant.CityId);
        map.put("gid", id);
        map.put("uid", Constant.UserId);
        map.put("action", action);
        myPresenter.GoodsCollect(map);
    }

    /**
     * Handles every presenter reply by bean type, testing them in this order; a code other than
     * "200" shows the server message.
     */
    @Override
    public void onSuccess(Object data) {
        if (data instanceof GoodsDetialBean) {
            GoodsDetialBean goodsDetialBean = (GoodsDetialBean) data;
            if (goodsDetialBean.getCode().equals("200")) {
                this.data = goodsDetialBean.getData();
                if (this.data.getImgd() != null) {
                    //设置banner样式
                    banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                    //设置图片加载器
                    banner.setImageLoader(new ToolUtil.MyLoader());
                    //设置图片集合
                    banner.setImages(this.data.getImgd());
                    //设置banner动画效果
                    banner.setBannerAnimation(Transformer.Default);
                    //设置轮播间隔
                    banner.setDelayTime(3000);
                    //设置是否自动轮播
                    banner.isAutoPlay(true);
                    //设置指示器位置（当banner模式中有指示器时）
                    banner.setIndicatorGravity(BannerConfig.CENTER).start();
                    banner.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(int position) {
                        }
                    });
                }
                // For type "1" the price is split at its first dot, for example "12.50" into "12"
                // and ".50"; without a dot the whole string goes in the first part, and an empty
                // price shows "0". Other types leave these fields as laid out.
                if (this.data.getType().equals("1")) {
                    if (!TextUtils.isEmpty(this.data.getPrice()) && this.data.getPrice().contains(".")) {
                        price01.setText(this.data.getPrice().substring(0, this.data.getPrice().indexOf(".")));
                        price02.setText(this.data.getPrice().substring(this.data.getPrice().indexOf(".")));
                    } else if (!TextUtils.isEmpty(this.data.getPrice())) {
                        price01.setText(this.data.getPrice());
                    } else {
                        price01.setText("0");
                    }
                    buyNow.setText("立即购买");
                }
                if (!TextUtils.isEmpty(this.data.getOldprice())
                        ) {
                    tv_danjia.setText(this.data.getOldprice());
                } else {
                    tv_danjia.setText(" 0");
                }
                // The popup price starts at the goods price and is replaced by the combination
                // price in onChose.
                price.setText("￥" + this.data.getPrice());
                Glide.with(this).load(this.data.getCountryicon()).into(countryicon);
                countryname.setText(this.data.getCountryname());
                // A price range such as "10-20" estimates tax from its lower bound only: tax "0.1"
                // with "10-20" gives 0.1 × 10, shown to 2 places. Without a price the estimate is 0.
                if (!TextUtils.isEmpty(this.data.getPrice()) && this.data.getPrice().contains("-")) {
                    String[] split = this.data.getPrice().split("-");
                    if (EmptyUtil.isEmpty(this.data.getTax())) {
                        tax.setText("预计 ¥ 0");
                    } else {
                        tax.setText("预计 ¥ " + BigDecimalUtils.mul(this.data.getTax(), split[0], 2));
                    }
                } else {
                    if (EmptyUtil.isEmpty(this.data.getTax()) || TextUtils.isEmpty(this.data.getPrice())) {
                        tax.setText("预计 ¥ 0");
                    } else {
                        // A single price multiplies straight through: tax "0.1" with price "25"
                        // gives 0.1 × 25, rounded to 2 places.
                        tax.setText("预计 ¥ " + BigDecimalUtils.mul(this.data.getTax(), this.data.getPrice(), 2));
                    }
                }
                freight.setText(this.data.getFreight());
                shangpinname.setText(this.data.getTitle());


                // Comment total and up to the sample list shown; the adapter is set only when
                // samples are present.
                total.setText(this.data.getComment().getTotal());
                if (this.data.getComment().getExample() != null) {
                    goodsDetailsCommentAdapter = new GoodsDetailsCommentAdapter(this.data.getComment().getExample(), GoodsClassifyDetailsActivity.this);
                    lvGoodsdetailscomment.setAdapter(goodsDetailsCommentAdapter);
                }
                // Taking the server's collect state here makes the next toggle start from the real
                // value.
                Collection = this.data.getIsCollection();
                if (this.data.getIsCollection().equals("1")) {
                    shoucangxing.setImageResource(R.mipmap.shoucang2);
                } else {
                    shoucangxing.setImageResource(R.drawable.shoucang01);
                }
                //是否被删除
                if (this.data.getIsDelete().equals("1")) {
                    // A deleted goods shows the notice and hides both purchase buttons.
                    isDelete.setVisibility(View.VISIBLE);
                    addcar.setVisibility(View.GONE);
                    buyNow.setVisibility(View.GONE);
                } else {
                    isDelete.setVisibility(View.GONE);
                    addcar.setVisibility(View.VISIBLE);
                    buyNow.setVisibility(View.VISIBLE);
                }
                // Asking for SKU data only after a successful detail reply means this.data is set
                // when the stock reply is handled.
                Map<String, Object> map = new HashMap<>();
                map.put("cid", Constant.CityId);
                map.put("gid", getIntent().getStringExtra("id"));
                myPresenter.GoodsSku(map);
            } else {
                ToolUtil.showTip(goodsDetialBean.getMessage());
            }
        } else if (data instanceof KuCunBean) {
            KuCunBean goodsRankBean = (KuCunBean) data;
            if (goodsRankBean.getCode().equals("200")) {
                // Stored in a static field, shared with any other instance of this screen, and in
                // rankData, which onResume puts back. check, findChoose and the buy and add paths
                // all read it.
                GoodsRankData = rankData = goodsRankBean.getData();
                // The rank groups go to the popup list as soon as they arrive, before the image
                // and label are chosen.
                goodsRankAdapter.addendData(goodsRankBean.getData().getRankInfo(), true);
                // With rank groups, the popup image starts as the first banner image and is
                // replaced by the first combination that has its own image. The label then prompts
                // for the first group's name. Without groups it shows the first banner image and
                // the plain goods price.
                if (goodsRankBean.getData().getRankInfo() != null && goodsRankBean.getData().getRankInfo().size() > 0) {
                    if (!EmptyUtil.isEmpty(this.data.getImgd())) {
                        Glide.with(GoodsClassifyDetailsActivity.this).load(this.data.getImgd().get(0)).into(shangpinimage);
                    }
                    if (goodsRankBean.getData().getRankComb().size() > 0) {
                        for (KuCunBean.Data.RankComb item : goodsRankBean.getData().getRankComb()) {
                            if (!TextUtils.isEmpty(item.getImage())) {
                                Glide.with(GoodsClassifyDetailsActivity.this).load(item.getImage()).into(shangpinimage);
                                break;
                            }
                        }

                        chima.setText("请选择  " + goodsRankBean.getData().getRankInfo().get(0).getRankName());
                    }
                } else {
                    if (!EmptyUtil.isEmpty(this.data.getImgd())) {
                        Glide.with(GoodsClassifyDetailsActivity.this).load(this.data.getImgd().get(0)).into(shangpinimage);
                    }
                    price.setText("￥" + this.data.getPrice());
                }
            } else {
                ToolUtil.showTip(goodsRankBean.getMessage());
            }
        } else if (data instanceof BaseBean) {
            BaseBean baseBean = (BaseBean) data;
            if (baseBean.getCode().equals("200")) {
                // http_state tells the two BaseBean replies apart: 1 is the collect reply,
                // anything else is the add-to-cart reply.
                if (http_state == 1) {
                    if (Collection.equals("1")) {
                        ToolUtil.showTip("收藏成功");
                        shoucangxing.setImageResource(R.mipmap.shoucang2);
                    } else {
                        ToolUtil.showTip("取消收藏成功");
                        shoucangxing.setImageResource(R.drawable.shoucang01);
                    }
                    // Reset so that a later add-to-cart reply is not read as a collect reply.
                    http_state = -1;
                } else {
                    // A successful cart add closes the popup and refreshes the badge count.
                    popWin.dismiss();
                    ToolUtil.showTip("添加购物车成功");
                    GoodsNums();
                }
            } else {
                // A refused collect leaves the goods as collected or not as it was.
                if (http_state == 1) {
                    Collection = Collection.equals("1") ? "0" : "1";
                    http_state = -1;
                }
                ToolUtil.showTip(baseBean.getMessage());
            }
        } else if (data instanceof GoodsNumsBean) {
            GoodsNumsBean goodsNumsBean = (GoodsNumsBean) data;
            if (goodsNumsBean.getCode().equals("200")) {
                // A count of "0" hides the badge; any other value is shown as sent.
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
    public void onFailed(String error) {
        ToolUtil.showTip(error);
    }


    //多规格选择回调
    @Override
    public void onChose() {
        findChoose();
        chima.setText(choose);
        check();
        if (combBean != null) {
            price.setText("￥" + combBean.getPrice());
            if (!TextUtils.isEmpty(combBean.getImage())) {
                Glide.with(GoodsClassifyDetailsActivity.this).load(combBean.getImage()).into(shangpinimage);
            }
        } else {
            price.setText("￥" + this.data.getPrice());
        }
        // The plus button is made clickable again on each selection change.
        jia.setClickable(true);
        if (combBean != null) {
            // The cap applies only with a matched combination; without one num keeps its value.
            if (num >= 9999) {
                num = 9999;
            }
        }
        number.setText(num + "");
    }

    /**
     * Looks for a combination only when every rank group has a choice. It joins the chosen rank
     * ids in group order with commas: ids 3 and 7 build ",3,7", trimmed to "3,7". That string is
     * compared with each combination's id, and the first equal one becomes combBean. No match
     * leaves it null.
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

    //寻找已选择的规格
    private void findChoose() {
        // Goes through the groups in order and takes the first selected sub-rank of each. It stops
        // at the first group with nothing selected and names that group in choose. With groups
        // Color and Size, where Red is chosen and Size is not, list holds Red and choose reads
        // "请选择 Size". With both chosen, it gets the "已选择" text listing each name in quotes.
        choose = "";
        list.clear();
        String message = "已选择 ";
        for (int i = 0; i < GoodsRankData.getRankInfo().size(); i++) {
            List<KuCunBean.Data.RankInfo.SubRank> beanlist = GoodsRankData.getRankInfo().get(i).getSubRank();
            boolean isfind = false;
            for (int j = 0; j < beanlist.size(); j++) {
                if (beanlist.get(j).isSelect()) {
                    isfind = true;
                    list.add(beanlist.get(j));
                    message += "“" + GoodsRankData.getRankInfo().get(i).getSubRank().get(j).getRankName() + "” ";
                    break;
                }
            }
            if (!isfind) {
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


    /**
     * Binds the annotated views and click handlers to this activity after the base onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Handles the popup's own controls: quantity, buy and close.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jia:
                // Going past 9999 sets it back to 9999 and shows a range tip.
                num++;
                if (num >= 9999) {
                    num = 9999;
                    ToolUtil.showTip("数量超出范围~");
                }
                number.setText(num + "");

                break;
            case R.id.jian:
                // Minus stops at 1, so num never drops below 1 from this button.
                if (num > 1) {
                    num--;
                }
                number.setText(num + "");
                break;
            case R.id.buy: //立即购买

                // Builds a one-shop, one-goods order from this goods and opens the confirm screen
                // with it as Gson JSON in the "shop" extra. The skuId follows the same rule as
                // addCar: a combination's skuId, a refusal while combinations exist, or "0".
                if (CheckLogin.checkLogin(GoodsClassifyDetailsActivity.this)) {
                    if (num <= 0) {
                        ToolUtil.showTip("商品数量不能为0");
                        return;
                    }
                    // Without this goods' specs (asked for only after its detail) there is no
                    // goods to order yet.
                    if (GoodsRankData == null) {
                        ToolUtil.showTip("请选择商品属性");
                        return;
                    }
                    List<ConfirmInfoshopJsonBean> shoplist = new ArrayList<>();
                    ConfirmInfoshopJsonBean confirmInfoshopJsonBean = new ConfirmInfoshopJsonBean();
                    // The shop id comes from the detail reply, so that reply must have arrived.
                    confirmInfoshopJsonBean.setSid(data.getSid());
                    // This local list is separate from the chosen sub-rank field of the same name.
                    List<ConfirmInfoshopJsonBean.GoodsBean> list = new ArrayList<>();
                    ConfirmInfoshopJsonBean.GoodsBean goodsBean = new ConfirmInfoshopJsonBean.GoodsBean();
                    // scid is sent as "0" for a buy started here.
                    goodsBean.setScid("0");
                    goodsBean.setGid(getIntent().getStringExtra("id"));
                    if (combBean != null) {
                        goodsBean.setSkuId(combBean.getSkuid());
                    } else {
                        if (GoodsRankData.getRankComb().size() > 0) {
                            ToolUtil.showTip("请选择商品属性");
                            return;
                        }
                        goodsBean.setSkuId("0");
                    }
                    goodsBean.setCount(num + "");
                    list.add(goodsBean);
                    confirmInfoshopJsonBean.setGoods(list);
                    shoplist.add(confirmInfoshopJsonBean);
                    Intent intent = new Intent(this, ConfirmInfoActivity.class);
                    intent.putExtra("shop", new Gson().toJson(shoplist));
                    startActivity(intent);
                }
                break;
            case R.id.close:
                // Dismissing fires the popup's dismiss listener, which restores the window's full
                // opacity.
                popWin.dismiss();
                break;
            default:
                break;
        }
    }
}
