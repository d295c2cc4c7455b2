/*
 * Shows one recovery record and lets the user submit it for approval or mark its review as
 * finished. parseUri reads the record and loading ids, and initData asks the inherited loader for
 * the record unless no id was given. onHasData fills the header fields, the item list and the
 * totals, then sets the title bar action from the returned status and the account role. That
 * action calls either saveRecovery or verifyRecovery. Both post to the backend, show a progress
 * dialog until the callback arrives, broadcast RecoveryFinishVerifyEvent on success and close the
 * screen.
 */
package com.alvelix.delivery.ui

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alvelix.decor.biz.load.CustomLoadActivity
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.even.RecoveryFinishVerifyEvent
import com.alvelix.delivery.bean.sp.AccountInfo
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListInfoResult
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.bridge.network.bean.response.recovery.RecoveryDetailEntity
import com.alvelix.delivery.bridge.network.bean.response.recovery.RecoveryInfo
import com.alvelix.delivery.bridge.network.request.RequestCallbackAdapter
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.service.Nav
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.common.util.BackendUtil
import com.alvelix.delivery.common.utils.SimpleUtil
import com.alvelix.delivery.ui.adapter.RecoveryDetailAdapter
import com.alvelix.delivery.ui.widget.TitleBarView
import com.jcodecraeer.xrecyclerview.XRecyclerView

import java.util.HashMap

import org.greenrobot.eventbus.EventBus

class RecoveryDetailActivity : CustomLoadActivity<BaseRequest, RecoveryDetailEntity>() {
    /**
     * Created in initRecyclerView; getAdapter and saveRecovery read it, so they must not run
     * before onCustomCreate has built the list.
     */
    private lateinit var mAdapter: RecoveryDetailAdapter
    private lateinit var mReciveryId: String
    private lateinit var mLoadingId: String
    /**
     * Backend status parsed in onHasData. It stays 0 until data arrives, and 0 matches neither
     * branch of the title action, so tapping before load does nothing.
     */
    var mStatus: Int = 0


    override fun getContentViewId(): Int = R.layout.activity_recovery_detail

    override fun getRequestClazz(): Class<*> = IMain::class.java

    override fun getApi(): String = "getRecoveryInfo"

    override fun getMd5ParaName(): String = "RECOVERY_ID"

    override fun getRecyclerView(): XRecyclerView? = findViewById(R.id.product_list)

    override fun getAdapter(): BindingAdapter<RecoveryDetailEntity>? = mAdapter

    override fun getLoadView(): LoadView? = findViewById(R.id.load_view)


    /**
     * Loads only when a real id is present. mReciveryId is lateinit, so parseUri must have run
     * first or this access throws.
     */
    override fun initData() {
        super.initData()
        if (!isCreateMode()){
            var paras = HashMap<String, String>()
            paras["RECOVERY_ID"] = mReciveryId
            loader?.load(paras)
        }
    }

    /**
     * parseUri turns a missing query parameter into the literal text "null", so both that text and
     * an empty id mean there is no record to load.
     */
    fun isCreateMode(): Boolean {
        return TextUtils.isEmpty(mReciveryId) || mReciveryId == "null"
    }

