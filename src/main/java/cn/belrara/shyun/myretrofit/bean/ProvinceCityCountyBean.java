package cn.belrara.shyun.myretrofit.bean;

/** A province picked in the address dialog; its city and county levels are the nested types. */
public class ProvinceCityCountyBean {
    public String areaId;
    public String areaName;

    public static class CityBean {
        public String areaId;
        public String areaName;
    }

    public static class CountyBean {
        public String areaId;
        public String areaName;
    }
}
