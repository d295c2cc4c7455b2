/*
 * Turns backend status codes, sent as strings, into the Chinese labels shown in the UI, with one
 * static lookup per status family. Each method matches the exact code string, so " 1" or "01" is
 * not matched. Null, empty or unknown codes all yield an empty string.
 */
package com.alvelix.delivery.common.util;

import android.text.TextUtils;

public class BackendUtil {

    //审核状态 1=已审核 2=待审核 -1=待提交
    public static String getVerifyStatus(String status) {
        // TextUtils.isEmpty treats null and "" alike, and this check must run before status.equals
        // so that a null code does not throw.
        if (TextUtils.isEmpty(status)) {
            return "";
        }
        if (status.equals("1")) {
            return "已审核";
        } else if (status.equals("2")) {
            return "待审核";
        } else if (status.equals("-1")) {
            return "待提交";
        }
        return "";
    }

    //对账单审核状态 1=已审核 2=待审核 3=待付款 4=部分付款 5=已付款
    public static String getAccountStatementStatus(String status) {
        if (TextUtils.isEmpty(status)) {
            return "";
        }
        if (status.equals("1")) {
            return "已审核";
        } else if (status.equals("2")) {
            return "待审核";
        } else if (status.equals("3")) {
            return "待付款";
        } else if (status.equals("4")) {
            return "部分付款";
        } else if (status.equals("5")) {
            return "已付款";
        }
        return "";
    }

    //配送状态 1=已配送 2=待配送 3=已签收
    public static String getDeliveryStatus(String status) {
        if (TextUtils.isEmpty(status)) {
            return "";
        }
        if (status.equals("1")) {
            return "已配送";
        } else if (status.equals("2")) {
            return "待配送";
        } else if (status.equals("3")) {
            return "已签收";
        }
        return "";
    }

    //配送状态 1=已完成 2=待配送 3=配送中
    public static String getDeliveryStatus1(String status) {
        if (TextUtils.isEmpty(status)) {
            return "";
        }
        if (status.equals("1")) {
            return "已完成";
        } else if (status.equals("2")) {
            return "待配送";
        } else if (status.equals("3")) {
            return "配送中";
        }
        return "";
    }
}