    /**
     * The cast throws if the result is not a CommonListInfoResult, so getRecoveryInfo must return
     * header info alongside the list.
     */
    override fun onHasData(data: CommonListResult<RecoveryDetailEntity>?) {
        data as CommonListInfoResult<RecoveryDetailEntity, RecoveryInfo>
        findViewById<TextView>(R.id.driver_name).text = data.info.SJMC00
        mStatus = SimpleUtil.parseInt(data.info.ZT0000)
        findViewById<TextView>(R.id.status).text = BackendUtil.getVerifyStatus(data.info.ZT0000)
        val detail = findViewById<TextView>(R.id.status)
        detail.text = "配送明细"
        // The click opens the delivery detail screen for the same loading id that parseUri read
        // from the launching URI.
        detail.setOnClickListener {
            Nav.from(this).toUri("decor://main/query_recovery_detail?__loading_id__=$mLoadingId")
        }
        val phone = findViewById<TextView>(R.id.phone)
        phone.text = data.info.PHONE
        findViewById<TextView>(R.id.route).text = data.info.ROUTE1
        findViewById<TextView>(R.id.date).text = data.info.HSRQ00
        findViewById<TextView>(R.id.car).text = data.info.CPH000
        findViewById<TextView>(R.id.recovery_id).text = data.info.ZCDH00
        // The role decides which label the title bar offers; the token is read separately in each
        // submit method.
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo: AccountInfo = accountService.getAccountInfo()
        val roleLevel = accountInfo.roleId
        findViewById<TitleBarView>(R.id.id_title_bar).setSubTitleEnable(false)
        // Roles "1" and "1.2" get a label for status -1 and for status 2. Other roles get one only
        // for -1, but the listener below still dispatches status 2 to verifyRecovery for every
        // role.
        if ("1" == roleLevel || "1.2" == roleLevel) {
            if (mStatus == -1) {
                findViewById<TitleBarView>(R.id.id_title_bar).setSubTitle("提交审核")
            } else if (mStatus == 2) {
                findViewById<TitleBarView>(R.id.id_title_bar).setSubTitle("完成审核")
            }
        } else {
            if (mStatus == -1) {
                findViewById<TitleBarView>(R.id.id_title_bar).setSubTitle("提交审核")
            }
        }
        findViewById<TitleBarView>(R.id.id_title_bar).setOnActionListener {
            if (mStatus == -1) {
                saveRecovery()
            } else if (mStatus == 2){
                verifyRecovery()
            }
        }
        // Totals come from the result's count map by backend column key; data was already cast
        // above, so the safe calls only cover a missing count map or key.
        findViewById<TextView>(R.id.total_entrucking).text = SimpleUtil.floatFormat(data?.count?.get("ZCSL00"))
        findViewById<TextView>(R.id.total_delivery).text = SimpleUtil.floatFormat(data?.count?.get("PSSL00"))
        findViewById<TextView>(R.id.total_rest).text = SimpleUtil.floatFormat(data?.count?.get("SYSL00"))
        findViewById<TextView>(R.id.total_recycle).text = SimpleUtil.floatFormat(data?.count?.get("HSSL00"))
        findViewById<TextView>(R.id.total_rejected).text = SimpleUtil.floatFormat(data?.count?.get("THSL00"))
        findViewById<TextView>(R.id.give_total).text = SimpleUtil.floatFormat(data?.count?.get("ZSSL00"))
    }


