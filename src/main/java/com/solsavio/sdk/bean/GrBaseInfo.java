/*
 * One shared instance, made at class load, holds the device id, private key and session. Each
 * field starts null and changes only through its setter, and UserApi treats a null session as no
 * login.
 */
package com.solsavio.sdk.bean;

/** Device id, private key and the logged-in session. */
public class GrBaseInfo {
    private static final GrBaseInfo instance = new GrBaseInfo();
    private String udId;
    private String privateKey;
    private LoginReturn sessionObj;

    public static GrBaseInfo getInstance() { return instance; }
    public String getUdId() { return udId; }
    public void setUdId(String udId) { this.udId = udId; }
    public String getPrivateKey() { return privateKey; }
    public void setPrivateKey(String privateKey) { this.privateKey = privateKey; }
    public LoginReturn getSessionObj() { return sessionObj; }
    public void setSessionObj(LoginReturn sessionObj) { this.sessionObj = sessionObj; }
}
