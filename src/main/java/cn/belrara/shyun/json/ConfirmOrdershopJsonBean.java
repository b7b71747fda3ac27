package cn.belrara.shyun.json;

import java.util.List;

/**
 * One shop of the order, sent as JSON in the "shop" parameter of ConfirmOrder, so the field
 * names are the server's keys.
 */
public class ConfirmOrdershopJsonBean {
    public String sid;
    public String freight;
    public String remark;
    public List<GoodsBean> goods;

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public static class GoodsBean {
        public String gid;
        public String count;
        public String scid;
        public String skuId;

        public void setGid(String gid) {
            this.gid = gid;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setScid(String scid) {
            this.scid = scid;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }
    }
}
