/*
 * Opens a list dialog with three fixed status choices. The picked VerifyEntity is stored in the
 * layout's mStatus and its name is shown in tvStatus; the layout passes mStatus to onApply.
 */
package com.alvelix.delivery.ui.widget

import android.view.View

import com.alvelix.delivery.R
import com.alvelix.delivery.bean.VerifyEntity
import com.alvelix.delivery.ui.dialog.listdialog.ListDialog

import java.util.ArrayList

internal class StatusClickListener(private val layout: FilterReceiptSearchLayout) : View.OnClickListener {
    override fun onClick(v: View) {
        val statusList = ArrayList<VerifyEntity>()
        // Each entry passes the same text for both constructor arguments.
        statusList.add(VerifyEntity("待提交", "待提交"))
        statusList.add(VerifyEntity("已付款", "已付款"))
        statusList.add(VerifyEntity("已缴款", "已缴款"))
        ListDialog(layout.context, R.layout.recycler_customer_item_verify, statusList)
                .run {
                    setTitle("选择状态")
                    setPositiveText("确定")
                    setOnSelectListener(object : ListDialog.OnSelectListener<VerifyEntity> {
                        override fun onSelectItem(item: VerifyEntity?) {
                            // A null selection is ignored, so the previous status stays.
                            item?.let {
                                layout.mStatus = item
                                layout.tvStatus?.text = item.name
                            }
                        }

                        // Left empty; only the single-item callback updates the layout.
                        override fun onSelectList(list: ArrayList<VerifyEntity>?) {
                        }
                    })
                    show()
                }
    }
}
