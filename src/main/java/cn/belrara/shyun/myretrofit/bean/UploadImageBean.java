package cn.belrara.shyun.myretrofit.bean;

import java.util.List;
import java.util.Map;

/**
 * Uploaded images, each a map of string keys to string values. Not a BaseBean:
 * ReleaseEvaluationActivity tests BaseBean before UploadImageBean.
 */
public class UploadImageBean {
    public String code;
    public String message;
    public List<Map<String, String>> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Map<String, String>> getData() {
        return data;
    }
}
