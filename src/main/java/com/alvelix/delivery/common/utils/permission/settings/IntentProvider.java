/*
 * Supplies an Intent for opening a settings screen.
 */
package com.alvelix.delivery.common.utils.permission.settings;

import android.content.Intent;

public interface IntentProvider {
    Intent getSettingsIntent();
}
