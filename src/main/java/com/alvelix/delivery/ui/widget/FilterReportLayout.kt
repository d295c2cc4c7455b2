/*
 * A filter panel that collects a restaurant name, a route picked from a server-loaded list and a
 * start and end date, then passes them to an OnApplyListener when the apply button is pressed.
 * Construction inflates the layout and wires every control inside init. The route dialog fills
 * tvRoute and mRouteId. Two time pickers write into startDate and endDate, and each pick is
 * checked against the other date. Reset clears all of this state, and apply reads the visible
 * texts.
 */
package com.alvelix.delivery.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import com.alvelix.delivery.R
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.response.RouteEntity
import com.alvelix.delivery.bridge.network.bean.response.base.ApiWrapper
import com.alvelix.delivery.common.config.DecorConfig
import com.alvelix.delivery.common.utils.DateTimeUtil
import com.alvelix.delivery.common.utils.KeyboardUtils
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.common.utils.ToastUtil
import com.alvelix.delivery.ui.dialog.listdialog.ListLoadDialog
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView

import java.util.Date

import org.jetbrains.annotations.NotNull
import org.jetbrains.annotations.Nullable

class FilterReportLayout : FrameLayout {
    private var mRestaurantName: EditText? = null
    private var tvStartDate: TextView? = null
    private var startDatePickerView: View? = null
    private var endDatePickerView: View? = null
    private var tvEndDate: TextView? = null
    /**
     * These hold the last accepted dates. Each picker compares a new pick against the opposite
     * field, so a null here means the other side has nothing stored to compare with.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null
    private var startDatePicker: TimePickerView? = null
    private var endDatePicker: TimePickerView? = null
    private lateinit var routeLayout: View
    var tvRoute: TextView? = null
    /**
     * This is set only by the route dialog's single-item callback and cleared by reset. It is
     * public, so outside code can also read or overwrite it.
     */
    var mRouteId: String? = null

    interface OnApplyListener {
        /**
         * The dates arrive as the text shown in the date views, not as Date objects. After a reset
         * they are empty strings, and routeId is null.
         */
        fun onApply(@NotNull name: String, @Nullable routeId: String?, @NotNull tvStartDate: String, @NotNull tvEndDate: String)
    }

    private var onApplyListener: OnApplyListener? = null

    fun setOnApplyListener(onApplyListener: OnApplyListener) {
        this.onApplyListener = onApplyListener
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * This stores the date even when the view is not inflated yet. The later null checks only
     * guard the text update.
     */
    fun setStartDay(date: Date) {
        this.startDate = date
        if (tvStartDate != null && startDate != null) {
            tvStartDate!!.text = DateTimeUtil.getYearDate(startDate!!)
        }
    }

    fun setEndDat(date: Date) {
        this.endDate = date
        if (tvEndDate != null && endDate != null) {
            tvEndDate!!.text = DateTimeUtil.getYearDate(endDate!!)
        }
    }

    /**
     * The order matters here. The views must be found before any listener uses them, and each
     * picker must be built before its custom view is read on the following lines.
     */
    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_filter_report_layout, this as ViewGroup, true)
        tvStartDate = findViewById(R.id.start_date)
        tvEndDate = findViewById(R.id.end_date)
        mRestaurantName = findViewById(R.id.etv_restaurant_name)
        routeLayout = findViewById(R.id.route_layout)
        tvRoute = findViewById(R.id.tv_route)
        if (startDate != null && tvStartDate != null) {
            tvStartDate!!.text = DateTimeUtil.getYearDate(startDate!!)
        }

        if (endDate != null && tvEndDate != null) {
            tvEndDate!!.text = DateTimeUtil.getYearDate(endDate!!)
        }
        tvRoute?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // The wrapper tells ListLoadDialog which API and method to call to load the route
                // list. The dialog is built anew on every click.
                var wrapper = ApiWrapper()
                wrapper.md5ParaName = "NULL"
                wrapper.requestInterface = IMain::class.java
                wrapper.apiName = "getRouteList"

