/*
 * The ChannelControl for channel "vivo": one instance, made at class load, reached through
 * getInstance.
 */
package com.gr.sdk.imp;

public class VivoControl extends ChannelControl {
    private static final VivoControl INSTANCE = new VivoControl();

    private VivoControl() {
        super("vivo");
    }

    public static VivoControl getInstance() {
        return INSTANCE;
    }
}
