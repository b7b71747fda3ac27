/*
 * Starts an activity of a given class from a context, optionally passing a string under the "id"
 * extra for the target screen to read.
 */
package cn.belrara.shyun.util;

import android.content.Context;
import android.content.Intent;

public class OpenUtil {
    public static void openActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * 带id跳转: the id goes in the "id" extra.
     */
    public static void openActivityToId(Context context, String id, Class<?> cls) {
        context.startActivity(new Intent(context, cls).putExtra("id", id));
    }
}
