/*
 * Read-only customer-service reply: ret and state are ints, and the phone number and two URL
 * fields are strings; nothing in this class sets them.
 */
package com.solsavio.sdk.bean;

/** Customer-service contacts (/system/kf). */
public class CustomerBean {
    private int ret;
    private String phonenum;
    private String contact_url;
    private String qq_url;
    private int state;

    public int getRet() { return ret; }
    public String getPhonenum() { return phonenum; }
    public String getContact_url() { return contact_url; }
    public String getQq_url() { return qq_url; }
    public int getState() { return state; }
}
