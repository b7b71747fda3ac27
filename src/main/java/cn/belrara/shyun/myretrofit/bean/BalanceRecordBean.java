/*
 * Reply listing balance records, each with a date, title, amount and an isIncrease flag, all kept
 * as strings.
 */
package cn.belrara.shyun.myretrofit.bean;

import java.util.List;

public class BalanceRecordBean extends BaseBean {
    public List<Data> data;

    public static class Data {
        public String date;
        public String isIncrease;
        public String title;
        public String money;
    }
}
