/*
 * Shows a shopping cart fetched through MyPresenter, lets the user check goods, and switches the
 * bottom button between checkout and delete. Checkout sends the checked goods to
 * ConfirmInfoActivity; delete sends their scids in a remove request. initInfo resets the
 * select-all box and the total, then requests the cart whenever the fragment resumes or is shown
 * again. onSuccess rebuilds data from the reply and attaches a new ShopCarAdapter, whose callback
 * onChange recomputes the total and the select-all state from the check flags in data. After a
 * successful removal the checked goods are dropped locally, the cart is requested again and a
 * MainSendMoreEvent is posted on EventBus.
 */
package cn.belrara.shyun.fragment.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.activity.ConfirmInfoActivity;
import cn.belrara.shyun.adapter.ShopCarAdapter;
import cn.belrara.shyun.event.MainSendMoreEvent;
import cn.belrara.shyun.json.ConfirmInfoshopJsonBean;
import cn.belrara.shyun.myretrofit.bean.BaseBean;
import cn.belrara.shyun.myretrofit.bean.ShopCarGoodsListBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.CheckLogin;
import cn.belrara.shyun.util.EmptyUtil;
import cn.belrara.shyun.util.ToolUtil;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("InflateParams")
public class MainFragment3 extends Fragment implements View.OnClickListener,BaseView,ShopCarAdapter.OnPriceChangeListener {
    private View view;
    private ListView listview;
    private RelativeLayout zanwushuju;
    private ShopCarAdapter shopCarAdapter;
    private TextView bianji;//编辑
    private LinearLayout titleLeft;
    private TextView guangguang;
    private TextView button_lijigou_mai;
    private TextView textView_total_money;
    private CheckBox imageView_xuanze_shoping;
    /**
     * False means the bottom button checks out; each click on bianji flips it, and while it is
     * true the same button deletes the checked goods instead.
     */
    private boolean isDelete;
    private TextView textView_heji;//合计
    /**
     * Receives this fragment as its BaseView; onSuccess handles both the cart reply and the
     * removal reply.
     */
    private MyPresenter myPresenter=new MyPresenter(this);
    /**
     * Stores in the cart, each holding its goods list; it is null until the first successful load,
     * and onChange, checkout and delete all read the check flags on these objects.
     */
    private List<ShopCarGoodsListBean.Data> data;
    private RelativeLayout sa;
    /**
     * Set only through getInstance; initView reads it to show titleLeft as a control that finishes
     * the host activity, or to hide it.
     */
    private boolean isCanback=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//进入时隐藏软键盘
        view=inflater.inflate(R.layout.fragment_main3, container, false);
        // initView must run before initEvent, because initEvent registers listeners on the views
        // that initView looks up.
        initView();
        initEvent();
        return view;
    }

    /**
     * The flag lives only in the field, so an instance made through the no-argument constructor
     * starts with false.
     */
    public static MainFragment3 getInstance(boolean isCanback){
        MainFragment3 mainFragment3=new MainFragment3();
        mainFragment3.isCanback=isCanback;
        return mainFragment3;
    }

    /**
     * Reloads the cart each time the fragment is shown again through show/hide transactions, which
     * do not call onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            initInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the cart again on every resume, so the list follows the server each time the
        // screen returns to the foreground.
        initInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        zanwushuju= view.findViewById(R.id.zanwushuju);
        guangguang= view.findViewById(R.id.guangguang);
        bianji= view.findViewById(R.id.bianji);
        titleLeft= view.findViewById(R.id.titleLeft);

        if(isCanback){
            titleLeft.setVisibility(View.VISIBLE);
            titleLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
        }else{
            titleLeft.setVisibility(View.GONE);
        }

        textView_total_money= view.findViewById(R.id.textView_total_money);

        listview= view.findViewById(R.id.listView_shop_care);
        imageView_xuanze_shoping= view.findViewById(R.id.imageView_xuanze_shoping);
        textView_heji= view.findViewById(R.id.textView_heji);
        button_lijigou_mai= view.findViewById(R.id.button_lijigou_mai);
        sa= view.findViewById(R.id.sa);

    }
    private void initEvent(){
        imageView_xuanze_shoping.setOnClickListener(this);
        bianji.setOnClickListener(this);
        button_lijigou_mai.setOnClickListener(this);
        guangguang.setOnClickListener(this);
    }

    /**
     * Resets the select-all box and the total first, then requests the cart for the current city
     * and user; when Constant.UserId is empty no request is sent and the old list, if any, stays
     * on screen.
     */
    private void initInfo(){
        imageView_xuanze_shoping.setChecked(false);
        textView_total_money.setText("￥0");

        if(!EmptyUtil.isEmpty(Constant.UserId)){
            Map<String,Object> map=new HashMap<>();
            map.put("cid",Constant.CityId);
            map.put("uid",Constant.UserId);
            myPresenter.ShopCarGoodsList(map);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imageView_xuanze_shoping:
                // Before the first successful load there is nothing to select, so the click only
                // toggles the box itself.
                if(data==null){
                    return;
                }
                // The checkbox has already toggled itself when this listener runs, so isChecked
                // gives the new state, and every store and every goods item is set to match it.
                if(imageView_xuanze_shoping.isChecked()){//全选
                  for(ShopCarGoodsListBean.Data bean:data){
                      bean.setCheck(true);
                      for(ShopCarGoodsListBean.GoodsListBean bean_child:bean.getGoodsList()){
                          bean_child.setCheck(true);
                      }
                  }
                }else{
                    for(ShopCarGoodsListBean.Data bean:data){
                        bean.setCheck(false);
                        for(ShopCarGoodsListBean.GoodsListBean bean_child:bean.getGoodsList()){
                            bean_child.setCheck(false);
                        }
                    }
                }
                // onChange recomputes the total and re-derives the select-all state;
                // notifyDataSetChanged then redraws the item checkboxes.
                onChange();
                shopCarAdapter.notifyDataSetChanged();
                break;
            case R.id.bianji:
                // Only labels and visibility change here; check flags stay as they were, so goods
                // checked for checkout are the ones removed if the user confirms a delete.
                isDelete=!isDelete;
                if(isDelete){
                    textView_heji.setVisibility(View.INVISIBLE);
                    textView_total_money.setVisibility(View.INVISIBLE);
                    bianji.setText("完成");
                    button_lijigou_mai.setText("删除");
                }else{
                    textView_heji.setVisibility(View.VISIBLE);
                    textView_total_money.setVisibility(View.VISIBLE);
                    bianji.setText("编辑");
                    button_lijigou_mai.setText("结算");
                }
                break;
            case R.id.button_lijigou_mai:
                if(isDelete){//如果现在是编辑模式
                    //删除
                    AlertDialog dlg = new   AlertDialog.Builder(getActivity()).create();
                    // The displayed content is dialogView, set after show(), and the queding,
                    // quxiao and title lookups use that same inflated view, so their listeners act
                    // on what is on screen.
                    View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_shanchu, null);
                    dlg.setView(getActivity().getLayoutInflater().inflate(R.layout.dialog_shanchu, null));
                    dlg.show();
                    Window window = dlg.getWindow();
                    window.setContentView(dialogView);

                    TextView queding=dialogView.findViewById(R.id.queding);
                    TextView quxiao=dialogView.findViewById(R.id.quxiao);
                    TextView title=dialogView.findViewById(R.id.title);
                    title.setText("确定删除吗？");
                    quxiao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dlg.dismiss();
                        }
                    });

                    // Deletion starts only on confirm; DeletCarInfo collects the checked scids,
                    // and the result comes back to onSuccess as a BaseBean.
                    queding.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dlg.dismiss();
                            //删除商品
                            DeletCarInfo();
                        }
                    });
                }else{
                    // Checkout continues only when checkLogin returns true.
                    if(!CheckLogin.checkLogin(getActivity())){
                        return;
                    }
                    //结算
                    List<ConfirmInfoshopJsonBean> list=new ArrayList<>();
                    for(int i=0;i<data.size();i++){//循环店铺
                        // Each store gets its own goods list, holding only its checked items.
                        List<ConfirmInfoshopJsonBean.GoodsBean> list2=new ArrayList<>();
                        for(int j=0;j<data.get(i).goodsList.size();j++){//循环商品
                            if(data.get(i).getGoodsList().get(j).isCheck){
                                ConfirmInfoshopJsonBean.GoodsBean bean= new ConfirmInfoshopJsonBean.GoodsBean();
                                // Each checked item carries its gid, skuId, count and scid into
                                // the payload; for example, store A with a1 checked and a2
                                // unchecked plus store B with nothing checked gives one entry, for
                                // A, holding only a1.
                                bean.setGid(data.get(i).getGoodsList().get(j).gid);
                                bean.setSkuId(data.get(i).getGoodsList().get(j).skuId);
                                bean.setCount(data.get(i).getGoodsList().get(j).count);
                                bean.setScid(data.get(i).getGoodsList().get(j).scid);
                                list2.add(bean);
                            }
                        }
                        ConfirmInfoshopJsonBean bean= new ConfirmInfoshopJsonBean();
                        // Only a store with checked items is sent.
                        if(list2.size()>0){
                            bean.setSid(data.get(i).storeId);
                            bean.setGoods(list2);
                            list.add(bean);
                        }
                    }
                    // An empty list means nothing in any store was checked, so a tip is shown
                    // instead of opening ConfirmInfoActivity; otherwise the list goes over as JSON
                    // in the "shop" extra.
                    if(list.size()==0){
                        ToolUtil.showTip("没有选择货物哟");
                    }else{
                        Intent intent =new Intent(getActivity(),ConfirmInfoActivity.class);
                        intent.putExtra("shop",new Gson().toJson(list));
                        startActivity(intent);
                    }
                }
                break;
        }

    }

    /**
     * 删除选中的商品
     */
    private void DeletCarInfo(){
        Map<String,Object> map = new HashMap<>();
        String scids="";
        // With no loaded cart there is nothing to send, so no request is made.
        if(data==null){
            ToolUtil.showTip("没有可以删除的商品");
            return;
        }
        for (ShopCarGoodsListBean.Data bean:data) {
            for(ShopCarGoodsListBean.GoodsListBean bean_child:bean.getGoodsList()){
                if(bean_child.isCheck()){
                    // Each checked scid is appended with a leading comma; for example, scids 12
                    // and 15 give ",12,15".
                    scids=scids+"," + bean_child.getScid();
                }
            }
        }
        // The string is still empty only when no goods were checked.
        if(TextUtils.isEmpty(scids)){
            ToolUtil.showTip("请选择将要删除的商品");
            return;
        }
        // Drops the leading comma, so ",12,15" becomes "12,15" for the scids parameter.
        scids = scids.subSequence(1,scids.length()).toString();
        map.put("cid", Constant.CityId);
        map.put("uid", Constant.UserId);
        map.put("scids", scids);
        myPresenter.RemoveGoods(map);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object response) {
        // The cart reply is tested first; the BaseBean branch below handles the reply to
        // RemoveGoods.
        if(response instanceof ShopCarGoodsListBean){
            ShopCarGoodsListBean bean= (ShopCarGoodsListBean) response;
            // A code other than "200" only shows the server message; the current list and adapter
            // stay in place.
            if(bean.getCode().equals("200")){
                if(bean.getData()==null||bean.getData().size()==0){
                    zanwushuju.setVisibility(View.VISIBLE);
                }else{
                    zanwushuju.setVisibility(View.GONE);
                }
                // A fresh list is built and a new adapter is attached on every load, so the check
                // flags are not carried over from the previous list. A null data field leaves it
                // empty, so the empty view shows.
                data=new ArrayList<>();
                if(bean.getData()!=null){
                    data.addAll(bean.getData());
                }
                // An empty cart hides the list, sa and bianji, so neither the edit control nor
                // checkout is offered.
                if(data.size()<1){
                    zanwushuju.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                    sa.setVisibility(View.GONE);
                    bianji.setVisibility(View.INVISIBLE);
                }else{
                    zanwushuju.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                    sa.setVisibility(View.VISIBLE);
                    bianji.setVisibility(View.VISIBLE);
                }
                // A new adapter is made on every load and reports check changes through onChange,
                // which reads the check flags in data.
                shopCarAdapter=new ShopCarAdapter(data,getActivity());
                shopCarAdapter.setOnPriceChangeListener(this);
                listview.setAdapter(shopCarAdapter);
            }else{
                ToolUtil.showTip(bean.getMessage());
            }
        }else if(response instanceof BaseBean){
            BaseBean bean= (BaseBean) response;
            if(bean.getCode().equals("200")){
                // Checked goods are removed through the iterators themselves, which lets the lists
                // shrink during the loop, and a store left with no goods is removed too; for
                // example, a store whose only item was checked disappears entirely.
                for (Iterator<ShopCarGoodsListBean.Data> iterable = data.iterator(); iterable.hasNext();) {
                    ShopCarGoodsListBean.Data bbean = iterable.next();
                    for (Iterator<ShopCarGoodsListBean.GoodsListBean> iterable2 = bbean.getGoodsList().iterator(); iterable2.hasNext();) {
                        ShopCarGoodsListBean.GoodsListBean bbean2 = iterable2.next();
                        if (bbean2.isCheck()) {
                            iterable2.remove();
                        }
                    }
                    if (!(bbean.getGoodsList().size()>0)) {
                        iterable.remove();
                    }
                }
                // The trimmed list is shown at once; initInfo then requests the cart again, which
                // replaces data and the adapter when the reply arrives, and the "updatenum" event
                // lets EventBus subscribers react to the change.
                shopCarAdapter.addendData(data,true);
                shopCarAdapter.notifyDataSetChanged();
                initInfo();
                EventBus.getDefault().post(new MainSendMoreEvent("updatenum", ""));
            }else{
                ToolUtil.showTip(bean.getMessage());
            }
        }
    }

    @Override
    public void onFailed(String msg) {

    }

    /**
     * 改变价格
     */
    @Override
    public void onChange() {
        // Sums price times count over the checked goods as doubles; select-all ends checked only
        // when no item is unchecked, so an empty list also leaves it checked. For example, price
        // 9.9 with count 2 plus price 5 with count 1 gives 24.8.
        double total=0;
        boolean isChecked = true;
        for (ShopCarGoodsListBean.Data bean:data) {
            for (ShopCarGoodsListBean.GoodsListBean bean2:bean.getGoodsList()) {
                if (bean2.isCheck()) {
                    total = total+ Double.valueOf(bean2.getPrice())*Double.valueOf(bean2.getCount());
                }else{
                    isChecked=false;
                }
            }
        }
        imageView_xuanze_shoping.setChecked(isChecked);
        // The pattern "0.00" always shows two decimals, so 24.8 shows as "￥24.80" and 0 shows as
        // "￥0.00".
        DecimalFormat df = new DecimalFormat("0.00");
        textView_total_money.setText("￥"+df.format(total).toString());
    }
}
