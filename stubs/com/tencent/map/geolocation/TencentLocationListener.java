/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation.TencentLocationListener):
 * told each fix, with TencentLocation.ERROR_OK or another error code and a reason.
 */
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
