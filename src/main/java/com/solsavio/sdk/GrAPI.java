package com.solsavio.sdk;

public class GrAPI {
    /** Order request state; 4 once the last order attempt has ended. */
    public static int GETORDER_STATU;
}
