/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation.TencentLocationManager), a
 * device service: every interval of the request, from now on, it takes Android's last known
 * location (newest of the enabled providers), asks Android's Geocoder for its city and reports it
 * on the main thread; with no location or no city it reports NO_LOCATION instead of ERROR_OK.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TencentLocationManager {
    /** Any code but TencentLocation.ERROR_OK tells the listener that there is no city. */
    private static final int NO_LOCATION = 404;
    private static TencentLocationManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> updates = new HashMap<>();

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** One manager per application (a new one, as each test's, gets its own). */
    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new TencentLocationManager(context);
        }
        return instance;
    }

    public void requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener) {
        Runnable update = new Runnable() {
            @Override
            public void run() {
                report(listener);
                handler.postDelayed(this, request.interval);
            }
        };
        updates.put(listener, update);
        handler.post(update);
    }

    /** Stops the updates that listener asked for. */
    public void removeUpdates(TencentLocationListener listener) {
        Runnable update = updates.remove(listener);
        if (update != null) {
            handler.removeCallbacks(update);
        }
    }

    private void report(TencentLocationListener listener) {
        Location fix = lastKnownLocation();
        final String city = fix == null ? null : city(fix);
        TencentLocation location = new TencentLocation() {
            @Override
            public String getCity() {
                return city == null ? "" : city;
            }
        };
        if (city == null || city.isEmpty()) {
            listener.onLocationChanged(location, NO_LOCATION, fix == null ? "no location known" : "no city found");
        } else {
            listener.onLocationChanged(location, TencentLocation.ERROR_OK, "");
        }
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        if (manager == null) {
            return null;
        }
        for (String provider : manager.getProviders(true)) {
            try {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
            } catch (SecurityException e) {
                // no location permission: no fix from this provider
            }
        }
        return newest;
    }

    private String city(Location fix) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> found = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            return found == null || found.isEmpty() ? null : found.get(0).getLocality();
        } catch (IOException e) {
            return null;
        }
    }
}
