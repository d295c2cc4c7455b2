package com.alvelix.delivery.biz.bluetooth.printutil;

import com.alvelix.delivery.biz.bluetooth.print.bean.PrintBean;

import java.util.List;

/** The delivery slip left with the customer. */
public class DeliveryPrintDataMaker implements PrintDataMaker {

    private final PrintBean bean;
    private final boolean printMoney;

    public DeliveryPrintDataMaker(PrintBean bean, boolean printMoney) {
        this.bean = bean;
        this.printMoney = printMoney;
    }

    /** @param type the paper width in mm */
    @Override
    public List<byte[]> getPrintData(int type) {
        EscPos p = new EscPos(type);
        p.center().bold(true).large(true).line(bean.comanyName).large(false).line("配送单").bold(false);
        p.left().line("客户：" + bean.restaurantName)
                .line("单号：" + bean.orderId)
                .line("日期：" + bean.dateTime)
                .line("司机：" + bean.driver);
        p.separator();
        if (bean.productList != null) {
            for (PrintBean.Product product : bean.productList) {
                p.bold(true).line(product.productName).bold(false);
                p.row("配送：" + product.deliveryNum, "回收：" + product.recycleNum);
                p.row("退货：" + product.backNum, "赠送：" + product.giveNum);
            }
        }
        p.separator();
        if (printMoney) {
            p.row("合计金额：", bean.totalPrice + "元");
        }
        p.row("结存：", bean.balance);
        p.row("本月配送：", bean.curMonthDeliveryNum);
        p.separator();
        p.line("签收人：").feed(3);
        return p.build();
    }
}
