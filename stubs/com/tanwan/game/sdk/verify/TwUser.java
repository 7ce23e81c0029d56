// Stand-in for the Tanwan sign-in/billing SDK's signed-in user.
package com.tanwan.game.sdk.verify;

public class TwUser {
    private final String sdkUsername, token;
    private final int userID;

    public TwUser(String sdkUsername, int userID, String token) {
        this.sdkUsername = sdkUsername;
        this.userID = userID;
        this.token = token;
    }

    public String getSdkUsername() { return sdkUsername; }
    public int getUserID() { return userID; }
    public String getToken() { return token; }
}
