/*
 * Holds one transport order with its detail lines in subList; the review and delivery status codes
 * listed beside their fields are two-digit Strings compared as text, such as "03", not as numbers.
 */
package com.alvelix.delivery.bridge.network.bean.response;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;
import com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class TransportEntity extends ViewModel {
    public String TRANSPORT_ID;
    public String CTID00;
    public String CTMC00;
    public String CTLXR0;
    public String CTLXDH;
    public String CTSHDZ;
    public String QYID00;
    public String QYMC00;
    public String CPH000;
    public String PSRQ00;
    // 运输状态：01：未审核，02：审核通过，03：审核驳回，04：在账批配送
    public String SHZT00;
    // 配送状态：01：未出发，02：准备装车，03：正在配送，04：配送完成
    public String PSZT00;
    public String SJID00;
    public String SJMC00;
    public String SJLXDH;
    public String ZCDID0;
    public String ZCDH00;
    public String BZ0000;
    public String ROUTE0;
    public String ROUTE1;
    public String PSDH00;
    public String ZJE000;
    public String CTZST0;
    /**
     * subList is not initialised here, so it stays null unless the response mapping sets it; code
     * that iterates it should expect null as well as an empty list.
     */
    public ArrayList<TransportDetailEntity> subList;
    // 配送是否完成
    public String delivery_status;
    // 是否验证正确的码
    public String verify_status;
}
