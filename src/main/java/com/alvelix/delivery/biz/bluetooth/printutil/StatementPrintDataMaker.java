/*
 * Prints a statement: a header, then a block for each product total, each with its bold name, one
 * row per delivery with the delivered and recycled counts, and a box and set subtotal. printMoney
 * adds the unit price and amount rows and the grand total. Products come in the order the
 * productTotalList map yields its values.
 */
package com.alvelix.delivery.biz.bluetooth.printutil;

import com.alvelix.delivery.biz.bluetooth.print.bean.StatementPrintBean;

import java.util.List;

/** A customer's account statement, one block per product with its delivery lines. */
public class StatementPrintDataMaker implements PrintDataMaker {

    private final StatementPrintBean bean;
    /**
     * Fixed at construction; false leaves every price and amount out of the slip, the grand total
     * included.
     */
    private final boolean printMoney;

    public StatementPrintDataMaker(StatementPrintBean bean, boolean printMoney) {
        this.bean = bean;
        this.printMoney = printMoney;
    }

    /** @param type the paper width in mm */
    @Override
    public List<byte[]> getPrintData(int type) {
        EscPos p = new EscPos(type);
        p.center().bold(true).large(true).line("对账单").large(false).bold(false);
        p.left().line("客户：" + bean.restaurantName)
                .line("单号：" + bean.id)
                .line("日期：" + bean.dateRange);
        p.separator();
        // A null product map skips all product blocks; a null delivery list still prints the
        // product's name and subtotal.
        if (bean.productTotalList != null) {
            for (StatementPrintBean.ProductTotal total : bean.productTotalList.values()) {
                p.bold(true).line(total.productName).bold(false);
                if (total.productList != null) {
                    for (StatementPrintBean.Product product : total.productList) {
                        p.row(product.dateTime, "配送" + product.deliveryNum + " 回收" + product.recycleNum);
                        if (printMoney) {
                            p.row("  单价" + product.unitPrice, "金额" + product.totalPrice);
                        }
                    }
                }
                p.row("小计", total.boxNum + "箱 " + total.setNum + "套");
                if (printMoney) {
                    p.row("单价" + total.unitPrice, "金额" + total.totalPrice);
                }
            }
        }
        p.separator();
        if (printMoney) {
            p.row("总金额：", bean.totalPrice + "元");
        }
        p.line("客户签字：").feed(3);
        return p.build();
    }
}
