/*
 * Checks network access to a fixed host. pingHost hands a PingTask to a shared thread pool and
 * waits on a latch for its verdict. canConnect is a plain port-80 TCP check that the task uses as
 * a fallback.
 */
package net.ixrino;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ConnectivityChecker {

	static String HOST = "info.3g.qq.com";

	/**
	 *
	 * 在线程池中 ping 主机，最多等待5秒
	 *
	 */
	public static boolean pingHost() {
		CountDownLatch latch = new CountDownLatch(1);
		// A one-element array lets the task write its result back. If the latch times out after 5
		// s, the default false is returned.
		boolean result[] = { false };
		ThreadPools.Holder.getInstance().executor.execute(new PingTask(result, latch));
		try {
			latch.await(5, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			e.printStackTrace();
			Thread.currentThread().interrupt();
		}
		return result[0];
	}

	private static boolean canConnect(String host) {
		Socket socket = null;
		try {
			socket = new Socket();
			SocketAddress remoteAddr = new InetSocketAddress(host, 80);
			socket.connect(remoteAddr, 5 * 1000); // 5s
			return socket.isConnected();
		} catch (Throwable t) {
			t.printStackTrace();
			return false;
		} finally {
			if (socket != null) {
				try {
					socket.close();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
		}
	}

	public static boolean isHostReachable() {
		return canConnect(HOST);
	}

}
