package com.solsavio.sdk.common;

import java.util.Arrays;
import java.util.List;

public class Constants {
    /** Channel keys whose own SDK activates the game, so GrConnectSDK does not. */
    public static final List<String> SOLSAVIO_INIT_CHANNELS = Arrays.asList("tt");
}
