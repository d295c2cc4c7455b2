/*
 * A plain pair of type code and text. BtService posts one with TYPE_TOAST for each job, whether it
 * succeeded or failed.
 */
package com.alvelix.delivery.biz.bluetooth.print;

/**
 * Posted on the EventBus by the print service; type {@link #TYPE_TOAST} carries a message for the
 * user.
 */
public class PrintMsgEvent {

    public static final int TYPE_TOAST = 2;

    public int type;
    public String msg;

    public PrintMsgEvent(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }
}
