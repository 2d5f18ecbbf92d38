// Stand-in for the Umeng analytics SDK's UMConfigure (not served by the registry): it only records
// that the app pre-initialised and initialised it (with which key and channel); nothing is
// collected or sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static final String TAG = "UMConfigure";
    private static volatile boolean preInitialised = false;
    private static volatile String appKey;
    private static volatile String channel;

    private UMConfigure() {
    }

    /** Allowed before privacy consent: records the key and channel only. */
    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        preInitialised = true;
        Log.d(TAG, "preInit channel=" + channel);
    }

    /** Called after privacy consent; marks the SDK initialised. */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        preInitialised = true;
        Log.d(TAG, "init channel=" + channel + " deviceType=" + deviceType);
    }
}
