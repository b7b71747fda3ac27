/*
 * Edits a saved delivery address: initData fills the form from Intent extras, and the click
 * handler either opens a province/city/district picker dialog or sends an edit request through
 * MyPresenter. The old values read in initData are kept so that the save step can send only the
 * fields the user actually changed, next to the user id and address id. Area picks arrive in
 * onAddressSelected, which stores the new ids for the save step. The server reply comes back in
 * onSuccess, which closes the screen on code "200".
 */
package cn.belrara.shyun.activity;

import android.content.Intent;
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
import cn.belrara.shyun.myretrofit.bean.BaseBean;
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

/**
 * @功能: 修改地址       与新增地址同一个界面
 */
public class EditAddressActivity extends BaseActivty implements BaseView, OnAddressSelectedListener, AddressSelector.OnDialogCloseListener, AddressSelector.onSelectorAreaPositionListener {

    @BindView(R.id.et_name)
    EditText et_name;//收件人姓名
    @BindView(R.id.et_phone)
    EditText et_phone;//收件人电话号码
    @BindView(R.id.tv_area)
    TextView tv_area;//选择地址省市区，江西省景德镇市浮梁县
    @BindView(R.id.et_address)
    EditText et_address;//详细地址
    private BottomDialog bottomDialog;
    /**
     * Values as they were when the screen opened, filled in initData; the text values are the
     * baseline for change detection at save time, and id is always sent as "aid".
     */
    private String name, phone, province, city, district, detail, id;//修改地址的旧数据  id是地址id 固定值
    /**
     * The name1/phone1/detail1 values are read from the inputs only when save is clicked;
     * provinceId/cityId/districtId are the old area ids from the Intent, used for comparison.
     */
    private String name1, phone1, provinceId, cityId, districtId, detail1;//修改地址的新数据及旧的省市区id
    /**
     * New area ids, set only by onAddressSelected; until a pick is made they stay unset, so a save
     * without a new area selection sends no area ids.
     */
    private String provinceId1, cityId1, districtId1;//省市区的id  改变地址的时候保存
    /**
     * Built at field initialisation with this activity as its view, so it exists before any click
     * can call EditAddress.
     */
    private MyPresenter myPresenter = new MyPresenter(this);

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.click_save, R.id.click_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_save:
                // Values are not trimmed, so adding only a trailing space counts as a change and
                // is sent.
                name1 = et_name.getText().toString();
                phone1 = et_phone.getText().toString();
                detail1 = et_address.getText().toString();
                // uid and aid are always sent; each other key is added only when its new value is
                // non-empty and differs from the old one.
                Map<String, Object> map = new HashMap<>();
                map.put("uid", Constant.UserId);
                map.put("aid", id);
                // Example: old name "Li" and input "Li" sends no "name"; input "Wang" sends
                // name=Wang; a cleared input is empty, so no "name" is sent and the old name is
                // left as it was.
                if (!EmptyUtil.isEmpty(name1) && !name1.equals(name)) {
                    map.put("name", name1);
                }
                if (!EmptyUtil.isEmpty(phone1) && !phone1.equals(phone)) {
                    map.put("phone", phone1);
                }
                // Each area level is compared on its own, so picking a new district in the same
                // city sends only districtId.
                if (!EmptyUtil.isEmpty(provinceId1) && !provinceId1.equals(provinceId)) {
                    map.put("provinceId", provinceId1);
                }
                if (!EmptyUtil.isEmpty(cityId1) && !cityId1.equals(cityId)) {
                    map.put("cityId", cityId1);
                }
                if (!EmptyUtil.isEmpty(districtId1) && !districtId1.equals(districtId)) {
                    map.put("districtId", districtId1);
                }
                if (!EmptyUtil.isEmpty(detail1) && !detail1.equals(detail)) {
                    map.put("detail", detail1);
                }
                myPresenter.EditAddress(map);
                break;
            case R.id.click_area:
                // The dialog is built and configured once, then reused on later clicks, so its
                // listeners and colours are set a single time.
                if (bottomDialog != null) {
                    bottomDialog.show();
                } else {
                    bottomDialog = new BottomDialog(EditAddressActivity.this);
                    //监听选择点击回调
                    bottomDialog.setOnAddressSelectedListener(this);
                    //dialog关闭监听
                    bottomDialog.setDialogDismisListener(this);
                    //配置文字大小，单位为sp
                    bottomDialog.setTextSize(14);
                    //配置指示器颜色
                    bottomDialog.setIndicatorBackgroundColor(android.R.color.holo_orange_light);
                    //被选中文字颜色
                    bottomDialog.setTextSelectedColor(android.R.color.holo_orange_light);
                    //未被选中文字颜色
                    bottomDialog.setTextUnSelectedColor(android.R.color.holo_blue_light);
                    // This activity receives all dialog callbacks: selection, close and position.
                    bottomDialog.setSelectorAreaPositionListener(this);
                    bottomDialog.show();
                }
                break;
        }
    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof BaseBean) {
            BaseBean baseBean = (BaseBean) o;
            // Only the string "200" counts as success; either way the server message is shown, and
            // only success closes the screen.
            if (baseBean.getCode().equals("200")) {
                ToolUtil.showTip(baseBean.getMessage());
                finish();
            } else {
                ToolUtil.showTip(baseBean.getMessage());
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFailed(String msg) {
        // The msg argument is ignored; every failure shows the same timeout tip.
        ToolUtil.showTip("网络链接超时");
    }

    @Override
    protected String getContent() {
        return "修改地址";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_addadress;
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // Every old value comes from these extras, so the caller must supply the same keys that
        // the save step compares against.
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        phone = intent.getStringExtra("phone");
        province = intent.getStringExtra("province");
        provinceId = intent.getStringExtra("provinceId");
        city = intent.getStringExtra("city");
        cityId = intent.getStringExtra("cityId");
        district = intent.getStringExtra("district");
        districtId = intent.getStringExtra("districtId");
        detail = intent.getStringExtra("detail");
        et_name.setText(name);
        et_phone.setText(phone);
        // The three names are joined with no separator to form the area label.
        tv_area.setText(province + city + district);
        et_address.setText(detail);
    }

    @Override
    public void dialogclose() {
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
    }

    @Override
    public void onAddressSelected(ProvinceCityCountyBean provinceBean, ProvinceCityCountyBean.CityBean cityBean, ProvinceCityCountyBean.CountyBean countyBean) {
        // A missing level becomes "" for both id and name; for example, with no county picked,
        // districtId1 is "", which the save step treats as empty, so no districtId is sent.
        provinceId1 = provinceBean == null ? "" : provinceBean.areaId;
        cityId1 = cityBean == null ? "" : cityBean.areaId;
        districtId1 = countyBean == null ? "" : countyBean.areaId;
        StringBuilder builder = new StringBuilder();
        builder.append(provinceBean == null ? "" : provinceBean.areaName);
        builder.append(cityBean == null ? "" : cityBean.areaName);
        builder.append(countyBean == null ? "" : countyBean.areaName);
        tv_area.setText(builder.toString());
        // The dialog is dismissed here as well as in dialogclose, so a completed pick closes it
        // without further user action.
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
    }

    @Override
    public void selectorAreaPosition(int provincePosition, int cityPosition, int countyPosition) {

    }
}
