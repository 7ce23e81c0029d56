/*
 * The ChannelControl for channel "ks": one instance, made at class load, reached through
 * getInstance.
 */
package com.gr.sdk.imp;

public class KSControl extends ChannelControl {
    private static final KSControl INSTANCE = new KSControl();

    private KSControl() {
        super("ks");
    }

    public static KSControl getInstance() {
        return INSTANCE;
    }
}
