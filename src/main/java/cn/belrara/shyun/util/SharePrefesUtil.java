/*
 * Saves the login state, user id, phone and password as strings in the private "config"
 * preferences, each under its own key, through one shared helper.
 */
package cn.belrara.shyun.util;

import android.content.Context;

/**
 * 登录信息持久化: the same "config" preferences and keys that LoginActivity writes and
 * MainActivity logs in from.
 */
public class SharePrefesUtil {
    private static void put(Context context, String key, String value) {
        // commit writes synchronously, so the value is stored by the time the setter returns.
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static void setLOGIN_SATE(Context context, String state) {
        put(context, "LoginState", state);
    }

    public static void setUSER_ID(Context context, String id) {
        put(context, "UserId", id);
    }

    public static void setUSER_PHONE(Context context, String phone) {
        put(context, "UserPhone", phone);
    }

    public static void setUSER_PWD(Context context, String pwd) {
        put(context, "UserPwd", pwd);
    }
}
