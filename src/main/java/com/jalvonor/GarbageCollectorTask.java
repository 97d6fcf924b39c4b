/*
 * Loops forever, requesting garbage collection every 30 seconds; an interrupt is printed and the
 * loop continues.
 */
package com.jalvonor;

final class GarbageCollectorTask implements Runnable {

	public final void run() {
		while (true) {
			try {
				// 30秒做一次 GC
				Thread.sleep(30000L);
				System.gc();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
