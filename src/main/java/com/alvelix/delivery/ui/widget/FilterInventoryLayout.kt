/*
 * A filter panel view that collects a restaurant name, an agent chosen from a loaded user list,
 * and a start and end date, then hands them to a listener when apply is tapped. init inflates the
 * layout, binds the child views and builds two date pickers. Each date is kept twice: as a Date
 * field, which the pickers use to check start against end, and as formatted text in its TextView,
 * which is what apply reads. Reset clears both forms together with the agent id, so later checks
 * and apply output stay consistent.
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

class FilterInventoryLayout: FrameLayout {

    private var mRestaurantName: EditText? = null
    private var tvStartDate: TextView? = null
    private var tvEndDate: TextView? = null
    private var mRouteId: String? = null
    /**
     * Taken from the chosen AppUserEntity's USER_ID and passed as agentId on apply; it stays null
     * until an agent is picked and goes back to null on reset.
     */
    private var mAgentId: String? = null

    private var tvAgent: TextView? = null

    // date select popup
    private var startDatePicker: TimePickerView? = null
    private var endDatePicker: TimePickerView? = null

    private var startDatePickerView: View? = null
    /**
     * Each picker's order check reads startDate and endDate, so a value set here limits what the
     * other picker will accept.
     */
    private var startDate: Date? = null
    private var endDatePickerView: View? = null
    private var endDate: Date? = null

    private var onApplyListener: OnApplyListener? = null

    private lateinit var routeLayout: View

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    public fun setOnApplyListener(onApplyListener: OnApplyListener) {
        this.onApplyListener = onApplyListener
    }

    /**
     * Stores the date and shows it as DateTimeUtil.getYearDate text. init runs in every
     * constructor, so the TextView is already bound when this is called.
     */
    public fun setStartDay(date: Date) {
        startDate = date
        if (tvStartDate != null && startDate != null) {
            tvStartDate!!.text = DateTimeUtil.getYearDate(startDate!!)
        }
    }

    /**
     * Same as setStartDay but for the end date; it feeds the start picker's order check and the
     * text read on apply.
     */
    public fun setEndDat(date: Date) {
        endDate = date
        if (tvEndDate != null && endDate != null) {
            tvEndDate!!.text = DateTimeUtil.getYearDate(endDate!!)
        }
    }

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_filter_inventory_layout, this, true)
        tvStartDate = findViewById(R.id.start_date)
        tvEndDate = findViewById(R.id.end_date)
        mRestaurantName = findViewById(R.id.restaurant_name)
        routeLayout = findViewById(R.id.route_layout)
        tvAgent = findViewById(R.id.agent)

        // In the constructor both Date fields are still null, so these branches only show a date
        // if init ever runs after one has been set.
        if (startDate != null && tvStartDate != null) {
            tvStartDate!!.text = DateTimeUtil.getYearDate(startDate!!)
        }
        if (endDate != null && tvEndDate != null) {
            tvEndDate!!.text = DateTimeUtil.getYearDate(endDate!!)
        }

        tvAgent?.setOnClickListener(object: OnClickListener {
            override fun onClick(v: View) {
                // The wrapper names the IMain interface and its getAppUserList method, which
                // ListLoadDialog uses to fetch the rows it lists.
                val wrapper = ApiWrapper()
                wrapper.md5ParaName = "TOKEN"
                wrapper.requestInterface = IMain::class.java
                wrapper.apiName = "getAppUserList"

                val dialog = ListLoadDialog<AppUserEntity>(getContext(), R.layout.recycler_item_appuser, wrapper)
                dialog.setTitle("选择经办人")
                dialog.setPositiveText("确认选择")
                dialog.setSupportMultiSelect(false)
                dialog.show()

                // Single select is turned on, so only onSelectItem updates state. A null entity
                // makes both the label and mAgentId null.
                dialog.setOnSelectListener(object : ListLoadDialog.OnSelectListener<AppUserEntity> {
                    override fun onSelectItem(entity: AppUserEntity?) {
                        // 处理点击结果
                        tvAgent?.setText(entity?.NAME)
                        mAgentId = entity?.USER_ID
                    }

                    override fun onSelectList(list: ArrayList<AppUserEntity>?) {
                    }
                })
            }
        })

        tvStartDate!!.setOnClickListener(object: OnClickListener {
            override fun onClick(v: View?) {
                // The keyboard is hidden through the current activity, and the !! throws if none
                // is registered. startDatePicker is built later in init, but it is set before any
                // click can arrive.
                KeyboardUtils.hideInputMethod(DecorConfig.getCurrentActivity()!!)
                startDatePicker!!.show()
            }
        })

        startDatePicker = TimePickerBuilder(context, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                // A picked start date is kept only when compareDate(date, endDate) returns true.
                // Otherwise startDate and the text stay as they were and a toast is shown.
                if (DateTimeUtil.compareDate(date, endDate)) {
                    startDate = date
                    tvStartDate!!.text = DateTimeUtil.getYearDate(date!!)
                    LogUtil.logD("POPUP", "date " + date)
                } else {
                    ToastUtil.shortShow("结束日期不能早于开始日期")
                }
            }
        })
            .setLayoutRes(R.layout.view_date_select, object : CustomListener {
                override fun customLayout(v: View?) {
                    startDatePickerView = v
                }
            })
            .build()
        // The !! relies on the builder having called customLayout before build() returned. The
        // picker itself is then set as the click handler for tv_finish.
        startDatePickerView!!.findViewById<TextView>(R.id.cb_lunar).text = "选择开始日期"
        startDatePickerView!!.findViewById<View>(R.id.tv_finish).setOnClickListener(startDatePicker)

        tvEndDate!!.setOnClickListener(object: OnClickListener {
            override fun onClick(v: View?) {
                KeyboardUtils.hideInputMethod(DecorConfig.getCurrentActivity()!!)
                endDatePicker!!.show()
            }
        })

        endDatePicker = TimePickerBuilder(context, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                // The arguments are swapped compared with the start picker, with startDate first,
                // so the same start-before-end rule is checked from the other side.
                if (DateTimeUtil.compareDate(startDate, date)) {
                    endDate = date
                    LogUtil.logD("POPUP", "date " + date)
                    tvEndDate!!.text = DateTimeUtil.getYearDate(date!!)
                } else {
                    ToastUtil.shortShow("结束日期不能早于开始日期")
                }
            }
        })
            .setLayoutRes(R.layout.view_date_select, object : CustomListener {
                override fun customLayout(v: View?) {
                    endDatePickerView = v
                }
            })
            .build()
        endDatePickerView!!.findViewById<TextView>(R.id.cb_lunar).text = "选择结束日期"
        endDatePickerView!!.findViewById<View>(R.id.tv_finish).setOnClickListener(endDatePicker)

        // reset button clears every filter input
        findViewById<View>(R.id.reset).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                mRestaurantName!!.setText("")
                tvStartDate!!.setText("")
                tvEndDate!!.setText("")
                tvAgent?.setText("")
                // Nulling the Date fields as well as clearing the text lets the next picker choice
                // be checked without the old bounds.
                mAgentId = null
                startDate = null
                endDate = null
            }
        })

        findViewById<View>(R.id.apply).setSelected(true)
        findViewById<View>(R.id.apply).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // The dates are passed as the displayed strings, which are getYearDate output or
                // empty after reset, not as Date objects. The restaurant name is read even when
                // its layout is hidden.
                onApplyListener?.onApply(
                    mRestaurantName!!.text.toString(),
                    mAgentId,
                    tvStartDate!!.text.toString(),
                    tvEndDate!!.text.toString()
                )
            }
        })
    }

    /**
     * GONE removes the row from layout, but the EditText still exists and its text is still sent
     * on apply.
     */
    public fun setRestaurantEnable(enable: Boolean) {
        findViewById<View>(R.id.restaurant_layout).visibility =
            if (enable) VISIBLE else GONE
    }

    /**
     * routeLayout is a lateinit assigned in init during construction, so it is always initialized
     * when this runs.
     */
    public fun setRouteLayoutEnable(enable: Boolean) {
        routeLayout.visibility =
            if (enable) VISIBLE else GONE
    }

    /**
     * An empty date or name string means the field was never set or was reset. agentId is null in
     * the same cases.
     */
    public interface OnApplyListener {
        public fun onApply(
            name: String,
            agentId: String?,
            tvStartDate: String,
            tvEndDate: String
        )
    }

}
