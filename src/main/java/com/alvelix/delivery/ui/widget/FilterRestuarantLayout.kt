/*
 * A filter panel view. The user picks a driver and a route from list dialogs that load their data
 * through ApiWrapper, types a restaurant name, and chooses a start date and an end date with two
 * time pickers. init inflates the layout, binds the views, sets both dates to the current date and
 * wires every click handler. The selection callbacks store the chosen ids in mDriverId and
 * mRouteId and the chosen dates in startDate and endDate. The apply handler reads those ids and
 * the current field texts and passes them to the registered OnApplyListener, and the reset handler
 * clears them all.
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
 * All three constructors call init, so the view is fully wired whichever inflation path creates
 * it.
 */
class FilterRestuarantLayout : FrameLayout {
    /**
     * Stays null until setOnApplyListener is called. Until then, pressing apply only logs.
     */
    private var onApplyListener: OnApplyListener? = null

    private var tvRestaurant: EditText? = null
    internal var tvRoute: TextView? = null
    internal var tvDriver: TextView? = null

    /**
     * Hold the last accepted dates. Each picker compares a new pick against the other field to
     * reject a bad range. Reset sets both to null.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null

    private var tvStartDate: TextView? = null
    private var tvEndDate: TextView? = null

    private var startDatePicker: TimePickerView? = null
    /**
     * Set by the CustomListener while the start picker is being built, and read right after build
     * to relabel the header and wire the finish button.
     */
    private var startDatePickerView: View? = null

    /**
     * These are assigned in init, which every constructor runs, so the visibility setters are
     * usable once construction returns.
     */
    private lateinit var restaurantLayout: View
    private lateinit var routeLayout: View
    private lateinit var driverLayout: View

    /**
     * Set from the single item picked in the driver and route dialogs, cleared to null by reset,
     * and passed unchanged to onApply. They stay null when nothing has been picked.
     */
    internal var mDriverId: String? = null
    internal var mRouteId: String? = null


    private var endDatePicker: TimePickerView? = null
    private var endDatePickerView: View? = null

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

    /**
     * Hiding a section does not clear its stored value, so a route picked earlier is still passed
     * to onApply after the route layout is set to GONE.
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

    /**
     * Driver and route arrive as ids, while the restaurant name and the two dates arrive as the
     * text currently shown in their views.
     */
    interface OnApplyListener {
        /**
         * Called with the selected filter values when the apply button is pressed.
         */
        fun onApply(driverId: String?, routId: String?, restaurantName: String?, tvStartDate: String?, tvEndDate: String?)
    }

