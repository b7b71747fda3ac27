package cn.belrara.shyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;

import com.blankj.utilcode.util.EncryptUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import stubserver.StubServer;

/**
 * Each test gets a fresh replacement server on a loopback port, the app's URLs pointed at it, and
 * the app's session state of a new start. The helpers drive the screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /** A user of the server's seed data, with its password. */
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        server.pointApp();
        Constant.UserId = "";
        Constant.UserPhone = "";
        Constant.UserPwd = "";
        Constant.UserGrade = "";
        Constant.CityId = "";
        Constant.Logout = -1;
        Constant.resultcode = 1;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The password as the app sends and saves it. */
    public static String md5(String password) {
        return EncryptUtils.encryptMD5ToString(password + Constant.RequestKey).toLowerCase();
    }

    /** What a user who logged in and chose Shanghai before has saved: the app logs in with it on start. */
    protected static void savedUser(String phone) {
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("UserPhone", phone).putString("UserPwd", md5(PASSWORD))
                .putString("CityId", "310100").putString("CityName", "上海市").commit();
    }

    /** Starts the app as its launcher does. */
    protected static MainActivity startApp() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the app with a saved user and waits until it has logged in. */
    protected static MainActivity startLoggedIn() {
        return startLoggedIn(PHONE);
    }

    /** Starts the app with that saved user and waits until it has logged in. */
    protected static MainActivity startLoggedIn(String phone) {
        savedUser(phone);
        MainActivity main = startApp();
        waitUntil(() -> !Constant.UserId.isEmpty());
        return main;
    }

    /** The screen that `from` started next, created and shown as Android would (the permission request is no screen). */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the view and lets the screen handle it. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps the shown view with that text, or the nearest parent that takes taps. */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        assertTrue("no view shows " + text + " in " + texts(root), view != null);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        click(view);
    }

    /** Taps a tab of the start screen (a radio button, which has no click listener of its own). */
    protected static void tab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown view under root whose text is that text. */
    protected static void clickText(View root, String text) {
        View view = find(root, text);
        assertTrue("no view shows " + text + " in " + texts(root), view != null);
        click(view);
    }

    /** The shown text view under root whose text is that text, or null. */
    protected static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the shown text views under root, in order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Makes a request as the screens make it, through MyPresenter, and returns the server's answer (a failure's message). */
    protected static Object call(Consumer<MyPresenter> request) {
        Object[] reply = new Object[1];
        request.accept(new MyPresenter(new BaseView() {
            @Override
            public void onSuccess(Object model) {
                reply[0] = model;
            }

            @Override
            public void onFailed(String msg) {
                reply[0] = msg;
            }
        }));
        waitUntil(() -> reply[0] != null);
        return reply[0];
    }

    /** A request's fields: the seeded user's uid "1", then these keys and values. */
    protected static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", "1");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The screen's page (fragment) of that class. */
    protected static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> page) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return page.cast(fragment);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** The view of the screen's page (fragment) of that class. */
    protected static View page(FragmentActivity screen, Class<? extends Fragment> page) {
        return fragment(screen, page).getView();
    }

    /** Waits until every request that the screen's or page's presenter has sent is answered. */
    protected static void answered(Object screen) {
        CompositeSubscription requests = field(field(screen, "myPresenter"), "mCompositeSubscription");
        waitUntil(() -> AppTestCase.<Set<Subscription>>field(requests, "subscriptions").stream().allMatch(Subscription::isUnsubscribed));
    }

    /** Once the screen's first loads are answered with a page of 10 rows, scrolls to its end and waits for row 11. */
    protected static void secondPage(Object screen, RecyclerView rows) {
        answered(screen);
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        rows.scrollToPosition(9);
        waitUntil(() -> rows.getAdapter().getItemCount() == 11);
    }

    /** Adds an address in Shanghai for the seeded user, as the add-address screen does. */
    protected static void address(String name, String districtId) {
        call(p -> p.AddAddress(map("name", name, "phone", "13900000000", "provinceId", "310000", "cityId", "310100",
                "districtId", districtId, "detail", "南京东路1号")));
    }

    /** What the server serves at that url: a page's text, or an upload's bytes as one char each. */
    protected static String read(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), url.contains("/upload/") ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A field of an object of the app or the server, declared in its class or above. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // declared above
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** A part of the server's state. */
    protected <T> T state(String name) {
        return field(field(server, "shop"), name);
    }

    /** Runs the main looper, where the app's replies arrive, until the condition holds (30 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 30 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
