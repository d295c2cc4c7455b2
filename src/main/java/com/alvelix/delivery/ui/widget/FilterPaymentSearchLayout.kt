/*
 * A filter bar that inflates the payment filter layout and reports the payee id, customer text and
 * both date texts to an OnApplyListener when apply is tapped. Both dates start at the current
 * date. Each date view opens its own TimePickerView, built on a custom layout whose finish view is
 * wired to that picker. A new pick is tested with DateTimeUtil.compareDate against the other
 * stored date and is dropped with a toast when the test fails. PayeeClickListener and
 * PayeeSelectListener write the chosen payee back into tvPayee and mPayeeId, and reset clears the
 * payee and both dates.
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
import com.alvelix.delivery.common.config.DecorConfig
import com.alvelix.delivery.common.utils.DateTimeUtil
import com.alvelix.delivery.common.utils.KeyboardUtils
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.common.utils.SimpleUtil
import com.alvelix.delivery.common.utils.ToastUtil
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView

import java.util.Date

class FilterPaymentSearchLayout : FrameLayout {

  /**
   * Holds the payee row that setDriverEnable shows or removes; it is assigned in init, which every
   * constructor calls.
   */
  private lateinit var payeeLayout: View
  private var tvStartDate: TextView? = null
  private var tvEndDate: TextView? = null
  /**
   * Internal so that PayeeSelectListener can show the chosen payee's name.
   */
  internal var tvPayee: TextView? = null
  private var tvCustomer: EditText? = null

  private var onApplyListener: OnApplyListener? = null

  private var startDatePicker: TimePickerView? = null
  private var startDatePickerView: View? = null
  private var endDatePicker: TimePickerView? = null
  private var endDatePickerView: View? = null
  /**
   * These Dates are only used for the order checks between pickers; apply reports the texts shown
   * in the views instead.
   */
  private var startDate: Date? = null
  private var endDate: Date? = null

  /**
   * Stays null until a payee is picked; it is set by PayeeSelectListener, cleared by reset and
   * passed as the first argument of onApply.
   */
  internal var mPayeeId: String? = null

  interface OnApplyListener {

    /**
     * Dates arrive as the text shown in the views, which is the getYearDate format or empty after
     * reset.
     */
    fun onApply(payeeId: String?, customerName:String?, tvStartDate: String?, tvEndDate: String?)

  }

  /**
   * Each constructor runs init, so views and pickers exist once construction returns.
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

  fun setOnApplyListener(onApplyListener: OnApplyListener) {
    this.onApplyListener = onApplyListener
  }

  fun setDriverEnable(enable: Boolean) {
    payeeLayout.visibility = if (enable) View.VISIBLE else View.GONE
  }

  private fun init(context: Context) {
    // With attachToRoot true the returned view is this layout, so the lookups below search its
    // inflated children.
    val inflate = LayoutInflater.from(context).inflate(R.layout.view_payment_filter_search_layout, this, true)
    payeeLayout = inflate.findViewById(R.id.payee_layout)
    tvStartDate = inflate.findViewById(R.id.start_date)
    tvEndDate = inflate.findViewById(R.id.end_date)
    tvPayee = inflate.findViewById(R.id.payee)
    tvCustomer = inflate.findViewById(R.id.customer)

    // Both bounds start non-null, so the first pick of either date is compared with today.
    startDate = SimpleUtil.getCurrentDate()
    endDate = SimpleUtil.getCurrentDate()
    startDate?.let { tvStartDate?.text = DateTimeUtil.getYearDate(it) }
    endDate?.let { tvEndDate?.text = DateTimeUtil.getYearDate(it) }

    // The listener keeps this layout so the selection can be written back into tvPayee and
    // mPayeeId.
    tvPayee?.setOnClickListener(PayeeClickListener(this))

    tvStartDate!!.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View) {
        // Needs a non-null current activity from DecorConfig, otherwise the !! throws before the
        // picker is shown.
        KeyboardUtils.hideInputMethod(DecorConfig.getCurrentActivity()!!)
        startDatePicker!!.show()
      }
    })
    startDatePicker = TimePickerBuilder(context, object : OnTimeSelectListener {
      override fun onTimeSelect(date: Date, view: View?) {
        // If compareDate returns false, startDate and its text keep their previous values.
        if (!DateTimeUtil.compareDate(date, endDate)) {
          ToastUtil.shortShow("结束日期不能早于开始日期")
          return
        }
        startDate = date
        tvStartDate!!.text = DateTimeUtil.getYearDate(date)
        LogUtil.logD("POPUP", "date " + date)
      }
    })
        .setLayoutRes(R.layout.view_date_select,
            object : CustomListener {
              override fun customLayout(view: View?) {
                // This view is dereferenced with !! right after build(), so the code relies on
                // this callback having run during build().
                startDatePickerView = view
              }
            })
        .build()

    (startDatePickerView!!.findViewById<View>(R.id.cb_lunar) as TextView).setText("选择开始日期")
    // The picker is itself the click listener, so tapping finish is handled by the picker.
    startDatePickerView!!.findViewById<View>(R.id.tv_finish).setOnClickListener(startDatePicker)

    tvEndDate!!.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View) {
        KeyboardUtils.hideInputMethod(DecorConfig.getCurrentActivity()!!)
        endDatePicker!!.show()
      }
    })
    endDatePicker = TimePickerBuilder(context, object : OnTimeSelectListener {
      override fun onTimeSelect(date: Date, view: View?) {
        // Mirrors the start check: the new end date is compared with the stored startDate.
        if (!DateTimeUtil.compareDate(startDate, date)) {
          ToastUtil.shortShow("结束日期不能早于开始日期")
          return
        }
        endDate = date
        LogUtil.logD("POPUP", "date " + date)
        tvEndDate!!.text = DateTimeUtil.getYearDate(date)
      }
    })
        .setLayoutRes(R.layout.view_date_select,
            object : CustomListener {
              override fun customLayout(view: View?) {
                endDatePickerView = view
              }
            })
        .build()

    (endDatePickerView!!.findViewById<View>(R.id.cb_lunar) as TextView).setText("选择结束日期")
    endDatePickerView!!.findViewById<View>(R.id.tv_finish).setOnClickListener(endDatePicker)

    // Puts the apply view in selected state.
    inflate.findViewById<View>(R.id.apply).setSelected(true)
    inflate.findViewById<View>(R.id.apply).setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View) {

        LogUtil.logD("FilterSearchLayout", "apply")

        if (onApplyListener != null) LogUtil.logD("FilterSearchLayout", "do onApply")
        if (onApplyListener != null) {
          onApplyListener!!
              .onApply(mPayeeId, tvCustomer?.text.toString(), tvStartDate?.text.toString(), tvEndDate?.text.toString())

        }
      }
    })


    inflate.findViewById<View>(R.id.reset).setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View) {
        // Clears the payee and both stored dates, but the customer field keeps its text.
        mPayeeId = null
        tvPayee?.text = ""

        startDate = null
        tvStartDate?.text = ""
        endDate = null
        tvEndDate?.text = null

      }
    })

  }

}
