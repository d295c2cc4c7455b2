/*
 * Runs code on the Android main thread through one shared Handler bound to the main looper, and
 * shows toasts that way. runOnMainThread executes at once when already on that thread and
 * otherwise queues the Runnable. The post, delay and removal helpers all go through the same
 * Handler, so removeCallbacks2 only cancels work posted through it.
 */
package com.alvelix.delivery.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alvelix.delivery.common.config.DecorConfig;

/**
 * Util untuk keperluan-keperluan yang berkaitan dengan user interface
 */
public class UiUtil
        {
        // handler global untuk eksekusi di main thread
        private static Handler handler = new Handler(Looper.getMainLooper());

        /**
         * Handler untuk main thread
         */
        public static Handler getHandler()
                {
                return handler;
                }

        public static boolean isMainThread()
                {
                // Compares with the calling thread's looper; a thread without a looper gets null
                // and so counts as off the main thread.
                return Looper.getMainLooper() == Looper.myLooper();
                }

        public static void runOnMainThread(final Runnable runner)
                {
                if (isMainThread())
                        {
                        // Runs synchronously here, so the call returns only after runner finishes.
                        runner.run();
                        }
                else
                        {
                        // Queued work runs later, after the caller has returned.
                        post(runner);
                        }
                }

        /**
         * Masukkan runnable ke antrian looper
         */
        public static void post(Runnable r)
                {
                getHandler().post(r);
                }

        /**
         * Sama seperti getHandler().postDelayed(r, delayMillis);
         */
        public static void postDelayed2(Runnable r, long delayMillis)
                {
                // delayMillis counts from now; a Runnable removed before then never runs.
                getHandler().postDelayed(r, delayMillis);
                }

        /**
         * Hapus message dari antrian runnable
         */
        public static void removeCallbacks2(Runnable r)
                {
                // Removes every pending post of this same Runnable instance from the shared
                // Handler.
                getHandler().removeCallbacks(r);
                }

        /**
         * Tampilkan toast pesan
         */
        public static void showToast(String message)
                {
                showToastWithDuration(message, false);
                }

        public static void showToastResId(int resId)
                {
                // The resource is resolved on the calling thread before the toast is scheduled.
                showToastWithDuration(StringUtils.getString(resId), false);
                }

        /**
         * Tampilkan toast pesan dengan durasi lebih panjang
         */
        public static void showLongToast(String message)
                {
                showToastWithDuration(message, true);
                }

        /**
         * Tampilkan toast, di main thread
         */
        private static void showToastWithDuration(final String message, final boolean longDuration)
                {
                // Null or empty text produces no toast.
                if (!TextUtils.isEmpty(message))
                        {
                        runOnMainThread(new Runnable()
                                {
                                @Override
                                public void run()
                                        {
                                        // The message and flag are final so the Runnable can read
                                        // them when it later runs on the main thread.
                                        Toast.makeText(DecorConfig.getContext(), message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
                                        }
                                });
                        }
                }
        }
