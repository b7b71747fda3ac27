package cn.belrara.shyun.myretrofit.bean;

import java.util.List;

public class ShopCarGoodsListBean extends BaseBean {
    public List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /** One store of the cart with its goods lines. */
    public static class Data {
        public String storeId;
        public String storeName;
        public List<GoodsListBean> goodsList;
        /** Whether all lines of the store are checked, kept on the client. */
        public boolean isCheck;

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }

    /** One cart line; scid is its id in the cart. */
    public static class GoodsListBean {
        public String scid;
        public String gid;
        public String skuId;
        public String count;
        public String price;
        public String title;
        public String skuName;
        public String img;
        /** Whether the line is checked, kept on the client. */
        public boolean isCheck;

        public String getScid() {
            return scid;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getImg() {
            return img;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }
}
