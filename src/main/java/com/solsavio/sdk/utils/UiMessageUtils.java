/*
 * One shared registry of listeners. send wraps an id in a UiMessage and posts its delivery to
 * HandlerUtil's main-thread Handler, so listeners run on the main thread even when send is called
 * elsewhere.
 */
package com.solsavio.sdk.utils;

import java.util.ArrayList;
import java.util.List;

/** SDK-internal messages by id, delivered on the main thread to every listener. */
public class UiMessageUtils {
    private static final UiMessageUtils instance = new UiMessageUtils();
    private final List<UiMessageCallback> listeners = new ArrayList<>();

    public static UiMessageUtils getInstance() {
        return instance;
    }

    public void addListener(UiMessageCallback callback) {
        // A listener that is already registered, compared by equals, is not added twice, so it
        // hears each message once.
        if (!listeners.contains(callback)) {
            listeners.add(callback);
        }
    }

    public void send(int id) {
        final UiMessage message = new UiMessage(id);
        HandlerUtil.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Iterates over a copy, so a listener that registers another during delivery does
                // not disturb the loop; the new one first hears the next message.
                for (UiMessageCallback c : new ArrayList<>(listeners)) {
                    c.handleMessage(message);
                }
            }
        });
    }

    public static class UiMessage {
        private final int id;

        UiMessage(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    public interface UiMessageCallback {
        void handleMessage(UiMessage message);
    }
}
