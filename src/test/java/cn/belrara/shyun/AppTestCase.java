package cn.belrara.shyun;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Each test gets a fresh replacement server on a loopback port, the app's URLs pointed at it, and
 * the app's session state of a new start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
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

    /** Runs the main looper, where the app's replies arrive, until the condition holds (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
