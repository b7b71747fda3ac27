/*
 * Stand-in for Banner 1.4 (com.youth.banner.listener.OnBannerClickListener): told the position
 * (from 0) of the image tapped.
 */
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
