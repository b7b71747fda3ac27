/*
 * Reply whose data describes a version by code, name, description and url. versionCode is a
 * String, so it must be parsed before any numeric comparison.
 */
package cn.belrara.shyun.myretrofit.bean;

public class UpgradeBean extends BaseBean {
    public Data data;

    public Data getData() {
        return data;
    }

    /** 服务器上的最新版本 */
    public static class Data {
        public String versionCode;
        public String versionName;
        public String describe;
        public String url;
    }
}