                val loadDialog: ListLoadDialog<RouteEntity> = ListLoadDialog<RouteEntity>(this@FilterReportLayout.context, R.layout.recycler_item_route, wrapper)
                loadDialog.setTitle("选择线路")
                loadDialog.setPositiveText("确认选择")
                // Single-select is on, so only onSelectItem is expected to fire, and onSelectList
                // is left empty.
                loadDialog.setSupportMultiSelect(false)
                loadDialog.show()
                loadDialog.setOnSelectListener(object : ListLoadDialog.OnSelectListener<RouteEntity> {
                    override fun onSelectList(list: ArrayList<RouteEntity>?) {

                    }

                    override fun onSelectItem(entity: RouteEntity?) {
                        // A null entity sets both the label and the id to null instead of keeping
                        // the old choice.
                        tvRoute?.text = entity?.NAME00
                        mRouteId = entity?.ROUTE_ID
                    }

                })

            }

        })
        tvStartDate!!.setOnClickListener { _ ->
            val currentActivity = DecorConfig.getCurrentActivity()
            // This throws if DecorConfig reports no current activity.
            KeyboardUtils.hideInputMethod(currentActivity!!)
            startDatePicker!!.show()
        }

        startDatePicker = TimePickerBuilder(context, OnTimeSelectListener { date, v ->

            if (DateTimeUtil.compareDate(date, endDate)) {
                startDate = date
                tvStartDate!!.text = DateTimeUtil.getYearDate(date)
                LogUtil.logD("POPUP", "date $date")
            } else {
                ToastUtil.shortShow("结束日期不能早于开始日期")
                return@OnTimeSelectListener
            }
        })
                .setLayoutRes(R.layout.view_date_select, CustomListener { v -> startDatePickerView = v })
                .build()
        startDatePickerView!!.findViewById<TextView>(R.id.cb_lunar)!!.text = "选择开始日期"
        // The finish view in the custom layout hands its click to the picker itself. The picker is
        // also the object that reports the selection to the listener above.
        startDatePickerView!!.findViewById<View>(R.id.tv_finish)!!.setOnClickListener(startDatePicker)
        tvEndDate!!.setOnClickListener { _ ->
            val currentActivity = DecorConfig.getCurrentActivity()
            KeyboardUtils.hideInputMethod(currentActivity!!)
            endDatePicker!!.show()
        }

        endDatePicker = TimePickerBuilder(context, OnTimeSelectListener { date, v ->
            if (DateTimeUtil.compareDate(startDate, date)) {
                endDate = date
                LogUtil.logD("POPUP", "date $date")
                tvEndDate!!.text = DateTimeUtil.getYearDate(date)
            } else {
                ToastUtil.shortShow("结束日期不能早于开始日期")
                return@OnTimeSelectListener
            }
        })
                .setLayoutRes(R.layout.view_date_select, CustomListener { v -> endDatePickerView = v })
                .build()
        endDatePickerView!!.findViewById<TextView>(R.id.cb_lunar)!!.text = "选择结束日期"
        endDatePickerView!!.findViewById<View>(R.id.tv_finish)!!.setOnClickListener(endDatePicker)
        // Reset clears the visible text, the route id and the dates that later picks are checked
        // against.
        findViewById<View>(R.id.btn_reset).setOnClickListener {
            mRestaurantName!!.setText("")
            tvStartDate!!.text = ""
            tvEndDate!!.text = ""
            startDate = null
            endDate = null
            mRouteId = null
            if (tvRoute != null) {
                tvRoute!!.text = ""
            }
        }
        // The apply view is marked selected up front, regardless of the form's state.
        findViewById<View>(R.id.apply).isSelected = true
        findViewById<View>(R.id.apply).setOnClickListener {
            // Without a registered listener, pressing apply does nothing.
            if (onApplyListener != null) {
                onApplyListener!!.onApply(mRestaurantName!!.text.toString(), mRouteId, tvStartDate!!.text.toString(), tvEndDate!!.text.toString())
            }
        }
    }

    fun setRestaurantEnable(enable: Boolean) {
        // This looks up the restaurant section by id on every call, while the route section uses
        // the routeLayout reference cached in init.
        findViewById<View>(R.id.restaurant_layout).visibility = if (enable) View.VISIBLE else View.GONE
    }

    fun setRouteLayoutEnable(enable: Boolean) {
        routeLayout.visibility = if (enable) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
