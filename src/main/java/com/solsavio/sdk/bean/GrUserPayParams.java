package com.solsavio.sdk.bean;

/** A stored order: its pay params and report state (2 = reported). */
public class GrUserPayParams {
    private final int state;
    private final GrPayParams payParams;

    public GrUserPayParams(int state, GrPayParams payParams) {
        this.state = state;
        this.payParams = payParams;
    }

    public int getState() {
        return state;
    }

    public GrPayParams getPayParams() {
        return payParams;
    }
}
