/*
 * Holds one line of a transport record as public string fields on the ViewModel base. TRANSPORT_ID
 * ties the line to its parent TransportInfo, and the fields from JE0000 onward carry no describing
 * comments.
 */
package com.alvelix.delivery.bridge.network.bean.response.transport;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

public class TransportDetailEntity extends ViewModel {
    public String TRANSPORTMX_ID;
    public String TRANSPORT_ID; //'外键ID',
    public String CPBH00; //'产品编号',
    public String CPMC00; //'产品名称',
    public String BZGG00; //'包装规格',
    public String PSSL00; //'配送数量',
    public String DW0000; //'配送单位',
    public String JJDW00; //'计件单位',//(基本单位)

    public String JE0000;
    public String DJ0000;
    public String BZDW00;
    public String CPID00;
    public String JLDW00;
    public String PCBH00;
    public String ZSSL00;
    public String HSSL00;
    public String THSL00;
    public String SCSL00;

}
