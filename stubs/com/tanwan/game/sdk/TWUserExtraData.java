// Stand-in for the Tanwan sign-in/billing SDK's role data: keeps what it is given.
package com.tanwan.game.sdk;

import java.util.HashMap;
import java.util.Map;

public class TWUserExtraData {
    /** What each setter was given, by field name. */
    public final Map<String, Object> values = new HashMap<>();

    public void setDataType(int v) { values.put("dataType", v); }
    public void setEventType(String v) { values.put("eventType", v); }
    public void setAdditionalParameters(String v) { values.put("additionalParameters", v); }
    public void setUserID(int v) { values.put("userID", v); }
    public void setServerID(String v) { values.put("serverID", v); }
    public void setServerName(String v) { values.put("serverName", v); }
    public void setRoleName(String v) { values.put("roleName", v); }
    public void setRoleLevel(String v) { values.put("roleLevel", v); }
    public void setRoleID(String v) { values.put("roleID", v); }
    public void setMoneyNum(String v) { values.put("moneyNum", v); }
    public void setRoleCreateTime(int v) { values.put("roleCreateTime", v); }
    public void setGuildId(String v) { values.put("guildId", v); }
    public void setGuildName(String v) { values.put("guildName", v); }
    public void setGuildLevel(String v) { values.put("guildLevel", v); }
    public void setGuildLeader(String v) { values.put("guildLeader", v); }
    public void setPower(int v) { values.put("power", v); }
    public void setProfessionid(int v) { values.put("professionid", v); }
    public void setProfession(String v) { values.put("profession", v); }
    public void setRoleGender(int v) { values.put("roleGender", v); }
    public void setProfessionroleid(int v) { values.put("professionroleid", v); }
    public void setProfessionrolename(String v) { values.put("professionrolename", v); }
    public void setVip(int v) { values.put("vip", v); }
    public void setRoleGradeDesc(String v) { values.put("roleGradeDesc", v); }
    public void setRoleGradeUTime(int v) { values.put("roleGradeUTime", v); }
    public void setBalance(String v) { values.put("balance", v); }
    public void setTotalPayAmount(String v) { values.put("totalPayAmount", v); }
    public void setTotalOnlineTime(int v) { values.put("totalOnlineTime", v); }
}
