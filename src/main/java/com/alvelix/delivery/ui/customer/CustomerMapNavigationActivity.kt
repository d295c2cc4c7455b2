/*
 * Shows the detail of one customer delivery and lets the customer sign for it or delete it. The
 * delivery id comes from the launch URI and is sent as TRANSPORT_ID to the loader of the base
 * class; the result fills the header fields and the list. The status in the loaded info decides
 * whether a sign button, a delete button or neither is shown. Both actions confirm through a
 * dialog, POST the account token with the same id and post an EventBus event; deleting closes the
 * screen and signing reloads it. parseUri must set the id, and onCustomCreate must build the
 * adapter, before initData and getAdapter read them.
 */
package com.alvelix.delivery.ui.customer

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager

import com.alvelix.decor.biz.load.CustomLoadActivity
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.even.DeleteDeliveryEvent
import com.alvelix.delivery.bean.even.SignDeliveryEvent
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.TransportEntity
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListInfoResult
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity
import com.alvelix.delivery.bridge.network.bean.response.transport.TransportInfo
import com.alvelix.delivery.bridge.network.request.RequestCallbackAdapter
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.ui.adapter.EntruckingShowAdapter
import com.alvelix.delivery.ui.base.BaseDialog
import com.alvelix.delivery.ui.dialog.DeleteDialog
import com.jcodecraeer.xrecyclerview.XRecyclerView

import org.greenrobot.eventbus.EventBus

/**
 * The type arguments are the request type and the list row type; TransportDetailEntity matches the
 * BindingAdapter returned by getAdapter.
 */
class CustomerMapNavigationActivity : CustomLoadActivity<BaseRequest, TransportDetailEntity>() {
    /**
     * Set only in parseUri and read by initData, toDelete and toSign, so reading it before
     * parseUri runs throws UninitializedPropertyAccessException.
     */
    private lateinit var mTransportId: String
    /**
     * Built in initRecyclerView during onCustomCreate, so getAdapter throws if the base class
     * calls it earlier.
     */
    private lateinit var mAdapter: EntruckingShowAdapter
    /**
     * Read only by updateUI, which throws if it runs before this property is assigned.
     */
    lateinit var mTransportEntity: TransportEntity
    /**
     * Paired with getApi, this names the interface whose getTransportInfo call the loader uses.
     */
    internal override fun getRequestClazz(): Class<*> {
        return IMain::class.java
    }

    override fun getRecyclerView(): XRecyclerView? {
        return findViewById(R.id.recyclerView)
    }

    override fun getAdapter(): BindingAdapter<TransportDetailEntity> {
        return mAdapter
    }

    override fun getLoadView(): LoadView? {
        return findViewById(R.id.load_view)
    }

    /**
     * The first load sends only TRANSPORT_ID, with no token; a refresh after signing also adds
     * TOKEN.
     */
    override fun initData() {
        super.initData()
        val para = HashMap<String, String>()
        para.put("TRANSPORT_ID", mTransportId)
        LogUtil.logD("MapNavigationActivity", "to load……")
        val loader = getLoader()
        // When the base class has no loader, nothing is requested and the screen stays empty
        // without an error.
        if (loader != null) {
            loader.load(para)
        }
    }

