/*
 * List reply of saved addresses, each with contact name and phone, province, city and district
 * names paired with their ids, a detail line and isDefault.
 */
package cn.belrara.shyun.myretrofit.bean;

import java.util.List;

public class MyAddressListBean extends BaseBean {
    public List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        public String id;
        public String name;
        public String phone;
        public String province;
        public String provinceId;
        public String city;
        public String cityId;
        public String district;
        public String districtId;
        public String detail;
        /**
         * Kept as a String like every other field here, so a default check compares text rather
         * than testing a boolean.
         */
        public String isDefault;
    }
}
