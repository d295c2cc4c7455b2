/*
 * Lists inventory-count records and wires two actions per row, print and delete. Print reads the
 * saved default Bluetooth printer address. With none it opens a device scan dialog; otherwise it
 * builds an InventoryPrintBean from the row and starts BtService with it as a serializable extra.
 * Delete does no work itself: it gathers the account token and record id and forwards them to the
 * base class's listener, which decides what happens.
 */
package com.alvelix.delivery.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.alvelix.delivery.R;
import com.alvelix.delivery.biz.bluetooth.BtService;
import com.alvelix.delivery.biz.bluetooth.bt.BluetoothBean;
import com.alvelix.delivery.biz.bluetooth.print.PrintUtil;
import com.alvelix.delivery.biz.bluetooth.print.bean.InventoryPrintBean;
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter;
import com.alvelix.delivery.bridge.network.bean.response.InventoryEntity;
import com.alvelix.delivery.common.componentlib.ServiceFactory;
import com.alvelix.delivery.common.componentlib.service.api.AccountService;
import com.alvelix.delivery.common.config.DecorConfig;
import com.alvelix.delivery.common.utils.ToastUtil;
import com.alvelix.delivery.ui.dialog.DeviceScanDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class InventoryAdapter extends BindingAdapter<InventoryEntity> {

    public InventoryAdapter(ArrayList<InventoryEntity> data, int layout) {
        super(data, layout);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Declared final so the anonymous click listeners capture the entity of this particular
        // bind.
        final InventoryEntity inventoryEntity = getData().get(position);
        holder.itemView.findViewById(R.id.printer).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String result = PrintUtil.getDefaultBluethoothDeviceAddress(DecorConfig.getContext());
                        // An empty or null address means no default printer is stored, so the user
                        // is sent to scanning first and nothing is printed on this click.
                        if (TextUtils.isEmpty(result)) {
                            // 未设置默认打印机，先扫描设备
                            Activity cur = DecorConfig.getCurrentActivity();
                            new DeviceScanDialog(cur, R.layout.recycler_item_bluetooth, new ArrayList<BluetoothBean>()).show();
                        } else {
                            ToastUtil.INSTANCE.shortShow("打印中...");
                            // The action string selects the print path and the bean travels under
                            // the "printbean" key; the service is started from the current
                            // activity.
                            Intent intent = new Intent(DecorConfig.getContext(), BtService.class);
                            intent.setAction("action_print_inventory");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("printbean", makePrintBean(inventoryEntity));
                            intent.putExtras(bundle);
                            DecorConfig.getCurrentActivity().startService(intent);

                        }
                        makePrintBean(inventoryEntity);
                    }
                }
        );
        holder.getBinding().setVariable(10, inventoryEntity);

        View root = holder.getBinding().getRoot();
        View delete = root.findViewById(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击删除按钮
                if (listener != null) {
                    HashMap<String, String> args = new HashMap<>();
                    // The token comes from the AccountService found by its interface name, so
                    // getAccountInfo must return an account by the time delete is pressed.
                    String token = ((AccountService) ServiceFactory.findServiceByInterface(AccountService.class.getName()))
                            .getAccountInfo().getToken();
                    args.put("TOKEN", token);
                    args.put("INVENTORY_ID", inventoryEntity.INVENTORY_ID);
                    // Action code 1, the row position, the key name and the args map let the
                    // listener identify the record; the map holds TOKEN and INVENTORY_ID.
                    listener.onClick(1, position, "INVENTORY_ID", args, inventoryEntity);
                }
            }
        });
    }

    /**
     * Copies the row's fields one by one into a new print bean; signer is set to an empty string
     * rather than taken from the row.
     */
    private InventoryPrintBean makePrintBean(InventoryEntity inventoryEntity) {
        InventoryPrintBean bean = new InventoryPrintBean();
        bean.restaurantName = inventoryEntity.CTMC01;
        bean.dateTime = inventoryEntity.PDRQ00;
        bean.mustNum = inventoryEntity.YCSL;
        bean.inventoryNum = inventoryEntity.PDSL00;
        bean.profitAndLossNum = inventoryEntity.YKSL00;
        bean.transactionNo = inventoryEntity.PDDH00;
        bean.inventoryer = inventoryEntity.JBRMC0;
        bean.signer = "";
        return bean;
    }
}
