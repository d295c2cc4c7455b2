/*
 * Builds and posts an inventory record from a restaurant account setting screen. saveInventory
 * checks that a date, a restaurant and a handling user are set. It then reads the session token
 * from the account service and fills a string map of request fields. It posts that map through the
 * saveInventoryInfo call of IMain with request code 105 and shows a progress dialog.
 */
package com.alvelix.delivery.ui.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.alvelix.delivery.R
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.response.AppUserEntity
import com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.utils.DateTimeUtil
import com.alvelix.delivery.ui.base.CustomFragment
import com.bigkoo.pickerview.view.TimePickerView

import java.util.Date

class NewRestaurantAccountSettingFragment : CustomFragment() {

    /**
     * Declared lateinit, so saveInventory must test isInitialized before reading it, or the read
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var startDate: Date
    private var startDatePicker: TimePickerView? = null
    private var startDatePickerView: View? = null

    private var mRestaurantEntity: RestaurantEntity? = null

    private var mAppUserEntity: AppUserEntity? = null

    override fun getIndicator(paramViewGroup: ViewGroup?): View? {
        return null
    }

    override fun onReturn() {
    }

    override fun onUserTab() {
    }

    override fun onRefresh() {
    }

    override fun initData() {
    }

    override fun createView(
        layoutInflater: LayoutInflater?,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // Passes false so the parent is used only for layout parameters and the view is not
        // attached here; yields null when no inflater is given.
        return layoutInflater?.inflate(
            R.layout.fragment_new_restaurant_account_setting,
            viewGroup,
            false
        )
    }

    /**
     * The checks run in order: date, then restaurant, then user. The first missing value shows a
     * short toast and returns without sending a request.
     */
    fun saveInventory() {
        if (!this::startDate.isInitialized) {
            mHelper.toast("请选择盘点日期", Toast.LENGTH_SHORT)
            return
        }
        if (mRestaurantEntity == null) {
            mHelper.toast("请选择商户", Toast.LENGTH_SHORT)
            return
        }
        if (mAppUserEntity == null) {
            mHelper.toast("请选择经办人", Toast.LENGTH_SHORT)
            return
        }

        val oAccountService: AccountService =
            ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = oAccountService.getAccountInfo()
        val userToken = accountInfo.token
        val data: HashMap<String, String> = HashMap<String, String>()
        data["TOKEN"] = userToken
        data.run {
            put("PDRQ00", DateTimeUtil.getYearDate(startDate))
            // The entities are non-null past the checks, but a null field on them leaves its key
            // out of the map instead of sending an empty value.
            mRestaurantEntity?.RESTAURANT_ID?.let { put("CTID00", it) }
            mAppUserEntity?.USER_ID?.let { put("JBR000", it) }
            put("HSSL00", "10")
            put("PDSL00", "10")
            mRestaurantEntity?.DCSL00?.let { put("YCSL00", it) }
            put("YKSL00", "10")
        }
        requestDataPost(
            105,
            IMain::class.java,
            "saveInventoryInfo",
            "TOKEN",
            data
        )
        mHelper.showProgressDialog("提交中……")
    }

    /**
     * Returning false leaves the key event unconsumed.
     */
    override fun onKeyDown(paramInt: Int, paramKeyEvent: KeyEvent?): Boolean {
        return false
    }

}
