/*
 * Opens a single-select dialog that loads app users through the IMain "getAppUserList" call. The
 * chosen user's NAME is shown in the layout's driver field, and its USER_ID is stored in
 * mDriverId, which the layout's apply button later passes to onApply.
 */
package com.alvelix.delivery.ui.widget

import android.view.View

import com.alvelix.delivery.R
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.response.AppUserEntity
import com.alvelix.delivery.bridge.network.bean.response.base.ApiWrapper
import com.alvelix.delivery.ui.dialog.listdialog.ListLoadDialog

import java.util.ArrayList

internal class DriverClickListener(private val layout: FilterReceiptSearchLayout) : View.OnClickListener {
    override fun onClick(v: View) {
        val wrapper = ApiWrapper()
        // The wrapper only describes the request (interface, API name, token parameter name);
        // ListLoadDialog uses it to fetch the rows it lists.
        wrapper.md5ParaName = "TOKEN"
        wrapper.requestInterface = IMain::class.java
        wrapper.apiName = "getAppUserList"
        ListLoadDialog<AppUserEntity>(layout.context, R.layout.recycler_item_appuser, wrapper)
                .apply {
                    setTitle("选择负责人")
                    setPositiveText("确认选择")
                    setSupportMultiSelect(false)
                    show()
                    setOnSelectListener(object : ListLoadDialog.OnSelectListener<AppUserEntity> {
                        override fun onSelectItem(item: AppUserEntity?) {
                            // A null item clears both the shown name and mDriverId.
                            layout.tvDriver?.text = item?.NAME
                            layout.mDriverId = item?.USER_ID
                        }

                        // Left empty because multi-select is turned off above, so only
                        // onSelectItem carries the choice.
                        override fun onSelectList(list: ArrayList<AppUserEntity>?) {

                        }
                    })
                }
    }
}
