/*
 * Holds one stocktaking record as public string fields with no logic of its own. Quantities such
 * as YKSL00 are text and must be parsed by callers before any arithmetic.
 */
package com.alvelix.delivery.bridge.network.bean.response;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

/**
 * 盘点实体
 */
public class InventoryEntity extends ViewModel {
    public String INVENTORY_ID;// ID	盘点单ID
    public String QYMC00;// 	企业名称
    public String QYID00;// 	企业代码
    public String CTMC00;// 	仓库名称
    public String PDDH00;// 	盘点单号
    public String PDRQ00;// 	盘点日期
    public String CTMC01;// 	仓库名称
    public String PDSL00;
    public String JBR000;// 	经办人
    public String CTSHDZ;// 	企业地址
    public String CTLXDH;// 	仓库联系电话
    public String JBRMC0;// 	经办人名称
    public String CTLXR0;// 	仓库联系人
    public String YCSL;// 	业财数量
    public String HSSL00;// 	回收数量
    public String YKSL00;// 	盈亏数量
    public String BZ0000;// 	盘点单备注
}
