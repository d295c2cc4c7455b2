/*
 * Builds a filter panel for account statements that collects a route, a date range and a customer
 * name, and hands them to a listener when the apply view is clicked. All wiring happens in init,
 * which every constructor calls. The route view opens a dialog that loads routes through
 * IMain.getRouteList. The quick-date view fills both date texts with this month or last month. Two
 * time pickers validate each single pick against the other stored Date. Cancel clears every field;
 * apply reads the current texts plus the stored route id.
 */
package com.alvelix.delivery.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.alvelix.delivery.R
import com.alvelix.delivery.bean.SettlementEntity
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.response.RouteEntity
import com.alvelix.delivery.bridge.network.bean.response.base.ApiWrapper
import com.alvelix.delivery.common.config.DecorConfig
import com.alvelix.delivery.common.utils.DateTimeUtil
import com.alvelix.delivery.common.utils.KeyboardUtils
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.common.utils.ToastUtil
import com.alvelix.delivery.ui.dialog.listdialog.ListDialog
import com.alvelix.delivery.ui.dialog.listdialog.ListLoadDialog
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView

import java.util.Date

/**
 * Built only from code, because every constructor runs the same init.
 */
class FilterSelectableAccountStatementLayout : FrameLayout {

    /**
     * Assigned in init before any listener can use it.
     */
    internal lateinit var tvRoute: TextView
    private var tvSelectDate: TextView? = null
    internal var tvStartDate: TextView? = null
    internal var tvEndDate: TextView? = null
    private var tvCustomer: TextView? = null
    private var onApplyListener: OnApplyListener? = null
    private var startDatePicker: TimePickerView? = null
    private var startDatePickerView: View? = null
    private var endDatePicker: TimePickerView? = null
    private var endDatePickerView:View? = null
    /**
     * These Date fields exist only for cross-checking picker choices. The values passed to the
     * listener are read from the date TextViews instead.
     */
    private var startDate :Date? =null
    private var endDate :Date? =null
    /**
     * Set from the chosen RouteEntity.ROUTE_ID, while tvRoute shows only its NAME00, so apply
     * needs this field to send the id.
     */
    internal var mRouteId: String? = null
    private fun init(context: Context) {


        // Attaching with true makes the inflated views children of this layout, so the
        // findViewById calls below resolve against it.
        LayoutInflater.from(context).inflate(R.layout.view_filter_selectable_account_statement_layout, this, true)

        tvRoute = findViewById(R.id.route)
        tvRoute.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                // This wrapper tells ListLoadDialog which interface and method to call for the
                // route list.
                val apiWrapper = ApiWrapper()
                apiWrapper.md5ParaName = "NULL"
                apiWrapper.requestInterface = IMain::class.java
                apiWrapper.apiName = "getRouteList"
                val dialog = ListLoadDialog<RouteEntity>(this@FilterSelectableAccountStatementLayout.context, R.layout.recycler_item_route, apiWrapper)
                dialog.setTitle("选择线路")
                dialog.setPositiveText("确认选择")
                dialog.setSupportMultiSelect(false)
                dialog.show()
                dialog.setOnSelectListener(object : ListLoadDialog.OnSelectListener<RouteEntity> {
                    // A null entity sets both the label and mRouteId to null.
                    override fun onSelectItem(entity: RouteEntity?) {
                        tvRoute.text = entity?.NAME00
                        mRouteId = entity?.ROUTE_ID
                    }

                    override fun onSelectList(list: java.util.ArrayList<RouteEntity>?) {
                    }
                })
            }
        })

        tvSelectDate = findViewById(R.id.select_date)
        tvStartDate = findViewById(R.id.start_date)
        tvEndDate = findViewById(R.id.end_date)
        tvCustomer = findViewById(R.id.customer_name)

        tvSelectDate!!.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {

                val data = java.util.ArrayList<SettlementEntity>()
                data.add(SettlementEntity(0, "本月"))
                data.add(SettlementEntity(1, "上月"))
                // The ListDialog is built from DecorConfig.getCurrentActivity() rather than this
                // view's context.
                val mDialog = ListDialog(DecorConfig.getCurrentActivity(), R.layout.recycler_item_settlement, data)
                mDialog.setTitle("日期选择")
                mDialog.setPositiveText("确定")
                mDialog.setOnSelectListener(object : ListDialog.OnSelectListener<SettlementEntity> {
                    override fun onSelectItem(entity: SettlementEntity?) {
                        if (entity != null) {
                            // Id 0 gives the first day of the current month through today, both
                            // formatted by getYearDate. Any other id gives last month's first and
                            // last dates as strings returned directly by DateTimeUtil.
                            if (entity!!.id == 0) {
                                tvStartDate!!.setText(DateTimeUtil.getYearDate(DateTimeUtil.getThisMonthFirstDate()))
                                tvEndDate!!.setText(DateTimeUtil.getYearDate(DateTimeUtil.getTodayDate()))
                            } else {
                                tvStartDate!!.setText(DateTimeUtil.getLastMonthFirstDate())
                                tvEndDate!!.setText(DateTimeUtil.getLastMonthLastDate())
                            }
                        }
                    }

                    override fun onSelectList(list: java.util.ArrayList<SettlementEntity>?) {}
                })
                mDialog.show()
            }
        })

        // startDatePicker is assigned further down in init, but it is ready before any click can
        // fire.
        tvStartDate!!.setOnClickListener {
            KeyboardUtils.hideInputMethod(DecorConfig.getCurrentActivity()!!)//隐藏键盘
            startDatePicker!!.show()

        }


        //开始日期
        startDatePicker = TimePickerBuilder(context, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {//选中事件回调

                // The pick is dropped, and the text left unchanged, whenever compareDate(date,
                // endDate) returns false. On the first pick, endDate is still null.
                if(!DateTimeUtil.compareDate(date, endDate)){
                    ToastUtil.shortShow("结束日期不能早于开始日期")
                    return
                }

                // Stored only after the check passes, so endDatePicker validates against the last
                // accepted start date.
                startDate = date
                tvStartDate!!.text = DateTimeUtil.getYearDate(date)
                LogUtil.logD("POPUP", "date " + date);
            }
        })
                .setLayoutRes(R.layout.view_date_select, object : CustomListener {
                    override fun customLayout(v: View?) {
                        startDatePickerView = v
                    }
                })
                .build()

        // startDatePickerView is set by the customLayout callback during build(). If that callback
        // had not run by now, the !! would throw.
        var startDatePickerCheck: TextView = startDatePickerView!!.findViewById(R.id.cb_lunar)
        startDatePickerCheck.text = "选择开始日期"
        var tvStartFinish: View = startDatePickerView!!.findViewById(R.id.tv_finish)
        // Routes the custom layout's finish view back to the picker's own click handling.
        tvStartFinish.setOnClickListener(startDatePicker)

        tvEndDate!!.setOnClickListener {
            KeyboardUtils.hideInputMethod(DecorConfig.getCurrentActivity()!!)//隐藏键盘
            endDatePicker!!.show()
        }

        //结束日期
        endDatePicker = TimePickerBuilder(context, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {//选中事件回调
                // This is the mirror of the start check, with startDate as the first argument and
                // the new pick second.
                if(!DateTimeUtil.compareDate(startDate, date)){
                    ToastUtil.shortShow("结束日期不能早于开始日期")
                    return
                }

                endDate = date
                LogUtil.logD("POPUP", "date " + date);
                tvEndDate!!.text = DateTimeUtil.getYearDate(date)
            }
        })
                .setLayoutRes(R.layout.view_date_select, object : CustomListener {
                    override fun customLayout(v: View?) {
                        endDatePickerView = v
                    }
                })
                .build()

        var endDatePickerCheck: TextView = endDatePickerView!!.findViewById(R.id.cb_lunar)
        endDatePickerCheck.text = "选择结束日期"
        var tvEndFinish: View = endDatePickerView!!.findViewById(R.id.tv_finish)
        tvEndFinish.setOnClickListener(endDatePicker)

        // Clears both Date fields as well as the texts, so the pickers stop cross-checking until a
        // new date is accepted.
        findViewById<View>(R.id.cancel).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                tvCustomer?.text = ""
                startDate = null
                tvStartDate?.text = ""
                endDate =null
                tvEndDate?.text = null
                mRouteId = null
                tvRoute.text = ""
            }
        })
        var apply = findViewById<View>(R.id.apply)
        // Gives the apply view its selected visual state from the start.
        apply.setSelected(true);
        findViewById<View>(R.id.apply).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (onApplyListener != null) {

                    // Dates are sent as the displayed text. That text comes from getYearDate, or
                    // from the raw last-month strings, and is empty after cancel.
                    onApplyListener?.onApply(tvCustomer?.text.toString(),mRouteId, tvStartDate?.text.toString(), tvEndDate?.text.toString())
                }
            }
        })
    }


    /**
     * All three constructors ignore attrs and defStyleAttr beyond passing them to FrameLayout.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }


    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }


    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    fun setOnApplyListener(onApplyListener: OnApplyListener) {
        this.onApplyListener = onApplyListener
    }


    interface OnApplyListener {

        /**
         * The name comes from the customer TextView, and routId is null until a route is chosen or
         * after cancel.
         */
        fun onApply(name: String?,routId: String?,  tvStartDate: String, tvEndDate: String)
    }
}
