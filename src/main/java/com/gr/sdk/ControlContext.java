package com.gr.sdk;

import com.gr.sdk.interfaces.Control;

import java.util.HashMap;
import java.util.Map;

/** Registry of the channel Controls by SOLSAVIO_INIT_SDK_TYPE; null for an unregistered type. */
public class ControlContext {
    private static final Map<Integer, Control> CONTROLS = new HashMap<>();

    public static void register(int type, Control control) {
        CONTROLS.put(type, control);
    }

    public static Control getControl(int type) {
        return CONTROLS.get(type);
    }
}
