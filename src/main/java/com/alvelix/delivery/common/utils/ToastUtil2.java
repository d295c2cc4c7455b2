/*
 * Shows short toasts, keeping a weak reference to the latest one.
 */
package com.alvelix.delivery.common.utils;

import android.widget.Toast;

import com.alvelix.delivery.common.config.DecorConfig;

import java.lang.ref.WeakReference;

public class ToastUtil2 {
    private static WeakReference<Toast> lastToast;

    public static void showSingletonToast(String message) {
        if (lastToast != null) {
            Toast toast = lastToast.get();
            // The toast may already be collected, in which case get returns null and this step is
            // skipped.
            if (toast != null) {
                toast.setText(message);
                toast.show();
            }
        }

        Toast toast = Toast.makeText(DecorConfig.getContext(), message, Toast.LENGTH_SHORT);
        // A new toast is created and shown on every call, replacing the stored reference.
        lastToast = new WeakReference<>(toast);
        toast.show();
    }
}
