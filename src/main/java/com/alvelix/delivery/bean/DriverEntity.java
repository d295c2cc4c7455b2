/*
 * Holds the account header for a home tab as an observable view model. Every setter stores its
 * value and then calls notifyPropertyChanged with the matching id, so bindings that observe it
 * read the getter again. The ids come from common.BR, which must define each of these names.
 */
package com.alvelix.delivery.bean;

import androidx.databinding.Bindable;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;
import com.alvelix.delivery.common.BR;

/**
 * The header of a home tab: the account's name, its company and the number of orders listed.
 * Each setter notifies its binding id, so a bound header follows the changes.
 */
public class DriverEntity extends ViewModel {
    private String driverName;
    private String companyName;
    private String address;
    private String url;
    private int orderNum;

    @Bindable
    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
        // The value is stored before notifying, so a binding that reads the getter during the
        // callback sees the new value.
        notifyPropertyChanged(BR.driverName);
    }

    @Bindable
    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
        notifyPropertyChanged(BR.companyName);
    }

    @Bindable
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
        notifyPropertyChanged(BR.address);
    }

    @Bindable
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        notifyPropertyChanged(BR.url);
    }

    @Bindable
    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        // orderNum is an int, so a header that was never set shows 0 rather than null.
        this.orderNum = orderNum;
        notifyPropertyChanged(BR.orderNum);
    }
}
