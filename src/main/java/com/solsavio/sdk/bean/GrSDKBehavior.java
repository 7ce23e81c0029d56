/*
 * Setters return this so a record can be built in one chain, as BaseApi does; ext stays null
 * unless setExt is called.
 */
package com.solsavio.sdk.bean;

/** One SDK action reported to /behavior. */
public class GrSDKBehavior {
    private int sdkActionId;
    private String ext;

    public GrSDKBehavior sdkActionId(int sdkActionId) { this.sdkActionId = sdkActionId; return this; }
    public GrSDKBehavior setExt(String ext) { this.ext = ext; return this; }
}
