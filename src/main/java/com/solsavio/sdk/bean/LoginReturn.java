/*
 * Session bean that JsonUtility fills by matching each field name to a JSON key, which is why the
 * names keep their underscores; renaming a field such as h5_sdk_url would leave it unset after
 * parsing. The setters let a session be built without a server reply.
 */
package com.solsavio.sdk.bean;

/** The logged-in session (/user/login reply, or made from a third-party token). */
public class LoginReturn {
    /**
     * ret and msg have no setters, so they come only from a parsed reply; GrControlCenter treats
     * ret 1 as a successful login and toasts msg otherwise.
     */
    private int ret;
    private String msg;
    private String sessionid;
    private String uid;
    private String uname;
    private int check_verified;
    private int act_code_state;
    private int bindPhone;
    private int fcm;
    private int hidewindow;
    private String h5_sdk_url;
    private String red_packet_url;
    private String phone_number;

    public int getRet() { return ret; }
    public String getMsg() { return msg; }
    public String getSessionid() { return sessionid; }
    public void setSessionid(String sessionid) { this.sessionid = sessionid; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getUname() { return uname; }
    public void setUname(String uname) { this.uname = uname; }
    public int getCheck_verified() { return check_verified; }
    public void setCheck_verified(int check_verified) { this.check_verified = check_verified; }
    public void setAct_code_state(int act_code_state) { this.act_code_state = act_code_state; }
    public void setBindPhone(int bindPhone) { this.bindPhone = bindPhone; }
    public void setFcm(int fcm) { this.fcm = fcm; }
    public void setHidewindow(int hidewindow) { this.hidewindow = hidewindow; }
    public void setH5_sdk_url(String h5_sdk_url) { this.h5_sdk_url = h5_sdk_url; }
    public void setRed_packet_url(String red_packet_url) { this.red_packet_url = red_packet_url; }
    public void setPhone_number(String phone_number) { this.phone_number = phone_number; }
}
