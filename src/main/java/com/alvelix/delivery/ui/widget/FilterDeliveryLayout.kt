/*
 * A filter panel for deliveries that inflates its own layout and wires every control once in init,
 * which each constructor calls. The user can enter an order number, pick a status from a list
 * dialog, and pick start and end dates from two time pickers. Choices are kept both as fields
 * (mStatus, startDate, endDate) and as the text shown in the views. Each date picker checks its
 * pick against the other date before accepting it. Reset clears everything, and apply hands the
 * order number, status id and both date texts to the registered OnApplyListener.
 */
package com.alvelix.delivery.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.VerifyEntity
import com.alvelix.delivery.common.config.DecorConfig
import com.alvelix.delivery.common.utils.DateTimeUtil
import com.alvelix.delivery.common.utils.KeyboardUtils
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.common.utils.ToastUtil
import com.alvelix.delivery.ui.dialog.listdialog.ListDialog
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Date

class FilterDeliveryLayout : FrameLayout {

    private var startDatePickerView: View? = null
    private var endDatePickerView: View? = null

    private var onApplyListener: FilterDeliveryLayout.OnApplyListener? = null

    private var tvStartDate: TextView? = null
    private var tvEndDate: TextView? = null
    /**
     * Chosen status. It is null until an item is picked and again after reset, and its id is what
     * apply reports.
     */
    internal var mStatus: VerifyEntity? = null
    internal var tvStatus: TextView? = null
    private var orderNumber: TextView? = null

    private var startDatePicker: TimePickerView? = null
    private var endDatePicker: TimePickerView? = null

    /**
     * Accepted dates, used only to cross-check the other picker; apply reads the formatted label
     * text instead.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null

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

    private fun init(context: Context) {
        // attachToRoot true adds the inflated views as children of this layout, which must happen
        // before the findViewById calls below.
        LayoutInflater.from(context).inflate(R.layout.view_filter_delivery_layout, this as ViewGroup, true)

        tvStartDate = findViewById(R.id.start_date)
        tvEndDate = findViewById(R.id.end_date)
        tvStatus = findViewById(R.id.status)
        orderNumber = findViewById(R.id.order_number)

        // Each tap builds a new dialog with the same three entries (ids "1" to "3"), so the
        // previous choice is not preselected.
        tvStatus?.setOnClickListener {
            val verifyEntities = ArrayList<VerifyEntity>()
            verifyEntities.add(VerifyEntity("1", "已配送"))
            verifyEntities.add(VerifyEntity("2", "待配送"))
            verifyEntities.add(VerifyEntity("3", "已签收"))
            val listDialog = ListDialog(this@FilterDeliveryLayout.context,
                    R.layout.recycler_customer_item_verify, verifyEntities)
            listDialog.setTitle("选择状态")
            listDialog.setPositiveText("确定")
            listDialog.setOnSelectListener(object : ListDialog.OnSelectListener<VerifyEntity> {
                override fun onSelectList(list: ArrayList<VerifyEntity>?) {

                }

                override fun onSelectItem(item: VerifyEntity?) {
                    // A null selection leaves the earlier status and its label in place.
                    if (item != null) {
                        mStatus = item
                        tvStatus?.text = item.name
                    }
                }
            })

            listDialog.show()
        }

        // The picker is assigned further down in init, but this listener only runs on a later tap,
        // by which time it is set.
        tvStartDate!!.setOnClickListener {
            val activity = DecorConfig.getCurrentActivity()!!
            KeyboardUtils.hideInputMethod(activity)
            startDatePicker!!.show()
        }

        // The custom layout callback runs during build(), so the picker view is available right after it
        startDatePicker = TimePickerBuilder(context, OnTimeSelectListener { date, v ->
            if (!DateTimeUtil.compareDate(date, endDate)) {
                // Reached when DateTimeUtil.compareDate(candidate start, current end) is false;
                // startDate and its label then keep their old values.
                ToastUtil.shortShow("结束日期不能早于开始日期")
                return@OnTimeSelectListener
            }

            startDate = date
            // The label shows the formatted date, and this text, not startDate, is what apply
            // later sends.
            tvStartDate!!.text = DateTimeUtil.getYearDate(date)
            LogUtil.logD("POPUP", "date $date")
        })
                .setLayoutRes(R.layout.view_date_select, CustomListener { v ->
                    startDatePickerView = v
                })
                .build()

        (startDatePickerView!!.findViewById<View>(R.id.cb_lunar) as TextView).text = "选择开始日期"
        // The picker itself is the click handler of the custom layout's finish view, so taps there
        // go through the picker's own click handling.
        startDatePickerView!!.findViewById<View>(R.id.tv_finish).setOnClickListener(startDatePicker)

        tvEndDate!!.setOnClickListener {
            val activity = DecorConfig.getCurrentActivity()!!
            KeyboardUtils.hideInputMethod(activity)
            endDatePicker!!.show()
        }

        endDatePicker = TimePickerBuilder(context, OnTimeSelectListener { date, v ->
            if (!DateTimeUtil.compareDate(startDate, date)) {
                // This mirrors the start check: compareDate(current start, candidate end) must be
                // true, otherwise endDate keeps its old value.
                ToastUtil.shortShow("结束日期不能早于开始日期")
                return@OnTimeSelectListener
            }

            endDate = date
            LogUtil.logD("POPUP", "date $date")
            tvEndDate!!.text = DateTimeUtil.getYearDate(date)
        })
                .setLayoutRes(R.layout.view_date_select, CustomListener { v ->
                    endDatePickerView = v
                })
                .build()

        (endDatePickerView!!.findViewById<View>(R.id.cb_lunar) as TextView).text = "选择结束日期"
        endDatePickerView!!.findViewById<View>(R.id.tv_finish).setOnClickListener(endDatePicker)

        // Reset clears both the fields and the shown text, so the date cross-checks and the next
        // apply see no earlier choices.
        findViewById<View>(R.id.tv_reset).setOnClickListener {
            orderNumber?.text = ""
            mStatus = null
            tvStatus?.text = ""
            startDate = null
            tvStartDate?.text = ""
            endDate = null
            tvEndDate?.setText(null)
        }

        findViewById<View>(R.id.apply).isSelected = true

        findViewById<View>(R.id.apply).setOnClickListener {
            onApplyListener?.apply {
                // Dates go out as label text, which is empty after reset. Status is null if none
                // was chosen. Nothing is sent when no listener is registered.
                onApply(orderNumber?.text?.toString(), mStatus?.id, "${tvStartDate?.text}", "${tvEndDate?.text}")
            }
        }
    }

    interface OnApplyListener {
        fun onApply(orderNumber: String?, status: String?, tvStartDate: String?, tvEndDate: String?)
    }

}