    override fun parseUri(uri: Uri?) {
        // With no URI or no such parameter, toString() on null gives "null". For example,
        // "...?__loading_id__=7" yields mReciveryId "null" and mLoadingId "7".
        mReciveryId = uri?.getQueryParameter("__recovery_id__").toString()
        mLoadingId = uri?.getQueryParameter("__loading_id__").toString()
    }

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        findViewById<TitleBarView>(R.id.id_title_bar).setOnBackListener {
            finish()
        }
        initRecyclerView()
        val phone = findViewById<TextView>(R.id.phone)
        // The number is read from the view when tapped, so it is whatever onHasData last wrote;
        // before any load the text is empty and nothing is dialled.
        phone.setOnClickListener {
            var tel = findViewById<TextView>(R.id.phone).text
            if (!TextUtils.isEmpty(tel)) {
                SimpleUtil.callTel(tel.toString())
            }
        }
    }

    /**
     * Marks the review as finished by sending status "1" for this record with the current token.
     */
    fun verifyRecovery(){
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo: AccountInfo = accountService.getAccountInfo()
        val token = accountInfo.token
        var paras = HashMap<String, String>()
        paras["TOKEN"] = token
        paras["RECOVERY_ID"] = mReciveryId
        paras["ZT0000"] = "1"
        // The dialog is shown after the call is made. Each callback dismisses it before toasting.
        requestDataPost(108, IMain::class.java, "updateRecoveryStatus", "TOKEN", paras, object : RequestCallbackAdapter(){
            override fun onDataSuccess(requestCode: Int, data: Any?) {
                mHelper.dismissProgressDialog()
                mHelper.toast("审核成功", 0)
                // On success the screen closes and then the event is posted, so other screens
                // listening for RecoveryFinishVerifyEvent can refresh.
                finish()
                EventBus.getDefault().post(RecoveryFinishVerifyEvent())
            }

            override fun onDataError(requestCode: Int, data: Any?) {
                mHelper.dismissProgressDialog()
                mHelper.toast("审核失败", 0)
            }
        })
        mHelper.showProgressDialog("提交中……")
    }

    /**
     * Sends every row's actual used and recycled amounts as three comma-separated lists aligned by
     * position.
     */
    fun saveRecovery(){
        val list = mAdapter.getData()
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo: AccountInfo = accountService.getAccountInfo()
        val token = accountInfo.token

        val paras = HashMap<String, String>()
        paras["TOKEN"] = token
        paras["RECOVERY_ID"] = mReciveryId

        val ids = StringBuilder()
        val used = StringBuilder()
        val recyle  = StringBuilder()
        for (i in list.indices){
            ids.append(list[i].RECOVERYMX_ID)
            // Empty amounts become "0" so the lists keep one entry per row. Rows (id a, used "",
            // recycled "2") and (id b, used "3", recycled "") give RECOVERYMX_ID "a,b", SJSY00
            // "0,3" and SJHS00 "2,0".
            if (TextUtils.isEmpty(list[i].SJSY00)){
                used.append("0")
            } else {
                used.append(list[i].SJSY00)
            }
            if (TextUtils.isEmpty(list[i].SJHS00)){
                recyle.append("0")
            } else {
                recyle.append(list[i].SJHS00)
            }
            // Commas go only between entries, so there is no trailing separator, and an empty list
            // sends three empty strings.
            if (i < list.size - 1){
                ids.append(",")
                used.append(",")
                recyle.append(",")
            }
        }
        paras["RECOVERYMX_ID"] = ids.toString()
        paras["SJSY00"] = used.toString()
        paras["SJHS00"] = recyle.toString()
        requestDataPost(108, IMain::class.java, "subRecoveryInfo4Approve", "TOKEN", paras, object : RequestCallbackAdapter(){
            override fun onDataSuccess(requestCode: Int, data: Any?) {
                mHelper.dismissProgressDialog()
                mHelper.toast("提交审核成功", 0)
                EventBus.getDefault().post(RecoveryFinishVerifyEvent())
                finish()
            }

            override fun onDataError(requestCode: Int, data: Any?) {
                mHelper.dismissProgressDialog()
                mHelper.toast("提交审核失败", 0)
            }
        })
        mHelper.showProgressDialog("提交中……")
    }

    private fun initRecyclerView() {
        // Starts with no data; the base loader fills the list through getAdapter once
        // getRecoveryInfo returns.
        mAdapter = RecoveryDetailAdapter(null, R.layout.recycler_item_recovery_detail)
        findViewById<XRecyclerView>(R.id.product_list).adapter = mAdapter
        findViewById<XRecyclerView>(R.id.product_list).layoutManager = LinearLayoutManager(this)
        findViewById<XRecyclerView>(R.id.product_list).setRefreshProgressStyle(22)
        findViewById<XRecyclerView>(R.id.product_list).defaultRefreshHeaderView.setRefreshTimeVisible(true)
        findViewById<XRecyclerView>(R.id.product_list).setLoadingMoreProgressStyle(22)
        findViewById<XRecyclerView>(R.id.product_list).defaultRefreshHeaderView.solidColor
    }
}
