/*
 * A filter panel for receipt search that keeps a status, driver, customer and date range and
 * reports them when the apply button is clicked. Status and driver are chosen in dialogs opened by
 * StatusClickListener and DriverClickListener, which write back into the internal fields tvStatus,
 * mStatus, tvDriver and mDriverId. Two date pickers are built once in init and reject a range
 * whose end falls before its start. Every constructor runs init, so all views, listeners and
 * pickers exist before any click can happen.
 */
package com.alvelix.delivery.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import com.alvelix.delivery.R
import com.alvelix.delivery.bean.VerifyEntity
import com.alvelix.delivery.common.config.DecorConfig
import com.alvelix.delivery.common.utils.DateTimeUtil
import com.alvelix.delivery.common.utils.KeyboardUtils
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.common.utils.ToastUtil
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView

import java.util.Date

class FilterReceiptSearchLayout : FrameLayout {

    /**
     * Built once in init and shown again on each click of the matching date field.
     */
    private var startDatePicker: TimePickerView? = null
    private var endDatePicker: TimePickerView? = null

    /**
     * Root views of each picker's custom layout, captured by the setLayoutRes callback while
     * build() runs, then used to set the label and wire the finish button.
     */
    private var startDatePickerView: View? = null
    private var endDatePickerView: View? = null

    private var onApplyListener: OnApplyListener? = null

    /**
     * lateinit, assigned in init, so setDriverEnable works on any constructed instance.
     */
    private lateinit var driverLayout: View

    /**
     * Internal so the click listener classes can show the selection they make.
     */
    internal var tvDriver: TextView? = null
    internal var tvStatus: TextView? = null
    private var tvStartDate: TextView? = null
    private var tvEndDate: TextView? = null
    private var tvCustomer: EditText? = null

    /**
     * Chosen Date values used for the range check; default to the first day of this month and
     * today, and reset sets both to null.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null

    private var mRouteId: String? = null
    /**
     * Written by DriverClickListener and StatusClickListener, then handed to onApply unchanged.
     */
    internal var mDriverId: String? = null
    internal var mStatus: VerifyEntity? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    fun setOnApplyListener(onApplyListener: OnApplyListener) {
        this.onApplyListener = onApplyListener
    }

    fun setDriverEnable(enable: Boolean) {
        // GONE, unlike INVISIBLE, also removes the row's space from the layout.
        driverLayout.visibility = if (enable) View.VISIBLE else View.GONE
    }

    private fun init(context: Context) {
        LayoutInflater.from(context)
                .inflate(R.layout.view_receipt_filter_search_layout, this, true)
        driverLayout = findViewById(R.id.driver_layout)
        tvStartDate = findViewById(R.id.start_date)
        tvEndDate = findViewById(R.id.end_date)
        tvCustomer = findViewById(R.id.customer)
        tvDriver = findViewById(R.id.driver_name)
        tvStatus = findViewById(R.id.status)

        tvStatus?.setOnClickListener(StatusClickListener(this))

        startDate =  DateTimeUtil.getThisMonthFirstDate()
        endDate = DateTimeUtil.getTodayDate()

        startDate?.let { tvStartDate?.text = DateTimeUtil.getYearDate(it) }
        endDate?.let { tvEndDate?.text = DateTimeUtil.getYearDate(it) }

        tvDriver?.setOnClickListener(DriverClickListener(this))


        // Hides the soft keyboard first so it does not cover the picker; the current activity must
        // be non-null or the !! throws.
        tvStartDate!!.setOnClickListener {
            KeyboardUtils.hideInputMethod(DecorConfig.getCurrentActivity()!!)
            startDatePicker!!.show()
        }

        // The chosen date is checked against the current endDate. If the check fails, a toast is
        // shown and the old start date and its text are kept.
        startDatePicker = TimePickerBuilder(context, OnTimeSelectListener { date, v ->
            if (!DateTimeUtil.compareDate(date, endDate)) {
                ToastUtil.shortShow("结束日期不能早于开始日期")
                return@OnTimeSelectListener
            }
            startDate = date
            tvStartDate!!.text = DateTimeUtil.getYearDate(date)
            LogUtil.logD("POPUP", "date $date")
        })
                .setLayoutRes(R.layout.view_date_select) { v -> startDatePickerView = v }
                .build()
        // This relies on the setLayoutRes callback having set startDatePickerView by the time
        // build() returns, because the view is dereferenced with !! right here.
        val lunarTextView = startDatePickerView!!.findViewById<TextView>(R.id.cb_lunar)
        lunarTextView.text = "选择开始日期"
        // The picker itself is the finish button's click listener.
        startDatePickerView!!.findViewById<View>(R.id.tv_finish)
                .setOnClickListener(startDatePicker)



        tvEndDate!!.setOnClickListener {
            KeyboardUtils.hideInputMethod(DecorConfig.getCurrentActivity()!!)
            endDatePicker!!.show()
        }

        // Mirrors the start picker, with startDate as the first argument and the newly picked date
        // as the second.
        endDatePicker = TimePickerBuilder(context, OnTimeSelectListener { date, v ->
            if (!DateTimeUtil.compareDate(startDate, date)) {
                ToastUtil.shortShow("结束日期不能早于开始日期")
                return@OnTimeSelectListener
            }
            endDate = date
            LogUtil.logD("POPUP", "date $date")
            tvEndDate!!.text = DateTimeUtil.getYearDate(date)
        })
                .setLayoutRes(R.layout.view_date_select) { v -> endDatePickerView = v }.build()
        val lunarTextView2 = endDatePickerView!!.findViewById<TextView>(R.id.cb_lunar)
        lunarTextView2.text = "选择结束日期"
        endDatePickerView!!.findViewById<View>(R.id.tv_finish)
                .setOnClickListener(endDatePicker)
        // Marks apply as selected so selector-based backgrounds draw its selected state.
        findViewById<View>(R.id.apply).isSelected = true

        findViewById<View>(R.id.apply).setOnClickListener {
            LogUtil.logD("FilterSearchLayout", "apply")
            if (onApplyListener != null) {
                LogUtil.logD("FilterSearchLayout", "do onApply")
            }
            // The dates are passed as the displayed text, not the Date fields, so after a reset
            // they arrive as empty text.
            onApplyListener?.onApply(mStatus, mDriverId, tvCustomer?.text.toString(),
                    tvStartDate?.text.toString(), tvEndDate?.text.toString())
        }

        // Clears every filter value and its text but does not call onApplyListener; the caller
        // sees the cleared filters only on the next apply.
        findViewById<View>(R.id.reset).setOnClickListener {

            tvDriver?.text = ""
            mDriverId = null

            tvCustomer?.setText("")

            mStatus = null
            tvStatus?.text = ""

            mRouteId = null

            startDate = null
            tvStartDate?.text = ""

            endDate = null
            tvEndDate?.text = null

        }
    }

    interface OnApplyListener {

        fun onApply(stauts: VerifyEntity?, driverId: String?, customerName: String?, tvStartDate: String?,
                    tvEndDate: String?)

    }
}
