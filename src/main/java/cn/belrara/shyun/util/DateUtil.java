/*
 * Formats a millisecond count as zero-padded hours, minutes and seconds.
 */
package cn.belrara.shyun.util;

import java.util.Locale;

public class DateUtil {
    /**
     * 毫秒转时分秒 "HH:MM:SS"
     */
    public static String ms2HMS(int millis) {
        // 3,725,000 ms gives 3725 s, shown as "01:02:05"; leftover milliseconds are dropped.
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
