/*
 * Carries a login verification result: suc with msg, the token and user ids, and int flags and
 * URLs from the reply. The flag and URL fields have only getters, while the id, name, token and
 * extension fields can also be set in code.
 */
package com.solsavio.sdk.bean;

/** Verified login (/user/verify); suc false carries msg. */
public class GrTokenBean {
    private boolean suc;
    private String msg;
    private String token;
    /**
     * userID is an int while sdkUserID is a String; both are kept side by side.
     */
    private int userID;
    private String username;
    /**
     * sdkUserID and sdkUsername have setters but no getters here.
     */
    private String sdkUserID;
    private String sdkUsername;
    private String extension;
    /**
     * check_verified through hidewindow are int flags returned as received; this class does not
     * interpret their values.
     */
    private int check_verified;
    private int act_code_state;
    private int bindPhone;
    private int fcm;
    private int hidewindow;
    /**
     * h5_sdk_url and red_packet_url are plain strings returned as stored.
     */
    private String h5_sdk_url;
    private String red_packet_url;
    private String phone_number;

    public boolean isSuc() { return suc; }
    public void setSuc(boolean suc) { this.suc = suc; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public int getUserID() { return userID; }
    public void setUserID(int userID) { this.userID = userID; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public void setSdkUserID(String sdkUserID) { this.sdkUserID = sdkUserID; }
    public void setSdkUsername(String sdkUsername) { this.sdkUsername = sdkUsername; }
    public void setExtension(String extension) { this.extension = extension; }
    public int getCheck_verified() { return check_verified; }
    public int getAct_code_state() { return act_code_state; }
    public int getBindPhone() { return bindPhone; }
    public int getFcm() { return fcm; }
    public int getHidewindow() { return hidewindow; }
    public String getH5_sdk_url() { return h5_sdk_url; }
    public String getRed_packet_url() { return red_packet_url; }
    public String getPhone_number() { return phone_number; }
}
