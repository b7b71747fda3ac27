/*
 * List reply of entries that each hold just an id and a title, both strings, read through the
 * getters.
 */
package cn.belrara.shyun.myretrofit.bean;

import java.util.List;

public class TimeBean extends BaseBean {
    public List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        public String id;
        public String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
