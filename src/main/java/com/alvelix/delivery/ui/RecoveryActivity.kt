/*
 * Shows a paged, filterable list of recovery entries. The list is loaded through the inherited
 * loader, using the IMain class, the "getRecoveryList" name and the account token. onCustomCreate
 * registers this activity with EventBus and builds the status selector and the list, and initData
 * starts the first load. Picking a status, or receiving a RecoveryFinishVerifyEvent, refreshes the
 * list with the token plus a ZT0000 filter for any status other than 0. Each item's
 * return-to-delivery action asks for confirmation and posts cancelRecoveryInfo; on success it
 * removes the item, closes this screen and opens the delivery list.
 */
package com.alvelix.delivery.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvelix.decor.biz.load.CustomLoadActivity
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.even.RecoveryFinishVerifyEvent
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.RecoveryEntity
import com.alvelix.delivery.bridge.network.request.RequestCallbackAdapter
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.config.DecorConfig
import com.alvelix.delivery.common.service.Nav
import com.alvelix.delivery.common.utils.KeyboardUtils
import com.alvelix.delivery.ui.adapter.RecoveryAdapter
import com.alvelix.delivery.ui.base.BaseDialog
import com.alvelix.delivery.ui.dialog.DeleteDialog
import com.alvelix.delivery.ui.widget.SingleSelectColorLayout
import com.jcodecraeer.xrecyclerview.XRecyclerView
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class RecoveryActivity :
  CustomLoadActivity<BaseRequest, RecoveryEntity>() {

  /**
   * Set only in initRecyclerView; because it is lateinit, reading it earlier (for example through
   * getAdapter) throws UninitializedPropertyAccessException.
   */
  private lateinit var mAdapter: RecoveryAdapter

  /**
   * Current status filter, null until initStatusSelect runs; onEvent reads it so a refresh keeps
   * whatever filter the user last chose.
   */
  var mStatusSelectCondition: SingleSelectColorLayout.SelectCondition? = null

  lateinit var mDateSelectCondition: SingleSelectColorLayout.SelectCondition

  override fun getContentViewId(): Int {
    return R.layout.activity_recovery
  }

  override fun getRecyclerView(): XRecyclerView? {
    return findViewById(R.id.recyclerView)
  }

  /**
   * Hands the base class the adapter built in initRecyclerView, so the loader's results end up in
   * this adapter.
   */
  override fun getAdapter(): BindingAdapter<RecoveryEntity>? {
    return mAdapter
  }

  override fun initData() {
    super.initData()
    loadData()
  }

  override fun getApi(): String {
    return "getRecoveryList"
  }

  override fun getRequestClazz(): Class<*> {
    return IMain::class.java
  }

  /**
   * Returns the same key under which loadData, the selector listener and onEvent put the account
   * token.
   */
  override fun getMd5ParaName(): String {
    return "TOKEN"
  }

  /**
   * Uses load rather than refresh, and does nothing when loader is null; the cast throws if the
   * factory returns something other than an AccountService.
   */
  fun loadData() {
    val service = ServiceFactory.findServiceByInterface(
      AccountService::class.java.name) as AccountService
    val token = service.accountInfo.token
    // The selector starts on "全部" (id 0), which sends no ZT0000.
    val map = hashMapOf(
      "TOKEN" to token
    )
    loader?.load(map)
  }

  override fun onCustomCreate(savedInstanceState: Bundle?) {
    EventBus.getDefault().register(this)
    initStatusSelect()
    // Opening the filter also marks the tab as selected; hideAll clears that mark again.
    findViewById<TextView>(R.id.tab_filter)
      .setOnClickListener {
        val layout_status_selector = findViewById<SingleSelectColorLayout>(R.id.layout_status_selector)
        show(layout_status_selector)
        val tab_filter = findViewById<TextView>(R.id.tab_filter)
        tab_filter.isSelected = true
      }
    findViewById<TextView>(R.id.back)
      .setOnClickListener {
        finish()
      }
    // Tapping the dim mask behind the selector closes the panel without changing the filter.
    findViewById<FrameLayout>(R.id.filter_mask_container)
      .setOnClickListener {
        hideAll()
      }
    initRecyclerView()
    setLoadView(findViewById(R.id.loadView))
  }
  /**
   * List order sets the display order, so the ids go 0, 2, 1, -1 rather than in numeric order.
   */
  fun initStatusSelect() {
    // -1待提交 0全部 1已审核 2待审核
    val allSelections = arrayListOf<SingleSelectColorLayout.SelectCondition>()
    var condition = SingleSelectColorLayout.SelectCondition()
    condition.name = "全部"
    condition.id = 0
    allSelections.add(condition)
    condition = SingleSelectColorLayout.SelectCondition()
    condition.name = "待审核"
    condition.id = 2
    allSelections.add(condition)
    condition = SingleSelectColorLayout.SelectCondition()
    condition.name = "已审核"
    condition.id = 1
    allSelections.add(condition)
    condition = SingleSelectColorLayout.SelectCondition()
    condition.name = "待提交"
    condition.id = -1
    allSelections.add(condition)
    // The initial selection is a separate object with the same name and id as the first entry, so
    // the first refresh-free load matches "全部".
    mStatusSelectCondition = SingleSelectColorLayout.SelectCondition()
    mStatusSelectCondition?.name = "全部"
    mStatusSelectCondition?.id = 0
    findViewById<SingleSelectColorLayout>(R.id.layout_status_selector)
      .setData(mStatusSelectCondition, allSelections)
    findViewById<SingleSelectColorLayout>(R.id.layout_status_selector)
      .setOnSelectListener(object : SingleSelectColorLayout.OnSelectListener {
        override fun onSelected(selectCondition: SingleSelectColorLayout.SelectCondition?) {
          val service = ServiceFactory.findServiceByInterface(
              AccountService::class.java.name) as AccountService
          val token = service.accountInfo.token
          val map = hashMapOf(
            "TOKEN" to token
          )
          mStatusSelectCondition = selectCondition
          // Example: picking 待审核 (id 2) sends TOKEN plus ZT0000 "2", while picking 全部 (id 0) sends
          // TOKEN only.
          if (mStatusSelectCondition == null || mStatusSelectCondition!!.id != 0) {
            map["ZT0000"] = mStatusSelectCondition?.id.toString()
          }
          // refresh is used instead of load, so the list is replaced under the new filter.
          loader?.refresh(map)
          // The tab shows the chosen status name, so the user can see the active filter after the
          // panel closes.
          findViewById<TextView>(R.id.tab_filter).text = selectCondition?.name
          hideAll()
        }

        override fun onCleared() {
        }
      })
  }

  @Subscribe
  fun onEvent(recoveryFinishVerifyEvent: RecoveryFinishVerifyEvent) {
    val service = ServiceFactory.findServiceByInterface(
      AccountService::class.java.name) as AccountService
    val token = service.accountInfo.token
    val map = hashMapOf(
      "TOKEN" to token
    )
    // Same rule as the filter listener: status 0 ("全部") sends no ZT0000 filter; any other
    // status sends its id.
    if (mStatusSelectCondition == null || mStatusSelectCondition?.id != 0) {
      map["ZT0000"] = mStatusSelectCondition?.id.toString()
    }
    loader?.refresh(map)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Pairs with the register call in onCustomCreate; without it EventBus would keep delivering
    // events to, and holding, a destroyed activity.
    EventBus.getDefault().unregister(this)
  }

  private fun initRecyclerView() {
    // Starts with no data; rows arrive through the loader via getAdapter.
    mAdapter = RecoveryAdapter(null, R.layout.recycler_item_recovery)
    mAdapter.setOnCustomClickEventListener(object : RecoveryAdapter.OnCustomClickEventListener<Any> {
      // Only the return-to-delivery action is handled; index and every other action are ignored.
      override fun onClick(action: Int, index: Int, md5ParaName: String, map: HashMap<String, String>, data: Any?) {
        when(action) {
          RecoveryAdapter.CUSTOM_CLICK_RETURN_DELIVERY -> {
            // The dialog is attached to DecorConfig's current activity; if that is null, no dialog
            // is shown and the request is never sent.
            val dialog = DecorConfig.getCurrentActivity()?.let { DeleteDialog(it) }
            dialog?.setTitle("确定返回配送吗？")
            dialog?.setPositiveText("确定")
            dialog?.setOnPositiveListener(object : BaseDialog.OnPositiveListener{
              override fun onClick(o: Any?) {
                dialog.dismiss()
                mHelper.showProgressDialog("返回配送中……")
                // The request is posted with request code 108, using the key and parameters the
                // adapter passed in for that row.
                requestDataPost(108, IMain::class.java,
                  "cancelRecoveryInfo", md5ParaName, map, object : RequestCallbackAdapter() {
                    override fun onDataSuccess(requestCode: Int, result: Any?) {
                      mHelper.dismissProgressDialog()
                      mHelper.toast("返回配送成功", 0)
                      // Assumes the row payload is a RecoveryEntity; the cast throws otherwise.
                      // The screen then closes and the delivery list opens.
                      loader?.deleteItem(data as RecoveryEntity)
                      finish()
                      Nav.from(this@RecoveryActivity)
                        .toUri("decor://main/delivery_list")
                    }

                    // On failure, the screen and the item both stay as they were, so the user can
                    // try again.
                    override fun onDataError(requestCode: Int, data: Any?) {
                      mHelper.dismissProgressDialog()
                      mHelper.toast("返回配送失败", 0)
                    }
                  })
              }
            })
            dialog?.show()
          }
          else -> {}
        }
      }
    })
    // Hands the adapter straight to the recycler view as well, then sets up a vertical list,
    // progress styles, the refresh-time label and slide-in item animation.
    findViewById<XRecyclerView>(R.id.recyclerView).setAdapter(mAdapter)
    findViewById<XRecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
    findViewById<XRecyclerView>(R.id.recyclerView).setRefreshProgressStyle(22)
    findViewById<XRecyclerView>(R.id.recyclerView).defaultRefreshHeaderView.setRefreshTimeVisible(true)
    findViewById<XRecyclerView>(R.id.recyclerView).setLoadingMoreProgressStyle(22)
    findViewById<XRecyclerView>(R.id.recyclerView).itemAnimator = SlideInUpAnimator()
    findViewById<XRecyclerView>(R.id.recyclerView).defaultRefreshHeaderView.solidColor
  }

  /**
   * Returns early when the panel is already open. Otherwise it closes everything, shows the mask
   * and slides the panel down from above. For example, with a measured height of 300, translationY
   * goes from -300 to 0.
   */
  private fun show(view: View) {
    if (view.visibility == View.VISIBLE) return
    hideAll()
    findViewById<FrameLayout>(R.id.filter_mask_container).visibility = View.VISIBLE
    view.visibility = View.VISIBLE
    // The panel was GONE, so it may have no laid-out height yet; without measuring, measuredHeight
    // could be 0 and the panel would appear with no slide.
    measureIfUnmeasured(view)
    view.translationY = -view.measuredHeight.toFloat()
    view.animate()
      .translationY(0f)
      .start()
  }

  /**
   * Closes instantly with no animation, and also hides the soft keyboard.
   */
  private fun hideAll() {
    KeyboardUtils.hideInputMethod(this)
    findViewById<TextView>(R.id.tab_filter)
      .isSelected = false
    findViewById<FrameLayout>(R.id.filter_mask_container)
      .visibility = View.GONE
    findViewById<SingleSelectColorLayout>(R.id.layout_status_selector).visibility = View.GONE
  }

  /**
   * Measures only views with no laid-out height, capped at their current width and the window's
   * height, so callers can read a usable measuredHeight.
   */
  private fun measureIfUnmeasured(v: View) {
    if (v.height <= 0) {
      val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(v.width, View.MeasureSpec.AT_MOST)
      val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(window.decorView.height, View.MeasureSpec.AT_MOST)
      v.measure(widthMeasureSpec, heightMeasureSpec)
    }
  }

  private fun backToDelivery() {
  }
}
