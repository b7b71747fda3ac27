/*
 * A reply bean whose data field is a list of goods entries. Each entry has an id, image, country
 * icon and name, title, current and old price, a sold progress, a state and a description. Every
 * value is a String, read through the getters.
 */
package cn.belrara.shyun.myretrofit.bean;

import java.util.List;

public class LikeBean extends BaseBean {
    public List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * One goods entry. price, oldprice and progress are text, so they must be parsed before any
     * arithmetic; for example, a progress of "0.35" becomes 35 on a percentage bar only after
     * parsing and multiplying by 100.
     */
    public static class Data {
        public String id;
        public String img;
        public String countryicon;
        public String title;
        public String countryname;
        public String price;
        public String oldprice;
        /** Share already sold, as a fraction such as "0.35". */
        public String progress;
        public String state;
        public String describe;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getCountryicon() {
            return countryicon;
        }

        public String getTitle() {
            return title;
        }

        public String getCountryname() {
            return countryname;
        }

        public String getPrice() {
            return price;
        }

        public String getOldprice() {
            return oldprice;
        }

        public String getProgress() {
            return progress;
        }

        public String getState() {
            return state;
        }

        public String getDescribe() {
            return describe;
        }
    }
}
