/*
 * Reply with the user's profile: avatar, name, phone, grade, balance, score and the order counts
 * per state. Every value, counts included, is a string, so any arithmetic needs parsing first.
 */
package cn.belrara.shyun.myretrofit.bean;

public class BaseInfoBean extends BaseBean {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String avatar;
        public String name;
        public String phone;
        public String grade;
        public String balance;
        public String score;
        public OrderCount orderCount;
    }

    /** Number of orders in each state; "0" hides the badge. */
    public static class OrderCount {
        public String nopay;
        public String nodispatch;
        public String noput;
        public String nocomment;
    }
}
