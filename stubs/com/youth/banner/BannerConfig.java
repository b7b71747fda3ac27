/*
 * Stand-in for Banner 1.4 (com.youth.banner.BannerConfig): the values the app gives Banner; the
 * app also passes them as the literals 1 and 6.
 */
package com.youth.banner;

public class BannerConfig {
    /** setBannerStyle: a row of dots, one a page. */
    public static final int CIRCLE_INDICATOR = 1;
    /** setIndicatorGravity: the dots centred at the bottom. */
    public static final int CENTER = 6;
}
