/*
 * Shows one restaurant's details: parseUri takes the restaurant id from the launch Uri, initData
 * sends it in a POST request, and the success callback copies the returned entity's fields into
 * the layout's text views. The lateinit id must be set by parseUri before initData sends the
 * request.
 */
package com.alvelix.delivery.ui

import android.net.Uri
import android.os.Bundle

import com.alvelix.delivery.R
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity
import com.alvelix.delivery.bridge.network.bean.response.base.CommonInfoResult
import com.alvelix.delivery.bridge.network.request.RequestCallbackAdapter
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.ui.base.CustomActivity
import kotlinx.android.synthetic.main.activity_restaurant_info.*

class RestaurantInfoActivity : CustomActivity() {

    override fun getContentViewId(): Int {
        return R.layout.activity_restaurant_info
    }

    private lateinit var mRestaurantId: String
    override fun parseUri(uri: Uri?) {
        // A null Uri or a missing parameter becomes the text "null" through Kotlin's nullable
        // toString, so the id is always assigned and never left uninitialized.
        mRestaurantId = uri?.getQueryParameter("__restaurant_id__").toString()
    }

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        id_title_bar.setOnBackListener{
            finish()
        }
    }

    override fun initData() {
        super.initData()

        getRestaurantInfo()

    }

    private fun getRestaurantInfo() {
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val account = accountService.accountInfo
        account.token

        val data = HashMap<String, String>()
        // The id is the only entry in the request body.
        data["RESTAURANT_ID"] = mRestaurantId

        requestDataPost(101, IMain::class.java, "getRestaurantInfo",  "NULL", data, object : RequestCallbackAdapter() {
            override fun onDataSuccess(requestCode: Int, result: Any?) {

                (result as CommonInfoResult<*>?)?.let {
                   it.info?.let{
                       // The cast throws if info holds a different type.
                       val restaurantEntity = it as RestaurantEntity

                       restaurant_name.text = restaurantEntity.NAME00
                       route.text = restaurantEntity.ROUTENAME
                       driver.text = restaurantEntity.SJMC01
                       contact.text = restaurantEntity.LXR000
                       phone.text = restaurantEntity.LXDH00
                       settlement.text = restaurantEntity.JSFS00
                       deposit.text = restaurantEntity.YJ0000
                       address.text = restaurantEntity.SHDZ00
                       mark.text = restaurantEntity.BZ0000
                   }
                }
            }
        })
    }

}
