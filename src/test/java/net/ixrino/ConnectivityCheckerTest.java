/*
 * Tests pingHost twice, once against a listener on the local machine and once against a name that
 * cannot resolve, by pointing the static HOST field at each target in turn.
 */
package net.ixrino;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;

public class ConnectivityCheckerTest {
    /**
     * Read when the test object is built, and JUnit builds one per test, so restoreHost can put
     * the shared static HOST back after each test.
     */
    private final String named = ConnectivityChecker.HOST;

    @After
    public void restoreHost() {
        ConnectivityChecker.HOST = named;
    }

    @Test
    public void pingHostAnswersTrueForAHostThatAnswers() throws Exception {
        // Without a ping command the check falls back to port 80, so something answers there too.
        try (ServerSocket web = new ServerSocket(80, 1, InetAddress.getLoopbackAddress())) {
            ConnectivityChecker.HOST = "127.0.0.1";
            assertTrue(ConnectivityChecker.pingHost());
        }
    }

    @Test
    public void pingHostAnswersFalseForAHostThatDoesNot() {
        // The .invalid top-level domain is reserved and never resolves, so no network can answer
        // for this host.
        ConnectivityChecker.HOST = "no-such-host.invalid";
        assertFalse(ConnectivityChecker.pingHost());
    }
}
