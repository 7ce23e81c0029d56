/*
 * Holds the user and role a customer-service request names; each setter returns this so calls can
 * be chained, and with no getters the fields are read only by reflection.
 */
package com.solsavio.sdk.bean;

/** User and role the customer-service request (/system/kf) is for. */
public class KfBean {
    private String userName;
    private String roleId;
    private String roleName;
    private String serverName;

    public KfBean userName(String userName) { this.userName = userName; return this; }
    public KfBean roleId(String roleId) { this.roleId = roleId; return this; }
    public KfBean roleName(String roleName) { this.roleName = roleName; return this; }
    public KfBean serverName(String serverName) { this.serverName = serverName; return this; }
}
