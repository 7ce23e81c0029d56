package com.solsavio.sdk.bean;

/** Private key reply (/system/privateKey). */
public class PrivateKeyResult {
    private String pri_k2;

    public String getPri_k2() { return pri_k2; }
}
