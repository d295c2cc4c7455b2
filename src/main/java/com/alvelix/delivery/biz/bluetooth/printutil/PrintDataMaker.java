/*
 * Contract for producing print output as byte-array chunks, chosen by an integer type.
 */
package com.alvelix.delivery.biz.bluetooth.printutil;

import java.util.List;

public interface PrintDataMaker {

    /**
     * 生成数据
     */
    List<byte[]> getPrintData(int type);
}
