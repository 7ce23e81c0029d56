/*
 * Contract for the IM plugin: it is set up with a Context, started and stopped, and publishes
 * three kinds of text by topic and qos.
 */
package com.solsavio.sdk.pluginInterface;

import android.content.Context;

public interface GRIM {
    void init(Context context);

    void start();

    void stop();

    void publishLogin(String text, String topic, int qos);

    void publishPayFinish(String text, String topic, int qos);

    void publishMessage(String text, String topic, int qos);
}
