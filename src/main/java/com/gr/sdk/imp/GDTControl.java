/*
 * The ChannelControl for channel "gdt": one instance, made at class load, reached through
 * getInstance.
 */
package com.gr.sdk.imp;

public class GDTControl extends ChannelControl {
    private static final GDTControl INSTANCE = new GDTControl();

    private GDTControl() {
        super("gdt");
    }

    public static GDTControl getInstance() {
        return INSTANCE;
    }
}
