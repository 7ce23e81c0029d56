package com.solsavio.sdk.bean;

/** Pay result handed to GRSDKListener.onPayResult; carries nothing the SDK reads. */
public class GrPayResult {
}
