package com.solsavio.sdk.bean;

/** Init result handed to GRSDKListener.onInitResult; carries nothing the SDK reads. */
public class GrInitResult {
}
