/*
 * Contract reporting a channel, a version and which methods are supported.
 */
package com.solsavio.sdk.pluginInterface;

public interface GRTTChannel {
    boolean isSupportMethod(String method);

    String getChannel();

    String getVersion();

    boolean isSupported();
}
