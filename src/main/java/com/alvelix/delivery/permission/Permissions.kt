/*
 * Attaches one tagged, UI-less PermissionFragment to an Activity and forwards permission requests
 * to it with a result callback. The constructor finds or adds the fragment. If the activity was
 * already finishing, no fragment exists and later requests are only logged.
 */
package com.alvelix.delivery.permission

import android.app.Activity
import android.app.Fragment

import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.permission.interfaces.IPermissionsResult

class Permissions constructor(activity: Activity) {

    /**
     * The vararg array is passed to the fragment unchanged. When there is no fragment, the
     * callback is never invoked.
     */
    fun requestPermissions(iPermissionsResult: IPermissionsResult, vararg permission: String) {
        if (mPermissionFragment == null) {
            LogUtil.logW(TAG, "Please check you activity state")
        } else {
            mPermissionFragment?.requestPermissions(iPermissionsResult, permission)
        }
    }

    private val _tag_: String = "__permissions_"
    private val TAG = "Permissions"
    private var mPermissionFragment: PermissionFragment? = null

    /**
     * Kotlin runs initialisers in declaration order, so _tag_ is already set here. Reusing a
     * fragment found by tag keeps a single instance per activity. executePendingTransactions
     * attaches a new fragment before the constructor returns.
     */
    init {
        if (!activity.isFinishing) {
            mPermissionFragment = activity.fragmentManager.findFragmentByTag(_tag_) as PermissionFragment?
            if (mPermissionFragment == null) {
                mPermissionFragment = PermissionFragment()
                activity.fragmentManager.beginTransaction().add(mPermissionFragment as Fragment, _tag_).commitAllowingStateLoss()
                activity.fragmentManager.executePendingTransactions()
            }
        }
    }

    companion object {
        fun ofPermissions(activity: Activity): Permissions {
            return Permissions(activity)
        }
    }
}
