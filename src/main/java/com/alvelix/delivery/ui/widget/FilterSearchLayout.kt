/*
 * A filter bar that inflates its own layout and collects a driver, a route, a restaurant name and
 * a start/end date, then hands them to a listener when the apply view is clicked. Driver and route
 * come from single-select ListLoadDialog lists, which store a shown name in the text view and an
 * id in mDriverId or mRouteId. The two dates come from TimePickerView pickers built once in init,
 * and each picker checks its choice against the other date before accepting it. Reset clears the
 * texts, ids and dates. Visibility setters can hide the restaurant, route and driver sections.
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

/**
 * Every constructor calls init after super, so the lateinit section views and the pickers exist
 * before any public method is used.
 */
class FilterSearchLayout : FrameLayout {
    /**
     * Built once in init; clicking tvStartDate shows it again each time, keeping the picker's last
     * scroll state.
     */
    private var startDatePicker: TimePickerView? = null
    /**
     * Set by the picker's CustomListener when the custom layout is inflated, then read once in
     * init to wire the title and finish button.
     */
    private var startDatePickerView: View? = null
    private var endDatePickerView: View? = null
    private var endDatePicker: TimePickerView? = null

    private lateinit var restaurantLayout: View
    private lateinit var routeLayout: View
    private lateinit var driverLayout: View
    private var tvStartDate: TextView? = null
    private var tvEndDate: TextView? = null
    var tvDriver: TextView? = null
    var tvRoute: TextView? = null
    private var tvRestaurant: EditText? = null

    /**
     * Both start as the current date and drive the order check in the pickers; reset sets both to
     * null.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null
    private var onApplyListener: OnApplyListener? = null

    /**
     * Ids of the chosen driver and route, separate from the names shown in tvDriver and tvRoute;
     * these ids, not the texts, go to onApply.
     */
    var mDriverId: String? = null
    var mRouteId: String? = null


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

    interface OnApplyListener {
        fun onApply(driverId: String?, routId: String?,
                    restaurantName: String?,
                    tvStartDate: String?, tvEndDate: String?)
    }

    /**
     * GONE rather than INVISIBLE, so a hidden section takes no space in the bar.
     */
    fun setRouteLayoutEnable(enable: Boolean) {
        routeLayout.visibility = if (enable) View.VISIBLE else View.GONE
    }

    fun setRestaurantEnable(enable: Boolean) {
        restaurantLayout.visibility = if (enable) View.VISIBLE else View.GONE

    }

