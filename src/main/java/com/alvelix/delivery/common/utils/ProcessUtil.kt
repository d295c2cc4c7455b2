/*
 * Finds the current process by its pid in the activity manager's list of running processes, then
 * stores that process's name and whether the name equals the package name.
 */
package com.alvelix.delivery.common.utils

import android.app.ActivityManager
import android.content.Context

object ProcessUtil {
    /**
     * 返回当前进程名称
     */
    var processName: String? = null
        private set

    /**
     * 当前进程名是否与包名一致（即是否为主进程）
     */
    var isMainProcess = false
        private set

    /**
     * Until init runs, processName stays null and isMainProcess stays false.
     */
    fun init(context: Context) {
        val pid = android.os.Process.myPid()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // May be null or omit this process; then processName stays null and isMainProcess stays false.
        val runningAppProcessInfos = activityManager.runningAppProcesses

        if (!CollectionUtil.isEmpty(runningAppProcessInfos)) {
            for (appProcess in runningAppProcessInfos) {
                if (appProcess.pid == pid) {
                    processName = appProcess.processName
                    // A secondary process, whose name adds a suffix such as ":remote" after the
                    // package name, gets false.
                    isMainProcess = context.packageName == processName
                    break
                }
            }
        }
    }
}
