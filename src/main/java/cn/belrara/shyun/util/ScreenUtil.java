/*
 * Reads the display width in pixels from system resources, so no context is needed.
 */
package cn.belrara.shyun.util;

import android.content.res.Resources;

public class ScreenUtil {
    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
