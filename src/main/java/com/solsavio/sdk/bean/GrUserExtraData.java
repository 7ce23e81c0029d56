/*
 * Mutable bean of one role's details for the game to fill through setters. serverID, moneyNum and
 * roleCreateTime have setters but no getters, so outside this class they can be read only by
 * reflection.
 */
package com.solsavio.sdk.bean;

/** Role data the game submits (dataType 3 = enter game). */
public class GrUserExtraData {
    private int dataType;
    private String roleID;
    private String roleName;
    /**
     * The level is kept as a String, so no numeric range or format is checked here.
     */
    private String roleLevel;
    private String serverID;
    private String serverName;
    private int moneyNum;
    /**
     * A plain long; this class gives it no unit and checks no range.
     */
    private long roleCreateTime;

    public int getDataType() { return dataType; }
    public void setDataType(int dataType) { this.dataType = dataType; }
    public String getRoleID() { return roleID; }
    public void setRoleID(String roleID) { this.roleID = roleID; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getRoleLevel() { return roleLevel; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public void setServerID(String serverID) { this.serverID = serverID; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setMoneyNum(int moneyNum) { this.moneyNum = moneyNum; }
    public void setRoleCreateTime(long roleCreateTime) { this.roleCreateTime = roleCreateTime; }
}
