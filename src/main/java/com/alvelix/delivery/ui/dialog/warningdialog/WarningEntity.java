/*
 * Holds three warning setting values as plain strings, with no parsing or checks.
 */
package com.alvelix.delivery.ui.dialog.warningdialog;

public class WarningEntity {
    public String warningMin;
    public String warningMax;
    public String warningDays;

}
