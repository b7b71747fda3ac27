/*
 * Reply whose data holds a recharge order id together with its payment string, payStr, both as
 * strings.
 */
package cn.belrara.shyun.myretrofit.bean;

public class RechargeAliSignatureBean extends BaseBean {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String rechargeOrderId;
        public String payStr;
    }
}
