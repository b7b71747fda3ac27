/*
 * Reply to adding an address, carrying nothing beyond BaseBean's code and message.
 */
package cn.belrara.shyun.myretrofit.bean;

public class AddAddressBean extends BaseBean {
}
