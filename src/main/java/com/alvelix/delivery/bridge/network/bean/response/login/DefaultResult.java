/*
 * Response whose success is read from a nested resultdata.success flag instead of from msg.
 */
package com.alvelix.delivery.bridge.network.bean.response.login;

import com.alvelix.delivery.bridge.network.bean.response.base.CommonResult;

public class DefaultResult extends CommonResult {

    /**
     * Created eagerly, so it is non-null unless deserialisation replaces it with null; toString
     * and isSuccsssful both guard that case.
     */
    public resultdata resultdata = new resultdata();

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        s.append("type:");
        s.append(type);
        s.append(",errorcode:");
        s.append(errorcode);
        s.append(",message:");
        s.append(msg);
        if (resultdata != null) {
            s.append(",success:");
            s.append(resultdata.success);
        }
        return s.toString();
    }

    @Override
    public boolean isSuccsssful() {
        // Success holds only when success equals 0: a null resultdata gives false, while a freshly
        // built one gives true, because an int field defaults to 0.
        return resultdata != null && resultdata.success == 0;
    }

    public static class resultdata {
        public int success;
    }
}
