/*
 * Wraps the GRIM plugin (factory type 3) in a synchronized singleton and forwards start, stop and
 * the three publish calls to it. Unlike the wrappers that load their plugin in the constructor,
 * this one looks it up in init, so init must run first. Until then, or when the factory returns
 * nothing, every other call does nothing.
 */
package com.solsavio.sdk.plugin;

import android.content.Context;

import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.pluginInterface.GRIM;

public class SolsavioIM {
    private GRIM imPlugin;
    private static SolsavioIM instance;

    private SolsavioIM() {}

    public static synchronized SolsavioIM getInstance() {
        if (instance == null) {
            instance = new SolsavioIM();
        }
        return instance;
    }

    /** Loads the IM plugin (type 3) once. */
    public void init(Context context) {
        // The lookup happens only while no plugin is held, but the plugin's own init(context) runs
        // on every call, so a second init re-initialises the same plugin.
        if (imPlugin == null) {
            imPlugin = (GRIM) GrPluginFactory.getInstance().initPluginWithoutActivity(3);
        }
        if (imPlugin != null) {
            imPlugin.init(context);
        }
    }

    public void start() {
        if (imPlugin != null) {
            imPlugin.start();
        }
    }

    public void stop() {
        if (imPlugin != null) {
            imPlugin.stop();
        }
    }

    /**
     * text, topic and qos pass through unchanged; how they are used is up to the plugin.
     */
    public void publishLogin(String text, String topic, int qos) {
        if (imPlugin != null) {
            imPlugin.publishLogin(text, topic, qos);
        }
    }

    public void publishPayFinish(String text, String topic, int qos) {
        if (imPlugin != null) {
            imPlugin.publishPayFinish(text, topic, qos);
        }
    }

    public void publishMessage(String text, String topic, int qos) {
        if (imPlugin != null) {
            imPlugin.publishMessage(text, topic, qos);
        }
    }
}
