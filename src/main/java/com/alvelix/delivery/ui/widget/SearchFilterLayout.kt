/*
 * Inflates a filter panel with a restaurant-name field, a route chooser and apply and reset
 * buttons, then reports the chosen filter to an OnApplyListener. Tapping the route label opens a
 * single-select ListLoadDialog that loads RouteEntity rows, and picking one sets the label and
 * routeId. Apply sends the current name text and routeId to the listener. Reset clears the name,
 * the label and routeId together. Each of the three constructors calls init, so every instance
 * gets these handlers no matter how it is created.
 */
package com.alvelix.delivery.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.alvelix.delivery.R
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.response.RouteEntity
import com.alvelix.delivery.bridge.network.bean.response.base.ApiWrapper
import com.alvelix.delivery.ui.dialog.listdialog.ListLoadDialog
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Date

class SearchFilterLayout : FrameLayout {

    /**
     * Null until setOnApplyListener is called; until then, apply taps do nothing because of the
     * safe call.
     */
    private var onApplyListener: OnApplyListener? = null

    /**
     * Null means no route is chosen. The route dialog sets it and reset clears it; it is public,
     * so it can also be set from outside.
     */
    var routeId: String? = null

    private var tvStartDate: TextView? = null

    private var tvEndDate: TextView? = null

    private var startDate: Date? = null

    private var endDate: Date? = null

    private var startDatePickerView: View? = null

    private var endDatePickerView: View? = null

    private var startDatePicker: TimePickerView? = null

    private var endDatePicker: TimePickerView? = null

    private var mRestaurantName: EditText? = null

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
        LayoutInflater.from(context).inflate(R.layout.view_search_filter_layout, this, true)
        findViewById<TextView>(R.id.route).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val wrapper = ApiWrapper()
                wrapper.md5ParaName = "NULL"
                // The wrapper names the interface and method through which the dialog loads its
                // route list.
                wrapper.requestInterface = IMain::class.java
                wrapper.apiName = "getRouteList"
                val dialog = ListLoadDialog<RouteEntity>(context, R.layout.recycler_item_route, wrapper)
                dialog.setTitle("选择线路")
                dialog.setPositiveText("确认选择")
                // With multi-select off, the choice arrives through onSelectItem, which is why
                // onSelectList can stay empty.
                dialog.setSupportMultiSelect(false)
                dialog.show()
                dialog.setOnSelectListener(object : ListLoadDialog.OnSelectListener<RouteEntity> {
                    override fun onSelectList(list: ArrayList<RouteEntity>?) {

                    }

                    // If entity is null, the safe calls set the label text to null and routeId to
                    // null.
                    override fun onSelectItem(entity: RouteEntity?) {
                        findViewById<TextView>(R.id.route).text = entity?.NAME00
                        routeId = entity?.ROUTE_ID
                    }
                })
            }
        })
        findViewById<Button>(R.id.apply).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val text = findViewById<EditText>(R.id.restaurant_name).text
                // An empty field sends an empty string, not null; null is sent only when the
                // EditText returns no text object.
                if (text != null) onApplyListener?.onApply(text.toString(), routeId) else onApplyListener?.onApply(null, routeId)
            }
        })
        findViewById<Button>(R.id.reset).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The label and routeId are cleared together so that a later apply never sends a
                // route the label no longer shows.
                findViewById<EditText>(R.id.restaurant_name).setText("")
                findViewById<TextView>(R.id.route).text = ""
                routeId = null
                findViewById<EditText>(R.id.restaurant_name).text
            }
        })
    }

    interface OnApplyListener {
        fun onApply(name: String?, routeId: String?)
    }

}
