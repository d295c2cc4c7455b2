/*
 * Copies the chosen user's NAME into the layout's tvPayee and its USER_ID into mPayeeId, which
 * apply reports later. A null entity clears both.
 */
package com.alvelix.delivery.ui.widget

import com.alvelix.delivery.bridge.network.bean.response.AppUserEntity
import com.alvelix.delivery.ui.dialog.listdialog.ListLoadDialog

class PayeeSelectListener(private val clickListener: PayeeClickListener) : ListLoadDialog.OnSelectListener<AppUserEntity> {
  override fun onSelectItem(entity: AppUserEntity?) {
    clickListener.layout.tvPayee?.text = entity?.NAME
    clickListener.layout.mPayeeId = entity?.USER_ID
  }

  /**
   * Left empty; the dialog is opened with multi-select turned off.
   */
  override fun onSelectList(list: ArrayList<AppUserEntity>?) {}
}
