package cn.belrara.shyun.myretrofit.bean;

import java.util.List;

/** A province picked in the address dialog; its city and county levels are the nested types. */
public class ProvinceCityCountyBean {
    public String areaId;
    public String areaName;
    public List<CityBean> cities;

    public static class CityBean {
        public String areaId;
        public String areaName;
        public List<CountyBean> counties;
    }

    public static class CountyBean {
        public String areaId;
        public String areaName;
    }
}
