/*
 * Starts any activity class with optional extras, from either an activity or a plain context.
 */
package com.alvelix.delivery.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class SettingJumpHelper {

    /** Opens the settings screen of the given class, with the extras if any. */
    public static void startActivity(Context context, Bundle extras, Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context needs a new task, or the platform
            // rejects the start.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
