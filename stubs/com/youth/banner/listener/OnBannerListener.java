/*
 * Stand-in for Banner 1.4 (com.youth.banner.listener.OnBannerListener): told the position (from 0)
 * of the image tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
