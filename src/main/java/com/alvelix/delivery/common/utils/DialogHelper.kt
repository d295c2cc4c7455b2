/*
 * Wraps one Activity to show alert dialogs, a progress dialog and toasts from any thread by
 * running each UI step through runOnUiThread. It holds one alert and one progress dialog
 * reference; showing either kind first dismisses the current progress dialog, and both dialog
 * shows do nothing once the Activity is finishing. A failed show clears the stored reference
 * instead of letting the exception escape.
 */
package com.alvelix.delivery.common.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.Toast
import com.alvelix.delivery.common.ui.widget.MyGenericProgressDialog

class DialogHelper(activity: Activity) {

    protected val TAG = DialogHelper::class.java.getSimpleName()

    private var mAlertDialog: AlertDialog? = null

    private var mProgressDialog: MyGenericProgressDialog? = null

    private val mToasts = ArrayList<Toast>(10)

    private val mActivity: Activity = activity

    fun getActivity(): Activity? {
        return mActivity
    }

    fun alert(
        title: String, message: String, positiveText: String,
        positiveListener: DialogInterface.OnClickListener,
        negativeText: String, negativeListener: DialogInterface.OnClickListener
    ) {
        // Defaults canceledOnTouchOutside to false.
        alert(
            title,
            message,
            positiveText,
            positiveListener,
            negativeText,
            negativeListener,
            false
        )
    }

    /**
     * A null title, message or button text leaves that part out of the dialog;
     * setCancelable(false) after show means the back key does not close it.
     */
    fun alert(
        title: String?, message: String?, positiveText: String?,
        positiveListener: DialogInterface.OnClickListener,
        negativeText: String?, negativeListener: DialogInterface.OnClickListener,
        canceledOnTouchOutside: Boolean?
    ) {
        dismissProgressDialog()
        mActivity!!.runOnUiThread {
            if (!mActivity!!.isFinishing()) {
                val adb = AlertDialog.Builder(mActivity, 3)
                if (title != null) {
                    adb.setTitle(title)
                }
                if (message != null) {
                    adb.setMessage(message)
                }
                if (positiveText != null) {
                    adb.setPositiveButton(positiveText, positiveListener)
                }
                if (negativeText != null) {
                    adb.setNegativeButton(negativeText, negativeListener)
                }
                mAlertDialog = adb.create()
                try {
                    if (mAlertDialog != null) {
                        mAlertDialog!!.show()
                    }
                    if (mAlertDialog != null) {
                        mAlertDialog!!.setCanceledOnTouchOutside(canceledOnTouchOutside!!)
                    }
                    if (mAlertDialog != null) {
                        mAlertDialog!!.setCancelable(false)
                    }
                } catch (e: Exception) {
                    // A failed show or setup leaves mAlertDialog null rather than throwing out of
                    // the UI-thread block.
                    mAlertDialog = null
                }
            }
        }
    }

    internal fun cancelAllToasts() {
        for (toast in mToasts) {
            toast!!.cancel()
        }
        mToasts.clear()
    }

    fun dismissProgressDialog() {
        mActivity!!.runOnUiThread {
            // Dismisses only a showing dialog of a live Activity; whether dismiss succeeds or
            // throws, the reference is cleared afterwards.
            if (mProgressDialog != null && mProgressDialog!!.isShowing && !mActivity!!.isFinishing()) {
                try {
                    mProgressDialog!!.dismiss()
                    mProgressDialog = null
                } catch (e: Throwable) {
                    mProgressDialog = null
                } finally {
                    mProgressDialog = null
                }
            }
        }
    }


    /**
     * Shorthand for a cancelable dialog with no cancel listener and a visible progress indicator.
     */
    fun showProgressDialog(message: String) {
        showProgressDialog(
            message, true,
            null, true
        )
    }

    fun showProgressDialog(
        message: String, cancelable: Boolean,
        onCancelListener: DialogInterface.OnCancelListener?, progressVisible: Boolean
    ) {
        // The dismissal goes through the same runOnUiThread path ahead of the block below, running
        // inline on the UI thread or queued first off it, so the old dialog is handled before
        // mProgressDialog is replaced.
        dismissProgressDialog()
        mActivity!!.runOnUiThread {
            if (!mActivity!!.isFinishing()) {
                mProgressDialog = MyGenericProgressDialog(mActivity)
                mProgressDialog!!.setMessage(message)
                mProgressDialog!!.setProgressVisiable(progressVisible)
                mProgressDialog!!.setCancelable(cancelable)
                mProgressDialog!!.setOnCancelListener(onCancelListener)
                // Touches outside never cancel it, so when cancelable is true only the back key
                // does, which calls onCancelListener.
                mProgressDialog!!.setCanceledOnTouchOutside(false)
                try {
                    mProgressDialog!!.show()
                } catch (e: Exception) {
                    // A failed show leaves mProgressDialog null, so dismissProgressDialog later
                    // has nothing to dismiss.
                    mProgressDialog = null
                }
            }
        }
    }

    fun showProgressDialog(progressVisiable: Boolean, message: String) {
        showProgressDialog(
            message, true,
            null, progressVisiable
        )
    }

    /**
     * length goes straight to Toast.makeText, normally Toast.LENGTH_SHORT or Toast.LENGTH_LONG;
     * unlike the dialogs, no isFinishing check is made.
     */
    fun toast(text: String, length: Int) {
        mActivity!!.runOnUiThread {
            val toast = Toast.makeText(mActivity, text, length)
            toast.show()
        }
    }
}
