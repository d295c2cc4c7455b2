/*
 * Opens a single-select ListLoadDialog of AppUserEntity rows when the payee view is tapped,
 * describing the request with an ApiWrapper that names IMain and getAppUserList. It passes itself
 * to PayeeSelectListener, so the selection can reach the owning layout.
 */
package com.alvelix.delivery.ui.widget

import android.view.View

import com.alvelix.delivery.R
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.response.AppUserEntity
import com.alvelix.delivery.bridge.network.bean.response.base.ApiWrapper
import com.alvelix.delivery.ui.dialog.listdialog.ListLoadDialog

class PayeeClickListener(internal val layout: FilterPaymentSearchLayout) : View.OnClickListener {
  override fun onClick(view: View) {
    val item: ApiWrapper = ApiWrapper()
    item.md5ParaName = "TOKEN"
    item.requestInterface = IMain::class.java
    item.apiName = "getAppUserList"
    val dialog: ListLoadDialog<AppUserEntity> = ListLoadDialog<AppUserEntity>(layout.context, R.layout.recycler_item_appuser, item)
    dialog.setTitle("选择收款人")
    dialog.setPositiveText("确认选择")
    dialog.setSupportMultiSelect(false)
    dialog.show()
    dialog.setOnSelectListener(PayeeSelectListener(this))
  }
}