    /**
     * Runs after each successful load, including the refresh started by toSign, so every step here
     * must leave the views in a state that depends only on the new data.
     */
    override fun onHasData(data: CommonListResult<TransportDetailEntity>?) {
        // This unchecked cast throws ClassCastException if the loader returns a plain
        // CommonListResult without the info part.
        data as CommonListInfoResult<TransportDetailEntity, TransportInfo>
        (findViewById<View>(R.id.order_id) as TextView).text = data.info.PSDH00
        // Only ids with the JC prefix show the notice: "JC1024" shows both texts, while an empty
        // id or "PS1024" hides them.
        if (!TextUtils.isEmpty(data.info.PSDH00) && data.info.PSDH00.startsWith("JC")) {
            (findViewById<View>(R.id.sorry) as TextView).visibility = View.VISIBLE
            (findViewById<View>(R.id.error_correction_txt) as TextView).visibility = View.VISIBLE
            (findViewById<View>(R.id.error_correction_txt) as TextView).text = "(纠错单)"
            (findViewById<View>(R.id.sorry) as TextView).text = "温馨提示：本单属纠错单，由于配送人员失误给您带来不便敬请谅解！多开配送则以退货纠错扣除对应款项；多开回收则以赠送方式纠错补平库存。"
        } else {
            (findViewById<View>(R.id.error_correction_txt) as TextView).visibility = View.GONE
            (findViewById<View>(R.id.sorry) as TextView).visibility = View.GONE
        }
        (findViewById<View>(R.id.restaurant_name) as TextView).text = data.info.QYMC00
        (findViewById<View>(R.id.driver_name) as TextView).text = data.info.SJMC00
        (findViewById<View>(R.id.driver_phone) as TextView).text = data.info.SJDH00
        (findViewById<View>(R.id.car) as TextView).text = data.info.CPH000
        (findViewById<View>(R.id.date) as TextView).text = data.info.PSRQ00
        (findViewById<View>(R.id.sign_layout) as FrameLayout).visibility = View.GONE
        (findViewById<View>(R.id.delete_layout) as FrameLayout).visibility = View.GONE
        // Status "1" offers signing, "2" offers deleting and "3" only swaps the icon. Any other or
        // empty value keeps the previous icon and hides both actions.
        if (!TextUtils.isEmpty(data.info.PSZT00)) {
            if (data.info.PSZT00 == "1") {
                findViewById<ImageView>(R.id.to_nav).setImageResource(R.drawable.ic_customer_delivery_wait_sigh)
                (findViewById<View>(R.id.sign_layout) as FrameLayout).visibility = View.VISIBLE
            } else if (data.info.PSZT00 == "2") {
                findViewById<ImageView>(R.id.to_nav).setImageResource(R.drawable.ic_customer_delivery_wait_delivery)
                (findViewById<View>(R.id.delete_layout) as FrameLayout).visibility = View.VISIBLE
            } else if (data.info.PSZT00 == "3") {
                findViewById<ImageView>(R.id.to_nav).setImageResource(R.drawable.ic_customer_delivery_signed)
            }
        }
        // setOnClickListener replaces the previous listener, so setting it again on each refresh
        // does not stack handlers.
        findViewById<Button>(R.id.to_delete).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val dialog = DeleteDialog(this@CustomerMapNavigationActivity)
                dialog.setTitle("确定删除吗？")
                dialog.setPositiveText("确定")
                dialog.setOnPositiveListener(object : BaseDialog.OnPositiveListener {
                    override fun onClick(`object`: Any?) {
                        dialog.dismiss()
                        // This progress dialog is shown only for deleting and is closed in both
                        // callbacks of toDelete.
                        mHelper.showProgressDialog("删除中……")
                        toDelete()
                    }
                })
                dialog.show()
            }
        })
        findViewById<Button>(R.id.to_sign).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val dialog = DeleteDialog(this@CustomerMapNavigationActivity)
                dialog.setTitle("确定签收吗？")
                dialog.setPositiveText("确定")
                dialog.setOnPositiveListener(object : BaseDialog.OnPositiveListener {
                    override fun onClick(`object`: Any?) {
                        dialog.dismiss()
                        // Signing shows no progress dialog, unlike deleting.
                        toSign()
                    }
                })
                dialog.show()
            }
        })
    }

    fun toDelete() {
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = accountService.getAccountInfo()
        val token = accountInfo.getToken()
        val para = HashMap<String, String>()
        para.put("TOKEN", token)
        para.put("TRANSPORT_ID", mTransportId)
        // The body carries TOKEN and TRANSPORT_ID; the response arrives in one of the two
        // callbacks below.
        requestDataPost(105, IMain::class.java, "deleteTransportInfo", "TOKEN", para, object : RequestCallbackAdapter() {
            override fun onDataSuccess(requestCode: Int, data: Any?) {
                mHelper.dismissProgressDialog()
                // Only a CommonListResult flagged unsuccessful counts as a refusal; it shows the
                // server message and keeps the screen open. Any other payload falls through to the
                // success path.
                if (data is CommonListResult<*> && !data.isSuccsssful) {
                    showCustomToast(data.msg)
                    return
                }
                showCustomToast("删除成功")
                val event = DeleteDeliveryEvent()
                // The event goes out before finish, so subscribers learn of the deletion even
                // though this screen is closing.
                EventBus.getDefault().post(event)
                finish()
            }

            override fun onDataError(requestCode: Int, data: Any?) {
                mHelper.dismissProgressDialog()
                showCustomToast("删除失败")
            }
        })
    }

    fun toSign() {
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = accountService.getAccountInfo()
        val token = accountInfo.getToken()
        val para = HashMap<String, String>()
        para.put("TOKEN", token)
        para.put("TRANSPORT_ID", mTransportId)
        // Only onDataSuccess is overridden, and it does not check the success flag of the
        // response.
        requestDataPost(105, IMain::class.java, "updateTransportQszt", "NULL", para, object : RequestCallbackAdapter() {
            override fun onDataSuccess(requestCode: Int, data: Any?) {
                val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
                val accountInfo = accountService.getAccountInfo()
                val token = accountInfo.getToken()
                val para = HashMap<String, String>()
                para.put("TOKEN", token)
                para.put("TRANSPORT_ID", mTransportId)
                // The reload adds TOKEN beside TRANSPORT_ID and ends in onHasData, which redraws
                // the status icon and the action buttons.
                val loader = getLoader()
                if (loader != null) {
                    loader.refresh(para)
                }
                val event = SignDeliveryEvent(mTransportId)
                // The flag marks the event as a request to update views only, carrying the same
                // id.
                event.justUpdateUi = true
                EventBus.getDefault().post(event)
            }
        })
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_customer_map_navigation
    }

    override fun parseUri(uri: Uri?) {
        // A null URI or a missing parameter gives null, and toString turns that into the text
        // "null", which is then sent as the id.
        mTransportId = uri?.getQueryParameter("__transport_id__").toString()
    }

    /**
     * This returns the same key that initData and the action requests use for the delivery id.
     */
    override fun getMd5ParaName(): String {
        return "TRANSPORT_ID"
    }

    @RequiresApi(23)
    override fun onCustomCreate(bundle: Bundle?) {
        findViewById<ImageView>(R.id.back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })

        // The adapter must exist before the base class asks for it through getAdapter.
        initRecyclerView()
        (findViewById<View>(R.id.sign_layout) as FrameLayout).visibility = View.GONE
    }

    fun mapInit() {
    }

    private fun initRecyclerView() {
        // The adapter starts with no data and is filled only through the loader.
        mAdapter = EntruckingShowAdapter(null, R.layout.recycler_customer_item_entrucking_show)
        findViewById<XRecyclerView>(R.id.recyclerView).adapter = mAdapter
        findViewById<XRecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<XRecyclerView>(R.id.recyclerView).setRefreshProgressStyle(22) //设置下拉刷新样式
        findViewById<XRecyclerView>(R.id.recyclerView).defaultRefreshHeaderView.setRefreshTimeVisible(true) //显示上次刷新时间
        findViewById<XRecyclerView>(R.id.recyclerView).setLoadingMoreProgressStyle(22) //设置加载更多样式
        findViewById<XRecyclerView>(R.id.recyclerView).defaultRefreshHeaderView.solidColor
        // With both pull refresh and load more turned off, the list changes only through initData
        // or the refresh in toSign.
        findViewById<XRecyclerView>(R.id.recyclerView).isLoadingMoreEnabled = false //不需要加载更多功能
        findViewById<XRecyclerView>(R.id.recyclerView).isPullRefreshEnabled = false //不需要下拉刷新功能
    }

    fun updateUI() {
        (findViewById<View>(R.id.order_id) as TextView).text = mTransportEntity.ZCDH00
        (findViewById<View>(R.id.restaurant_name) as TextView).text = mTransportEntity.CTMC00
        (findViewById<View>(R.id.address) as TextView).text = mTransportEntity.CTSHDZ
        (findViewById<View>(R.id.contact) as TextView).text = mTransportEntity.CTLXR0
        (findViewById<View>(R.id.phone) as TextView).text = mTransportEntity.CTLXDH
        (findViewById<View>(R.id.date) as TextView).text = mTransportEntity.PSRQ00
    }

    private fun showMore(view: View) {
        measureView(view)
        // The view starts one full height above its place and slides down to zero. For example, a
        // measured height of 300 px starts the view at -300 px.
        view.translationY = -view.measuredHeight.toFloat()
        view.animate()
                .translationY(0f)
                .start()
    }

    private fun measureView(view: View) {
        var height = view.height
        var width = view.width
        LogUtil.logD("MapNavigationActivity", "measure height " + height + ",width " + width + ",deco height " + window.decorView.height)
        // The measure pass runs only for a view not yet laid out. For a laid-out view,
        // measuredHeight keeps the value from its last layout.
        if (view.height <= 0) {
            //wrap content,必须要有这两行代码来计算高度，才能实现从top移动动画，否则获得高度为0，动画看不到
            // 注意宽度window.decorView.width MeasureSpec.AT_MOST
            var widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(window.decorView.width, View.MeasureSpec.AT_MOST)
            // AT_MOST with the window size caps the measured size at the window while allowing
            // wrap content.
            var heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(window.decorView.height, View.MeasureSpec.AT_MOST)
            view.measure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * This returns the method name the base class loads, on the interface from getRequestClazz.
     */
    override fun getApi(): String {
        return "getTransportInfo"
    }

    var startY = 0f
    var isMoving = false
}
