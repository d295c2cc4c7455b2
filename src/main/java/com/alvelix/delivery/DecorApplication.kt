/*
 * Application entry point that starts the Baidu map SDK, then the app config and initializer, and
 * then each component listed in ComponentConfig. The components are loaded by class name through
 * reflection.
 */
package com.alvelix.delivery

import android.app.Application
import android.content.Context
import android.os.StrictMode
import androidx.multidex.MultiDex
import com.baidu.mapapi.SDKInitializer
import com.alvelix.delivery.common.componentlib.ComponentConfig
import com.alvelix.delivery.common.componentlib.IAppInterface
import com.alvelix.delivery.common.config.DecorConfig
import com.alvelix.delivery.common.initialize.Initializer

class DecorApplication : Application() {
    val TAG = DecorApplication::class.simpleName

    override fun onCreate() {
        super.onCreate()
        SDKInitializer.initialize(this)
        DecorConfig.init(this)
        Initializer.init(this)
        initComponents()

        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
    }

    private fun initComponents() {
        // Each name is loaded and built with its no-argument constructor. Only instances of
        // IAppInterface are initialized; others are created and then dropped.
        ComponentConfig.COMPONENTS.forEach {
            try {
                val componentClass = Class.forName(it).newInstance()
                if (componentClass is IAppInterface) {
                    componentClass.initialize(this)
                }
            } catch (e: Exception) {
                // Failures are printed and the loop goes on, so one bad component name does not
                // stop the rest.
                e.printStackTrace()
            }
        }
    }

    /**
     * MultiDex is installed here, before onCreate runs, so classes in secondary dex files can be
     * found during startup.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

}
