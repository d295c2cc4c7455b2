/*
 * Determines once, through init, the current process's name and whether it is the app's default
 * process, and keeps both in static fields for later reads.
 */
package com.alvelix.delivery.common.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ProcessUtil2 {
    //=========================================
    // Static
    private static boolean mainProcess;
    private static String processName;

    public static void init(Context context) {
        int pid = android.os.Process.myPid();

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
        // If no entry matches this pid, both fields keep their defaults, false and null.
        if (!CollectionUtil2.isEmpty(infos)) {
            for (ActivityManager.RunningAppProcessInfo proc : infos) {
                if (proc.pid == pid) {
                    // Beres
                    processName = proc.processName;
                    // The default process is named exactly after the package; a name like
                    // "pkg:remote" gives false.
                    mainProcess = context.getPackageName().equals(processName);

                    // break keluar
                    break;
                }
            }
        }
    }

    public static boolean isMainProcess() {
        return mainProcess;
    }

    public static String getProcessName() {
        return processName;
    }
}
