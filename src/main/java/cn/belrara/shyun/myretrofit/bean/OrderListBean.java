package cn.belrara.shyun.myretrofit.bean;

import java.io.Serializable;
import java.util.List;

public class OrderListBean extends BaseBean {
    public List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        public String id;
        public String state;
        public String sname;
        public String payMoney;
        public String freight;
        public List<GoodsListBean> good;
    }

    /** One goods line of an order; the list is handed on in an Intent as a Serializable. */
    public static class GoodsListBean implements Serializable {
        public String id;
        public String skuId;
        public String imgUrl;
        public String title;
        public String skuName;
        public String price;
        public String count;
    }
}
