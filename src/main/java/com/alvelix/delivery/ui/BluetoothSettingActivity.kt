/*
 * Shows and edits the Bluetooth printing settings: the default printer, the paper width and a
 * switch that turns money printing on or off. onCustomCreate reads the saved values from PrintUtil
 * and shared preferences and shows them. It then attaches listeners that open a device-scan
 * dialog, open a width list dialog or flip the switch. Each change is saved as soon as it is made,
 * with no separate save step.
 */
package com.alvelix.delivery.ui

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.VerifyEntity
import com.alvelix.delivery.biz.bluetooth.bt.BluetoothBean
import com.alvelix.delivery.biz.bluetooth.print.PrintUtil
import com.alvelix.delivery.common.config.DecorConfig
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.common.utils.SharePreferenceUtils
import com.alvelix.delivery.ui.base.CustomActivity
import com.alvelix.delivery.ui.dialog.DeviceScanDialog
import com.alvelix.delivery.ui.dialog.listdialog.ListDialog
import com.alvelix.delivery.ui.widget.TitleBarView
import java.util.ArrayList

class BluetoothSettingActivity : CustomActivity() {

    /**
     * Index 0 is the label shown only for a width of exactly 58; every other width shows index 1.
     */
    val paperSizeList: Array<String> = arrayOf("58mm", "80mm")
    private var mVerifyEntity: VerifyEntity? = null

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        findViewById<TitleBarView>(R.id.id_title_bar)
                .setOnBackListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        finish();
                    }
                })
        findViewById<TextView>(R.id.default_printer).text = PrintUtil.getDefaultBluetoothDeviceName(this)
        val width = PrintUtil.getBluetoothPrintWidth(this)
        // Any width other than 58, such as 76, is shown as "80mm".
        findViewById<TextView>(R.id.paper_size).text = if (width == 58) paperSizeList[0] else paperSizeList[1]
        findViewById<TextView>(R.id.default_printer).isClickable = true
        findViewById<TextView>(R.id.default_printer).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val dialog =
                    DeviceScanDialog(this@BluetoothSettingActivity, R.layout.recycler_item_bluetooth, ArrayList<BluetoothBean>())
                dialog.setOnBluetoothConnectListener(object : DeviceScanDialog.OnBluetoothConnectListener {
                    override fun onBluetoothConnect() {
                        // The name is read again from PrintUtil after a connection, so the label
                        // shows whichever device is now saved as the default.
                        findViewById<TextView>(R.id.default_printer).text = PrintUtil.getDefaultBluetoothDeviceName(DecorConfig.getContext())
                    }
                });
                dialog.show()
            }
        })
        // This uses the same 58-or-else rule as the label above, so the selection starts out
        // matching what is on screen.
        mVerifyEntity = if (PrintUtil.getBluetoothPrintWidth(this) == 58) VerifyEntity("58", paperSizeList[0])
        else VerifyEntity("80", paperSizeList[1]);
        findViewById<TextView>(R.id.paper_size).text = mVerifyEntity?.name
        findViewById<TextView>(R.id.paper_size).isClickable = true
        findViewById<TextView>(R.id.paper_size).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Each option's id is a numeric string because onSelectItem parses it with
                // Integer.parseInt. A non-numeric id would throw NumberFormatException.
                val list = ArrayList<VerifyEntity>()
                list.add(VerifyEntity("58", paperSizeList[0]))
                list.add(VerifyEntity("80", paperSizeList[1]))
                val dialog =
                        ListDialog<VerifyEntity>(this@BluetoothSettingActivity, R.layout.recycler_customer_item_verify, list)
                dialog.setTitle("选择状态")
                dialog.setPositiveText("确定")
                dialog.setOnSelectListener(object : ListDialog.OnSelectListener<VerifyEntity> {
                    // Only single-item selection is used, so the list callback does nothing.
                    override fun onSelectList(list: ArrayList<VerifyEntity>?) {
                    }

                    override fun onSelectItem(entity: VerifyEntity?) {
                        // A null selection changes nothing, and nothing is saved.
                        entity?.let {
                            mVerifyEntity = entity;
                            findViewById<TextView>(R.id.paper_size)?.text = entity.name;
                            // The entity id holds the paper width in millimetres
                            mVerifyEntity?.let {
                                PrintUtil.setBluetoothPrintWidth(this@BluetoothSettingActivity,
                                        Integer.parseInt(it.id))
                            }
                        }
                    }
                })
                dialog.show()
                LogUtil.logD("AAAA", "error_correction_layout show")
            }
        })
        // If nothing is stored, the default is "on", so the switch starts checked. Any stored
        // value other than "on" leaves it unchecked.
        val isChecked = SharePreferenceUtils.getDataFromSharePreference("decor",
                "__money_print_swicher__", "on") == "on"
        if (isChecked) {
            findViewById<CheckBox>(R.id.money_switcher).isChecked = true
        } else {
            findViewById<CheckBox>(R.id.money_switcher).isChecked = false
        }
        // The listener is attached only after the initial state is set, so loading the saved value
        // never writes it back. Each toggle after that stores "on" or "off" at once.
        findViewById<CheckBox>(R.id.money_switcher).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                SharePreferenceUtils.writeDataToSharePreference("decor",
                        "__money_print_swicher__", "on");
            } else {
                SharePreferenceUtils.writeDataToSharePreference("decor",
                        "__money_print_swicher__", "off");
            }
        }
    }

    /**
     * This supplies the layout whose views onCustomCreate looks up by id.
     */
    override fun getContentViewId(): Int {
        return R.layout.activity_bluetooth_setting
    }

}
