/*
 * Pairs a restaurant id with its WarningEntity limits; both public fields are null until assigned.
 */
package com.alvelix.delivery.bean.even;

import com.alvelix.delivery.ui.dialog.warningdialog.WarningEntity;

/**
 * Posted on the EventBus with the warning limits set for a restaurant, to be saved.
 */
public class SetWarningEvent {
    public String restaurantId;
    public WarningEntity warningEntity;
}
