/*
 * Holds one process-wide cached thread pool. The holder class creates it on the first getInstance
 * call.
 */
package net.ixrino;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class ThreadPools {

	final ExecutorService executor = Executors.newCachedThreadPool();

	static final class Holder {
		private static final ThreadPools INSTANCE = new ThreadPools();

		static ThreadPools getInstance() {
			return INSTANCE;
		}
	}
}
