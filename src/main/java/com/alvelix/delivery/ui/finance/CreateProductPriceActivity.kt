/*
 * Screen for adding a price for one product at the restaurant whose id arrives through parseUri.
 * The user picks a product from a server-loaded list, picks a pricing unit from fixed choices, can
 * mark the entry as default, and types a price. Dialog callbacks store each choice in
 * mProductEntity, mUnit and mVerifyEntity, which saveInventory later reads to build the request
 * map. Saving sends savePriceInfo under request code 105 and shows a progress dialog. The
 * onDataSuccess and onDataError branches for 105 close that dialog; on success the screen also
 * finishes and posts NewProductPriceEvent.
 */
package com.alvelix.delivery.ui.finance

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.UnitEntity
import com.alvelix.delivery.bean.VerifyEntity
import com.alvelix.delivery.bean.even.NewProductPriceEvent
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.response.AppUserEntity
import com.alvelix.delivery.bridge.network.bean.response.ProductEntity
import com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity
import com.alvelix.delivery.bridge.network.bean.response.base.ApiWrapper
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.ui.base.CustomActivity
import com.alvelix.delivery.ui.dialog.TablewareChooseDialog
import com.alvelix.delivery.ui.dialog.listdialog.ListDialog
import com.alvelix.delivery.ui.dialog.listdialog.ListLoadDialog
import com.bigkoo.pickerview.view.TimePickerView
import kotlinx.android.synthetic.main.activity_create_product_price.*
import org.greenrobot.eventbus.EventBus

class CreateProductPriceActivity : CustomActivity() {
    override fun onCustomCreate(savedInstanceState: Bundle?) {
        id_title_bar.setOnBackListener(View.OnClickListener { finish() })
        id_title_bar.setOnActionListener(View.OnClickListener { TablewareChooseDialog(this).show() })
        product_name.setOnClickListener {
            val wrapper = ApiWrapper()
            wrapper.md5ParaName = "NULL"
            wrapper.requestInterface = IMain::class.java
            wrapper.apiName = "getProductList"
            val loadDialog = ListLoadDialog<ProductEntity>(this, R.layout.recycler_item_product, wrapper)
            loadDialog.setTitle("选择产品")
            loadDialog.setPositiveText("确认添加")
            // With multi-select off, a pick arrives only through onSelectItem, so the empty
            // onSelectList body has no effect here.
            loadDialog.setSupportMultiSelect(false)
            loadDialog.show()
            loadDialog.setOnSelectListener(object : ListLoadDialog.OnSelectListener<ProductEntity> {
                override fun onSelectItem(entity: ProductEntity?) {
                    // A null entity leaves the earlier product and its label unchanged.
                    entity?.let {
                        mProductEntity = it
                        product_name.text = entity.NAME00
                    }
                }

                override fun onSelectList(list: ArrayList<ProductEntity>?) {

                }
            })
        }
        product_unit.setOnClickListener {

            // The list is rebuilt on every click, and the numeric ids are never sent;
            // saveInventory puts only the unit's name into JJDW00.
            val list: ArrayList<UnitEntity> = arrayListOf()
            list.add(UnitEntity(0, "套"))
            list.add(UnitEntity(1, "个"))
            list.add(UnitEntity(2, "箱"))
            val listDialog = ListDialog(this, R.layout.recycler_item_unit, list)
            listDialog.setTitle("选择单位")
            listDialog.setPositiveText("确定")
            listDialog.setOnSelectListener(object : ListDialog.OnSelectListener<UnitEntity> {
                override fun onSelectItem(entity: UnitEntity?) {
                    entity?.let {
                        mUnit = entity
                        product_unit.text = entity.name
                    }
                }

                override fun onSelectList(list: ArrayList<UnitEntity>?) {

                }

            })
            listDialog.show()
        }
        deafult_product.setOnClickListener {
            // Choice "1" is yes and "0" is no, as the price list reads SFMR00; the ids are strings,
            // unlike the numeric unit ids.
            val list: ArrayList<VerifyEntity> = arrayListOf()
            list.add(VerifyEntity("1", "是"))
            list.add(VerifyEntity("0", "否"))
            val listDialog = ListDialog(this, R.layout.recycler_item_verify, list)
            listDialog.setTitle("是否默认商品")
            listDialog.setPositiveText("确定")
            listDialog.setOnSelectListener(object : ListDialog.OnSelectListener<VerifyEntity> {
                override fun onSelectItem(entity: VerifyEntity?) {
                    entity?.let {
                        mVerifyEntity = it
                        deafult_product.text = it.name
                    }
                }

                override fun onSelectList(list: ArrayList<VerifyEntity>?) {

                }

            })
            listDialog.show()
        }

        // Copies the account's user id and real name into a fresh AppUserEntity when the screen is
        // created.
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = accountService.accountInfo
        mAppUserEntity = AppUserEntity()
        mAppUserEntity?.USER_ID = accountInfo.userid
        mAppUserEntity?.NAME = accountInfo.realname
        save.setOnClickListener {
            saveInventory()
        }
        cancel.setOnClickListener {
            finish()
        }

    }


