/*
 * Shows one goods item, whose id and detail-page URL arrive as intent extras, and lets a logged-in
 * member pick a specification combination and a quantity in a bottom popup before going on to
 * order confirmation. initData asks the presenter for the detail. onSuccess sorts every reply by
 * its type: the detail reply fills the header views and only then asks for the stock and spec
 * data. The spec adapter, findChoose and check all read that data through the static
 * GoodsRankData. Selection callbacks from the adapter arrive in onChose, and the quantity num is
 * shared by the plus and minus buttons, the buy handler and addCar.
 */
package cn.belrara.shyun.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import cn.belrara.shyun.adapter.GoodsDetailsCommentAdapter;
import cn.belrara.shyun.adapter.GoodsRankAdapter;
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
import cn.belrara.shyun.util.DateUtil;
import cn.belrara.shyun.util.EmptyUtil;
import cn.belrara.shyun.util.OpenUtil;
import cn.belrara.shyun.util.ToolUtil;
import cn.belrara.shyun.widget.NoScrollListView;
import cn.belrara.shyun.widget.TextProgressBar1;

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
 * BaseView is how myPresenter delivers replies to onSuccess and onFailed. The click listener
 * serves the popup's own buttons, and OnChooseListener receives selection changes from the spec
 * adapter.
 */
