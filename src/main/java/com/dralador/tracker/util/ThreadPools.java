/*
 * Hands out three shared executors, each created lazily in its own holder class the first time its
 * getter runs. JVM class initialization makes each creation happen once, so every caller gets the
 * same instance.
 */
package com.dralador.tracker.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools {
	private static final int POOL_SIZE = 5;

	public static ExecutorService getSingleThreadExecutor() {
		return SinglePoolHolder.executor;
	}

	public static ExecutorService getCachedExecutor() {
		return CachedPoolHolder.executor;
	}

	public static ExecutorService getFixedExecutor() {
		return FixedPoolHolder.executor;
	}

	private static class SinglePoolHolder {
		static ExecutorService executor = Executors
				.newSingleThreadExecutor();
	}

	private static class CachedPoolHolder {
		static ExecutorService executor = Executors
				.newCachedThreadPool();
	}

	private static class FixedPoolHolder {
		/**
		 * Runs at most POOL_SIZE tasks at once; further tasks wait in the queue.
		 */
		static ExecutorService executor = Executors
				.newFixedThreadPool(POOL_SIZE);
	}

}
