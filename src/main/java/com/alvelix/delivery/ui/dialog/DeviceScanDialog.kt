/*
 * Shows a full-screen dialog that lists nearby Bluetooth devices found by discovery and stores the
 * one the user confirms as the default printer. onCustomCreate builds the list, gets the adapter,
 * runs init and starts discovery. mBtReceiver routes system broadcasts to the BtInterface
 * callbacks, and each newly found device is appended to data and pushed to the list adapter.
 * Confirming a bonded device calls connectBlt at once. An unbonded device is remembered in
 * pendingBondDevice and bonded first, and its BOND_BONDED broadcast then calls connectBlt. onStop
 * unregisters the receiver that init registered.
 */
package com.alvelix.delivery.ui.dialog

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager

import com.alvelix.delivery.R
import com.alvelix.delivery.biz.bluetooth.bt.BluetoothBean
import com.alvelix.delivery.biz.bluetooth.bt.BtInterface
import com.alvelix.delivery.biz.bluetooth.bt.BtUtil
import com.alvelix.delivery.biz.bluetooth.print.PrintQueue
import com.alvelix.delivery.biz.bluetooth.print.PrintUtil
import com.alvelix.delivery.biz.mvvm.adapter.SelectProcessAdapter
import com.alvelix.delivery.common.config.DecorConfig
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.common.utils.ToastUtil
import com.alvelix.delivery.ui.base.BaseFullDialog
import com.alvelix.delivery.ui.widget.ui.ConfirmDialogUtil
import com.jcodecraeer.xrecyclerview.ProgressStyle
import com.jcodecraeer.xrecyclerview.XRecyclerView

class DeviceScanDialog : BaseFullDialog, BtInterface {

    /**
     * The constructor's list is held by reference, so devices found later are appended to the
     * caller's own list. With the one-argument constructor this stays null and found devices are
     * never shown.
     */
    private var data: ArrayList<BluetoothBean>? = null

    private var mAdapter: SelectProcessAdapter<BluetoothBean>? = null
    private var mOnBluetoothConnectListener: DeviceScanDialog.OnBluetoothConnectListener? = null
    private var layoutId: Int = 0
    private var bluetoothAdapter: BluetoothAdapter? = null
    private var supportMultiSelect: Boolean = false
    private var mRecyclerView: XRecyclerView? = null
    /**
     * Set only when connect starts a bond, so bonds that finish for any other device never change
     * the default printer.
     */
    private var pendingBondDevice: BluetoothDevice? = null
    lateinit var onSelectListener: OnSelectListener<BluetoothBean>

    interface OnSelectListener<M> {
        fun onSelectItem(entity: M?)

