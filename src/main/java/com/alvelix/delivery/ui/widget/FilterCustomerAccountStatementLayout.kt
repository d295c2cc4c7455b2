/*
 * A filter panel that inflates its own layout and lets the user pick a verification status from a
 * list dialog, plus a start date and an end date from two time pickers. The chosen status goes to
 * mStatus and the dates to startDate and endDate, with each label updated to match. Each picker
 * checks its new date against the other with DateTimeUtil.compareDate; if that returns false it
 * shows a toast and keeps the old value. Reset clears all three values and their labels, and apply
 * hands the status id and the two label texts to the registered listener.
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

class FilterCustomerAccountStatementLayout : FrameLayout {

    private var tvStartDate: TextView? = null
    private var tvEndDate: TextView? = null
    var tvStatus: TextView? = null
    /**
     * Set only when an item is picked in the status dialog and cleared by reset; its id is what
     * onApply receives as name.
     */
    var mStatus: VerifyEntity? = null

    /**
     * Null until a date is picked or after reset; a picked date is stored only if it passes the
     * compareDate check in its picker callback.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null
    private var startDatePicker: TimePickerView? = null
    /**
     * Root of the custom picker layout, captured by the CustomListener during build(). It is
     * dereferenced with !! right after build(), so it must already be set by then.
     */
    private var startDatePickerView: View? = null
    private var endDatePicker: TimePickerView? = null
    private var endDatePickerView: View? = null
    private var onApplyListener: OnApplyListener? = null

    fun setOnApplyListener(onApplyListener: OnApplyListener) {
        this.onApplyListener = onApplyListener
    }

    interface OnApplyListener {
        /**
         * name is the status id, or null when no status is chosen; the date arguments are the
         * label texts, so they are empty after a reset.
         */
        fun onApply(name: String?, tvStartDate: String, tvEndDate: String)
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * The order matters: the views are looked up before listeners are attached, and each picker is
     * built before its captured layout view is used.
     */
    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(
            R.layout.view_filter_customer_account_statement_layout,
            this as ViewGroup,
            true
        )
        tvStartDate = findViewById(R.id.start_date)

        tvEndDate = findViewById(R.id.end_date)
        tvStatus = findViewById(R.id.tvStatus)

        tvStatus?.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                // The list is rebuilt on every click with the fixed ids 1 to 5.
                val list = ArrayList<VerifyEntity>()
                list.add(VerifyEntity("1", "已审核"))
                list.add(VerifyEntity("2", "待审核"))
                list.add(VerifyEntity("3", "待付款"))
                list.add(VerifyEntity("4", "部分付款"))
                list.add(VerifyEntity("5", "已付款"))
                val listDialog =
                    ListDialog<VerifyEntity>(getContext(), R.layout.recycler_customer_item_verify, list)
                listDialog.setTitle("选择状态")
                listDialog.setPositiveText("确定")
                listDialog.setOnSelectListener(object : ListDialog.OnSelectListener<VerifyEntity> {
                    // Only the single-item callback below updates state; the list callback is left
                    // empty.
                    override fun onSelectList(list: ArrayList<VerifyEntity>?) {
                    }

                    override fun onSelectItem(entity: VerifyEntity?) {
                        entity?.let {
                            mStatus = entity
                            tvStatus?.text = entity.name
                        }
                    }
                })

                listDialog.show()

            }
        })

        // The lambda reads startDatePicker when clicked, not now, so the assignment below it in
        // init is in place before any click.
        tvStartDate!!.setOnClickListener {
            KeyboardUtils.hideInputMethod(DecorConfig.getCurrentActivity()!!)
            startDatePicker!!.show()
        }

        startDatePicker = TimePickerBuilder(context,
            OnTimeSelectListener { date, v ->
                if (!DateTimeUtil.compareDate(date, endDate)) {
                    ToastUtil.shortShow("结束日期不能早于开始日期")
                    return@OnTimeSelectListener
                }
                startDate = date
                tvStartDate!!.text = DateTimeUtil.getYearDate(date)
                LogUtil.logD("POPUP", "date $date")
            })
            .setLayoutRes(
                R.layout.view_date_select,
                CustomListener { view -> startDatePickerView = view })
            .build()
        (startDatePickerView!!.findViewById<View>(R.id.cb_lunar) as TextView).text = "选择开始日期"
        // the picker itself confirms the selection when clicked
        startDatePickerView!!.findViewById<View>(R.id.tv_finish).setOnClickListener(startDatePicker)

        tvEndDate!!.setOnClickListener {
            KeyboardUtils.hideInputMethod(DecorConfig.getCurrentActivity()!!)
            endDatePicker!!.show()
        }
        endDatePicker = TimePickerBuilder(context,
            OnTimeSelectListener { date, v ->
                if (!DateTimeUtil.compareDate(startDate, date)) {
                    ToastUtil.shortShow("结束日期不能早于开始日期")
                    return@OnTimeSelectListener
                }
                endDate = date
                LogUtil.logD("POPUP", "date $date")
                tvEndDate!!.text = DateTimeUtil.getYearDate(date)
            })
            .setLayoutRes(
                R.layout.view_date_select,
                CustomListener { view -> endDatePickerView = view })
            .build()
        (endDatePickerView!!.findViewById<View>(R.id.cb_lunar) as TextView).text = "选择结束日期"
        // Wired the same way as the start picker's finish button.
        endDatePickerView!!.findViewById<View>(R.id.tv_finish).setOnClickListener(endDatePicker)

        // Clearing the Date fields as well as the labels means the next pick is compared against
        // null rather than a stale date.
        findViewById<View>(R.id.reset).setOnClickListener {
            mStatus = null
            tvStatus?.text = ""

            startDate = null
            tvStartDate?.text = ""

            endDate = null
            // Passing null leaves the label empty, the same as the empty string used for the other
            // labels.
            tvEndDate?.text = null
        }
        // The apply button is put in the selected state once here, and nothing in this class
        // clears it.
        findViewById<View>(R.id.apply).isSelected = true

        // The label texts are sent, not startDate and endDate, so the dates arrive in the format
        // produced by DateTimeUtil.getYearDate.
        findViewById<View>(R.id.apply).setOnClickListener {
            if (onApplyListener != null) {
                onApplyListener?.onApply(
                    mStatus?.id,
                    tvStartDate?.text.toString(),
                    tvEndDate?.text.toString()
                )
            }
        }


    }

}
