package com.solsavio.sdk;

import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.LoginReturn;

public class UserApi {
    private static final UserApi instance = new UserApi();

    public static UserApi getInstance() {
        return instance;
    }

    /** The session's user name; null when nobody is logged in. */
    public String getUserName() {
        LoginReturn session = GrBaseInfo.getInstance().getSessionObj();
        return session == null ? null : session.getUname();
    }
}
