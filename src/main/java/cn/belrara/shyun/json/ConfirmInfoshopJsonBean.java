package cn.belrara.shyun.json;

import java.util.List;

/**
 * One shop of the goods to confirm, sent as JSON in the "shop" parameter of ConfirmInfo and
 * CanUseScore, so the field names are the server's keys. scid is the cart line id, "0" for a
 * goods bought directly.
 */
public class ConfirmInfoshopJsonBean {
    public String sid;
    public List<GoodsBean> goods;

    public void setSid(String sid) {
        this.sid = sid;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public static class GoodsBean {
        public String scid;
        public String gid;
        public String skuId;
        public String count;

        public void setScid(String scid) {
            this.scid = scid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
