/*
 * Static helpers that show progress, message and confirm dialogs from any thread, plus toast
 * shortcuts. Each show method returns null for a null or finishing activity. On the main thread it
 * builds and shows the dialog directly; otherwise callOnUiThread posts the build to the UI thread
 * and blocks the caller until it has run, then returns the dialog. The toast methods delegate to
 * UiUtil.showToast.
 */
package com.alvelix.delivery.ui.widget.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;

import com.alvelix.delivery.R;
import com.alvelix.delivery.common.utils.UiUtil;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public class ConfirmDialogUtil {

	public static AlertDialog showConfirmDialog(final Activity activity, final String msg, final OnClickListener okListener, final OnClickListener cancelListener) {
		// Uses a fixed title string; the five-argument overload takes a title from the caller.
		return showDialogWithButtons(activity, "确认", msg, okListener, cancelListener);
	}
	
	public static AlertDialog showConfirmDialog(final Activity activity, final String title, final String msg, final OnClickListener okListener, final OnClickListener cancelListener) {
		return showDialogWithButtons(activity, title, msg, okListener, cancelListener);
	}

	public static ProgressDialog showProgressDialog(final Activity activity, final String message) {
		// No dialog is tried for a missing or finishing activity, so callers must handle a null
		// result.
		if(activity == null || activity.isFinishing()) {
			return null;
		}
        if(shouldUseSyncDialog()) {
            return createProgressDialog(activity, message);
        }else {
            // The cast holds because the task returns createProgressDialog's result, which is null
            // only if creation threw.
            return (ProgressDialog) callOnUiThread(activity, new Callable<Dialog>() {
                @Override
                public Dialog call() {
                    return createProgressDialog(activity, message);
                }
            });
        }
	}
	
    private static ProgressDialog createProgressDialog(final Activity activity, final String message) {
        ProgressDialog dialog = new ProgressDialog(activity);
        // The dialog cannot be cancelled, so the caller must dismiss it.
        dialog.setCancelable(false);
        dialog.setMessage(message);
        dialog.show();
        return dialog;
    }

	public static AlertDialog showMessageDialog(final Activity activity, final String title, final String message) {
		if (activity == null || activity.isFinishing()) {
			return null;
		}
        if(shouldUseSyncDialog()) {
            return createMessageDialog(activity, title, message);

        }else {
            return (AlertDialog) callOnUiThread(activity, new Callable<Dialog>() {
                @Override
                public Dialog call() {
                    return createMessageDialog(activity, title, message);
                }
            });
        }
	}

    private static AlertDialog createMessageDialog(final Activity activity, final String title, final String message) {
        Builder builder = new Builder(activity);
        builder.setTitle(title).setMessage(message);
        // With a null listener the button only closes the dialog.
        builder.setPositiveButton("确定", null);
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
	
	public static AlertDialog showDialogWithButtons(final Activity activity, final String title, final String message, final OnClickListener okListener, final OnClickListener cancelListener) {
		if (activity == null || activity.isFinishing()) {
			return null;
		}
        if(shouldUseSyncDialog()) {
            return createDialogWithButtons(activity, title,  message, okListener, cancelListener);
        }else {
            return (AlertDialog) callOnUiThread(activity, new Callable<Dialog>() {
                @Override
                public Dialog call() {
                    return createDialogWithButtons(activity, title,  message, okListener, cancelListener);
                }
            });
        }
	}

    private static AlertDialog createDialogWithButtons(final Activity activity, final String title, final String message, final OnClickListener okListener, final OnClickListener cancelListener) {
        Builder builder = createStyledBuilder(activity);
        builder.setTitle(title).setMessage(message);
        // With cancelling off, the back key does not close it; only the two buttons do.
        builder.setCancelable(false);
        builder.setPositiveButton("确定", okListener);
        builder.setNegativeButton("取消", cancelListener);
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    // Creates the dialog on the UI thread and blocks until it is available
    private static Dialog callOnUiThread(final Activity activity, final Callable<Dialog> task) {
        // A one-element array lets the UI-thread runnable pass its result back to the waiting
        // thread.
        final Dialog[] dialogHolder = new Dialog[1];
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any failure is swallowed so the latch is still counted down and the caller
                    // is not left waiting; the result then stays null.
                    dialogHolder[0] = task.call();
                } catch (Throwable e) {
                }
                countDownLatch.countDown();
            }
        });
        boolean interrupted = false;
        // Keeps waiting through interrupts so the dialog is not lost, then restores the interrupt
        // flag afterwards.
        while (true) {
            try {
                countDownLatch.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return dialogHolder[0];
    }
	
    @Deprecated
    public static boolean shouldUseSyncDialog() {
        // True when UiUtil.isMainThread() reports the current thread as the main thread, in which
        // case dialogs are built directly.
        return UiUtil.isMainThread();
    }

    public static void showShortToast(final String msg) {
        UiUtil.showToast(msg);
    }

    /**
     * showMessage and both one-argument toast methods end in the same short toast.
     */
    public static void showMessage(final String msg) {
        showShortToast(msg);
    }

    public static void showToast(final String msg) {
        showShortToast(msg);
    }
	/** 已废弃，统一使用UiUtil.showToast(String) */
    @Deprecated
	public static void showToast(Context context, String msg) {
        // The context argument is not used.
        UiUtil.showToast(msg);
	}

    public static Builder createStyledBuilder(Activity context) {
        // Themed with MyDialogStyle; confirm dialogs use it, while message dialogs use the default
        // Builder.
        return new Builder(context, R.style.MyDialogStyle);
    }

}
