/*
 * A Body that carries only the paging fields offset and fetchSize.
 */
package com.alvelix.delivery.bridge.network.bean.request.base;

import com.alvelix.delivery.capabilities.network.request.Body;

public class BaseRequest extends Body {
    public int offset;
    public int fetchSize;
}
