/*
 * Gives the rest of the SDK one lazily created entry point to the channel plugin that
 * GrPluginFactory creates for id 12, without an Activity. init must be called to load the plugin;
 * until then the query methods answer false or null instead of calling it.
 */
package com.solsavio.sdk.plugin;

import android.app.Activity;

import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.pluginInterface.GRTTChannel;

public class SolsavioTTChannel {
    private GRTTChannel channelPlugin;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object.
     */
    private static volatile SolsavioTTChannel instance;
    private volatile Activity context;

    /**
     * Private so getInstance is the only way to obtain the facade.
     */
    private SolsavioTTChannel() {}

    public void init() {//初始化
        channelPlugin = (GRTTChannel)GrPluginFactory.getInstance().initPluginWithoutActivity(12);
    }

    public static SolsavioTTChannel getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two racing threads from each creating an
            // instance.
            synchronized (SolsavioTTChannel.class) {
                if (instance == null) {
                    instance = new SolsavioTTChannel();
                }
            }
        }
        return instance;
    }

    /** Answers the SDK's main Activity while this facade holds none of its own. */
    public Activity getContext() {
        return context != null ? context : GrSDK.getInstance().getContext();
    }

    /**
     * Answers false before init or when the factory gives no plugin.
     */
    public boolean isSupport(String method) {
        if (null == channelPlugin) {
            return false;
        }
        return channelPlugin.isSupportMethod(method);
    }

    public String getChannel() {
        return null == channelPlugin ? null : channelPlugin.getChannel();
    }

    public String getVersion() {
        return null == channelPlugin ? null : channelPlugin.getVersion();
    }

    public boolean isSupported() {
        if (null == channelPlugin) {
            return false;
        }
        return channelPlugin.isSupported();
    }
}
