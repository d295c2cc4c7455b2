/*
 * Lets the user create an account statement by choosing a restaurant, a start date, an end date
 * and an optional remark, then posting them to the server. The restaurant comes back from
 * StoreSelectorActivity through onActivityResult and is stored in mRestaurantEntity. saveInventory
 * reads that entity and both date fields, sends request 105, and the onDataSuccess or onDataError
 * callback for that code closes the progress dialog. On success the screen finishes and posts
 * NewInventoryEvent on the default EventBus.
 */
package com.alvelix.delivery.ui.finance

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.even.NewInventoryEvent
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.response.AppUserEntity
import com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.utils.DateTimeUtil
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.common.utils.SimpleUtil
import com.alvelix.delivery.ui.StoreSelectorActivity
import com.alvelix.delivery.ui.base.CustomActivity
import com.alvelix.delivery.ui.dialog.TablewareChooseDialog
import com.alvelix.delivery.ui.widget.TitleBarView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

class CreateAccountStatementActivity : CustomActivity() {
    private var mRestaurantEntity: RestaurantEntity? = null
    private var mAppUserEntity: AppUserEntity? = null
    /**
     * Assigned inside the CustomListener while the start picker is built, then read right after
     * build() to set its label and finish button.
     */
    lateinit private var startDatePickerView: View
    lateinit private var startDate: String
    lateinit private var startDatePicker: TimePickerView
    lateinit private var endDatePickerView: View
    lateinit private var endDate: String
    lateinit private var endDatePicker: TimePickerView

    override fun getContentViewId(): Int = R.layout.activity_create_account_statement

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        findViewById<TitleBarView>(R.id.id_title_bar).apply {
            setOnBackListener { finish() }
            setOnActionListener {
                TablewareChooseDialog(this@CreateAccountStatementActivity).show()
            }
        }

        findViewById<TextView>(R.id.select_restaurant).setOnClickListener {
            val intent = Intent(this, StoreSelectorActivity::class.java)
            // Request code 1988 must match the check in onActivityResult, or the chosen store is
            // never applied.
            startActivityForResult(intent, 1988)
        }

        // Only the user id and real name are copied into mAppUserEntity.
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = accountService.accountInfo
        mAppUserEntity = AppUserEntity()
        mAppUserEntity?.USER_ID = accountInfo.userid
        mAppUserEntity?.NAME = accountInfo.realname

        findViewById<Button>(R.id.save_inventory).setOnClickListener {
            saveInventory()
        }

        /**
         * 选择时间相关
         */
        startDate = SimpleUtil.getCurrentYearDate()
        findViewById<TextView>(R.id.select_start_date).text = startDate
        findViewById<TextView>(R.id.select_start_date).setOnClickListener {
            // startDatePicker is assigned further down, but this listener only runs on a tap after
            // onCustomCreate returns, so the lateinit field is set by then.
            startDatePicker.show()
        }

        // On confirm, the field and the label both receive DateTimeUtil.getYearDate(date), keeping
        // what is shown equal to what saveInventory sends.
        startDatePicker = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            startDate = DateTimeUtil.getYearDate(date)
            findViewById<TextView>(R.id.select_start_date).text = DateTimeUtil.getYearDate(date)
            LogUtil.logD("POPUP", "date $date")
        })
                .setLayoutRes(R.layout.view_date_select, CustomListener {
                    startDatePickerView = it
                })
                .build()
        (startDatePickerView.findViewById<View>(R.id.cb_lunar) as TextView).text = "选择开始日期"
        // The picker itself is the click listener, so a tap on the custom finish view goes to the
        // picker's own click handling.
        startDatePickerView.findViewById<View>(R.id.tv_finish).setOnClickListener(startDatePicker)

        endDate = SimpleUtil.getCurrentYearDate()
        findViewById<TextView>(R.id.select_end_date).text = endDate
        findViewById<TextView>(R.id.select_end_date).setOnClickListener {
            endDatePicker.show()
        }

        endDatePicker = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            endDate = DateTimeUtil.getYearDate(date)
            findViewById<TextView>(R.id.select_end_date).text = DateTimeUtil.getYearDate(date)
            LogUtil.logD("POPUP", "date $date")
        })
                .setLayoutRes(R.layout.view_date_select, CustomListener {
                    endDatePickerView = it
                })
                .build()
        (endDatePickerView.findViewById<View>(R.id.cb_lunar) as TextView).text = "选择结束日期"
        endDatePickerView.findViewById<View>(R.id.tv_finish).setOnClickListener(endDatePicker)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code and a non-null Intent are checked. The extras are read as given,
        // so a missing extra leaves that field null.
        if (requestCode == 1988 && data != null) {
            val storeName = data?.getStringExtra("__store_name__")
            val storeId = data?.getStringExtra("__store_id__")
            val storeBalance = data?.getStringExtra("__store_balance__")

            // Picking again reuses the same entity and overwrites its id and DCSL00.
            if (mRestaurantEntity == null) {
                mRestaurantEntity = RestaurantEntity()
            }
            mRestaurantEntity?.RESTAURANT_ID = storeId
            mRestaurantEntity?.DCSL00 = storeBalance
            findViewById<TextView>(R.id.select_restaurant).text = storeName
        }
    }

    fun saveInventory() {
        // Checks run in order: restaurant, start date, end date. The first one missing shows its
        // toast and stops the method before any request is sent.
        if (mRestaurantEntity == null) {
            mHelper.toast("请选择配送餐厅", 0)
            return
        }
        if (!this::startDate.isInitialized) {
            mHelper.toast("请选择开始时间", 0)
            return
        }
        if (!this::endDate.isInitialized) {
            mHelper.toast("请选择结束时间", 0)
            return
        }
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = accountService.accountInfo
        val token = accountInfo.token
        val statement = HashMap<String, String>()
        statement["TOKEN"] = token
        // JBR000 is given the same token value as TOKEN.
        statement["JBR000"] = token
        statement["KSRQ00"] = startDate
        statement["JSRQ00"] = endDate
        statement["BZ0000"] = findViewById<EditText>(R.id.remarks).text.toString()
        // CTID00 is put in the map only when the restaurant id is non-null, for example when the
        // selector returned no store id.
        mRestaurantEntity?.RESTAURANT_ID?.let { statement["CTID00"] = it }
        requestDataPost(105,
                IMain::class.java, "saveStatementnfo", "TOKEN", statement)
        // The dialog opens after the request is started. Both callbacks for code 105 close it.
        mHelper.showProgressDialog("提交中……")
    }

    override fun onDataSuccess(requestCode: Int, paramObject: Any) {
        // Responses with any other request code are ignored here.
        if (requestCode == 105) {
            mHelper.dismissProgressDialog()
            mHelper.toast("新增对账单成功", 0)
            // The activity finishes first, then the event is posted so other subscribers can react
            // to the new statement.
            finish()
            EventBus.getDefault().post(NewInventoryEvent())
        }
    }

    override fun onDataError(requestCode: Int, paramObject: Any) {
        if (requestCode == 105) {
            mHelper.dismissProgressDialog()
            // The activity stays open with its inputs intact, so the user can tap save again.
            mHelper.toast("新增对账单失败，请重试", 0)
        }
    }
}
