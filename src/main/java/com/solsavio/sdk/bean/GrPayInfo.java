/*
 * Read-only order reply. ret is a String, so a success check compares it with "1", not the number
 * 1; discount and paidAmount are strings as well, while popup is an int.
 */
package com.solsavio.sdk.bean;

/** Order reply (/pay/order); ret is "1" on success. */
public class GrPayInfo {
    private String ret;
    private String orderId;
    private String extension;
    private String discount;
    private String paidAmount;
    private int popup;
    private String msg;

    public String getRet() { return ret; }
    public String getOrderId() { return orderId; }
    public String getExtension() { return extension; }
    public String getDiscount() { return discount; }
    public String getPaidAmount() { return paidAmount; }
    public int getPopup() { return popup; }
    public String getMsg() { return msg; }
}
