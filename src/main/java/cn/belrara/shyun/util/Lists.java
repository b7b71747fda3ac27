/*
 * Joins strings with a separator through TextUtils.join; an empty list gives "".
 */
package cn.belrara.shyun.util;

import android.text.TextUtils;

import java.util.List;

public class Lists {
    /**
     * 列表拼接成字符串, e.g. ["12","15"] and "," give "12,15".
     */
    public String listToString(List<String> list, String separator) {
        return TextUtils.join(separator, list);
    }
}
