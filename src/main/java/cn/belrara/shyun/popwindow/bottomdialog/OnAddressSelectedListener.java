/*
 * Callback fired each time a county row is tapped in AddressSelector, passing the chosen province,
 * city and county beans.
 */
package cn.belrara.shyun.popwindow.bottomdialog;

import cn.belrara.shyun.myretrofit.bean.ProvinceCityCountyBean;

/**
 * 选完省市区的回调
 */
public interface OnAddressSelectedListener {
    void onAddressSelected(ProvinceCityCountyBean province, ProvinceCityCountyBean.CityBean city, ProvinceCityCountyBean.CountyBean county);
}
