/*
 * Receives lifecycle callbacks on behalf of one Activity. onCreate and onResume register that
 * activity with DecorConfig as the current activity, and every other callback is empty.
 */
package com.alvelix.delivery.common.config

import android.app.Activity
import android.os.Bundle

class Interceptor constructor(activity: Activity){
    protected  var activity: Activity = activity

    fun onCreate(savedInstanceState: Bundle?) {
        DecorConfig.setCurrentActivity(activity)
    }

    fun onDestroy() {}

    fun onStart() {}

    /**
     * Registers again on resume, so returning to this activity makes it current again.
     */
    fun onResume() {
        DecorConfig.setCurrentActivity(activity)
    }

    fun onRestart() {}

    fun onStop() {}

    fun onSaveInstanceState(outState: Bundle?) {}

    fun onRestoreInstanceState(savedInstanceState: Bundle?) {}
}
