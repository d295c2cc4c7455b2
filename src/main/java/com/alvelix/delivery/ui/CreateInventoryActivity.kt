/*
 * Records a store inventory count: the user picks a store, a date and an agent, enters counts, and
 * sends them to a remote API. onCustomCreate wires up the views, sets the agent to the logged-in
 * account and the date to today's, and builds the date picker. The chosen store returns through
 * onActivityResult under request code 1988, which fills the actual count and mRestaurantEntity.
 * saveInventory checks the selections, builds a parameter map and posts it under request code 105,
 * whose result arrives in onDataSuccess or onDataError. The profit/loss field is recomputed as
 * inventory count minus actual count whenever either count changes.
 */
package com.alvelix.delivery.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.alvelix.delivery.R
import com.alvelix.delivery.bean.even.NewInventoryEvent
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.response.AppUserEntity
import com.alvelix.delivery.bridge.network.bean.response.CityEntity
import com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity
import com.alvelix.delivery.bridge.network.bean.response.base.ApiWrapper
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.utils.DateTimeUtil
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.common.utils.SimpleUtil
import com.alvelix.delivery.ui.base.CustomActivity
import com.alvelix.delivery.ui.dialog.TablewareChooseDialog
import com.alvelix.delivery.ui.dialog.listdialog.ListLoadDialog
import com.alvelix.delivery.ui.widget.TitleBarView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView

import kotlinx.android.synthetic.main.activity_create_inventory.*

import org.greenrobot.eventbus.EventBus

/**
 * 新增商户盘点
 */
class CreateInventoryActivity : CustomActivity() {

    /**
     * Built at the end of onCustomCreate, which is safe because the select_date listener only uses
     * it when tapped.
     */
    private lateinit var startDatePicker: TimePickerView
    /**
     * Assigned by the picker's CustomListener during build(), so it is set before the cb_lunar and
     * tv_finish lookups that follow build().
     */
    private lateinit var startDatePickerView: View
    private var optionsPickerView: OptionsPickerView<CityEntity>? = null

    /**
     * Holds SimpleUtil.getCurrentYearDate at creation until the picker replaces it, and is sent as
     * PDRQ00.
     */
    private lateinit var startDate: String
    /**
     * Stays null until a store comes back from StoreSelectorActivity, and saveInventory refuses to
     * submit while it is null.
     */
    private var mRestaurantEntity: RestaurantEntity? = null
    /**
     * Starts as the logged-in user so there is always a default agent; a null item from the list
     * dialog clears it, which then blocks saving.
     */
    private var mAppUserEntity: AppUserEntity? = null

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        id_title_bar.setOnBackListener(View.OnClickListener {
            this@CreateInventoryActivity.finish()
        })

        id_title_bar.setOnActionListener(View.OnClickListener {
            val chooseDialog = TablewareChooseDialog(this@CreateInventoryActivity)
            chooseDialog.show()
        })

        select_restaurant.setOnClickListener {
            val intent = Intent(this@CreateInventoryActivity, StoreSelectorActivity::class.java)
            startActivityForResult(intent, 1988)
        }

        // Only edits to inventory_number trigger this; a change to actual_number is handled by the
        // recompute in onActivityResult.
        inventory_number.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                //1、计算损益数(盘存-实存)
                val inventory_number = SimpleUtil.parseInt(s.toString())
                val actual_number = SimpleUtil.parseInt(actual_number.text.toString())
                // For example, 50 entered against an actual count of 42 shows 8, and a larger
                // actual count gives a negative result.
                profitloss_num.text = (inventory_number - actual_number).toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        val accountService = ServiceFactory
            .findServiceByInterface(AccountService::class.java.name) as AccountService
        val loginEntity = accountService.accountInfo
        // The default agent is built from the account's user id and real name, and its USER_ID is
        // what saveInventory sends as JBR000.
        mAppUserEntity = AppUserEntity()
        mAppUserEntity?.USER_ID = loginEntity.userid
        mAppUserEntity?.NAME = loginEntity.realname
        select_agent.text = loginEntity.realname
        select_agent.setOnClickListener {
            val wrapper = ApiWrapper()
            wrapper.md5ParaName = "TOKEN"
            wrapper.requestInterface = IMain::class.java
            wrapper.apiName = "getAppUserList"

            // The dialog loads its own rows through the wrapper by calling getAppUserList on
            // IMain, with TOKEN as the md5 parameter name.
            val dialog = ListLoadDialog<AppUserEntity>(this@CreateInventoryActivity, R.layout.recycler_item_appuser, wrapper)
            dialog.setTitle("选择经办人")
            dialog.setPositiveText("确认选择")
            dialog.setSupportMultiSelect(false)
            dialog.show()
            // Single-select mode is set, so only onSelectItem does any work and onSelectList stays
            // empty.
            dialog.setOnSelectListener(object : ListLoadDialog.OnSelectListener<AppUserEntity> {
                override fun onSelectItem(item: AppUserEntity?) {
                    select_agent.text = item?.NAME
                    mAppUserEntity = item
                }

                override fun onSelectList(list: ArrayList<AppUserEntity>?) {
                }
            })
        }

        //保存
        save_inventory.setOnClickListener {
            saveInventory()
        }

