/*
 * Request body pairing the int isHide with a list of spiritConfig ids.
 */
package com.alvelix.delivery.bridge.network.bean.request.spirit;

import com.alvelix.delivery.capabilities.network.request.Body;

import java.util.List;

public class SaveUserRequest extends Body {
    public int isHide;
    public List<String> spiritConfigIdList;
}
