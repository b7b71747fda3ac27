/*
 * Reply whose data holds paymoney and balance, both strings that must be parsed before comparing.
 */
package cn.belrara.shyun.myretrofit.bean;

public class OrderPayInfoBean extends BaseBean {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String paymoney;
        public String balance;
    }
}
