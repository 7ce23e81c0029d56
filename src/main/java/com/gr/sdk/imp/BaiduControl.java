/*
 * The ChannelControl for channel "baidu": one instance, made at class load and reached only
 * through getInstance.
 */
package com.gr.sdk.imp;

public class BaiduControl extends ChannelControl {
    private static final BaiduControl INSTANCE = new BaiduControl();

    private BaiduControl() {
        super("baidu");
    }

    public static BaiduControl getInstance() {
        return INSTANCE;
    }
}
