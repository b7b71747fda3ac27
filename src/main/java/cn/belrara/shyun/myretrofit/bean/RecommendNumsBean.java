/*
 * Reply whose data holds nums as a string; there are no getters, so read the fields directly.
 */
package cn.belrara.shyun.myretrofit.bean;

public class RecommendNumsBean extends BaseBean {
    public Data data;

    public static class Data {
        public String nums;
    }
}
