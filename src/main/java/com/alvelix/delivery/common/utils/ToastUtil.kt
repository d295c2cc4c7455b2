/*
 * Shows short or long toasts through the context held by DecorConfig, so callers pass only the
 * message text.
 */
package com.alvelix.delivery.common.utils

import android.widget.Toast

import com.alvelix.delivery.common.config.DecorConfig

object ToastUtil {
    // 短时间显示Toast 
    fun shortShow(text: String) {
        Toast.makeText(DecorConfig.getContext(), text, Toast.LENGTH_SHORT).show()
    }

    // 长时间显示Toast 
    fun longShow(text: String) {
        Toast.makeText(DecorConfig.getContext(), text, Toast.LENGTH_LONG).show()
    }
}
