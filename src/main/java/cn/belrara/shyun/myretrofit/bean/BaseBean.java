package cn.belrara.shyun.myretrofit.bean;

/**
 * The reply envelope every call shares: code "200" means success, message is shown to the user.
 * The views tell replies apart with instanceof and test BaseBean after the beans that extend it,
 * so a bean whose view tests BaseBean first (GoodsDetialBean, GoodsNumsBean, UploadImageBean)
 * does not extend it.
 */
public class BaseBean {
    public String code;
    public String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
