/*
 * Robolectric tests of choosing the shopping city on CityListActivity, opened from Home. The
 * Geocoder shadow makes every location resolve to the city in the static locality. locatedIn also
 * grants location and gives a last known network fix. cities waits until the list shows the
 * server's cities and the located one, and answer hands the finished list's result back to Home by
 * hand. The tests cover back without a choice, the located city, a city not open, the first run,
 * and a list closed while locating.
 */
package cn.belrara.shyun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.belrara.shyun.AppTestCase;
import cn.belrara.shyun.Constant;
import cn.belrara.shyun.MainActivity;
import cn.belrara.shyun.R;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Pick the city to shop in, from the list or by the located city. */
@Config(shadows = CityListActivityTest.CityGeocoder.class)
public class CityListActivityTest extends AppTestCase {
    /**
     * Static because Robolectric makes the shadow instances itself. The shadow and the tests share
     * it, and locatedIn sets it before each test starts the app.
     */
    static String locality;

    /** The device's geocoder: every place lies in the city named by locality. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder, so the app tries to turn its location into a city.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores the coordinates and maxResults and returns one address whose locality is the
            // current value of locality.
            Address address = new Address(Locale.CHINA);
            address.setLocality(locality);
            return Collections.singletonList(address);
        }
    }

    /** The device knows where it is, in that city, and the app may ask. */
    private static void locatedIn(String city) {
        locality = city;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        // Any coordinates would do, because the shadowed geocoder ignores them.
        fix.setLatitude(31.2);
        fix.setLongitude(121.4);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The network provider is enabled and holds this fix as its last known location.
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    /** The city list that Home opened, once it shows the server's cities and the located one. */
    private static CityListActivity cities(MainActivity main, String located) {
        CityListActivity cities = next(main, CityListActivity.class);
        TextView label = cities.findViewById(R.id.location);
        // 杭州市 shows once the server's list has come, and the label matches once locating has
        // finished. Both must hold before a test uses the list.
        waitUntil(() -> texts(cities.getWindow().getDecorView()).contains("杭州市") && label.getText().toString().equals(located));
        return cities;
    }

    /** Hands the list's answer back to Home, as Android does when the list finishes. */
    private static void answer(MainActivity main, CityListActivity cities) {
        // The list must already have finished itself before its result is handed over.
        assertTrue(cities.isFinishing());
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        // Robolectric doesn't pass results between activities, so Home's request intent and the
        // list's result code and data are delivered to Home here.
        shadowOf(main).receiveResult(asked, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
    }

    @Test
    public void homeChangesToTheLocatedCity() {
        locatedIn("北京市");
        // With this set up, Home opens on 上海市, as the checks below expect.
        LoginActivityTest.chosenCity();
        MainActivity main = startApp();
        View home = main.getWindow().getDecorView();
        // Clears earlier starts, so the screen taken next is the list opened by the click.
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.tv_currentcity);
        CityListActivity cities = cities(main, "北京市");
        // Back without a choice still finishes the list, because answer asserts it, and Home keeps
        // 上海市.
        cities.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        answer(main, cities);
        assertTrue(texts(home).contains("上海市"));

        click(main, R.id.tv_currentcity);
        cities = cities(main, "北京市");
        // Clicking the located label chooses 北京市. Its id 110100 must reach both Constant.CityId
        // and the config preferences.
        click(cities, R.id.location);
        answer(main, cities);
        assertTrue(texts(home).contains("北京市"));
        assertEquals("110100", Constant.CityId);
        assertEquals("110100", main.getSharedPreferences("config", Context.MODE_PRIVATE).getString("CityId", ""));
    }

    @Test
    public void aCityNotOpenIsRefusedAndTheFirstRunMustPickOne() {
        locatedIn("深圳市");
        MainActivity main = startApp();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");
        CityListActivity cities = cities(main, "深圳市");
        // 深圳市 is located but is not among the server's cities, so choosing it is refused with a
        // toast.
        click(cities, R.id.location);
        assertEquals("当前城市暂未开通", ShadowToast.getTextOfLatestToast());
        // On the first run, back is refused with 请选择城市 and the list stays open.
        cities.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        assertFalse(cities.isFinishing());

        // Picking 广州市 from the list gives Home that city and sets CityId to 440100.
        clickText(cities.getWindow().getDecorView(), "广州市");
        answer(main, cities);
        View home = main.getWindow().getDecorView();
        assertTrue(texts(home).contains("广州市"));
        assertEquals("440100", Constant.CityId);
    }

    @Test
    public void theLocatedCityWithoutAListIsNotOpenAndAClosedListStopsLocating() {
        locatedIn("北京市");
        server.stop();
        ActivityController<CityListActivity> controller = Robolectric.buildActivity(CityListActivity.class).setup();
        TextView label = controller.get().findViewById(R.id.location);
        // The list request fails with the timeout toast, yet locating still fills in the label.
        waitUntil(() -> "网络链接超时".equals(ShadowToast.getTextOfLatestToast()) && label.getText().toString().equals("北京市"));
        // With no list loaded, even the located city counts as not open.
        click(controller.get(), R.id.location);
        assertEquals("当前城市暂未开通", ShadowToast.getTextOfLatestToast());

        controller.pause().stop().destroy();
        locality = "上海市";
        // After the list is destroyed, the city changes and the clock moves on 31 seconds, yet the
        // label must still read 北京市.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("北京市", label.getText().toString());
    }
}
