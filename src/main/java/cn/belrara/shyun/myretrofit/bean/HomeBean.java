/*
 * Reply of the home page: top and middle banners, menu entrances, hot goods pictures, special
 * topics and the current flash sale with its goods. Each part is a list or object of string fields
 * read through getters. Banner is also used by ClassifyBean, so its fields serve both screens.
 */
package cn.belrara.shyun.myretrofit.bean;

import java.util.List;

public class HomeBean extends BaseBean {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Both banner lists use the same Banner type and are read the same way.
         */
        public List<Banner> topBanner;
        public List<Banner> middleBanner;
        public List<Btn> btn;
        public List<HotGoods> hotGoods;
        public List<Special> special;
        /**
         * A single object, not a list: the reply describes one flash sale at a time.
         */
        public Rush rush;

        public List<Banner> getTopBanner() {
            return topBanner;
        }

        public List<Banner> getMiddleBanner() {
            return middleBanner;
        }

        public List<Btn> getBtn() {
            return btn;
        }

        public List<HotGoods> getHotGoods() {
            return hotGoods;
        }

        public List<Special> getSpecial() {
            return special;
        }

        public Rush getRush() {
            return rush;
        }

        /** A banner picture; type "1".."7" says what a tap opens, with the link or id. */
        public static class Banner {
            public String id;
            public String img;
            public String type;
            public String linkUrl;

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getType() {
                return type;
            }

            public String getLinkUrl() {
                return linkUrl;
            }
        }

        /** An entrance of the home menu. */
        public static class Btn {
            public String id;
            public String title;
            public String img;

            public String getId() {
                return id;
            }

            /**
             * Btn is the only home entry type with setters, for id and title; img can only be
             * read.
             */
            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImg() {
                return img;
            }
        }

        public static class HotGoods {
            /**
             * Carries only a picture, with no id, so this object alone does not say which goods a
             * tap opens.
             */
            public String img;

            public String getImg() {
                return img;
            }
        }

        public static class Special {
            public String id;
            public String img;

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }
        }

        /** The current flash sale; interval is the number of seconds left. */
        public static class Rush {
            public String moment;
            /**
             * For example, "5400" leaves 1 hour 30 minutes on the sale.
             */
            public String interval;
            public List<Goods> goods;

            public String getMoment() {
                return moment;
            }

            public String getInterval() {
                return interval;
            }

            public List<Goods> getGoods() {
                return goods;
            }

            public static class Goods {
                public String id;
                public String img;
                public String title;
                /**
                 * A string, shown as sent and not parsed here.
                 */
                public String price;

                public String getId() {
                    return id;
                }

                public String getImg() {
                    return img;
                }

                public String getTitle() {
                    return title;
                }

                public String getPrice() {
                    return price;
                }
            }
        }
    }
}
