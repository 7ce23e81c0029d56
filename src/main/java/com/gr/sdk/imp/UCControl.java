/*
 * The ChannelControl for channel "uc": one instance, made at class load, reached through
 * getInstance.
 */
package com.gr.sdk.imp;

public class UCControl extends ChannelControl {
    private static final UCControl INSTANCE = new UCControl();

    private UCControl() {
        super("uc");
    }

    public static UCControl getInstance() {
        return INSTANCE;
    }
}
