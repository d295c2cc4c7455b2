/*
 * Carries a search filter made of driver, route, restaurant name and a date range, all held as
 * strings.
 */
package com.alvelix.delivery.bean.even;

/**
 * Posted on the EventBus with the filter chosen on the search screen; any field may be null.
 */
public class SearchEvent {
    public String driverId;
    public String routeId;
    public String resraurantName;
    public String startDate;
    public String endDate;
}
