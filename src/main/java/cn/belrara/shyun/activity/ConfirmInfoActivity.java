/*
 * Shows the order-confirmation screen for the goods passed in as a "shop" string, then submits the
 * order. initData reads that extra and calls ConfirmInfo. The ConfirmInfoBean reply fills the
 * address block and the goods list, sums goods, freight and tax into string fields, and then calls
 * CanUseScore. The CanUseScoreBean reply computes the payable total and wires the points toggle,
 * which rewrites total, scoreCount and scoreMoney. Submitting needs an address and sends those
 * fields with a shop JSON built from shopListBeans; the ConfirmOrderBean reply opens
 * SelectPayActivity, and all three replies arrive through the one onSuccess.
 */
package cn.belrara.shyun.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.adapter.ConfirmInfoAdapter;
import cn.belrara.shyun.base.BaseActivty;
import cn.belrara.shyun.json.ConfirmOrdershopJsonBean;
import cn.belrara.shyun.myretrofit.bean.CanUseScoreBean;
import cn.belrara.shyun.myretrofit.bean.ConfirmInfoBean;
import cn.belrara.shyun.myretrofit.bean.ConfirmOrderBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.AppManager;
import cn.belrara.shyun.util.BigDecimalUtils;
import cn.belrara.shyun.util.EmptyUtil;
import cn.belrara.shyun.util.OpenUtil;
import cn.belrara.shyun.util.ToolUtil;
import cn.belrara.shyun.widget.MyListView;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认订单
 */

