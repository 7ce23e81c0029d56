package com.solsavio.sdk.bean;

/** Pay ways offered for the platform (/pay/platform); ret "1" shows the SDK pay dialog. */
public class GrPayTypeInfo {
    private String ret;
    private int hide_alipay;
    private int hide_wx;
    private int hide_union_pay;
    private int alipay_way;

    public String getRet() { return ret; }
    public int getHide_alipay() { return hide_alipay; }
    public int getHide_wx() { return hide_wx; }
    public int getHide_union_pay() { return hide_union_pay; }
    public int getAlipay_way() { return alipay_way; }
}
