/*
 * Holds inventory receipt values as public strings. Each defaults to an empty string, so unset
 * fields print as blank instead of causing null checks.
 */
package com.alvelix.delivery.biz.bluetooth.print.bean;

import java.io.Serializable;

public class InventoryPrintBean implements Serializable {


    public String restaurantName = "";

    public String dateTime = "";

    public String mustNum = "";

    public String inventoryNum = "";

    public String profitAndLossNum = "";

    public String transactionNo = "";

    public String tel = "";

    public String inventoryer = "";

    public String signer = "";


}