    private var startDate: String? = null
    private var endDate: String? = null
    private var startDatePicker: TimePickerView? = null
    private var endDatePicker: TimePickerView? = null
    private var startDatePickerView: View? = null
    private var endDatePickerView: View? = null
    private var mRestaurantEntity: RestaurantEntity? = null
    /**
     * Set only in parseUri, so parseUri must run before saveInventory reads it for CTID00;
     * otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var mRestaurantId: String
    /**
     * Left internal and nullable because the dialog callbacks write it and saveInventory rejects
     * null before sending.
     */
    internal var mProductEntity: ProductEntity? = null
    private var mAppUserEntity: AppUserEntity? = null
    internal var mUnit: UnitEntity? = null
    internal var mVerifyEntity: VerifyEntity? = null


    override fun parseUri(uri: Uri?) {
        mRestaurantId = uri?.getQueryParameter("__restaurant_id__").toString()

    }


    /**
     * Checks run in order product, unit, price and stop at the first missing value with a toast.
     * The default-product choice (mVerifyEntity) is not checked; when chosen it is sent as SFMR00.
     */
    fun saveInventory() {
        if (mProductEntity == null) {
            mHelper.toast("请选择产品", Toast.LENGTH_SHORT)
            return
        }
        if (mUnit == null) {
            mHelper.toast("请选择计价单位", Toast.LENGTH_SHORT)
            return
        }
        // The price is not parsed here. Any non-empty text, such as "12.5", passes and is sent
        // exactly as typed in JG0000.
        val price = product_price.text.toString()
        if (TextUtils.isEmpty(price)) {
            mHelper.toast("请输入商品价格", Toast.LENGTH_SHORT)
            return
        }

        // The token is read from the account service again at submit time instead of being kept
        // from onCustomCreate.
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = accountService.accountInfo
        val token = accountInfo.token

        val maps = HashMap<String, String>()
        maps["TOKEN"] = token
        // The checks above have already rejected null, so these let blocks always run and only
        // unwrap the values.
        mProductEntity?.let {
            maps["CPID00"] = it.PRODUCT_ID
        }
        maps["CTID00"] = mRestaurantId
        mUnit?.let {
            maps["JJDW00"] = it.name
        }
        maps["JG0000"] = price
        // If no default choice was made, the SFMR00 key is left out of the map entirely.
        mVerifyEntity?.let { maps["SFMR00"] = it.id }


        // The same code, 105, must match the branches in onDataSuccess and onDataError, or the
        // reply is ignored and the progress dialog stays open.
        requestDataPost(105, IMain::class.java, "savePriceInfo", "TOKEN", maps)
        // The progress dialog shown here is dismissed only by one of the two 105 branches below.
        mHelper.showProgressDialog("提交中……")

    }

    override fun onDataSuccess(requestCode: Int, paramObject: Any) {
        // Replies with any other request code fall through and do nothing.
        when (requestCode) {
            105 -> {
                mHelper.dismissProgressDialog()
                mHelper.toast("新增产品价格成功", Toast.LENGTH_SHORT)
                finish()
                // finish() only schedules the activity to close, so the event is still posted on
                // this same call.
                EventBus.getDefault().post(NewProductPriceEvent())
            }
        }
    }

    /**
     * The screen stays open with its choices and price kept, so the user can press save again.
     */
    override fun onDataError(requestCode: Int, paramObject: Any) {
        when (requestCode) {
            105 -> {
                mHelper.dismissProgressDialog()
                mHelper.toast("新增产品价格失败，请重试", Toast.LENGTH_SHORT)
            }
        }
    }

    /**
     * This layout supplies the synthetic views used above, such as product_name, product_unit,
     * deafult_product, product_price, save and cancel.
     */
    override fun getContentViewId() = R.layout.activity_create_product_price
}
