/*
 * Carries the picked place's name, address and Baidu map coordinates; each field is null until
 * assigned.
 */
package com.alvelix.delivery.bean.even;

import com.baidu.mapapi.model.LatLng;

/**
 * Posted on the EventBus with the place picked on the map address screen.
 */
public class LatlngEvent {
    public String name;
    public String address;
    public LatLng location;
}
