// Stand-in for the Tanwan sign-in/billing SDK's pay request: keeps what it is given.
package com.tanwan.game.sdk;

import java.util.HashMap;
import java.util.Map;

public class TWPayParams {
    /** What each setter was given, by field name. */
    public final Map<String, Object> values = new HashMap<>();

    public void setUserId(String v) { values.put("userId", v); }
    public void setBuyNum(int v) { values.put("buyNum", v); }
    public void setCoinNum(int v) { values.put("coinNum", v); }
    public void setExtension(String v) { values.put("extension", v); }
    public void setPrice(int v) { values.put("price", v); }
    public void setProductId(String v) { values.put("productId", v); }
    public void setProductName(String v) { values.put("productName", v); }
    public void setProductDesc(String v) { values.put("productDesc", v); }
    public void setRoleId(String v) { values.put("roleId", v); }
    public void setRoleLevel(int v) { values.put("roleLevel", v); }
    public void setRoleName(String v) { values.put("roleName", v); }
    public void setServerId(String v) { values.put("serverId", v); }
    public void setServerName(String v) { values.put("serverName", v); }
    public void setVip(String v) { values.put("vip", v); }
}
