package cn.belrara.shyun.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额计算: exact decimal sums, differences and products of numeric texts, rounded half up to
 * the given scale.
 */
public class BigDecimalUtils {
    public static String add(String v1, String v2, int scale) {
        return new BigDecimal(v1).add(new BigDecimal(v2)).setScale(scale, RoundingMode.HALF_UP).toString();
    }

    public static String sub(String v1, String v2, int scale) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).setScale(scale, RoundingMode.HALF_UP).toString();
    }

    public static String mul(String v1, String v2, int scale) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).setScale(scale, RoundingMode.HALF_UP).toString();
    }
}
