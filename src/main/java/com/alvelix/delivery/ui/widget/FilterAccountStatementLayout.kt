/*
 * Builds a filter panel for account statements: it inflates its layout, then wires a route picker,
 * a status picker, two date pickers, a reset button and an apply button. The route dialog loads
 * its rows through an ApiWrapper, and the status dialog shows a fixed list. Picks are kept in
 * mStatus, mRouteId, startDate and endDate, and each date picker checks its pick against the date
 * stored by the other picker. Reset clears both the stored values and the labels. Apply passes the
 * status, route id and displayed label texts to the registered OnApplyListener.
 */
package com.alvelix.delivery.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.alvelix.delivery.R
import com.alvelix.delivery.bean.VerifyEntity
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
 * 对账选择
 */
class FilterAccountStatementLayout : FrameLayout {

    /**
     * Only reset writes to this view; its text is sent to onApply as the name argument.
     */
    private var tvCustomer: TextView? = null

    private var tvStartDate: TextView? = null
    private var tvEndDate: TextView? = null
    /**
     * Root of the picker's custom layout, handed over by the CustomListener callback; used to set
     * the picker title and hook up the finish button.
     */
    private var startDatePickerView: View? = null
    private var startDatePicker: TimePickerView? = null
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

    /**
     * Starts null, and reset sets it back to null; setDefaultStatus changes it without updating
     * the tvStatus label.
     */
    internal var mStatus: VerifyEntity? = null

    fun setDefaultStatus(status: VerifyEntity?) {
        mStatus = status
    }

    /**
     * ROUTE_ID of the chosen route; null when no route has been picked or after reset.
     */
    internal var mRouteId: String? = null


    internal lateinit var tvRoute: TextView
    internal var tvStatus: TextView? = null
    /**
     * The last accepted dates; each picker checks against the other one's value, and both stay
     * null until a date is picked.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null

    /**
     * 查看
     */
    interface OnApplyListener {
        /**
         * The date arguments are the label texts formatted by DateTimeUtil.getYearDate, not Date
         * objects, and they are empty after reset.
         */
        fun onApply(status: VerifyEntity?, name: String?, routId: String?, tvStartDate: String, tvEndDate: String)
    }

    private var onApplyListener: OnApplyListener? = null

    /**
     * 查看
     * @param onApplyListener OnApplyListener
     */
    fun setOnApplyListener(onApplyListener: OnApplyListener) {
        this.onApplyListener = onApplyListener
    }

