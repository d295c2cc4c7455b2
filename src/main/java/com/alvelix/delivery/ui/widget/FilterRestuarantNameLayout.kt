/*
 * Builds a filter panel that collects a driver, a route, a restaurant name and a start/end date
 * range, and hands them to a caller-supplied listener when the apply button is pressed. All child
 * views, the two list dialogs and both date pickers are wired up once in init, which every
 * constructor calls. Driver and route choices come from ListLoadDialog rows and are kept as ids in
 * mDriverId and mRouteId alongside the visible text. The dates are kept as Date objects that are
 * used only to check the range. Apply reports the ids plus the text currently shown in the
 * restaurant and date fields, and reset clears all of them.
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
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.response.AppUserEntity
import com.alvelix.delivery.bridge.network.bean.response.RouteEntity
import com.alvelix.delivery.bridge.network.bean.response.base.ApiWrapper
import com.alvelix.delivery.common.config.DecorConfig
import com.alvelix.delivery.common.utils.DateTimeUtil
import com.alvelix.delivery.common.utils.KeyboardUtils
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.common.utils.SimpleUtil
import com.alvelix.delivery.common.utils.ToastUtil
import com.alvelix.delivery.ui.dialog.listdialog.ListLoadDialog
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Date

class FilterRestuarantNameLayout : FrameLayout {
    private var tvStartDate: TextView? = null
    private var tvEndDate: TextView? = null
    var tvDriver: TextView? = null
    private var tvRestaurant: EditText? = null
    var tvRoute: TextView? = null

    private var startDatePicker: TimePickerView? = null
    private var endDatePicker: TimePickerView? = null
    private var startDatePickerView: View? = null
    private var endDatePickerView: View? = null


    /**
     * Set only by picking a row in the driver or route dialog, and set back to null by reset;
     * onApply receives these ids, not the text shown in tvDriver or tvRoute.
     */
    var mDriverId: String? = null
    var mRouteId: String? = null

    /**
     * Held only to validate the range when either picker confirms a date; both start at the
     * current date, and reset sets them to null.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null


    /**
     * Receives the filter on apply: the two ids as chosen (null if nothing was picked or after
     * reset), and the restaurant and date values as on-screen text, so dates arrive in the format
     * DateTimeUtil.getYearDate produced, or as empty strings after reset.
     */
    fun interface OnApplyListener {
        fun onApply(driverId: String?, routId: String?,
                    restaurantName: String?, tvStartDate: String?, tvEndDate: String?)
    }

    private var onApplyListener: OnApplyListener? = null


    fun setOnApplyListener(onApplyListener: OnApplyListener) {
        this.onApplyListener = onApplyListener
    }

    private lateinit var routeLayout: View
    private lateinit var driverLayout: View
    private lateinit var restaurantLayout: View

    /**
     * Uses GONE rather than INVISIBLE, so a hidden row takes no space in the panel. The three
     * setters differ only in which row they toggle; routeLayout starts hidden, so callers must
     * enable it to show route filtering.
     */
    fun setRouteLayoutEnable(enable: Boolean) {
        routeLayout?.visibility = if (enable) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun setRestaurantEnable(enable: Boolean) {
        restaurantLayout?.visibility = if (enable) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun setDriverEnable(enable: Boolean) {
        driverLayout?.visibility = if (enable) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }


    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {

        // Inflating with attachToRoot set to true makes the layout's views children of this
        // FrameLayout, which is why the plain findViewById calls below resolve them.
        LayoutInflater.from(context).inflate(R.layout.view_filter_restuarant_search_layout, this, true)
        restaurantLayout = findViewById(R.id.restaurant_layout)

        routeLayout = findViewById(R.id.route_layout)
        routeLayout.visibility = View.GONE
        driverLayout = findViewById(R.id.driver_layout)

        tvStartDate = findViewById(R.id.start_date)
        tvEndDate = findViewById(R.id.end_date)
        tvDriver = findViewById(R.id.driver)
        tvRestaurant = findViewById(R.id.restaurant_name)
        tvRoute = findViewById(R.id.route)

        // Both ends default to today, so an untouched filter covers a single day.
        startDate = SimpleUtil.getCurrentDate()
        endDate = SimpleUtil.getCurrentDate()


        startDate?.let {
            tvStartDate?.text = DateTimeUtil.getYearDate(it)
        }
        endDate?.let {
            tvEndDate?.text = DateTimeUtil.getYearDate(it)
        }


        tvDriver?.setOnClickListener {
            // Describes the request ListLoadDialog uses to load its rows: the IMain method named
            // by apiName, with md5ParaName passed as given.
            val apiWrapper = ApiWrapper().apply {
                md5ParaName = "TOKEN"
                requestInterface = IMain::class.java
                apiName = "getAppUserList"
            }

            val dialog = ListLoadDialog<AppUserEntity>(getContext(), R.layout.recycler_item_appuser, apiWrapper)
            dialog.setTitle("选择负责人")
            dialog.setPositiveText("确认选择")
            dialog.setSupportMultiSelect(false)
            dialog.show()
            dialog.setOnSelectListener(object : ListLoadDialog.OnSelectListener<AppUserEntity> {
                override fun onSelectList(list: ArrayList<AppUserEntity>?) {

                }

                // Multi-select is off, so only this single-item callback is acted on, and
                // onSelectList is left empty. The shown name and the stored id are updated
                // together.
                override fun onSelectItem(entity: AppUserEntity?) {

                    tvDriver?.text = entity?.NAME
                    mDriverId = entity?.USER_ID

                }
            })
        }

        // Follows the same flow as the driver picker, but loads routes, stores ROUTE_ID and uses
        // NAME00 as the label.
        tvRoute?.setOnClickListener {
            val apiWrapper = ApiWrapper().apply {
                md5ParaName = "NULL"
                requestInterface = IMain::class.java
                apiName = "getRouteList"
            }

            val dialog = ListLoadDialog<RouteEntity>(getContext(), R.layout.recycler_item_route, apiWrapper)
            dialog.setTitle("选择线路")
            dialog.setPositiveText("确认选择")
            dialog.setSupportMultiSelect(false)
            dialog.show()
            dialog.setOnSelectListener(object : ListLoadDialog.OnSelectListener<RouteEntity> {
                override fun onSelectList(list: ArrayList<RouteEntity>?) {

                }

                override fun onSelectItem(entity: RouteEntity?) {

                    tvRoute?.text = entity?.NAME00
                    mRouteId = entity?.ROUTE_ID

                }
            })

        }


        // The click handler reads startDatePicker only when tapped, so assigning the picker after
        // this listener is set works.
        tvStartDate!!.also {
            it.setOnClickListener {
                KeyboardUtils.hideInputMethod(DecorConfig.getCurrentActivity()!!)
                startDatePicker!!.show()
            }
        }

        // On confirm, the new start date is accepted only when DateTimeUtil.compareDate(date,
        // endDate) returns true. Otherwise a toast says the end date cannot be earlier than the
        // start date, and startDate and its label stay unchanged.
        startDatePicker = TimePickerBuilder(context, OnTimeSelectListener { date, v ->
            //选中事件回调
            if (!DateTimeUtil.compareDate(date, endDate)) {
                ToastUtil.shortShow("结束日期不能早于开始日期")
                return@OnTimeSelectListener
            }

            startDate = date
            tvStartDate!!.text = DateTimeUtil.getYearDate(date)
            LogUtil.logD("POPUP", "date $date")
        })
            .setLayoutRes(R.layout.view_date_select, object : CustomListener {
                override fun customLayout(v: View?) {
                    startDatePickerView = v

                }
            })
            .build()
        startDatePickerView!!.findViewById<TextView>(R.id.cb_lunar).text= "选择开始日期"
        // The TimePickerView itself is the click listener for the finish button, so the picker
        // handles that tap rather than this class.
        startDatePickerView!!.findViewById<View>(R.id.tv_finish).setOnClickListener(startDatePicker)

        tvEndDate!!.also {
            it.setOnClickListener {
                KeyboardUtils.hideInputMethod(DecorConfig.getCurrentActivity()!!)
                endDatePicker!!.show()
            }
        }

        endDatePicker = TimePickerBuilder(context, OnTimeSelectListener { date, v ->
            //选中事件回调
            if (!DateTimeUtil.compareDate(startDate, date)) {
                ToastUtil.shortShow("结束日期不能早于开始日期")
                return@OnTimeSelectListener
            }

            endDate = date
            LogUtil.logD("POPUP", "date $date")
            tvEndDate!!.text = DateTimeUtil.getYearDate(date)
        })
            .setLayoutRes(R.layout.view_date_select, object : CustomListener {
                override fun customLayout(v: View?) {
                    endDatePickerView = v
                }
            })
            .build()
        endDatePickerView!!.findViewById<TextView>(R.id.cb_lunar).text= "选择结束日期"
        endDatePickerView!!.findViewById<View>(R.id.tv_finish).setOnClickListener(endDatePicker)
        // Marks the apply button as selected, which only affects selector-based drawing; its click
        // handler is attached separately below.
        findViewById<View>(R.id.apply).also {
            it.isSelected = true
        }

        findViewById<View>(R.id.apply).also {
            it.setOnClickListener {
                LogUtil.logD("FilterSearchLayout", "apply")
                if (onApplyListener != null) {
                    LogUtil.logD("FilterSearchLayout", "do onApply")
                }
                // The ids come from the last dialog selection, while the other three values are
                // read from the views at this moment, so they reflect any edits typed into the
                // restaurant field.
                onApplyListener?.onApply(mDriverId, mRouteId,
                    tvRestaurant?.text.toString(), tvStartDate?.text.toString(), tvEndDate?.text.toString())
            }
        }

        //重置
        findViewById<View>(R.id.reset).also {
            it.setOnClickListener {
                // Clears every filter value and its label. The dates become null, so after reset
                // the next date confirmation compares against null, and apply sends empty date
                // strings.
                tvDriver?.text = ""
                mDriverId = null


                tvDriver?.text = ""
                tvRestaurant?.setText("")

                mRouteId = null
                tvRoute?.text = ""

                startDate=null
                tvStartDate?.text = ""

                endDate= null
                tvEndDate?.text = null
            }
        }

    }
}
