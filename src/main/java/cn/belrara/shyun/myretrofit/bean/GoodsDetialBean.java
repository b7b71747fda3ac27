/*
 * Holds a goods detail reply. It declares its own code and message fields, and data carries the
 * pictures, title, description, prices, tax, freight, origin country, collection and deleted
 * flags, flash sale state and a comment preview. Every value here, flags and counts included, is a
 * string, so readers parse them themselves.
 */
package cn.belrara.shyun.myretrofit.bean;

import java.util.List;

/**
 * Goods detail. Not a BaseBean: several views test BaseBean before GoodsDetialBean.
 */
public class GoodsDetialBean {
    /**
     * Declared here because this class inherits no fields from BaseBean.
     */
    public String code;
    public String message;
    public Data data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /** type "1" is a plain goods, "2" a package; price may be a range "a-b". */
    public static class Data {
        public String sid;
        public String type;
        public String sketchUrl;
        public List<String> imgd;
        public String title;
        public String describe;
        /**
         * A range such as "9.90-19.90" is not a single number, so a reader must split it on "-"
         * before parsing.
         */
        public String price;
        public String oldprice;
        public String tax;
        public String freight;
        public String countryicon;
        public String countryname;
        /**
         * A string flag, not a boolean, so it is compared as text.
         */
        public String isCollection;
        public String isDelete;
        public RushInfo rushInfo;
        public Comment comment;

        public String getSid() {
            return sid;
        }

        public String getType() {
            return type;
        }

        public String getSketchUrl() {
            return sketchUrl;
        }

        public List<String> getImgd() {
            return imgd;
        }

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public String getPrice() {
            return price;
        }

        public String getOldprice() {
            return oldprice;
        }

        public String getTax() {
            return tax;
        }

        public String getFreight() {
            return freight;
        }

        public String getCountryicon() {
            return countryicon;
        }

        public String getCountryname() {
            return countryname;
        }

        public String getIsCollection() {
            return isCollection;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public RushInfo getRushInfo() {
            return rushInfo;
        }

        public Comment getComment() {
            return comment;
        }
    }

    /** Flash sale state: interval is the number of seconds left, progress the share sold ("0.35"). */
    public static class RushInfo {
        /**
         * For example, "3600" leaves one hour on the sale, and "90" leaves 1 minute 30 seconds.
         */
        public String interval;
        /**
         * Multiplying by 100 gives the percent sold, so "0.35" becomes 35.
         */
        public String progress;

        public String getInterval() {
            return interval;
        }

        public String getProgress() {
            return progress;
        }
    }

    /** The comment total and a few sample comments, of the same kind as GoodsCommentList's. */
    public static class Comment {
        /**
         * A string count, which may be larger than the number of sample comments in the example
         * list.
         */
        public String total;
        public List<CommentBean.Data> example;

        public String getTotal() {
            return total;
        }

        public List<CommentBean.Data> getExample() {
            return example;
        }
    }
}
