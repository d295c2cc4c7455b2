/*
 * Runs an ApiCallback in a set order. onApiStarted runs first. request runs on the DecorConfig
 * executor. Success or failure is then posted through UiUtil.post, and onApiFinished is posted
 * last. Any Throwable thrown by a callback method is caught and dropped, so one failing step does
 * not stop the later notifications.
 */
package com.alvelix.delivery.common.base.api;

import android.os.Looper;

import com.alvelix.delivery.common.config.DecorConfig;
import com.alvelix.delivery.common.utils.UiUtil;

/**
 * 异步请求，运行在非UI线程
 */
public class ApiHelper {

    /**
     * @param callback 请求回调处理（成功，完成）
     */
    public static <T> void execute(ApiCallback<T> callback) {
        final ApiCallback<T> finalCallback = callback;
        // On the main thread, the callback is dispatched at once; otherwise dispatch is handed to
        // UiUtil.post.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            dispatch(finalCallback);
        } else {
            UiUtil.post(new Runnable() {
                public void run() {
                    dispatch(finalCallback);
                }
            });
        }
    }

    /**
     *  开始网路请求
     */
    private static void dispatch(ApiCallback callback) {
        // If onApiStarted throws, the request is never scheduled and onApiFinished never runs,
        // since the error is dropped here.
        try {
            callback.onApiStarted();
            requestInBackground(callback);
        } catch (Throwable t) {
        }
    }

    /**
     * 发布任务：线程池 （非主线程）
     * 处理结果 ：主线程(给callback赋值处理)
     *
     */
    private static <T> void requestInBackground(final ApiCallback<T> callback) {
        DecorConfig.execute(new Runnable() {
            public void run() {
                final T finalResult;
                try {
                    finalResult = callback.request();
                    // The success task is posted only if request returned without throwing.
                    UiUtil.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                callback.onApiSuccess(finalResult);
                            } catch (Throwable t) {
                            }
                        }
                    });
                } catch (final Throwable t) {
                    // Queued before the finally block's post, so onApiFailure runs before
                    // onApiFinished.
                    UiUtil.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A Throwable that is not an Exception, such as an Error, is
                                // wrapped in RuntimeException to fit the Exception parameter.
                                callback.onApiFailure(t instanceof Exception ? (Exception) t : new RuntimeException(t));
                            } catch (Throwable ignored) {
                            }
                        }
                    });
                } finally {
                    // Posted in both outcomes, after the success or failure task has been queued.
                    UiUtil.post(new FinishNotifier());
                }
            }

            // A local class, so it can reach the final callback parameter.
            class FinishNotifier implements Runnable {
                public void run() {
                    try {
                        // just in case we messed something up here.
                        callback.onApiFinished();
                    } catch (Throwable t) {
                    }
                }
            }
        });
    }
}
