/*
 * Runs one system ping with a 5 s deadline and treats exit status 0 as reachable. If the command
 * cannot run, it falls back to a port-80 connect, then releases the waiting latch.
 */
package net.ixrino;

import java.util.concurrent.CountDownLatch;

final class PingTask implements Runnable {

	private boolean[] results;
	private CountDownLatch doneLatch;

	PingTask(boolean[] results, CountDownLatch doneLatch) {
		this.results = results;
		this.doneLatch = doneLatch;
	}

	@Override
	public final void run() {
		try {
			Process process = Runtime.getRuntime().exec("ping -c 1 -w 5 " + ConnectivityChecker.HOST);
			int ret = process.waitFor();
			process.destroy();
			results[0] = ret == 0;
		}catch (Throwable t) {
			// 改用80端口连接
			results[0] = ConnectivityChecker.isHostReachable();
		}
		doneLatch.countDown();
	}
}
