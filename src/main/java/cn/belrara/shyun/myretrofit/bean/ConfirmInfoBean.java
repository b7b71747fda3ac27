package cn.belrara.shyun.myretrofit.bean;

import java.util.List;

public class ConfirmInfoBean extends BaseBean {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /** The default delivery address, null when the user has none. */
        public AddressBean address;
        public List<ShopListBean> shopList;
        /** Points earned per unit of the order total. */
        public String presentScore;
    }

    public static class AddressBean {
        public String id;
        public String province;
        public String city;
        public String district;
        public String detail;
        public String name;
        public String phone;

        public void setId(String id) {
            this.id = id;
        }
    }

    /** One shop of the order; remake is the buyer's remark, filled in on the client. */
    public static class ShopListBean {
        public String sid;
        public String storeName;
        public String freight;
        public String tax;
        public String remake;
        public List<GoodsListBean> goodsList;
    }

    public static class GoodsListBean {
        public String gid;
        public String count;
        public String scid;
        public String skuId;
        public String price;
        public String title;
        public String skuName;
        public String img;
    }
}
