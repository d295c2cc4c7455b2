/*
 * Collects startup tasks in two static lists and runs them. init asks InitList to fill the lists,
 * hands the async tasks to a new three-thread pool, then runs the sync tasks in order on the
 * calling thread.
 */
package com.alvelix.delivery.common.initialize;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 管理同步与异步的初始化任务
 */
public class Initializer {
    private static List<Runnable> sSyncTasks = new ArrayList<>();

    private static List<Runnable> sAsyncTasks= new ArrayList<>();

    /**添加通过线程池异步加载的任务*/
    public static void addAsync(Runnable runnable) {
        if (runnable != null) {
            sAsyncTasks.add(runnable);
        }
    }

    /**添加需要同步加载的模块*/
    public static void addSync(Runnable runnable) {
        if (runnable != null) {
            sSyncTasks.add(runnable);
        }
    }

    public static void init(Application application) {

        InitList.initList(application);
        // Async tasks are submitted first, so they may still be running while the sync tasks
        // execute.
        initAsync();
        initSync();

    }

    /**异步加载添加的模块*/
    private static void initAsync() {
        ExecutorService executorService = Executors.newFixedThreadPool(3);
        for (Runnable runnable : sAsyncTasks) {
            executorService.execute(runnable);
        }
    }

    public static void initForSecurityMode(Application application) {
        InitList.initListForSecurityMode(application);
        initSync();
        // Clearing after the run keeps these tasks from running again, whereas init leaves both
        // lists filled.
        sSyncTasks.clear();
    }

    private static void initSync() {
        for (Runnable runnable : sSyncTasks) {
            // Catching Exception logs a failing task and lets the loop go on to the next one; an
            // Error still ends the loop.
            try {
                runnable.run();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
