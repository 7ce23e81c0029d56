/*
 * Supplies the device OAID from the GRMSAID plugin, which the constructor loads once as type 5.
 * The first non-null answer is cached.
 */
package com.solsavio.sdk.plugin;

import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.pluginInterface.GRMSAID;

public class SolsavioMSAID {
    private final GRMSAID msaPlugin;
    private String oaid;
    private static SolsavioMSAID instance;

    private SolsavioMSAID() {
        msaPlugin = (GRMSAID) GrPluginFactory.getInstance().initPluginWithoutActivity(5);
    }

    public static synchronized SolsavioMSAID getInstance() {
        if (instance == null) {
            instance = new SolsavioMSAID();
        }
        return instance;
    }

    /** The OAID from the MSA plugin (type 5), asked once; null without the plugin. */
    public String getOAID() {
        // A null answer is not cached, so each later call asks the plugin again until it returns a
        // value.
        if (oaid == null && msaPlugin != null) {
            oaid = msaPlugin.getOAID();
        }
        return oaid;
    }
}