        fun onSelectList(list: ArrayList<M>?)
    }

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        layoutId: Int,
        list: ArrayList<BluetoothBean>
    ) : super(context) {
        this.layoutId = layoutId
        this.data = list
    }

    fun setOnBluetoothConnectListener(onBluetoothConnectListener: DeviceScanDialog.OnBluetoothConnectListener) {
        mOnBluetoothConnectListener = onBluetoothConnectListener
    }

    /**
     * Registers the receiver, then checks that the adapter is open and PrintUtil reports a bonded
     * printer. If both hold, it toasts the stored name, notifies the listener and dismisses. It
     * runs at creation and again after each connectBlt, which is how a stored device closes the
     * dialog.
     */
    private fun init() {
        BtUtil.registerBluetoothReceiver(mBtReceiver, DecorConfig.getCurrentActivity())
        if (!BtUtil.isOpen(bluetoothAdapter)) {
            ToastUtil.shortShow("未连接蓝牙打印机")
        } else if (!PrintUtil.isBondPrinter(DecorConfig.getContext(), bluetoothAdapter)) {
            ToastUtil.shortShow("未连接蓝牙打印机")
        } else {
            ToastUtil.shortShow(getPrinterName() + "已连接")
            mOnBluetoothConnectListener?.onBluetoothConnect()
            this@DeviceScanDialog.dismiss()
            TextUtils.isEmpty(PrintUtil.getDefaultBluethoothDeviceAddress(DecorConfig.getContext()))
        }
    }

    fun setSupportMultiSelect(supportMultiSelect: Boolean) {
        this.supportMultiSelect = supportMultiSelect
    }

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        mRecyclerView = findViewById<XRecyclerView>(R.id.list_view)
        // Created with no data; the list is supplied further down, once the view settings are
        // applied.
        mAdapter = SelectProcessAdapter(null, layoutId)
        mRecyclerView!!.adapter = mAdapter!!
        mRecyclerView!!.layoutManager = LinearLayoutManager(context)
        if (null != mAdapter) {
            mAdapter!!.setSupportMultiSelect(supportMultiSelect)
        }

        mRecyclerView!!.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader)
        mRecyclerView!!.setLoadingMoreEnabled(false)
        mRecyclerView!!.setPullRefreshEnabled(false)
        mRecyclerView!!.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader)

        if (null != data && null != mAdapter) mAdapter!!.setData(data!!)

        // Must be assigned before init and searchDeviceOrOpenBluetooth, which both read it. It is
        // null on hardware without Bluetooth.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        setTitle("选择连接设备")
        setPositiveText("连接")

        init()
        // Discovery starts here only if the adapter is already on; otherwise btStatusChanged
        // starts it when the state becomes ON.
        searchDeviceOrOpenBluetooth()//扫描设备或者开启蓝牙

        setOnPositiveListener(OnPositiveListener {
            LogUtil.logD("DeviceScanDialog", "setOnPositiveListener click")
            // Null when nothing is selected, which leads to the prompt toast instead of a
            // connection.
            val device = mAdapter?.getSelectedItem()
            if (null == device) {
                ToastUtil.shortShow("请选择一个设备")
            } else {
                connect(device)
                LogUtil.logD("DeviceScanDialog", "setOnPositiveListener click ok")
            }
        })
    }

    /**
     * Asks for confirmation, naming the device or a placeholder. On OK it stops discovery, then
     * connects or bonds depending on the current bond state.
     */
    private fun connect(device: BluetoothBean) {
        val activity = DecorConfig.getCurrentActivity()
        val deviceName = device.bluetoothDevice.name
        ConfirmDialogUtil.showConfirmDialog(activity, "连接蓝牙", "连接" + getPrinterName(deviceName) + "?",
            DialogInterface.OnClickListener { _, _ ->

                try {
                    // Discovery is cancelled before bonding or connecting, since an ongoing scan
                    // slows both down on Android.
                    BtUtil.cancelDiscovery(bluetoothAdapter)
                    //获得连接状态
                    val connectState = device.bluetoothDevice.bondState
                    if (connectState == BluetoothDevice.BOND_BONDED) {
                        connectBlt(device.bluetoothDevice)//连接设备
                    } else {
                        pendingBondDevice = device.bluetoothDevice
                        // createBond is reached through reflection and only starts bonding. The
                        // result arrives later as ACTION_BOND_STATE_CHANGED, handled by
                        // btBondStatusChange.
                        val createBondMethod =
                            BluetoothDevice::class.java.getMethod("createBond")
                        createBondMethod.invoke(device.bluetoothDevice)
                    }
                    // Runs after either branch, dropping whatever connection the print queue
                    // currently holds.
                    PrintQueue.getQueue(DecorConfig.getContext()).disconnect()
                    val name = device.bluetoothDevice.name
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any exception in the steps above overwrites the stored default address and
                    // name and asks the user to retry.
                    PrintUtil.setDefaultBluetoothDeviceAddress(DecorConfig.getContext(), "")
                    PrintUtil.setDefaultBluetoothDeviceName(DecorConfig.getContext(), "")
                    ToastUtil.shortShow("蓝牙绑定失败,请重试")
                }
            },
            DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration done in init.
        BtUtil.unregisterBluetoothReceiver(mBtReceiver, DecorConfig.getCurrentActivity())
    }

    override fun getCustomLayout(): Int = R.layout.dialog_device_scan

    interface OnBluetoothConnectListener {
        fun onBluetoothConnect()
    }

    /** 蓝牙状态广播接收器  */
    protected var mBtReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Ignores null intents and empty actions, then passes each of the six handled actions to
        // its BtInterface method. Other actions are dropped.
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) {
                return
            }
            val action = intent.action
            if (TextUtils.isEmpty(action)) {
                return
            }

            if (BluetoothAdapter.ACTION_DISCOVERY_STARTED == action) {
                btStartDiscovery(intent)
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED == action) {
                btFinishDiscovery(intent)
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED == action) {
                btStatusChanged(intent)
            } else if (BluetoothDevice.ACTION_FOUND == action) {
                btFoundDevice(intent)
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED == action) {
                btBondStatusChange(intent)
            } else if (BluetoothDevice.ACTION_PAIRING_REQUEST == action) {
                btPairingRequest(intent)
            }//广播 蓝牙配对请求
        }
    }

    override fun btStartDiscovery(intent: Intent) {}

    override fun btFinishDiscovery(intent: Intent) {
        ToastUtil.shortShow("搜索完成")
    }

    /**
     * If the adapter reports OFF, it is switched back on. Once a later broadcast reports ON,
     * discovery restarts, so turning Bluetooth off mid-scan leads to enable, then a fresh search.
     */
    override fun btStatusChanged(intent: Intent?) {
        if (null != bluetoothAdapter && bluetoothAdapter!!.state == BluetoothAdapter.STATE_OFF) {
            if (null != bluetoothAdapter)
                bluetoothAdapter!!.enable()
        }
        if (null != bluetoothAdapter && bluetoothAdapter!!.state == BluetoothAdapter.STATE_ON) {
            searchDeviceOrOpenBluetooth()
        }
    }

    private fun getPrinterName(): String {
        // TextUtils.isEmpty is true for both null and "", so either gives the placeholder name.
        var deviceName = PrintUtil.getDefaultBluetoothDeviceName(DecorConfig.getContext())
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = "未知设备"
        }
        return deviceName
    }

    private fun getPrinterName(deviceName: String): String {
        var deviceName = deviceName
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = "未知设备"
        }
        return deviceName
    }

    private fun searchDeviceOrOpenBluetooth() {
        if (BtUtil.isOpen(bluetoothAdapter)) {
            BtUtil.searchDevices(bluetoothAdapter)//搜索设备
            ToastUtil.shortShow("搜索中…")
        }
    }


    /**
     * Adds a discovered device only if no entry in data already holds an equal BluetoothDevice;
     * BluetoothDevice equality compares addresses. Example: one printer reported twice by a scan
     * yields one row, because the second pass sets isInputList.
     */
    override fun btFoundDevice(intent: Intent) {
        val device =
            intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
        Log.d("BLUEBLUE", "!")
        if (null != bluetoothAdapter) {
            if (null != device) {
                val beanBluetooth = BluetoothBean()
                // Used only in the log below; the bean keeps device.name as is, which may be null.
                val name = if (device.name == null) "未知设备" else device.name
                var isInputList = false
                if (null != data) {
                    for (m in data!!) {
                        if (m.bluetoothDevice == device) {
                            isInputList = true
                        }
                    }
                }
                if (isInputList == false) {
                    beanBluetooth.bluetoothDevice = device
                    beanBluetooth.name = device.name
                    if (null != data) {
                        data!!.add(beanBluetooth)
                    }
                    if (null != mAdapter) {
                        // The whole list is handed back to the adapter after each addition.
                        mAdapter!!.setData(data)
                    }
                }
                Log.d("BLUEBLUE", name)
                Log.d("BLUEBLUE", "!")
            }
        }
    }

    /**
     * The !! throws if a broadcast lacks EXTRA_DEVICE. Only BOND_BONDED for the device connect is
     * waiting on leads to a connection; the other states are just logged.
     */
    override fun btBondStatusChange(intent: Intent) {
        val device =
            intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)!!
        when (device.bondState) {
            BluetoothDevice.BOND_NONE -> Log.d("BlueToothTestActivity", "取消配对")
            BluetoothDevice.BOND_BONDING -> Log.d("BlueToothTestActivity", "正在配对......")
            BluetoothDevice.BOND_BONDED -> {
                Log.d("BlueToothTestActivity", "完成配对")
                if (device == pendingBondDevice) connectBlt(device)//连接设备
            }
            else -> {
            }
        }
    }

    override fun btPairingRequest(intent: Intent?) {

    }

    /**
     * Saves the device as the default printer, then reruns init. If PrintUtil now finds that
     * printer bonded, the listener fires and the dialog closes.
     */
    private fun connectBlt(device: BluetoothDevice) {
        PrintUtil.setDefaultBluetoothDeviceAddress(DecorConfig.getContext(), device.address)
        PrintUtil.setDefaultBluetoothDeviceName(DecorConfig.getContext(), device.name)
        init()
    }
}