    private fun init(context: Context) {
        // The layout is attached to this view, so the findViewById calls below resolve its
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_filter_account_statement_layout, this, true)
        tvRoute = findViewById<View>(R.id.route) as TextView
        if (null != tvRoute) {
            tvRoute.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The wrapper names the remote call, IMain.getRouteList, which ListLoadDialog
                    // uses to load its own rows.
                    val wrapper = ApiWrapper().apply {
                        this.md5ParaName = "NULL"
                        this.requestInterface = IMain::class.java
                        this.apiName = "getRouteList"
                    }
                    val mDialog = ListLoadDialog<RouteEntity>(getContext(), R.layout.recycler_item_route, wrapper)
                    mDialog.setTitle("选择线路")
                    mDialog.setPositiveText("确认选择")
                    // Single select means results arrive through onSelectItem, so onSelectList is
                    // left empty.
                    mDialog.setSupportMultiSelect(false)
                    mDialog.show()
                    mDialog.setOnSelectListener(object : ListLoadDialog.OnSelectListener<RouteEntity> {
                        override fun onSelectItem(entity: RouteEntity?) {
                            // A null entity sets both the label and mRouteId to null.
                            tvRoute.text = entity?.NAME00
                            mRouteId = entity?.ROUTE_ID
                        }

                        override fun onSelectList(list: ArrayList<RouteEntity>?) {

                        }

                    })

                }

            })
        }
        tvCustomer = findViewById(R.id.customer_name)
        tvStartDate = findViewById(R.id.start_date)
        tvEndDate = findViewById(R.id.end_date)
        tvStatus = findViewById(R.id.status)
        // The label shows a default, but mStatus stays null until the user picks a status or
        // setDefaultStatus is called.
        tvStatus?.text = "待付款"
        tvStatus?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The list is rebuilt on every click, with ids "1" to "5" paired with the labels
                // shown.
                val list = arrayListOf<VerifyEntity>()
                list.add(VerifyEntity("1", "已审核"))
                list.add(VerifyEntity("2", "待审核"))
                list.add(VerifyEntity("3", "待付款"))
                list.add(VerifyEntity("4", "部分付款"))
                list.add(VerifyEntity("5", "已付款"))
                val mDialog = ListDialog<VerifyEntity>(getContext(), R.layout.recycler_customer_item_verify, list)
                mDialog.setTitle("选择状态")
                mDialog.setPositiveText("确定")
                mDialog.setOnSelectListener(object : ListDialog.OnSelectListener<VerifyEntity> {
                    override fun onSelectItem(entity: VerifyEntity?) {
                        // A null selection is ignored, so the previous status is kept.
                        if (null != entity) {
                            mStatus = entity
                            tvStatus?.text = entity?.name
                        }
                    }

                    override fun onSelectList(list: ArrayList<VerifyEntity>?) {

                    }

                })
                mDialog.show()
            }

        })
        tvStartDate!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Throws if DecorConfig has no current activity, because of the !! on its result.
                KeyboardUtils.hideInputMethod(DecorConfig.getCurrentActivity()!!)
                startDatePicker!!.show()
            }
        })
        startDatePicker = TimePickerBuilder(context, object : OnTimeSelectListener{
            override fun onTimeSelect(date: Date, v: View?) {
                // Arguments go in (start, end) order, as in the end picker, and a false result
                // rejects the pick and leaves startDate and the label unchanged.
                if (!DateTimeUtil.compareDate(date, endDate)) {
                    ToastUtil.shortShow("结束日期不能早于开始日期")
                    return
                }
                startDate = date
                // The formatted string, not startDate, is what apply later reports.
                tvStartDate!!.text = DateTimeUtil.getYearDate(date)
                LogUtil.logD("POPUP","date "+date)
            }

        }).setLayoutRes(R.layout.view_date_select, object : CustomListener{
            override fun customLayout(v: View?) {
                startDatePickerView = v
            }

        }).build()
        (startDatePickerView!!.findViewById<View>(R.id.cb_lunar) as TextView).text = "选择开始日期"
        // The finish tap is handed to the picker itself, which is used here as a
        // View.OnClickListener.
        startDatePickerView!!.findViewById<View>(R.id.tv_finish).setOnClickListener(startDatePicker)

        //结束日期
        tvEndDate!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                KeyboardUtils.hideInputMethod(DecorConfig.getCurrentActivity()!!)
                endDatePicker!!.show()
            }
        })
        endDatePicker = TimePickerBuilder(context, object : OnTimeSelectListener{
            override fun onTimeSelect(date: Date, v: View?) {
                // The check is the same as the start picker's, with the stored startDate and the
                // new end date.
                if (!DateTimeUtil.compareDate(startDate, date)) {
                    ToastUtil.shortShow("结束日期不能早于开始日期")
                    return
                }
                endDate = date
                LogUtil.logD("POPUP","date "+date)
                // Like the start label, this text is what apply passes as tvEndDate.
                tvEndDate!!.setText(DateTimeUtil.getYearDate(date))
            }

        }).setLayoutRes(R.layout.view_date_select, object : CustomListener{
            override fun customLayout(v: View?) {
                endDatePickerView = v
            }

        }).build()
        (endDatePickerView!!.findViewById<View>(R.id.cb_lunar) as TextView).text = "选择结束日期"
        endDatePickerView!!.findViewById<View>(R.id.tv_finish).setOnClickListener(endDatePicker)
        //清空
        findViewById<View>(R.id.reset).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Reset clears the stored dates too, so the next date check runs against null
                // instead of old picks; the status label is blanked rather than restored to its
                // default.
                mStatus = null
                tvStatus?.text = ""
                tvCustomer?.text = ""
                startDate = null
                tvStartDate?.text = ""
                endDate = null
                tvEndDate?.text = null
                mRouteId = null
                tvRoute.text = ""
            }
        })
        // Marks the apply button as selected, which affects only its drawable state.
        findViewById<View>(R.id.apply).isSelected = true
        //确认
        findViewById<View>(R.id.apply).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // With no listener registered, tapping apply does nothing.
                if (null != onApplyListener) {
                    onApplyListener?.onApply(mStatus, tvCustomer?.text.toString(), mRouteId, tvStartDate?.text.toString(), tvEndDate?.text.toString())
                }
            }
        })

    }
}
