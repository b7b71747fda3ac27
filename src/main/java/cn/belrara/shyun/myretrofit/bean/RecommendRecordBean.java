/*
 * List reply of entries that each hold an avatar, name, phone and grade as strings; only the list
 * itself has a getter.
 */
package cn.belrara.shyun.myretrofit.bean;

import java.util.List;

public class RecommendRecordBean extends BaseBean {
    public List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        public String avatar;
        public String name;
        public String phone;
        public String grade;
    }
}
