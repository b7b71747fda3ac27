/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation.TencentLocationRequest): how
 * often TencentLocationManager reports. The stand-in always answers from the device's last known
 * fix (what setAllowCache(true) allows) and always gives the city, whatever the level.
 */
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    long interval = 10000;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        return this;
    }

    public TencentLocationRequest setAllowCache(boolean allowCache) {
        return this;
    }
}