    fun setDriverEnable(enable: Boolean) {
        driverLayout.visibility = if (enable) View.VISIBLE else View.GONE
    }


    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_filter_search_layout, this, true)
        restaurantLayout = findViewById(R.id.restaurant_layout)
        routeLayout = findViewById(R.id.route_layout)
        driverLayout = findViewById(R.id.driver_layout)

        tvStartDate = findViewById(R.id.start_date)
        tvEndDate = findViewById(R.id.end_date)
        tvDriver = findViewById(R.id.driver_id)
        tvRestaurant = findViewById(R.id.restaurant_id)
        tvRoute = findViewById(R.id.route_id)

        startDate = SimpleUtil.getCurrentDate()
        endDate = SimpleUtil.getCurrentDate()

        // Both labels start out showing today's date, formatted by DateTimeUtil.getYearDate.
        tvStartDate?.apply {
            startDate?.apply {
                text = DateTimeUtil.getYearDate(this)
            }
        }
        tvEndDate?.apply {
            endDate?.apply {
                text = DateTimeUtil.getYearDate(this)
            }
        }
        tvDriver?.setOnClickListener(object : OnClickListener {
            override fun onClick(delegate: View?) {
                // ApiWrapper tells ListLoadDialog which IMain call to make to load the list; the
                // route click below builds one the same way with a different md5ParaName and
                // apiName.
                var param = ApiWrapper()
                param.md5ParaName = "TOKEN"
                param.requestInterface = IMain::class.java
                param.apiName = "getAppUserList"
                var dlg = ListLoadDialog<AppUserEntity>(context, R.layout.recycler_item_appuser, param)
                dlg.setTitle("选择负责人")
                dlg.setPositiveText("确认选择")
                // Single-select mode, so only onSelectItem gets the result; onSelectList is left
                // empty.
                dlg.setSupportMultiSelect(false)
                dlg.show()
                dlg.setOnSelectListener(object : ListLoadDialog.OnSelectListener<AppUserEntity> {
                    override fun onSelectItem(entity: AppUserEntity?) {
                        // The name is shown and USER_ID is kept; a null entity sets both to null.
                        tvDriver?.text = entity?.NAME
                        mDriverId = entity?.USER_ID
                    }

                    override fun onSelectList(list: java.util.ArrayList<AppUserEntity>?) {

                    }

                })
            }

        })
        tvRoute?.setOnClickListener(object : OnClickListener {
            override fun onClick(delegate: View?) {
                var param = ApiWrapper()
                param.md5ParaName = "NULL"
                param.requestInterface = IMain::class.java
                param.apiName = "getRouteList"
                var dlg = ListLoadDialog<RouteEntity>(context, R.layout.recycler_item_route, param)
                dlg.setTitle("选择线路")
                dlg.setPositiveText("确认选择")
                dlg.setSupportMultiSelect(false)
                dlg.show()
                dlg.setOnSelectListener(object : ListLoadDialog.OnSelectListener<RouteEntity> {
                    override fun onSelectItem(entity: RouteEntity?) {
                        // The route shows NAME00 while ROUTE_ID is what onApply later receives.
                        tvRoute?.text = entity?.NAME00
                        mRouteId = entity?.ROUTE_ID
                    }

                    override fun onSelectList(list: java.util.ArrayList<RouteEntity>?) {

                    }

                })
            }

        })

        // The soft keyboard is hidden first, since the restaurant EditText may hold focus and the
        // keyboard could cover the picker; this needs a current activity from DecorConfig.
        tvStartDate!!.setOnClickListener {
            DecorConfig.getCurrentActivity()!!.apply {
                KeyboardUtils.hideInputMethod(this)
            }
            startDatePicker!!.show()
        }
        var startTimePicker = TimePickerBuilder(context, OnTimeSelectListener { date, v ->//选中事件回调
            var ret = DateTimeUtil.compareDate(date, endDate)
            if (!ret) {
                ToastUtil.shortShow("结束日期不能早于开始日期")
                return@OnTimeSelectListener
            }

            startDate = date
            tvStartDate!!.text = DateTimeUtil.getYearDate(date)

            LogUtil.logD("POPUP", "date $date")


        }).setLayoutRes(R.layout.view_date_select, CustomListener { v -> startDatePickerView = v })
                .build()
        startDatePicker = startTimePicker

        // The !! depends on the CustomListener having run inside build() above, because that is
        // the only place startDatePickerView is set.
        startDatePickerView!!.let {
            var tv_lunar = it.findViewById<View>(R.id.cb_lunar) as TextView
            tv_lunar.text = "选择开始日期"

            // The picker is itself the click listener for the finish button in the custom layout,
            // so that button confirms the choice.
            it.findViewById<View>(R.id.tv_finish).setOnClickListener(startDatePicker)
        }

        tvEndDate!!.setOnClickListener {
            DecorConfig.getCurrentActivity()!!.apply {
                KeyboardUtils.hideInputMethod(this)
            }
            endDatePicker!!.show()

        }

        var endTimePicker = TimePickerBuilder(context, OnTimeSelectListener { date, v ->//选中事件回调
            var ret = DateTimeUtil.compareDate(startDate, date)
            if (!ret) {
                ToastUtil.shortShow("结束日期不能早于开始日期")
                return@OnTimeSelectListener
            }
            endDate = date
            LogUtil.logD("POPUP", "date $date")
            tvEndDate!!.text = DateTimeUtil.getYearDate(date)

        }).setLayoutRes(R.layout.view_date_select, CustomListener { v ->//自定义布局
            endDatePickerView = v
        }).build()
        endDatePicker = endTimePicker

        endDatePickerView!!.let {
            var tv_lunar = it.findViewById<View>(R.id.cb_lunar) as TextView
            tv_lunar.text = "选择结束日期"

            it.findViewById<View>(R.id.tv_finish).setOnClickListener(endDatePicker)
        }

        // The apply view is marked selected at start, and nothing here clears that state.
        this.findViewById<View>(R.id.apply).isSelected = true

        this.findViewById<View>(R.id.apply).setOnClickListener {
            LogUtil.logD("FilterSearchLayout", "apply")
            // This only logs whether a listener is set; the call below does nothing when none is.
            if (onApplyListener != null) {
                LogUtil.logD("FilterSearchLayout", "do onApply")
            }
            onApplyListener?.apply {
                // Dates go out as their label text, not as the Date fields, so after reset the
                // listener gets empty date strings.
                onApply(mDriverId, mRouteId, "${tvRestaurant?.text}", "${tvStartDate?.text}", "${tvEndDate?.text}")
            }
        }
        // Reset clears the ids, the dates and all text fields, but it does not call onApply; the
        // listener only hears of it on the next apply click.
        this.findViewById<View>(R.id.reset).setOnClickListener {
            tvDriver?.setText("")
            mDriverId = null

            tvDriver?.setText("")

            tvRestaurant?.setText("")
            mRouteId = null

            tvRoute?.setText("")

            // After reset, startDate and endDate are null, and those nulls are what the pickers
            // next pass to DateTimeUtil.compareDate.
            startDate = null
            tvStartDate?.setText("")

            endDate = null
            tvEndDate?.setText(null)
        }

    }


}
