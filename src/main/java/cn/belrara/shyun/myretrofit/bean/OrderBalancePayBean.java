/*
 * Reply bean whose data object carries one string field, payState.
 */
package cn.belrara.shyun.myretrofit.bean;

public class OrderBalancePayBean extends BaseBean {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String payState;
    }
}
