/*
 * Collects a new delivery address from four form views and a bottom-sheet region picker, checks
 * it, and sends it through MyPresenter. The picker's onAddressSelected callback fills the
 * province, city and district ids and the tv_area label. A save click reads the text fields,
 * checks every value in a fixed order, and builds the request map. The presenter answers through
 * onSuccess or onFailed, and a response with code "200" closes the screen. The BottomDialog is
 * created on the first region click and reused after that.
 */
package cn.belrara.shyun.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.base.BaseActivty;
import cn.belrara.shyun.myretrofit.bean.AddAddressBean;
import cn.belrara.shyun.myretrofit.bean.ProvinceCityCountyBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.popwindow.bottomdialog.AddressSelector;
import cn.belrara.shyun.popwindow.bottomdialog.BottomDialog;
import cn.belrara.shyun.popwindow.bottomdialog.OnAddressSelectedListener;
import cn.belrara.shyun.util.EmptyUtil;
import cn.belrara.shyun.util.ToolUtil;

import java.util.HashMap;
import java.util.Map;

public class AddAddressActivity extends BaseActivty implements BaseView , OnAddressSelectedListener
        , AddressSelector.OnDialogCloseListener , AddressSelector.onSelectorAreaPositionListener
{

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.et_address)
    EditText et_address;
    /**
     * The presenter is built with this activity as its BaseView, so its results come back into
     * onSuccess and onFailed below.
     */
    private MyPresenter myPresenter = new MyPresenter(this);

    /**
     * The region ids stay null until the picker reports a selection. provincename, cityname and
     * districtname are never assigned in this class.
     */
    private String name, phone, detail,
            provinceId, cityId, districtId,provincename,cityname,districtname;

    @Override
    protected void initData() {
        super.initData();


    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_addadress;
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.click_save,R.id.click_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_save:

                // The fields are read again on every save click, so edits made after a failed
                // check are used on the next attempt.
                name=et_name.getText().toString();
                phone=et_phone.getText().toString();
                detail=et_address.getText().toString();
                // Checks run in the order name, phone, region, detail. The first empty value shows
                // its tip and returns, so one click shows at most one message.
                if(EmptyUtil.isEmpty(name)){
                    ToolUtil.showTip("收货人不能为空");
                    return;
                }

                if(EmptyUtil.isEmpty(phone)){
                    ToolUtil.showTip("联系电话不能为空");
                    return;
                }

                // Catches a picker that was never used, where the ids are still null. It also
                // catches a level that came back null, which onAddressSelected stores as "".
                if(EmptyUtil.isEmpty(provinceId)||EmptyUtil.isEmpty(cityId)||EmptyUtil.isEmpty(districtId)){
                    ToolUtil.showTip("所在区域选择异常，请重新选择");
                    return;
                }
                if(EmptyUtil.isEmpty(detail)){
                    ToolUtil.showTip("详细地址不能为空");
                    return;
                }
                // uid comes from the shared Constant.UserId, not from the form. All other values
                // come from the fields and the picker.
                Map<String,Object> AddAddressMap = new HashMap<>();
                AddAddressMap.put("uid",Constant.UserId);
                AddAddressMap.put("name",name);
                AddAddressMap.put("phone",phone);
                AddAddressMap.put("provinceId",provinceId);
                AddAddressMap.put("cityId",cityId);
                AddAddressMap.put("districtId",districtId);
                AddAddressMap.put("detail",detail);

                myPresenter.AddAddress(AddAddressMap);

                break;

            case R.id.click_area:

                // A dialog that already exists is shown again, keeping the listeners and colors
                // set when it was created.
                if(bottomDialog!=null){
                    bottomDialog.show();

                }else{
                    // On the first open, the dialog is created and this activity is registered for
                    // selection, close and position callbacks before it is shown.
                    bottomDialog = new BottomDialog(this);
                    bottomDialog.setOnAddressSelectedListener(this);
                    bottomDialog.setDialogDismisListener(this);
                    bottomDialog.setTextSize(14);
                    bottomDialog.setIndicatorBackgroundColor(android.R.color.holo_orange_light);//设置指示器背景色
                    bottomDialog.setTextSelectedColor(android.R.color.holo_orange_light);//设置选中项文字颜色
                    bottomDialog.setTextUnSelectedColor(android.R.color.holo_blue_light);//没有选中项时的颜色
                    bottomDialog.setSelectorAreaPositionListener(this);
                    bottomDialog.show();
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

    @Override
    public void onSuccess(Object response) {
        if(response instanceof AddAddressBean){
            AddAddressBean addAddressBean = (AddAddressBean) response;
            // Only an exact "200" code string closes the activity. Any other code shows the server
            // message and keeps the form filled for another try.
            if(addAddressBean.getCode().equals("200")){
                ToolUtil.showTip(addAddressBean.getMessage());
                finish();
            }else{
                ToolUtil.showTip(addAddressBean.getMessage());
            }
        }
    }


    @Override
    public void onFailed(String message) {

        // Every failure shows the same network-timeout tip, whatever message arrives.
        ToolUtil.showTip("网络链接超时");
    }

    @Override
    protected String getContent() {
        return "新建地址";
    }

    @Override
    public void dialogclose() {
        // bottomDialog is null until the first region click, so the dismiss is guarded.
        if(bottomDialog!=null) {
            bottomDialog.dismiss();
        }
    }

    /**
     * Assigned only in the click_area branch and kept for reuse.
     */
    private BottomDialog bottomDialog;

    @Override
    public void onAddressSelected(ProvinceCityCountyBean province, ProvinceCityCountyBean.CityBean city, ProvinceCityCountyBean.CountyBean county) {
        // Each missing level is stored as "" so the save check rejects it. For example, a province
        // and city with a null county give districtId "" and the region tip.
        provinceId=province==null?"":province.areaId;
        cityId=city==null?"":city.areaId;
        districtId=county==null?"":county.areaId;

        // Names are joined with no separator: province "X", city "Y" and a null county give "XY".
        String selectAddress =
                (province==null?"":province.areaName)+
                        (city==null?"":city.areaName)+
                        (county==null?"":county.areaName);

        tv_area.setText(selectAddress);
        if(bottomDialog!=null) bottomDialog.dismiss();
    }

    /**
     * Picker positions are received but not used.
     */
    @Override
    public void selectorAreaPosition(int provincePosition, int cityPosition, int countyPosition) {

    }
}
