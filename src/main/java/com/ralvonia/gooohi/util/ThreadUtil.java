package com.ralvonia.gooohi.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the server calls one after another on a background thread, in the order they were
 * given; a task that throws does not stop the ones after it.
 */
public class ThreadUtil {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
