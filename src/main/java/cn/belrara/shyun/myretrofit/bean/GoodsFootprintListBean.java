/*
 * Reply listing recently viewed goods with the date viewed, picture, title, origin country and
 * prices. isSelect is filled in only on the client.
 */
package cn.belrara.shyun.myretrofit.bean;

import java.util.List;

public class GoodsFootprintListBean extends BaseBean {
    public List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        /** Selection state of the edit mode, kept on the client. */
        public boolean isSelect;
        public String id;
        public String date;
        public String img;
        public String title;
        public String countryname;
        public String countryicon;
        public String price;
        public String oldprice;

        public String getId() {
            return id;
        }

        /**
         * Apart from isSelect, date is the only field the client can rewrite through a setter.
         */
        public void setDate(String date) {
            this.date = date;
        }
    }
}
