/*
 * Reply with the open cities grouped under titles. Each group lists its cities by id and name,
 * both as strings.
 */
package cn.belrara.shyun.myretrofit.bean;

import java.util.List;

public class CityBean extends BaseBean {
    public List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /** A group of open cities. */
    public static class Data {
        public String title;
        /**
         * Cities of this group in the order the server sends them.
         */
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            public String id;
            public String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
