/*
 * Read-only fields of a report reply; ChannelControl.pay takes order_id and pay_amount from it for
 * the channel's purchase report.
 */
package com.gr.sdk.bean;

/** Reply of /report/pay and /report/virtual. */
public class ReportBean {
    private int code;
    private String msg;
    private String order_id;
    private String ori_order_id;
    /**
     * An int, passed unchanged as the amount to the channel SDK's onPurchase.
     */
    private int pay_amount;
    private int is_virtual_report;
    private long next_request_time;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOri_order_id() {
        return ori_order_id;
    }

    public int getPay_amount() {
        return pay_amount;
    }

    public int getIs_virtual_report() {
        return is_virtual_report;
    }

    public long getNext_request_time() {
        return next_request_time;
    }
}
