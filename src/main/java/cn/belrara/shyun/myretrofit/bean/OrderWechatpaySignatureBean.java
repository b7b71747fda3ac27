/*
 * Reply whose data holds the signed fields of a payment request for an order: app and partner ids,
 * rechargeId, prepayId, packageValue, nonce, timestamp and sign.
 */
package cn.belrara.shyun.myretrofit.bean;

public class OrderWechatpaySignatureBean extends BaseBean {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String appId;
        public String rechargeId;
        public String partnerId;
        public String prepayId;
        public String packageValue;
        public String nonceStr;
        public String timeStamp;
        public String sign;
    }
}
