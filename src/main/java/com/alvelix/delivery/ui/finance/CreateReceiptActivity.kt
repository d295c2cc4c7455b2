/*
 * Builds a new receipt from an account statement picked on a separate screen. The picker returns
 * under request code 1988, and the result fills the form. Saving runs in two steps: saveInventory
 * checks the input and decides realInDiscount, which may mean a yes/no prompt. Then
 * doRealInventory posts the form under request code 105. Success closes the screen and broadcasts
 * NewReceiptEvent; failure leaves the form as it is so the user can retry.
 */
package com.alvelix.delivery.ui.finance

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.even.NewReceiptEvent
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.response.AccountStatementEntity
import com.alvelix.delivery.bridge.network.bean.response.AppUserEntity
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.utils.SimpleUtil
import com.alvelix.delivery.ui.base.BaseDialog
import com.alvelix.delivery.ui.base.CustomActivity
import com.alvelix.delivery.ui.dialog.TablewareChooseDialog
import com.alvelix.delivery.ui.dialog.TipsDialog
import com.bigkoo.pickerview.view.TimePickerView
import kotlinx.android.synthetic.main.activity_create_receipt.*
import org.greenrobot.eventbus.EventBus

class CreateReceiptActivity : CustomActivity() {

    private var startDate: String? = null
    private var endDate: String? = null
    private var startDatePickerView: View? = null
    private var endDatePickerView: View? = null
    private var startDatePicker: TimePickerView? = null
    private var endDatePicker: TimePickerView? = null

    /**
     * Discount sent as SKYH00. saveInventory or one of its dialog callbacks must set it before
     * doRealInventory reads it, because it holds whatever the previous save attempt left.
     */
    var realInDiscount = 0f

    private var mAppUserEntity: AppUserEntity? = null
    /**
     * Stays null until a statement comes back from the picker, and both save methods stop with a
     * toast while it is null.
     */
    private var mAccountStatementEntity: AccountStatementEntity? = null

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        id_title_bar.setOnBackListener {
            finish()
        }

        id_title_bar.setOnActionListener {
            TablewareChooseDialog(this).show()
        }

        select_receipt.setOnClickListener {
            val intent = Intent(this, SelectAccountStatementListActivity::class.java)
            // 1988 must match the request code checked in onActivityResult.
            startActivityForResult(intent, 1988)
        }

        // The `as` cast throws if the factory returns null or a different type, so the screen
        // needs a registered AccountService.
        val accountService =
            ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = accountService.getAccountInfo()

        mAppUserEntity = AppUserEntity()
        mAppUserEntity?.apply {
            USER_ID = accountInfo.userid
        }
        mAppUserEntity?.apply {
            NAME = accountInfo.realname
        }

        save_inventory.setOnClickListener {
            saveInventory()
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_create_receipt
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // resultCode is not checked. A return with no extras sets the entity to null while the
        // text views keep their old values, so the next save asks for a statement again.
        if (requestCode == 1988) {
            val bundle = data?.extras
            mAccountStatementEntity =
                bundle?.getSerializable("__account_bean__") as AccountStatementEntity?

            mAccountStatementEntity?.run {
                select_receipt.text = DH0000
                select_customer.setText(CTMC00)
                // The amount field is prefilled with YSJE00, so an unedited amount gives a
                // discount of zero in saveInventory.
                amount.setText(YSJE00)
                start.text = KSRQ00
                end.text = JSRQ00
                total.text = String.format(getString(R.string.money_unit), ZJE000)
                discount.text = String.format(getString(R.string.money_unit), YHJE00)
                must.text = String.format(getString(R.string.money_unit), YSJE00)
                already.text = String.format(getString(R.string.money_unit), YSJE01)
            }
        }
    }

