/*
 * The ChannelControl for channel "toutiao": one instance, made at class load, reached through
 * getInstance.
 */
package com.gr.sdk.imp;

public class ToutiaoControl extends ChannelControl {
    private static final ToutiaoControl INSTANCE = new ToutiaoControl();

    private ToutiaoControl() {
        super("toutiao");
    }

    public static ToutiaoControl getInstance() {
        return INSTANCE;
    }
}
