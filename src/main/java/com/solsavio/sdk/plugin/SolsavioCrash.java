/*
 * Forwards user, device and OAID values to the GRCrash plugin, which the factory loads as type 4.
 * The private constructor looks the plugin up once, so the synchronized getInstance fixes it for
 * the life of the process. When no plugin comes back, every method does nothing.
 */
package com.solsavio.sdk.plugin;

import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.pluginInterface.GRCrash;

public class SolsavioCrash {
    /**
     * Set once, possibly to null, so a plugin that becomes available later is never picked up by
     * this instance.
     */
    private final GRCrash crashPlugin;
    private static SolsavioCrash instance;

    private SolsavioCrash() {
        crashPlugin = (GRCrash) GrPluginFactory.getInstance().initPluginWithoutActivity(4);
    }

    public static synchronized SolsavioCrash getInstance() {
        if (instance == null) {
            instance = new SolsavioCrash();
        }
        return instance;
    }

    public void login(String userName) {
        if (crashPlugin != null) {
            crashPlugin.setUserId(userName);
        }
    }

    public void logout() {
        if (crashPlugin != null) {
            crashPlugin.setUserId(null);
        }
    }

    public void setDeviceID(String deviceId) {
        if (crashPlugin != null) {
            crashPlugin.setDeviceID(deviceId);
        }
    }

    public void setOaid(String oaid) {
        if (crashPlugin != null) {
            crashPlugin.setOaid(oaid);
        }
    }
}
