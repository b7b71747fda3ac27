/*
 * List reply of score records, each holding a date, a title, a score and an isIncrease flag, all
 * kept as strings.
 */
package cn.belrara.shyun.myretrofit.bean;

import java.util.List;

public class ScoreRecordBean extends BaseBean {
    public List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        public String date;
        public String isIncrease;
        public String title;
        public String score;
    }
}
