/*
 * Gathers one purchase as the game and the SDK fill it in through setters, and several fields have
 * only a setter here. EnterService.getPayReport saves the whole object with state 1 and sends it
 * in the /report/pay body, while ChannelControl.addCart takes only its product id and price.
 */
package com.solsavio.sdk.bean;

/** A purchase: filled by the game, completed from the order and pay-way replies. */
public class GrPayParams {
    /**
     * An int that goes unchanged to a channel's onAddCart; GrExample sets 6.
     */
    private int price;
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * buyNum and coinNum are ints set by the game and are not read back in this class.
     */
    private int buyNum;
    private int coinNum;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String vip;
    private String extension;
    /**
     * orderID, extension and discount match GrPayInfo's getOrderId, getExtension and getDiscount
     * by name, with the id spelled orderID here.
     */
    private String orderID;
    private String discount;
    /**
     * A String, unlike the int price, with no getter here.
     */
    private String paid_amount;
    /**
     * hideAlipay, hideWx and hideUpmp are int flags, one per pay way, parallel to GrPayTypeInfo's
     * hide_alipay, hide_wx and hide_union_pay.
     */
    private int hideAlipay;
    private int hideWx;
    private int hideUpmp;
    /**
     * Parallel to GrPayTypeInfo's alipay_way, and write-only here.
     */
    private int aliPayWay;

    public int getPrice() { return price; }
    public void setPrice(int price) { this.price = price; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
    public void setBuyNum(int buyNum) { this.buyNum = buyNum; }
    public void setCoinNum(int coinNum) { this.coinNum = coinNum; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getRoleLevel() { return roleLevel; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public void setVip(String vip) { this.vip = vip; }
    public String getExtension() { return extension; }
    public void setExtension(String extension) { this.extension = extension; }
    public String getOrderID() { return orderID; }
    public void setOrderID(String orderID) { this.orderID = orderID; }
    public String getDiscount() { return discount; }
    public void setDiscount(String discount) { this.discount = discount; }
    public void setPaid_amount(String paid_amount) { this.paid_amount = paid_amount; }
    public int getHideAlipay() { return hideAlipay; }
    public void setHideAlipay(int hideAlipay) { this.hideAlipay = hideAlipay; }
    public int getHideWx() { return hideWx; }
    public void setHideWx(int hideWx) { this.hideWx = hideWx; }
    public int getHideUpmp() { return hideUpmp; }
    public void setHideUpmp(int hideUpmp) { this.hideUpmp = hideUpmp; }
    public void setAliPayWay(int aliPayWay) { this.aliPayWay = aliPayWay; }
}
