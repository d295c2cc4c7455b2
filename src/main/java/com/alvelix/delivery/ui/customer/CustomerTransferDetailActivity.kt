package com.alvelix.delivery.ui.customer

import android.net.Uri
import android.os.Bundle

import com.alvelix.delivery.R
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.response.TransferDetailEntity
import com.alvelix.delivery.bridge.network.bean.response.base.CommonInfoResult
import com.alvelix.delivery.bridge.network.request.RequestCallbackAdapter
import com.alvelix.delivery.ui.base.CustomActivity
import kotlinx.android.synthetic.main.activity_customer_transfer_detail.*

/**
 * 转让详情: the fields of one restaurant transfer, opened from the rows of the transfer lists.
 */
class CustomerTransferDetailActivity : CustomActivity() {

    private lateinit var mTransferId: String

    override fun getContentViewId(): Int {
        return R.layout.activity_customer_transfer_detail
    }

    override fun parseUri(uri: Uri?) {
        mTransferId = uri?.getQueryParameter("__transfer_id__").toString()
    }

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        id_title_bar.setOnBackListener {
            finish()
        }
    }

    override fun initData() {
        super.initData()
        val data = HashMap<String, String>()
        data["TRANSFER_ID"] = mTransferId
        requestDataPost(101, IMain::class.java, "getTransferInfo", "NULL", data, object : RequestCallbackAdapter() {
            override fun onDataSuccess(requestCode: Int, result: Any?) {
                val entity = (result as CommonInfoResult<*>?)?.info as TransferDetailEntity? ?: return
                restaurant_name.text = entity.NAME00
                area.text = getString(R.string.area_unit, entity.DPDX00)
                mark.text = entity.MDMS00
                contact.text = entity.LXR000
                phone.text = entity.LXDH00
                address.text = entity.XXDZ00
                photos.text = "${entity.IMGARR?.size ?: 0}张"
            }
        })
    }
}
