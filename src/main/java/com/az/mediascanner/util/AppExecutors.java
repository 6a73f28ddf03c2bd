/*
 * Lazily creates one shared set of executors. A single thread handles disk work, so those tasks
 * run in the order they are submitted. A pool of three threads handles background work, and a
 * third executor posts work to the main thread. The instance is built with double-checked locking
 * on a volatile field, so callers arriving at the same time on first use all get the same object.
 */
package com.az.mediascanner.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AppExecutors {
    public final Executor diskExecutor;
    public final Executor mainExecutor;
    private static volatile AppExecutors instance;
    private final Executor backgroundExecutor;
    private static final Object lock = new Object();

    private AppExecutors(Executor diskExecutor, Executor backgroundExecutor,
                         Executor mainExecutor) {
        this.diskExecutor = diskExecutor;
        this.backgroundExecutor = backgroundExecutor;
        this.mainExecutor = mainExecutor;
    }

    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppExecutors(Executors.newSingleThreadExecutor(),
                            Executors.newFixedThreadPool(3),
                            new MainThreadExecutor());
                }
            }
        }
        return instance;
    }

    // Runs tasks on the main thread.
    static final class MainThreadExecutor implements Executor {
        private Handler handler = new Handler(Looper.getMainLooper());

        private MainThreadExecutor() {
        }

        @Override
        public final void execute(Runnable command) {
            // post only queues the task, so even a call made on the main thread runs it later and
            // not inline.
            handler.post(command);
        }
    }
}
