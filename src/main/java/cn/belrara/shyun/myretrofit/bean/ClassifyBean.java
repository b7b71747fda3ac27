/*
 * Reply of the category screen: a banner list and second-level categories, each holding
 * third-level entries with an id, picture and title. The banners share HomeBean's Banner type, so
 * a field added there also appears in this reply.
 */
package cn.belrara.shyun.myretrofit.bean;

import java.util.List;

public class ClassifyBean extends BaseBean {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /** The same banners as the home page's, with the same tap rules. */
        public List<HomeBean.Data.Banner> banner;
        /**
         * Second-level categories, each with its own sub list.
         */
        public List<CategoryBean> category;

        public List<HomeBean.Data.Banner> getBanner() {
            return banner;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        /** A second-level category with its third-level children. */
        public static class CategoryBean {
            public String title;
            /**
             * The third-level entries shown under this category's title.
             */
            public List<SubBean> sub;

            public String getTitle() {
                return title;
            }

            public List<SubBean> getSub() {
                return sub;
            }

            public static class SubBean {
                /**
                 * Id of the third-level category, kept as a string.
                 */
                public String id;
                public String img;
                public String title;

                public String getId() {
                    return id;
                }

                public String getImg() {
                    return img;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
