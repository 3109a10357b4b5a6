package com.tendcloud.tenddata;

import android.content.Context;
import android.provider.Settings;

/** Stand-in for the TalkingData analytics service, which is not rebuilt: the device id is the device's ANDROID_ID. */
public class TalkingDataGA {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
