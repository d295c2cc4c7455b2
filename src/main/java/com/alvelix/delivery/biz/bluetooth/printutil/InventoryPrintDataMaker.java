/*
 * Lays out the stock count slip. It prints a large bold centred title, then the customer, number
 * and date, then the three quantities as label and value rows between separators. A phone line
 * follows only when there is a phone, and the counter and signer lines come last.
 */
package com.alvelix.delivery.biz.bluetooth.printutil;

import android.text.TextUtils;

import com.alvelix.delivery.biz.bluetooth.print.bean.InventoryPrintBean;

import java.util.List;

/** The stock count taken at a customer. */
public class InventoryPrintDataMaker implements PrintDataMaker {

    private final InventoryPrintBean bean;

    public InventoryPrintDataMaker(InventoryPrintBean bean) {
        this.bean = bean;
    }

    /** @param type the paper width in mm */
    @Override
    public List<byte[]> getPrintData(int type) {
        EscPos p = new EscPos(type);
        // Large and bold are switched off again before the body, so the rows print at normal
        // width, where EscPos's column count holds.
        p.center().bold(true).large(true).line("盘点单").large(false).bold(false);
        p.left().line("客户：" + bean.restaurantName)
                .line("单号：" + bean.transactionNo)
                .line("日期：" + bean.dateTime);
        p.separator();
        p.row("应存数量：", bean.mustNum);
        p.row("盘点数量：", bean.inventoryNum);
        p.row("盈亏数量：", bean.profitAndLossNum);
        p.separator();
        if (!TextUtils.isEmpty(bean.tel)) {
            p.line("电话：" + bean.tel);
        }
        p.line("盘点人：" + bean.inventoryer);
        p.line("签收人：" + bean.signer).feed(3);
        return p.build();
    }
}
