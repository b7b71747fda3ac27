/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation.TencentLocation), a device
 * service whose served build lacks a member the app calls and ships only Android native
 * libraries: one located fix, as far as the app reads it.
 */
package com.tencent.map.geolocation;

public interface TencentLocation {
    /** The error code of a fix that has succeeded. */
    int ERROR_OK = 0;

    String getCity();
}
