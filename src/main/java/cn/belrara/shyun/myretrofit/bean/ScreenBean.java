package cn.belrara.shyun.myretrofit.bean;

import java.util.List;

public class ScreenBean extends BaseBean {
    public List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /** A filter group; selectVals holds the values chosen in it. */
    public static class Data {
        public String id;
        public String title;
        /** 分组的全部可选值 */
        public List<SelectVal> vals;
        public List<SelectVal> selectVals;
        /** Whether the group is shown expanded in the drawer, kept on the client. */
        public boolean isoPen;

        public String getId() {
            return id;
        }

        public List<SelectVal> getSelectVals() {
            return selectVals;
        }

        public boolean isIsoPen() {
            return isoPen;
        }

        public void setIsoPen(boolean isoPen) {
            this.isoPen = isoPen;
        }

        public static class SelectVal {
            public String id;
            public String title;

            public String getId() {
                return id;
            }
        }
    }
}
