/*
 * Reply bean whose data object carries one string field, score.
 */
package cn.belrara.shyun.myretrofit.bean;

public class ScoreBean extends BaseBean {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String score;
    }
}
