/*
 * Base fragment that inflates its layout through data binding. onCreateView inflates contentViewId
 * without attaching it, passes the binding to initView, and returns the binding's root. It also
 * provides a click extension that ignores rapid repeat taps, using timing state shared by every
 * instance.
 */
package com.alvelix.delivery.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.alvelix.delivery.common.ui.base.BaseFragment

abstract class DataBindingFragment<T : ViewDataBinding> : BaseFragment() {
    private var binding: T? = null

    /**
     * Subclasses overriding this must call super, or binding stays null and initView never runs.
     */
    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, contentViewId, container, false)
        initView(binding)
        return binding?.root
    }

    abstract fun initView(binding: T?)

    @get:LayoutRes
    abstract val contentViewId: Int

    /**
     * A single object shared by all views and fragments, so only the most recently accepted view's
     * hash and time are kept.
     */
    object ViewClickDelay {
        var hash: Int = 0
        var lastClickTime: Long = 0
        var SPACE_TIME = 3000L
    }

    fun View.clickDelay(clickAction: () -> Unit) {
        this.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                // A click on a different view than the last accepted one runs at once. For the
                // same view, 3000 ms must pass: taps at 0 and 3500 ms run, but one at 2000 ms is
                // dropped without resetting the time.
                if (this@clickDelay.hashCode() != ViewClickDelay.hash) {
                    ViewClickDelay.hash = this@clickDelay.hashCode()
                    ViewClickDelay.lastClickTime = System.currentTimeMillis()
                    clickAction()
                } else if (System.currentTimeMillis() - ViewClickDelay.lastClickTime > ViewClickDelay.SPACE_TIME) {
                    ViewClickDelay.lastClickTime = System.currentTimeMillis()
                    clickAction()
                }
            }
        })
    }
}
