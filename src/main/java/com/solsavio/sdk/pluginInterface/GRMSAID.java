/*
 * Contract for a plugin that returns the device OAID as a string.
 */
package com.solsavio.sdk.pluginInterface;

public interface GRMSAID {
    String getOAID();
}
