package com.alvelix.delivery.bean;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

/**
 * The entity variable of the tableware choose dialog's binding; the dialog reads nothing from it.
 */
public class DeliveryToRestaurantEntity extends ViewModel {
}