public class ConfirmInfoActivity extends BaseActivty implements BaseView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cc)
    ImageView cc;
    @BindView(R.id.myListView)
    MyListView myListView;
    @BindView(R.id.setting_msg_btn)
    ToggleButton settingMsgBtn;
    @BindView(R.id.linew)
    View linew;
    @BindView(R.id.totalprice)
    TextView totalprice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.addaddress_Layout)
    RelativeLayout addaddress_Layout;
    @BindView(R.id.address_Layout)
    RelativeLayout address_Layout;
    @BindView(R.id.receiver_address)
    TextView receiver_address;
    @BindView(R.id.receiver_name)
    TextView receiver_name;
    @BindView(R.id.receiver_phone)
    TextView receiver_phone;
    @BindView(R.id.tv_totalmoney)
    TextView tv_totalmoney; //商品总金额
    @BindView(R.id.tv_totalfreight)
    TextView tv_totalfreight; //商品总运费
    @BindView(R.id.tv_totaltax)
    TextView tv_totaltax;//商品总税
    @BindView(R.id.tv_discount)
    TextView tv_discount; //优惠价格
    @BindView(R.id.tv_gainscore)
    TextView tv_gainscore;
    private ConfirmInfoAdapter confirmInfoAdapter; //确认订单适配器
    private List<ConfirmInfoBean.Data> data;
    private String addressId; //收货地址ID
    /**
     * Shop entries of the last ConfirmInfoBean reply; the adapter is given the same list instance,
     * so any change made through the adapter, such as to remake, is what ConfirmOrder later reads.
     */
    private List<ConfirmInfoBean.ShopListBean> shopListBeans;
    /**
     * Null means no address; onClick refuses to submit until this is set either from the
     * confirmation reply or from onActivityResult.
     */
    private ConfirmInfoBean.AddressBean addressBean;//收货地址
    /**
     * Raw string from the launching Intent, sent unchanged to both ConfirmInfo and CanUseScore.
     */
    private String shop;//传回接口的参数，商品集合
    /**
     * Running sums start at "0" and are added to in place by the ConfirmInfoBean branch of
     * onSuccess.
     */
    private String totalmoney = "0";//总商品金额
    private String totalfreight = "0";//总运费
    private String totaltax = "0";//总税
    /**
     * Both are sent at submit; they start as no deduction, are set from the CanUseScoreBean reply
     * and become "0" and "0.00" when the toggle is switched off.
     */
    private String scoreCount = "0"; //可用积分数
    private String scoreMoney = "0.00"; //可用积分抵扣金额
    /**
     * Multiplied with the payable total to show the points earned; keeps "0" until the
     * ConfirmInfoBean reply replaces it.
     */
    private String presentScore = "0"; //积分比例
    /**
     * Payable amount sent at submit: goods plus freight plus tax, set by the ConfirmInfoBean
     * reply, minus scoreMoney when a deduction applies.
     */
    private String total; //总金额
    private String tax; //传回接口的参数，总税
    private boolean isScoreCheck;
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * Issues all three requests and reports back through onSuccess or onFailed on this BaseView.
     */
    private MyPresenter myPresenter = new MyPresenter(this);


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_confirmorder;
    }

    @Override
    protected void initData() {
        super.initData();
        // The extra must be read before ConfirmInfo, which sends it.
        shop = getIntent().getStringExtra("shop");
        ConfirmInfo();
    }

    /**
     * 积分使用接口
     */
    public void CanUseScore() {
        // Asks how many points this user can spend on these goods; it is called only after the
        // confirmation reply, so the sums it is combined with are already in place.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Constant.UserId);
        map.put("shop", shop);
        myPresenter.CanUseScore(map);
    }

    /**
     * 订单确认接口
     */
    public void ConfirmInfo() {
        // Fetches the default address, shop list and presentScore for the goods in shop, keyed by
        // city and user.
        Map<String, Object> map = new HashMap<>();
        map.put("cid", Constant.CityId);
        map.put("uid", Constant.UserId);
        map.put("shop", shop);
        myPresenter.ConfirmInfo(map);
    }

    @OnClick({R.id.tv_submit, R.id.address_Layout, R.id.addaddress_Layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Without the confirmation reply there are no goods to order.
                if (shopListBeans == null) {
                    return;
                }
                // Without an address the order request is not built at all.
                if (EmptyUtil.isEmpty(addressBean)) {
                    ToolUtil.showTip("请选择地址");
                    return;
                }
                ConfirmOrder();
                break;
            case R.id.address_Layout:
                // Tapping the shown address opens the picker with the current id; with no address
                // this tap does nothing and addaddress_Layout is the entry point instead.
                if (!EmptyUtil.isEmpty(addressBean)) {
                    Intent intent = new Intent(ConfirmInfoActivity.this, SelectAdressListActivity.class);
                    intent.putExtra("id", addressId);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.addaddress_Layout:
                // Both pickers use request code 100, but onActivityResult only checks the result
                // code.
                startActivityForResult(new Intent(ConfirmInfoActivity.this, SelectAdressListActivity.class), 100);
                break;
        }

    }

    /**
     * 提交订单
     */
    private void ConfirmOrder() {
        // Rebuilds the request shape from shopListBeans: one entry per shop with sid, freight and
        // remark, each holding one GoodsBean per goods line with gid, count, scid and skuId. It
        // needs the ConfirmInfoBean reply to have set shopListBeans first.
        List<ConfirmOrdershopJsonBean> shopJsonBeans = new ArrayList<>();
        for (int i = 0; i < shopListBeans.size(); i++) {
            List<ConfirmOrdershopJsonBean.GoodsBean> goodsJsonBeans = new ArrayList<>();
            ConfirmOrdershopJsonBean shopJsonBean = new ConfirmOrdershopJsonBean();
            shopJsonBean.setSid(shopListBeans.get(i).sid);
            shopJsonBean.setFreight(shopListBeans.get(i).freight);
            // An empty remake is sent as an empty string, so the remark key is always present in
            // the JSON.
            if (EmptyUtil.isEmpty(shopListBeans.get(i).remake)) {
                shopJsonBean.setRemark("");
            } else {
                shopJsonBean.setRemark(shopListBeans.get(i).remake);
            }
            for (int j = 0; j < shopListBeans.get(i).goodsList.size(); j++) {
                ConfirmOrdershopJsonBean.GoodsBean goodsJsonBean = new ConfirmOrdershopJsonBean.GoodsBean();
                goodsJsonBean.setGid(shopListBeans.get(i).goodsList.get(j).gid);
                goodsJsonBean.setCount(shopListBeans.get(i).goodsList.get(j).count);
                goodsJsonBean.setScid(shopListBeans.get(i).goodsList.get(j).scid);
                goodsJsonBean.setSkuId(shopListBeans.get(i).goodsList.get(j).skuId);
                goodsJsonBeans.add(goodsJsonBean);
            }
            shopJsonBean.setGoods(goodsJsonBeans);
            shopJsonBeans.add(shopJsonBean);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("cid", Constant.CityId);
        map.put("uid", Constant.UserId);
        map.put("addressId", addressId);
        map.put("scoreCount", scoreCount);
        map.put("scoreMoney", scoreMoney);
        map.put("total", total);
        // The shop list is sent as one Gson string rather than as nested map values.
        map.put("shop", new Gson().toJson(shopJsonBeans));
        map.put("tax", tax);
        myPresenter.ConfirmOrder(map);
    }


    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onSuccess(Object model) {
        // One callback serves all three requests, so the type of the reply picks the branch.
        if (model instanceof ConfirmInfoBean) {
            ConfirmInfoBean confirmInfoBean = (ConfirmInfoBean) model;
            if (confirmInfoBean.getCode().equals("200")) {
                // With no address, the add-address row is shown instead and submitting stays
                // blocked.
                if (EmptyUtil.isEmpty(confirmInfoBean.getData().address)) {
                    addressBean = null;
                    addaddress_Layout.setVisibility(View.VISIBLE);
                    address_Layout.setVisibility(View.GONE);
                } else {
                    addressBean = confirmInfoBean.getData().address; // 用来给对象赋值，比如修改地址
                    addressId = addressBean.id; //收货地址ID
                    // Province, city, district and detail are joined with no separator and then
                    // percent-decoded, as is the name; the phone is shown as received.
                    receiver_address.setText(Uri.decode(addressBean.province + addressBean.city + addressBean.district + addressBean.detail));
                    receiver_name.setText(Uri.decode(addressBean.name));
                    receiver_phone.setText(addressBean.phone);
                    addaddress_Layout.setVisibility(View.GONE);
                    address_Layout.setVisibility(View.VISIBLE);
                }
                shopListBeans = confirmInfoBean.getData().shopList;
                confirmInfoAdapter = new ConfirmInfoAdapter(confirmInfoBean.getData().shopList, ConfirmInfoActivity.this);
                myListView.setAdapter(confirmInfoAdapter);
                /**
                 * 遍历集合计算所有商品总金额
                 */
                for(int i =0;i<shopListBeans.size();i++) {
                    for (int j = 0; j < shopListBeans.get(i).goodsList.size(); j++) {
                        String lineMoney =
    BigDecimalUtils.mul(shopListBeans.get(i).goodsList.get(j).price,shopListBeans.get(i).goodsList.get(j).count,2);
                        totalmoney =
    BigDecimalUtils.add(totalmoney,lineMoney,2);
                    }
                    totalfreight =
                            BigDecimalUtils.add(totalfreight,shopListBeans.get(i).freight,2);
                    totaltax =
                            BigDecimalUtils.add(totaltax,shopListBeans.get(i).tax,2);
                }
                tv_totalmoney.setText("¥" + totalmoney);
                tv_totalfreight.setText("+ ¥" + totalfreight);
                tv_totaltax.setText("+ ¥" + totaltax);
                // Copies the summed tax for the submit request, and the full total, which stands
                // until the points reply takes its deduction off.
                tax = totaltax;
                total = BigDecimalUtils.add(BigDecimalUtils.add(totalmoney,totalfreight,2),totaltax,2);
                totalprice.setText("¥" + total);
                presentScore=confirmInfoBean.getData().presentScore;
                // Points are queried only now, because their reply is combined with the sums
                // above.
                CanUseScore();//调用积分使用接口
            } else {
                ToolUtil.showTip(confirmInfoBean.getMessage());
            }
        } else if (model instanceof CanUseScoreBean) {
            final CanUseScoreBean data = (CanUseScoreBean) model;
            if (data.getCode().equals("200")) {
                // Captured for the toggle listener, which keeps comparing against the count of
                // this reply.
                final String count = data.getData().count;
                scoreCount = data.getData().count;
                scoreMoney = data.getData().money;
                // A count of exactly "0" means no deduction: the payable total is goods plus
                // freight plus tax, and the toggle is forced off.
                if (data.getData().count.equals("0")) {
                    tv_score.setText("暂无可用积分");
                    settingMsgBtn.setChecked(false);
                    String total = BigDecimalUtils.add(BigDecimalUtils.add(totalmoney,totalfreight,2),totaltax,2);
                    totalprice.setText("¥" + total);
                    this.total = total;
                    String gain = BigDecimalUtils.mul(total,presentScore,2);
                    tv_gainscore.setText("订单完成后可获得" + gain + "积分");
                    tv_discount.setText("- ¥ " + 0);
                } else {
                    // Otherwise the deduction is applied at once and the toggle shows it on; for
                    // example, goods 40.00, freight 6.00, tax 1.50 and a money of 2.00 give
                    // 40.00 + 6.00 + 1.50 − 2.00 = 45.50.
                    settingMsgBtn.setChecked(true);
                    tv_score.setText("可使用积分" + data.getData().count + "抵扣" + (data.getData().money));
                    tv_discount.setText("- ¥" + data.getData().money);
                    String total =
                            BigDecimalUtils.sub(BigDecimalUtils.add(BigDecimalUtils.add(totalmoney,totalfreight,2),totaltax,2),data.getData().money,2);
                    totalprice.setText("¥" + total);
                    this.total = total;
                    String gain = BigDecimalUtils.mul(total,presentScore,2);
                    tv_gainscore.setText("订单完成后可获得" + gain + "积分");
                }
                // Registered after the initial figures, so on the first reply the setChecked call
                // above does not reach it; each later change recomputes total, points and discount
                // from the stored sums.
                settingMsgBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // With no points, any attempt to switch the toggle on is undone and
                        // reported, and the full total stays.
                        if (count.equals("0")) {
                            settingMsgBtn.setChecked(false);
                            ToolUtil.showTip("没有可用的积分");
                            String total = BigDecimalUtils.add(BigDecimalUtils.add(totalmoney,totalfreight,2),totaltax,2);
                            totalprice.setText("¥" + total);
                            scoreCount = data.getData().count;
                            scoreMoney = data.getData().money;
                            ConfirmInfoActivity.this.total = total;
                            String gain = BigDecimalUtils.mul(total,presentScore,2);
                            tv_gainscore.setText("订单完成后可获得" + gain + "积分");
                            tv_discount.setText("- ¥ " + 0);
                        } else {
                            // On subtracts the points money; off restores the full total and sets
                            // scoreCount and scoreMoney to "0" and "0.00", so the submit sends no
                            // deduction.
                            if (isChecked) {
                                //选中计算,没选中还是显示原来的
                                String total =
                                        BigDecimalUtils.sub(BigDecimalUtils.add(BigDecimalUtils.add(totalmoney,totalfreight,2),totaltax,2),data.getData().money,2);
                                totalprice.setText("¥" + total);
                                scoreCount = data.getData().count;
                                scoreMoney = data.getData().money;
                                ConfirmInfoActivity.this.total = total;
                                String gain = BigDecimalUtils.mul(total,presentScore,2);
                                tv_gainscore.setText("订单完成后可获得" + gain + "积分");
                                tv_discount.setText("- ¥ " + scoreMoney);
                            } else {
                                String total = BigDecimalUtils.add(BigDecimalUtils.add(totalmoney,totalfreight,2),totaltax,2);
                                totalprice.setText("¥" + total);
                                scoreCount = "0";
                                scoreMoney = "0.00";
                                ConfirmInfoActivity.this.total = total;
                                String gain = BigDecimalUtils.mul(total,presentScore,2);
                                tv_gainscore.setText("订单完成后可获得" + gain + "积分");
                                tv_discount.setText("- ¥ " + 0);
                            }
                        }
                    }
                });
            } else {
                ToolUtil.showTip(data.getMessage());
            }
        } else if (model instanceof ConfirmOrderBean) {
            ConfirmOrderBean confirmOrderBean = (ConfirmOrderBean) model;
            if (confirmOrderBean.getCode().equals("200")) {
                // The new order id is handed to SelectPayActivity; the message is shown in both
                // branches.
                OpenUtil.openActivityToId(this, confirmOrderBean.getData().id,SelectPayActivity.class); //跳转到选择支付方式页面
                ToolUtil.showTip(confirmOrderBean.getMessage());
            } else {
                ToolUtil.showTip(confirmOrderBean.getMessage());
            }
        }
    }

    @Override
    public void onFailed(String error) {
        // Every failure, from any of the three requests, shows the same timeout tip.
        ToolUtil.showTip("网络链接超时");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 200 with data counts as a choice; anything else leaves the current
        // address as it is.
        if (resultCode == 200) {
            if (data != null) {
                receiver_address.setText(data.getStringExtra("area"));
                receiver_name.setText(data.getStringExtra("name"));
                receiver_phone.setText(data.getStringExtra("phone"));
                addressId = data.getStringExtra("id");
                address_Layout.setVisibility(View.VISIBLE);
                addaddress_Layout.setVisibility(View.GONE);
                // Only the id is filled in, so the bean serves as the non-null marker for the
                // submit check; the displayed text comes from the extras.
                ConfirmInfoBean.AddressBean addressBean = new ConfirmInfoBean.AddressBean();
                addressBean.setId(addressId);
                this.addressBean = addressBean;
            }
        }
    }

    @Override
    protected String getContent() {
        // Title text handed to BaseActivty.
        return "确认订单";
    }



}
