package com.alvelix.delivery.ui

import android.app.Activity
import android.view.View

/**
 * The typed view lookup EntruckingListActivity calls as `find<T>(id)`.
 */
inline fun <reified T : View> Activity.find(id: Int): T = findViewById(id)
