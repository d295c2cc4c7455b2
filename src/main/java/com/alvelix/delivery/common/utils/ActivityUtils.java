/*
 * Finds and ends activities and launches apps by their launch intent. startIntentAndFinish asks
 * isSingleActivityInTask whether finishing would leave the task empty, and only then starts the
 * replacement screen. restartApp and launchAppByPackage both go through
 * PackageManager.getLaunchIntentForPackage and do nothing useful when it returns null.
 */
package com.alvelix.delivery.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.alvelix.delivery.common.config.DecorConfig;

import java.util.List;

public class ActivityUtils {

    public static Activity getActivityFromView(View view) {
        if (null == view) {
            return null;
        }
        // Climbs the parent chain until a view's context is itself an Activity. A context that
        // only wraps an Activity is not unwrapped, and a chain that ends in a non-View parent, as
        // for a detached view, returns null.
        while (!(view.getContext() instanceof Activity)) {
            if (!(view.getParent() instanceof View)) {
                return null;
            }
            view = (View) view.getParent();
        }
        return (Activity) view.getContext();
    }

    public static boolean isActivity(Context context) {
        return context instanceof Activity;
    }

    /**
     * 重新启动当前应用
     */
    public static void restartApp(Activity activity) {
        if (null != activity) {
            PackageManager pm = activity.getApplicationContext().getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(activity.getPackageName());
            if (null != intent) {
                // NEW_TASK with CLEAR_TASK removes every activity in the existing task before the
                // launcher activity starts, so the app comes back in its initial state.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.finish();
            }
        }
    }

    /**
     * 如果页面在task的栈底部，则先启动一个intent，  finish掉当前的activity
     */
    public static void startIntentAndFinish(Activity activity, Intent intent) {
        if (null != activity) {
            // With two or more activities in the task, the intent is dropped, and finishing simply
            // reveals the activity below.
            if (null != intent
                    && isSingleActivityInTask(activity)) {
                activity.startActivity(intent);
            }
            activity.finish();
        }
    }

    /**
     * 栈底部只有一个activity
     */
    private static boolean isSingleActivityInTask(Activity activity) {
        if (null != activity) {
            //获取应用程序管理器
            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            if (null != am) {
                //获得当前运行的tasks.
                List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
                if (CollectionUtil2.isNotEmpty(runningTaskInfos)) {
                    ActivityManager.RunningTaskInfo taskInfo = runningTaskInfos.get(0);
                    if (null != taskInfo
                            && taskInfo.numActivities == 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 启动app
     */
    public static boolean launchAppByPackage(String packageName) {
        Activity activity = DecorConfig.getCurrentActivity();
        if (null == activity) {
            return false;
        }
        try {
            Intent launchAppIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
            if (null == launchAppIntent) {
                return false;
            }
            activity.startActivity(launchAppIntent);
            return true;
        } catch (Throwable ignore) {
            return false;
        }
    }
}
