package cn.belrara.shyun.myretrofit.bean;

/**
 * Cart count. Not a BaseBean: the goods screens test BaseBean before GoodsNumsBean.
 */
public class GoodsNumsBean {
    public String code;
    public Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        public String nums;
    }
}
