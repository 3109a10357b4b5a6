package com.fhdata;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Replacement for the com.fhdata client: fills PhoneData and asks the game's data server for its settings.
 * The system property fhdata.server, when set, stands for the server address handed to init.
 */
public class FHUnit {

    private static String server;

    public static void init(Context context, String serverUrl) {
        server = System.getProperty("fhdata.server", serverUrl);
        PackageManager packageManager = context.getPackageManager();
        try {
            PhoneData.gameVer = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
            PhoneData.channelUid = String.valueOf(packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.get("fhdata.channel"));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        PhoneData.carrier = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        PhoneData.uid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Asks the server off the main thread; its answer must be a JSON object. */
    public static void getCS(final String gameVer, final DataListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json;
                try (InputStream in = new URL(server + "/getCS?gameVer=" + URLEncoder.encode(gameVer, "UTF-8")).openStream()) {
                    json = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                } catch (Exception e) {
                    listener.onFail(e.toString());
                    return;
                }
                if (json == null) {
                    listener.onFail("empty answer");
                } else {
                    listener.onSuccess(json);
                }
            }
        }).start();
    }
}