        startDate = SimpleUtil.getCurrentYearDate()
        select_date.text = startDate
        select_date.setOnClickListener {
            startDatePicker.show()
        }
        // The selected date is formatted the same way for both startDate and the label, so the
        // shown date and the submitted date agree.
        startDatePicker = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            startDate = DateTimeUtil.getYearDate(date)
            select_date.text = DateTimeUtil.getYearDate(date)
            LogUtil.logD("POPUP", "date $date")
        })
            .setLayoutRes(R.layout.view_date_select, object : CustomListener {
                override fun customLayout(v: View?) {
                    startDatePickerView = v!!
                }

            })
            .build()
        (startDatePickerView.findViewById<View>(R.id.cb_lunar) as TextView).text = "选择盘点日期"
        // The picker itself handles taps on tv_finish, so the custom layout's finish view confirms
        // the selection.
        startDatePickerView.findViewById<View>(R.id.tv_finish).setOnClickListener(startDatePicker)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches the request code used when opening StoreSelectorActivity; a cancelled
        // selection leaves the chosen store as it was.
        if (1988 == requestCode && resultCode == RESULT_OK) {
            // A missing extra yields null, and a null store id or DCSL00 is later left out of the
            // save request instead of being sent.
            val storeName = data?.getStringExtra("__store_name__")
            val storeId = data?.getStringExtra("__store_id__")
            val storeBalance = data?.getStringExtra("__store_balance__")
            // The store balance becomes the actual count, and profit/loss is recomputed at once
            // with the current inventory entry, so the two stay consistent.
            actual_number.text = storeBalance

            //1、计算损益数(盘存-实存)
            val inventory_number = SimpleUtil.parseInt(inventory_number.text.toString())
            val actual_number = SimpleUtil.parseInt(actual_number.text.toString())
            profitloss_num.text = (inventory_number - actual_number).toString()

            // The existing entity is reused, so picking another store overwrites its id and
            // balance.
            if (mRestaurantEntity == null) {
                mRestaurantEntity = RestaurantEntity()
            }
            mRestaurantEntity?.RESTAURANT_ID = storeId
            mRestaurantEntity?.DCSL00 = storeBalance
            select_restaurant.text = storeName
        }
    }

    /**
     * 保存商户盘点
     */
    fun saveInventory() {
        // Profit/loss is parsed back from the displayed text, so it reflects the last recompute
        // and is not recalculated here.
        val inventory_number = SimpleUtil.parseInt(inventory_number.text.toString())
        val recovery_number = SimpleUtil.parseInt(recovery_number.text.toString())
        val profitloss_num = SimpleUtil.parseInt(profitloss_num.text.toString())

        if (!this::startDate.isInitialized) {
            mHelper.toast("请选择盘点日期", Toast.LENGTH_SHORT)
            return
        }

        // Each check shows a toast and returns before any request is made.
        if (mRestaurantEntity == null) {
            mHelper.toast("请选择商户", Toast.LENGTH_SHORT)
            return
        }

        if (mAppUserEntity == null) {
            mHelper.toast("请选择经办人", Toast.LENGTH_SHORT)
            return
        }

        val accountService = ServiceFactory
            .findServiceByInterface(AccountService::class.java.name) as AccountService
        val loginEntity = accountService.accountInfo

        val token = loginEntity.token//操作者token
        // Always-present keys are sent as they are, while store id, agent id and DCSL00 are added
        // only when non-null.
        val params = hashMapOf<String, String>()
        with(params) {
            put("TOKEN", token)
            put("PDRQ00", startDate)
            if (null != mRestaurantEntity?.RESTAURANT_ID) {
                put("CTID00", (mRestaurantEntity?.RESTAURANT_ID)!!)
            }
            if (null != mAppUserEntity?.USER_ID) {
                put("JBR000", (mAppUserEntity?.USER_ID)!!)
            }
            put("HSSL00", recovery_number.toString())
            put("PDSL00", inventory_number.toString())
            if (null != mRestaurantEntity?.DCSL00) {
                put("YCSL00", (mRestaurantEntity?.DCSL00)!!)
            }
            put("YKSL00", profitloss_num.toString())
            // The remark is added only when the field has text, so an empty remark is not sent.
            mask.text?.toString()?.let {
                if (!TextUtils.isEmpty(it)) {
                    put("BZ0000", it)
                }
            }
        }
        // Request code 105 is what onDataSuccess and onDataError match on. The progress dialog
        // opened next is closed only in those two callbacks.
        requestDataPost(105, IMain::class.java, "saveInventoryInfo", "TOKEN", params)
        mHelper.showProgressDialog("提交中……")
    }

    /**
     * The screen closes and then posts NewInventoryEvent for any EventBus subscriber to react to
     * the new record.
     */
    override fun onDataSuccess(requestCode: Int, paramObject: Any) {
        if (105 == requestCode) {
            mHelper.dismissProgressDialog()
            mHelper.toast("新增盘点成功", Toast.LENGTH_SHORT)
            this@CreateInventoryActivity.finish()
            EventBus.getDefault().post(NewInventoryEvent())
        }
    }

    /**
     * The screen stays open on failure, so the entered values remain for a retry.
     */
    override fun onDataError(requestCode: Int, paramObject: Any) {
        if (105 == requestCode) {
            mHelper.dismissProgressDialog()
            mHelper.toast("新增盘点失败，请重试", Toast.LENGTH_SHORT)
        }
    }

    /**
     * This layout supplies the synthetic views used throughout, such as id_title_bar, select_date
     * and save_inventory.
     */
    override fun getContentViewId(): Int {
        return R.layout.activity_create_inventory
    }

}
