/*
 * Has the same fields as SearchEvent but is its own class, so EventBus delivers it only to
 * warning-screen subscribers.
 */
package com.alvelix.delivery.bean.even;

/**
 * Posted on the EventBus with the filter chosen on the warning screen; any field may be null.
 */
public class WarningEvent {
    public String driverId;
    public String routeId;
    public String resraurantName;
    public String startDate;
    public String endDate;
}