public class GoodsDetailsActivity extends BaseActivty implements BaseView, View.OnClickListener, GoodsRankAdapter.OnChooseListener {
    @BindView(R.id.titleLeft)
    LinearLayout titleLeft;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.titleContent)
    TextView titleContent;
    @BindView(R.id.price01)
    TextView price01;
    @BindView(R.id.price02)
    TextView price02;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_oldprice)
    TextView tv_oldprice;
    @BindView(R.id.dibu)
    RelativeLayout dibu;
    @BindView(R.id.shangpinname)
    TextView shangpinname;
    @BindView(R.id.bili)
    TextProgressBar1 bili;
    @BindView(R.id.interval)
    TextView interval;
    @BindView(R.id.fds)
    TextView fds;
    @BindView(R.id.tax)
    TextView tax;
    @BindView(R.id.freight)
    TextView freight;
    @BindView(R.id.countryicon)
    ImageView countryicon;
    @BindView(R.id.countryname)
    TextView countryname;
    @BindView(R.id.myweb)
    WebView myweb;
    @BindView(R.id.shangpinpingjiaall)
    TextView shangpinpingjiaall;
    @BindView(R.id.lv_goodsdetailscomment)
    NoScrollListView lvGoodsdetailscomment;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.ad_ll)
    LinearLayout adLl;
    @BindView(R.id.ll_pull_up)
    RelativeLayout llPullUp;
    @BindView(R.id.buyNow)
    TextView buyNow;
    @BindView(R.id.imageLeft)
    ImageView imageLeft;
    private GoodsDetailsCommentAdapter goodsDetailsCommentAdapter;


    /**
     * Inflated once in initView and set as the content of every popup that initpopo shows, so its
     * views keep their selection and number between openings.
     */
    View popView;
    //弹出页面变量
    //关闭按钮
    private TextView close;
    //商品价格
    private TextView price;
    //库存数量
    private TextView kucun;
    //尺码标题判断
    private TextView chima;
    //listview规格适配器
    private ListView listView1;
    private RelativeLayout sds;
    //增加商品
    private ImageView jia;
    //商品数量
    private TextView number;
    //减少商品
    private ImageView jian;
    //加入购物车
    private TextView addcar;
    //商品图片展示
    private ImageView shangpinimage;
    //立即购买
    private TextView buy;
    //规格适配器
    private GoodsRankAdapter<KuCunBean.Data.RankInfo> goodsRankAdapter;
    /**
     * Null until the first initpopo call, which creates it; later calls reuse it.
     */
    private PopupWindow popWin;

    /**
     * Constructed with this activity as its view, so every request made through it comes back in
     * onSuccess or onFailed.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Goods detail from the last detail reply with code "200". The SKU branch, onChose and the buy
     * handler read it, the buy handler for the shop id.
     */
    private GoodsDetialBean.Data data;

    /**
     * Quantity for both buying and the cart. It starts at 1; the plus button caps it at 9999, and
     * the minus button never takes it below 1.
     */
    private int num = 1;
    //规格数据: the spec adapter reads this shared field, so each screen puts its own back on resume
    public static KuCunBean.Data GoodsRankData;
    // This screen's own specs, null until its stock reply
    private KuCunBean.Data rankData;
    private CountDownTimer countDownTimer;
    //choose的判断
    private String choose = "";
    //判断当前组合
    private KuCunBean.Data.RankComb combBean;
    //已选中集合
    private List<KuCunBean.Data.RankInfo.SubRank> list = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_goodsdetails;
    }


    @Override
    protected String getContent() {
        return "商品详情";
    }

    /**
     * Prepares the popup's views before any reply arrives, then loads the "url" extra into the
     * detail WebView.
     */
    @Override
    protected void initView() {
        super.initView();
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        popView = inflater.inflate(R.layout.item_chicun_yanse, null);
        findView(popView);
        initWeb(getIntent().getStringExtra("url"));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further onTick calls from writing to the interval view once the screen is gone.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another goods' screen may have replaced the shared specs; this goods' own come back.
        GoodsRankData = rankData;
        // The cart count is asked for only with a user id; its reply lands in the GoodsNumsBean
        // branch of onSuccess.
        if (!EmptyUtil.isEmpty(Constant.UserId)) {
            GoodsNums();
        }
    }

    //  商品购物车数量
    public void GoodsNums() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", Constant.UserId);
        myPresenter.GoodsNums(params);
    }

    /**
     * The add-to-cart button is hidden, so buy is the popup's only way forward. Adapter selection
     * callbacks are routed to onChose.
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
        addcar = view.findViewById(R.id.addcar);
        addcar.setVisibility(View.GONE);
        shangpinimage = view.findViewById(R.id.shangpinimage);
        buy = view.findViewById(R.id.buy);
        goodsRankAdapter = new GoodsRankAdapter<>(this);
        goodsRankAdapter.setOnChooseListener(GoodsDetailsActivity.this);
        listView1.setAdapter(goodsRankAdapter);
        jia.setOnClickListener(this);
        jian.setOnClickListener(this);
        buy.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    //购物车添加
    public void addCar() {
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
            return;
        }
        map.put("count", "" + num);
        myPresenter.AddGoods(map);
    }


    /**
     * The WebView is disabled, unfocusable and has no scrollbars, so it only displays the page.
     */
    protected void initWeb(String url) {
        //解决自适应问题
        myweb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        myweb.setVerticalScrollBarEnabled(false);
        myweb.setVerticalScrollbarOverlay(false);
        myweb.setHorizontalScrollBarEnabled(false);
        myweb.setHorizontalScrollbarOverlay(false);
        myweb.setFocusable(false);
        myweb.setEnabled(false);
        myweb.requestFocus();
        myweb.loadUrl(url);
        //设置webview自己处理链接的跳转
        myweb.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Map<String, Object> params = new HashMap<>();
        params.put("cid", Constant.CityId);
        params.put("gid", getIntent().getStringExtra("id"));
        if (!EmptyUtil.isEmpty(Constant.UserId)) {
            params.put("uid", Constant.UserId);
        }
        myPresenter.GoodsDetail(params);
    }


    /**
     * Refreshes the spec list, dims the activity window to half opacity and shows the popup full
     * width along the bottom, anchored on the dibu view. The dismiss listener, set anew on each
     * call, puts the opacity back to 1.
     */
    public void initpopo() {

        goodsRankAdapter.updateAdapter();
        if (popWin == null) {
            popWin = new PopupWindow(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        popWin.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWin.setFocusable(true);
        popWin.setAnimationStyle(R.style.PopupWindowAnimation);// 这里是弹出的动画效果设置
        popWin.setContentView(popView);
        popWin.setBackgroundDrawable(new BitmapDrawable());

        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popWin.showAtLocation(this.dibu, Gravity.BOTTOM, 0,
                0);
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = GoodsDetailsActivity.this.getWindow().getAttributes();
                lp.alpha = 1f;
                GoodsDetailsActivity.this.getWindow().setAttributes(lp);
            }
        });

    }

    /**
     * Handles only the bound views of the page itself; the popup's buttons go through onClick
     * instead.
     */
    @OnClick({R.id.ll_pull_up, R.id.evaluate_more, R.id.buyNow, R.id.titleRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.evaluate_more:
                OpenUtil.openActivityToId(this, getIntent().getStringExtra("id"), EvaluationActivity.class);
                break;
            case R.id.buyNow:
                if (CheckLogin.checkLogin(this)) {
                    // Members whose grade is "0" get a dialog offering the gift-package screen
                    // instead of the spec popup.
                    if (Constant.UserGrade.equals("0")) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(this, R.style.CustomDialog);
                        confirmDialog.setContent("只有高级会员才能购买商品，请先购买礼品包");
                        confirmDialog.setCancel("先逛逛");
                        confirmDialog.setConfirm("去购买");
                        confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(View view) {
                                OpenUtil.openActivity(GoodsDetailsActivity.this, ProductPackageActivity.class);
                            }
                        });
                        confirmDialog.show();

                    } else {

                        initpopo();

                    }
                }
                break;
            // Bound but does nothing when tapped.
            case R.id.ll_pull_up:
                break;
            case R.id.titleRight:
                if (CheckLogin.checkLogin(this)) {
                    OpenUtil.openActivity(this, CarActivity.class);
                }
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    /**
     * The reply comes back as a BaseBean. Its message depends on Collection and http_state, not on
     * the action sent here.
     */
    private void GoodsCollect(String action, String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("cid", Constant.CityId);
        params.put("gid", id);
        params.put("uid", Constant.UserId);
        params.put("action", action);
        myPresenter.GoodsCollect(params);
    }

    /**
     * Collection "1" selects the success text for collecting, and any other value the text for
     * cancelling.
     */
    private String Collection = "0";
    /**
     * 1 marks the next BaseBean reply as a collect reply; any other value treats it as an
     * add-to-cart reply. It is reset to -1 once a collect reply has been shown.
     */
    private int http_state = -1;

    @Override
    public void onSuccess(Object data) {
        if (data instanceof GoodsDetialBean) {
            GoodsDetialBean goodsDetialBean = (GoodsDetialBean) data;
            if (goodsDetialBean.getCode().equals("200")) {
                this.data = goodsDetialBean.getData();
                // The banner is set up only when the image list is non-null; it autoplays with
                // 3000 ms between slides.
                if (this.data.getImgd() != null) {
                    //设置指示器样式
                    banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                    //设置图片加载器
                    banner.setImageLoader(new ToolUtil.MyLoader());
                    banner.setImages(this.data.getImgd());
                    banner.setBannerAnimation(Transformer.Default);
                    banner.setDelayTime(3000);
                    banner.isAutoPlay(true);
                    banner.setIndicatorGravity(BannerConfig.CENTER).start();
                    banner.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(int i) {

                        }
                    });
                }
                // Shows the raw price text, or "0" when the price is empty.
                if (!TextUtils.isEmpty(this.data.getPrice()) && ".".contains(this.data.getPrice())) {
                    price01.setText(this.data.getPrice());
                } else if (!TextUtils.isEmpty(this.data.getPrice())) {
                    price01.setText(this.data.getPrice());
                } else {
                    price01.setText("0");
                }

                // The old price is URI-decoded before display and drawn struck through.
                tv_oldprice.setText("¥ " + Uri.decode(this.data.getOldprice()));
                tv_oldprice.getPaint().setAntiAlias(true);//抗锯齿
                tv_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中间横线
                price.setText("￥" + this.data.getPrice());
                if (this.data.getRushInfo() != null && !TextUtils.isEmpty(this.data.getRushInfo().getInterval())) {
                    // The interval is read as seconds: "90" gives lastTime 90000 ms.
                    // Integer.valueOf throws on text that is not a whole number.
                    int lastTime = Integer.valueOf(this.data.getRushInfo().getInterval()) * 1000;
                    interval.setText(DateUtil.ms2HMS(lastTime));
                    // The timer ticks at one-second steps until it reaches zero or the screen
                    // closes.
                    countDownTimer = new CountDownTimer(lastTime, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            interval.setText(DateUtil.ms2HMS((int) millisUntilFinished));
                        }

                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public void onFinish() {
                            interval.setText("00:00:00");
                        }

                    }.start();
                }
                if (this.data.getRushInfo() != null && !TextUtils.isEmpty(this.data.getRushInfo().getProgress())) {
                    // Progress is read as a fraction scaled to a percentage: "0.35" becomes 35.
                    // The cast truncates, so "0.999" becomes 99.
                    bili.setProgress((int) (Double.valueOf(this.data.getRushInfo().getProgress()) * 100));
                }


                Glide.with(this).load(this.data.getCountryicon()).into(countryicon);
                countryname.setText(this.data.getCountryname());
                // A price like "10-20" is a range; the estimated tax is computed from the lower
                // bound, prices[0]. Without a price the estimate is 0.
                if (!TextUtils.isEmpty(this.data.getPrice()) && this.data.getPrice().contains("-")) {
                    String[] prices = this.data.getPrice().split("-");
                    if (EmptyUtil.isEmpty(this.data.getTax())) {
                        tax.setText("预计 ¥" + " 0");
                    } else {
                        tax.setText("预计 ¥" + " " + BigDecimalUtils.mul(this.data.getTax(), prices[0], 2));
                    }
                } else {
                    // For a single price, both the tax and the price must be present; otherwise
                    // the estimate shows 0.
                    if (EmptyUtil.isEmpty(this.data.getTax()) || TextUtils.isEmpty(this.data.getPrice())) {
                        tax.setText("预计 ¥" + " 0");
                    } else {
                        tax.setText("预计 ¥" + " " + BigDecimalUtils.mul(this.data.getTax(), this.data.getPrice(), 2));
                    }
                }
                freight.setText(this.data.getFreight());
                shangpinname.setText(this.data.getTitle());
                total.setText(this.data.getComment().getTotal());
                // The comment adapter is created only when example comments are present.
                if (this.data.getComment().getExample() != null) {
                    goodsDetailsCommentAdapter = new GoodsDetailsCommentAdapter(this.data.getComment().getExample(), this);
                    lvGoodsdetailscomment.setAdapter(goodsDetailsCommentAdapter);

                }
                // The SKU request is made here, after the detail has been stored, so its handler
                // can use the detail's images and price.
                Map<String, Object> params = new HashMap<>();
                params.put("cid", Constant.CityId);
                params.put("gid", getIntent().getStringExtra("id"));
                myPresenter.GoodsSku(params);

            } else {
                ToolUtil.showTip(goodsDetialBean.getMessage());
            }

        } else if (data instanceof KuCunBean) {
            KuCunBean kuCunBean = (KuCunBean) data;
            if (kuCunBean.getCode().equals("200")) {
                // Kept in a static field that check, findChoose and the buy handler read, and
                // in rankData for onResume; the popup logic needs the SKU response first.
                GoodsRankData = rankData = kuCunBean.getData();
                goodsRankAdapter.addendData(kuCunBean.getData().getRankInfo(), true);
                // With ranks present, the popup image starts as the first detail image. The first
                // combination with a non-empty image then replaces it, and chima prompts for the
                // first rank's name.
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
                    // Without ranks, the popup shows the goods' first image and its plain price.
                    if (!EmptyUtil.isEmpty(this.data.getImgd()))
                        Glide.with(this).load(this.data.getImgd().get(0)).into(shangpinimage);
                    price.setText("￥" + this.data.getPrice());
                }
            } else {
                ToolUtil.showTip(kuCunBean.getMessage());
            }

        } else if (data instanceof BaseBean) {
            BaseBean baseBean = (BaseBean) data;
            if (baseBean.getCode().equals("200")) {
                // Tells a collect reply apart from an add-to-cart reply, since both arrive as
                // BaseBean.
                if (http_state == 1) {
                    if (Collection.equals("1")) {
                        ToolUtil.showTip("收藏成功");
                    } else {
                        ToolUtil.showTip("取消收藏成功");
                    }
                    http_state = -1;

                } else {
                    // A successful add-to-cart reply closes the spec popup.
                    popWin.dismiss();
                    ToolUtil.showTip("添加购物车成功");

                }
            } else {
                ToolUtil.showTip(baseBean.getMessage());
            }
        } else if (data instanceof GoodsNumsBean) {
            GoodsNumsBean goodsNumsBean = (GoodsNumsBean) data;
            if (goodsNumsBean.getCode().equals("200")) {
                // A count of "0" hides the cart badge; any other count is shown as text.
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
    public void onFailed(String err) {
        ToolUtil.showTip(err);

    }

    @Override
    public void onChose() {
        findChoose();
        chima.setText(choose);
        //检测当前选择结果
        check();
        if (combBean != null) {
            price.setText("￥" + combBean.getPrice());
            price01.setText(choose);
            if (!TextUtils.isEmpty(combBean.getImage())) {
                Glide.with(this).load(combBean.getImage()).into(shangpinimage);
            }
        } else {
            price.setText("￥" + data.getPrice());
        }
        jia.setClickable(true);
        if (combBean != null) {
            // The quantity is held at 9999 at most whenever a combination is matched.
            if (num >= 9999) {
                num = 9999;
            }

        }
        number.setText("" + num);

    }

    /**
     * Joins the selected rank ids in rank order and looks for a combination with exactly that id.
     * For example, selections with ids 3 and 7 give ",3,7", trimmed to "3,7". The search stops at
     * the first equal rankCombId; a partial selection leaves combBean null.
     */
    private void check() {
        combBean = null;
        //必须 选择了 全部
        if (list.size() == GoodsRankData.getRankInfo().size()) {
            String id = "";
            for (int i = 0; i < list.size(); i++) {
                id = id + "," + list.get(i).getRankId();
            }
            String result = id.subSequence(1, id.length()).toString();
            for (int i = 0; i < GoodsRankData.getRankComb().size(); i++) {
                if (result.equals(GoodsRankData.getRankComb().get(i).getRankCombId())) {
                    combBean = GoodsRankData.getRankComb().get(i);
                    break;
                }
            }

        }
    }

    /**
     * Walks the ranks in order and takes the first selected sub-rank of each, stopping at the
     * first rank with none selected. Example: ranks 颜色 and 尺码 with only 红 chosen give list [红] and
     * choose "请选择 尺码". With 红 and XL both chosen, choose becomes "已选择 “红” “XL” ".
     */
    private void findChoose() {
        //已选中的提示
        String message = "已选择 ";
        choose = "";
        boolean missing;
        list.clear();
        for (int i = 0; i < GoodsRankData.getRankInfo().size(); i++) {
            List<KuCunBean.Data.RankInfo.SubRank> subRanks = GoodsRankData.getRankInfo().get(i).getSubRank();
            missing = true;
            for (int j = 0; j < subRanks.size(); j++) {
                if (subRanks.get(j).isSelect()) {
                    missing = false;
                    list.add(subRanks.get(j));
                    message = message + "“" + GoodsRankData.getRankInfo().get(i).getSubRank().get(j).getRankName() + "” ";
                    break;
                }
            }
            if (missing) {
                choose = choose + GoodsRankData.getRankInfo().get(i).getRankName();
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
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                popWin.dismiss();
                break;
            case R.id.buy:
                if (CheckLogin.checkLogin(this)) {
                    if (num <= 0) {
                        ToolUtil.showTip("商品数量不能为0");
                        break;
                    }
                    // Without this goods' specs (asked for only after its detail) there is no
                    // goods to order yet.
                    if (GoodsRankData == null) {
                        ToolUtil.showTip("请选择商品属性");
                        break;
                    }
                    // Builds a one-shop, one-goods order with scid "0", serialises it with Gson
                    // and passes it as the "shop" extra to the confirmation screen.
                    List<ConfirmInfoshopJsonBean> lists = new ArrayList<>();
                    ConfirmInfoshopJsonBean shopJson = new ConfirmInfoshopJsonBean();
                    shopJson.setSid(data.getSid());
                    List<ConfirmInfoshopJsonBean.GoodsBean> goodsjson = new ArrayList<>();
                    ConfirmInfoshopJsonBean.GoodsBean goodjson = new ConfirmInfoshopJsonBean.GoodsBean();
                    goodjson.setScid("0");
                    goodjson.setGid(getIntent().getStringExtra("id"));
                    if (combBean != null) {
                        goodjson.setSkuId(combBean.getSkuid());
                    } else {
                        //判断是否存在规格选项
                        if (GoodsRankData.getRankComb().size() > 0) {
                            ToolUtil.showTip("请选择商品属性");
                            break;
                        }
                        goodjson.setSkuId("0");
                    }
                    goodjson.setCount("" + num);
                    goodsjson.add(goodjson);
                    shopJson.setGoods(goodsjson);
                    lists.add(shopJson);
                    Intent intent = new Intent(this, ConfirmInfoActivity.class);
                    intent.putExtra("shop", new Gson().toJson(lists));
                    startActivity(intent);
                }

                break;
            case R.id.jia:
                // Reaching 9999, for example by clicking at 9998, fixes the count there and shows
                // the out-of-range tip.
                num = num + 1;
                if (num >= 9999) {
                    num = 9999;
                    ToolUtil.showTip("数量超出范围~");
                }
                number.setText("" + num);
                break;
            case R.id.jian:
                // At 1 the count stays at 1.
                if (num > 1) {
                    num = num - 1;
                }
                number.setText("" + num);
                break;
        }
    }
}