    /**
     * Validates the form and resolves realInDiscount, then hands off to doRealInventory either
     * directly or from the dialog buttons.
     */
    fun saveInventory() {
        if (mAccountStatementEntity == null) {
            mHelper.toast("请选择对账单", 0)
            return
        }

        if (TextUtils.isEmpty(select_customer.text.toString())) {
            mHelper.toast("请填写客户", 0)
            return
        }

        val amountValue = amount.text.toString()
        if (TextUtils.isEmpty(amountValue)) {
            mHelper.toast("请填写金额", 0)
            return
        }

        if (TextUtils.isEmpty(indiscount.text.toString())) {
            // For example, YSJE00 "100" and amount "80" give 20, so the prompt offers a discount
            // of 20.
            val discountMaxValue =
                SimpleUtil.parseFloat(mAccountStatementEntity!!.YSJE00) - SimpleUtil.parseFloat(amountValue)
            // An amount equal to or above YSJE00 gives zero or less, so the receipt is saved with
            // a zero discount.
            if (discountMaxValue > 0) {
                realInDiscount = discountMaxValue
                // 弹框提醒
                val dialog = TipsDialog(this)
                dialog.setTitle("系统提示")
                dialog.setTips(String.format(getString(R.string.discount_str), SimpleUtil.floatOneFormat(realInDiscount)))
                dialog.setPositiveText("是")
                dialog.setNegativeText("否")

                dialog.negtiveBelow = true
                dialog.canExit(false)
                dialog.setOnPositiveListener(object : BaseDialog.OnPositiveListener{
                    override fun onClick(paramObject: Any?) {
                        dialog.dismiss()
                        // Choosing yes keeps realInDiscount at the computed gap, e.g. 20.
                        doRealInventory()
                    }
                })

                dialog.setOnNegativeListener(object : BaseDialog.OnNegativeListener{
                    override fun onClick() {
                        dialog.dismiss()
                        // Choosing no sends a zero discount, and the amount is still submitted as
                        // typed.
                        realInDiscount = 0f
                        doRealInventory()
                    }
                })
                dialog.show()
            }else {
                realInDiscount = 0f
                doRealInventory()
            }
        }else {
            // A typed discount is used as it is, without being compared against YSJE00 or the
            // amount.
            realInDiscount = SimpleUtil.parseFloat(indiscount.text.toString())
            doRealInventory()
        }
    }

    /**
     * Repeats the checks from saveInventory because the dialog callbacks call it later, and it can
     * also be called on its own.
     */
    fun doRealInventory() {
        if (mAccountStatementEntity == null) {
            mHelper.toast("请选择对账单", 0)
            return
        }

        if (TextUtils.isEmpty(select_customer.text.toString())) {
            mHelper.toast("请填写客户", 0)
            return
        }

        val amountValue = amount.text.toString()
        if (TextUtils.isEmpty(amountValue)) {
            mHelper.toast("请填写金额", 0)
            return
        }

        val accountService =
            ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = accountService.getAccountInfo()
        val token = accountInfo.token

        val dataMap = HashMap<String, String?>()
        dataMap["TOKEN"] = token
        mAccountStatementEntity?.run {
            dataMap["DZDID0"] = STATEMENT_ID
        }
        dataMap["BCSK00"] = amountValue
        // The same token fills both TOKEN and JBR000.
        dataMap["JBR000"] = token
        // SKYH00 carries realInDiscount formatted by floatOneFormat: the typed discount, or the
        // prompt's choice when none was typed.
        dataMap["SKYH00"] = SimpleUtil.floatOneFormat(realInDiscount).toString()

        // Request code 105 ties this call to onDataSuccess and onDataError, and both of them
        // dismiss the progress dialog shown next.
        requestDataPost(105, IMain::class.java, "saveReceiptInfo", "TOKEN", dataMap)
        mHelper.showProgressDialog("提交中……")
    }

    override fun onDataSuccess(requestCode: Int, paramObject: Any) {
        if (requestCode == 105) {
            mHelper.dismissProgressDialog()
            mHelper.toast("新增收款单成功", 0)
            finish()
            // The event is posted after finish() on the default EventBus, so any subscriber can
            // react to the new receipt.
            EventBus.getDefault().post(NewReceiptEvent())
        }
    }

    override fun onDataError(requestCode: Int, paramObject: Any) {
        // On failure the activity stays open with its fields unchanged, so the user can press save
        // again.
        if (requestCode == 105) {
            mHelper.dismissProgressDialog()
            mHelper.toast("新增收款单失败，请重试", 0)
        }
    }
}
