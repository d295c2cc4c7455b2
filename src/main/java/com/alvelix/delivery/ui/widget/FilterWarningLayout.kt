/*
 * Builds a filter panel from an inflated layout. In it the user picks a responsible person and a
 * route from list dialogs, types a restaurant name, and chooses start and end dates with two time
 * pickers. Picking a list item stores its label in the matching text view and its id in mDriverId
 * or mRouteId. Picking a date stores the Date and shows its formatted text. The apply button
 * passes the stored ids and current texts to the registered OnApplyListener, and reset clears that
 * same state.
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
import com.alvelix.delivery.common.utils.ToastUtil
import com.alvelix.delivery.ui.dialog.listdialog.ListLoadDialog
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Date

/**
 * All three constructors run init, so every view reference, picker and click handler is in place
 * once construction returns; the lateinit row views would throw if read before that.
 */
class FilterWarningLayout : FrameLayout {
    /**
     * Null until setOnApplyListener is called; apply taps before then reach no one because the
     * call goes through a safe call.
     */
    private var onApplyListener: OnApplyListener? = null
    private lateinit var restaurantLayout: View
    private lateinit var routeLayout: View
    private lateinit var driverLayout: View

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    fun setOnApplyListener(onApplyListener: OnApplyListener) {
        this.onApplyListener = onApplyListener
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden row takes no space in the panel; the same holds
     * for the restaurant and driver setters below.
     */
    @JvmOverloads
    fun setRouteLayoutEnable(enable: Boolean) {
        this.routeLayout.visibility = if (enable) View.VISIBLE else View.GONE
    }

    @JvmOverloads
    fun setRestaurantEnable(enable: Boolean) {
        this.restaurantLayout.visibility = if (enable) View.VISIBLE else View.GONE
    }

    @JvmOverloads
    fun setDriverEnable(enable: Boolean) {
        this.driverLayout.visibility = if (enable) View.VISIBLE else View.GONE
    }

    private var tvStartDate: TextView? = null
    private var tvEndDate: TextView? = null
    private var tvRestaurant: EditText? = null
    var tvDriver: TextView? = null
    var tvRoute: TextView? = null

    /**
     * Ids of the last chosen driver and route. They are null until a dialog selection is made and
     * again after reset, and they are sent to onApply as they stand.
     */
    var mDriverId: String? = null
    var mRouteId: String? = null

    private var startDatePickerView: View? = null
    private var startDatePicker: TimePickerView? = null
    /**
     * Last accepted start date, checked against endDate whenever either picker returns a date.
     */
    private var startDate: Date? = null

    private var endDatePickerView: View? = null
    private var endDatePicker: TimePickerView? = null
    private var endDate: Date? = null

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_filter_warning_layout, this, true)
        restaurantLayout = findViewById(R.id.restaurant_layout)
        routeLayout = findViewById(R.id.route_layout)
        driverLayout = findViewById(R.id.driver_layout)
        tvStartDate = findViewById(R.id.start_date)
        tvEndDate = findViewById(R.id.end_date)
        tvDriver = findViewById(R.id.tv_driver_name)
        tvRestaurant = findViewById(R.id.tv_restaurant)
        tvRoute = findViewById(R.id.tv_route_name)
        // Each tap builds a new request wrapper and dialog, so the list is loaded again on every
        // open.
        tvDriver?.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {

                val requestBean = ApiWrapper()
                requestBean.md5ParaName = "TOKEN"
                requestBean.requestInterface = IMain::class.java
                requestBean.apiName = "getAppUserList"
                val dialog = ListLoadDialog<AppUserEntity>(
                    this@FilterWarningLayout.context, R.layout.recycler_item_appuser,
                    requestBean
                )
                dialog.setTitle("选择负责人")
                dialog.setPositiveText("确认选择")
                dialog.setSupportMultiSelect(false)

                dialog.show()
                dialog.setOnSelectListener(object :
                    ListLoadDialog.OnSelectListener<AppUserEntity> {
                    // Single-select mode means only this callback carries a choice; a null entity
                    // writes null to both the label and the stored id.
                    override fun onSelectItem(entity: AppUserEntity?) {
                        tvDriver?.text = entity?.NAME
                        mDriverId = entity?.USER_ID
                    }

                    // Left empty because multi-select is turned off above.
                    override fun onSelectList(list: ArrayList<AppUserEntity>?) {
                    }
                })
            }
        })

        tvRoute?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                val requestBean = ApiWrapper()
                requestBean.md5ParaName = "NULL"
                requestBean.requestInterface = IMain::class.java
                requestBean.apiName = "getRouteList"
                val dialog = ListLoadDialog<RouteEntity>(
                    this@FilterWarningLayout.context, R.layout.recycler_item_route,
                    requestBean
                )
                dialog.setTitle("选择线路")
                dialog.setPositiveText("确认选择")
                dialog.setSupportMultiSelect(false)

                dialog.show()
                dialog.setOnSelectListener(object :
                    ListLoadDialog.OnSelectListener<RouteEntity> {
                    override fun onSelectItem(entity: RouteEntity?) {
                        // The route label comes from NAME00 and the id from ROUTE_ID, so these two
                        // fields must stay paired with what the item layout shows.
                        tvRoute?.text = entity?.NAME00
                        mRouteId = entity?.ROUTE_ID
                    }

                    override fun onSelectList(list: ArrayList<RouteEntity>?) {
                    }
                })
            }
        })

        tvStartDate!!.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                // Hides the soft keyboard, for instance one opened by the restaurant field, before
                // the picker appears; the current activity is asserted non-null here.
                KeyboardUtils.hideInputMethod(DecorConfig.getCurrentActivity()!!)
                startDatePicker!!.show()
            }
        })
        // When compareDate(date, endDate) returns false, the toast is shown and startDate and its
        // text stay unchanged; only a passing date is stored and formatted.
        startDatePicker = TimePickerBuilder(
            context
        ) { date, v ->
            if (!DateTimeUtil.compareDate(date, endDate)) {
                ToastUtil.shortShow("结束日期不能早于开始日期")
                return@TimePickerBuilder
            }
            startDate = date
            tvStartDate!!.text = DateTimeUtil.getYearDate(date)
            LogUtil.logD("POPUP", "date $date")
        }
            .setLayoutRes(R.layout.view_date_select) { v: View ->
                startDatePickerView = v
            }
            .build()

        (startDatePickerView!!.findViewById<View>(R.id.cb_lunar) as TextView).setText("选择开始日期")

        // The picker itself handles clicks on the finish view of the custom layout.
        // startDatePickerView must already have been set by the setLayoutRes callback when build()
        // returns, because it is dereferenced right after.
        startDatePickerView!!.findViewById<View>(R.id.tv_finish).setOnClickListener(startDatePicker)

        tvEndDate!!.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                KeyboardUtils.hideInputMethod(DecorConfig.getCurrentActivity()!!)
                endDatePicker!!.show()
            }
        })
        // Mirrors the start picker but passes startDate first and the new date second, so the same
        // comparison guards the range from the other side.
        endDatePicker = TimePickerBuilder(
            context
        ) { date, v ->
            if (!DateTimeUtil.compareDate(startDate, date)) {
                ToastUtil.shortShow("结束日期不能早于开始日期")
                return@TimePickerBuilder
            }
            endDate = date
            LogUtil.logD("POPUP", "date $date")
            tvEndDate!!.text = DateTimeUtil.getYearDate(date)
        }
            .setLayoutRes(R.layout.view_date_select) { v: View ->
                endDatePickerView = v
            }
            .build()

        (endDatePickerView!!.findViewById<View>(R.id.cb_lunar) as TextView).setText("选择结束日期")

        endDatePickerView!!.findViewById<View>(R.id.tv_finish).setOnClickListener(endDatePicker)


        // Marked selected only to give the apply view its selected visual state.
        val tvApply: View = findViewById(R.id.apply)
        tvApply.setSelected(true)

        findViewById<View>(R.id.apply).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                LogUtil.logD("FilterSearchLayout", "apply")
                if (onApplyListener != null) {
                    LogUtil.logD("FilterSearchLayout", "do onApply")
                }
                // Dates go out as their displayed text, not as Date objects, so they are empty
                // after reset. Ids are null when nothing was picked.
                onApplyListener?.onApply(
                    mDriverId,
                    mRouteId,
                    tvRestaurant?.getText().toString(),
                    tvStartDate?.getText().toString(),
                    tvEndDate?.getText().toString()
                )
            }
        })
        // Clears ids, dates and every shown text so the next apply reports nothing chosen; row
        // visibility and the apply listener are kept.
        findViewById<View>(R.id.reset).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                tvDriver?.text = ""
                mDriverId = null
                tvDriver?.text = ""
                tvRestaurant?.setText("")
                mRouteId = null
                tvRoute?.text = ""
                startDate = null
                tvStartDate?.text = ""
                endDate = null
                // A null text is shown by TextView as empty, like the other cleared fields.
                tvEndDate?.text = null
            }
        })
    }

    /**
     * Receives the two ids and three texts exactly as the apply handler reads them; any of them
     * may be null or empty when the user left that filter unset.
     */
    interface OnApplyListener {
        fun onApply(
            driverId: String?,
            routId: String?,
            restaurantName: String?,
            tvStartDate: String?,
            tvEndDate: String?
        )
    }
}