    private fun init(context: Context) {
        LayoutInflater.from(context)
                .inflate(R.layout.view_filter_restuarant_search_layout, this, true)
        restaurantLayout = findViewById(R.id.restaurant_layout)
        routeLayout = findViewById(R.id.route_layout)
        driverLayout = findViewById(R.id.driver_layout)
        tvStartDate = findViewById<View>(R.id.start_date) as TextView?
        tvEndDate = findViewById<View>(R.id.end_date) as TextView?
        tvDriver = findViewById<View>(R.id.driver) as TextView?
        tvRestaurant = findViewById<View>(R.id.restaurant_name) as EditText?
        tvRoute = findViewById<View>(R.id.route) as TextView?
        startDate = SimpleUtil.getCurrentDate()
        // Both dates start as the current date, so the date fields show today's date until the
        // user changes them.
        endDate = SimpleUtil.getCurrentDate()

        // The text is formatted only when both the date and its view are non-null.
        startDate?.let { start -> tvStartDate?.let { tv -> tv.setText(DateTimeUtil.getYearDate(start)) } }
        endDate?.let { end -> tvEndDate?.let { tv -> tv.setText(DateTimeUtil.getYearDate(end)) } }


        tvDriver?.let {
            it.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View?) {
                    // The ApiWrapper names the request the dialog runs: the IMain interface, the
                    // method getAppUserList and the md5ParaName value.
                    val api = ApiWrapper()
                    api.md5ParaName = "TOKEN"
                    api.requestInterface = IMain::class.java
                    api.apiName = "getAppUserList"
                    val requestDialog = ListLoadDialog<AppUserEntity>(this@FilterRestuarantLayout.context, R.layout.recycler_item_appuser, api)
                    requestDialog.setTitle("选择负责人")
                    requestDialog.setPositiveText("确认选择")
                    // The dialog is single-select, so a pick arrives through onSelectItem and the
                    // empty onSelectList is not used for this flow.
                    requestDialog.setSupportMultiSelect(false)
                    requestDialog.show()
                    requestDialog.setOnSelectListener(object : ListLoadDialog.OnSelectListener<AppUserEntity> {
                        override fun onSelectItem(appUser: AppUserEntity?) {
                            // A null selection sets both the shown name and mDriverId to null.
                            tvDriver?.setText(appUser?.NAME)
                            mDriverId = appUser?.USER_ID
                        }

                        override fun onSelectList(list: ArrayList<AppUserEntity>?) {

                        }
                    })
                }
            })

        }

        tvRoute?.let {
            it.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View?) {
                    val api = ApiWrapper()
                    api.md5ParaName = "NULL"
                    api.requestInterface = IMain::class.java
                    // This is the same dialog setup as for the driver, but it requests
                    // getRouteList with a different md5ParaName and item layout.
                    api.apiName = "getRouteList"
                    val requestDialog = ListLoadDialog<RouteEntity>(this@FilterRestuarantLayout.context, R.layout.recycler_item_route, api)
                    requestDialog.setTitle("选择线路")
                    requestDialog.setPositiveText("确认选择")
                    requestDialog.setSupportMultiSelect(false)
                    requestDialog.show()
                    requestDialog.setOnSelectListener(object : ListLoadDialog.OnSelectListener<RouteEntity> {
                        override fun onSelectItem(route: RouteEntity?) {
                            // The dialog shows the NAME00 value, but ROUTE_ID is what is stored
                            // and later sent to onApply.
                            tvRoute?.setText(route?.NAME00)
                            mRouteId = route?.ROUTE_ID
                        }

                        override fun onSelectList(list: ArrayList<RouteEntity>?) {

                        }
                    })
                }
            })
        }

        // startDatePicker is assigned only a few lines below, but a click can only happen after
        // init has finished, so the picker exists by then. The soft keyboard is hidden first so it
        // does not cover the picker.
        tvStartDate!!.setOnClickListener(object : OnClickListener{
            override fun onClick(v: View) {
                val decorActivity = DecorConfig.getCurrentActivity()!!
                KeyboardUtils.hideInputMethod(decorActivity)
                startDatePicker!!.show()
            }

        })
        startDatePicker = TimePickerBuilder(context, object : OnTimeSelectListener{
            override fun onTimeSelect(date: Date?, v: View?) {//选中事件回调
                // When compareDate(date, endDate) returns false, the pick is rejected with a
                // toast, and startDate and its text keep their previous values.
                if (!DateTimeUtil.compareDate(date, endDate)) {
                    ToastUtil.shortShow("结束日期不能早于开始日期")
                    return
                }
                startDate = date
                tvStartDate!!.setText(DateTimeUtil.getYearDate(date!!))
                LogUtil.logD("POPUP", "date $date")
            }

        })
                .setLayoutRes(R.layout.view_date_select, object : CustomListener{
                    // The picker library calls customLayout during build(), which is why
                    // startDatePickerView is non-null on the lines right after build.
                    override fun customLayout(v: View) {
                        startDatePickerView = v
                    }

                })
                .build()
        (startDatePickerView!!.findViewById<View>(R.id.cb_lunar) as TextView).setText("选择开始日期")
        // The picker itself is registered as the click listener for the custom layout's finish
        // button, so the button's clicks go through the picker's own click handling.
        startDatePickerView!!.findViewById<View>(R.id.tv_finish).setOnClickListener(startDatePicker)

        tvEndDate!!.setOnClickListener(object : OnClickListener{
            override fun onClick(v: View) {
                val decorActivity = DecorConfig.getCurrentActivity()!!
                KeyboardUtils.hideInputMethod(decorActivity)
                endDatePicker!!.show()
            }

        })
        endDatePicker = TimePickerBuilder(context, object : OnTimeSelectListener{
            override fun onTimeSelect(date: Date?, v: View?) {//选中事件回调
                // This is the mirror check for the end picker: the new end date is compared
                // against the current startDate, and a rejected pick leaves endDate unchanged.
                if (!DateTimeUtil.compareDate(startDate, date)) {
                    ToastUtil.shortShow("结束日期不能早于开始日期")
                    return
                }
                endDate = date
                LogUtil.logD("POPUP", "date $date")
                tvEndDate!!.setText(DateTimeUtil.getYearDate(date!!))
            }

        })
                .setLayoutRes(R.layout.view_date_select, object : CustomListener{
                    override fun customLayout(v: View) {
                        endDatePickerView = v
                    }

                })
                .build()
        (endDatePickerView!!.findViewById<View>(R.id.cb_lunar) as TextView).setText("选择结束日期")
        endDatePickerView!!.findViewById<View>(R.id.tv_finish).setOnClickListener(endDatePicker)


        val applyView = findViewById<View>(R.id.apply)
        // The apply button is marked selected so that selected-state styling in its background or
        // text applies.
        applyView.isSelected = true

        // Values are read at click time. After a reset, the date texts are empty strings and both
        // ids are null.
        findViewById<View>(R.id.apply).setOnClickListener {
            LogUtil.logD("FilterSearchLayout", "apply")

            // This only logs. The call itself happens in the null-checked block below.
            if (null != onApplyListener)
                LogUtil.logD("FilterSearchLayout", "do onApply")

            if (onApplyListener != null) {
                onApplyListener!!.onApply(
                        mDriverId,
                        mRouteId,
                        tvRestaurant?.text.toString(),
                        tvStartDate?.text.toString(),
                        tvEndDate?.text.toString()
                )
            }
        }

        // Reset clears the stored ids, the dates and every field text, but it does not notify the
        // listener, so the cleared filter takes effect only when apply is pressed again. Because
        // startDate and endDate are now null, the next picker check compares against null.
        findViewById<View>(R.id.reset).setOnClickListener {
            tvDriver?.setText("")
            mDriverId = null
            tvDriver?.setText("")
            tvRestaurant?.setText("")
            mRouteId = null
            tvRoute?.setText("")
            startDate = null
            tvStartDate?.setText("")
            endDate = null
            tvEndDate?.setText(null)
        }

    }
}
