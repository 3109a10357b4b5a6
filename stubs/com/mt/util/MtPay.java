package com.mt.util;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

/** Replacement for the MtPay helper: names the SIM's operator; start() stands in for China Mobile's in-app billing, which is not rebuilt. */
public class MtPay {

    /** "cmcc", "cucc" or "ctcc" from the SIM's MCC+MNC; "unknown" for any other operator or no SIM. */
    public static String getOperator(Context context) {
        String simOperator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        switch (simOperator == null ? "" : simOperator) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return "cmcc";
            case "46001": case "46006": case "46009":
                return "cucc";
            case "46003": case "46005": case "46011":
                return "ctcc";
            default:
                return "unknown";
        }
    }

    public static void start(Activity activity) {
        Log.i("MtPay", "China Mobile billing started for " + activity.getPackageName());
    }
}
