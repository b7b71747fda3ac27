/*
 * Builds the text of request parameters that is used for signing.
 */
package cn.belrara.shyun.util;

import java.util.Map;
import java.util.TreeMap;

public class StringUtil {
    /**
     * 请求参数拼接成签名原文: key=value, keys sorted, joined with "&"; "" for no parameters.
     */
    public static String getKeyValues(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy orders keys by string order, so {b=2, a=1} gives "a=1&b=2" whatever
        // order the input map iterates in.
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return sb.toString();
    }
}
