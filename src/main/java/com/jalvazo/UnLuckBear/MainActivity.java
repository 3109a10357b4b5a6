/*
 * Connects the Unity game to the native SDKs. On creation it initializes FHUnit, sends channel,
 * version and carrier details to the Unity object "UnLuckyBearController", and builds the SDK_DX
 * billing helper. Methods the game calls forward to FHUnit or SDK_DX, and their results go back
 * through UnitySendMessage, usually to a Unity method whose name arrives as runtimeScript.
 * Purchase outcomes come back through the static success and fail. These read the static payIndex
 * and payRuntimeScript, which SDK_DX sets before each payment.
 */
package com.jalvazo.UnLuckBear;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.fhdata.DataListener;
import com.fhdata.FHUnit;
import com.fhdata.PhoneData;
import com.unity3d.player.UnityPlayer;

@SuppressLint("NewApi")
public class MainActivity extends com.unity3d.player.UnityPlayerActivity {


    /**
     * Static handles are assigned in onCreate, so they stay null until the activity is first
     * created and afterwards point at the latest instance.
     */
    public static Context context;
    public static Activity instance;
    public SDK_DX sdk_dx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = this;
        instance = this;
        // Runs before the PhoneData fields are read by the messages below.
        FHUnit.init(this, "http://203.0.113.10:8080/GameServer");
        // Fields are joined with "~", giving channelUid~gameVer~name:0~1.
        UnityPlayer.UnitySendMessage("UnLuckyBearController", "getCid", PhoneData.channelUid + "~" + PhoneData.gameVer
                + "~" + "倒霉熊奇幻大冒险" + ":" + "0" + "~" + "1");
        UnityPlayer.UnitySendMessage("UnLuckyBearController", "setSbGuangdian", "false");
        UnityPlayer.UnitySendMessage("UnLuckyBearController", "setCarrier", PhoneData.carrier + "");
        // Created last in onCreate, so exit, moreGame and every doBilling_ method depend on
        // onCreate having completed.
        sdk_dx = new SDK_DX(instance);

    }

    /**
     * Empty body; the call has no effect.
     */
    public void onSynFee(String feetype, final int payType) {
    }

    public void getCS(final String runtimeScript) {
        // On success the JSON text is sent to the Unity method named by runtimeScript. On failure
        // the message is only logged and Unity receives nothing.
        FHUnit.getCS(PhoneData.gameVer, new DataListener() {

            @Override
            public void onSuccess(JSONObject json) {

                System.out.println("json.toString()---------------" + json.toString());
                UnityPlayer.UnitySendMessage("UnLuckyBearController", runtimeScript, json.toString());
            }

            @Override
            public void onFail(String msg) {

                System.out.println("错误=" + msg);
            }
        });

    }

    public void getUID(String runtimeScript) {

        UnityPlayer.UnitySendMessage("UnLuckyBearController", runtimeScript, PhoneData.uid);
    }

    public void exit() {

        sdk_dx.exit();
    }

    public void moreGame() {
        sdk_dx.moreGame();
    }

    /**
     * Each doBilling_ variant logs the index and forwards to doBilling_dx. Parameters other than
     * billingIndex and gameSite are ignored.
     */
    public void doBilling_LT(int billingIndex, String gameSite, boolean isSyncpay) {
        System.out.println("doBilling_index--------------" + billingIndex);

        sdk_dx.doBilling_dx(billingIndex, gameSite);
    }

    public void doBilling_yifu(int type, int billingIndex, String gameSite) {

        System.out.println("doBilling_index--------------" + billingIndex);
        sdk_dx.doBilling_dx(billingIndex, gameSite);
    }

    public void doBilling_Migu(int billingIndex, String gameSite) {

        System.out.println("doBilling_index--------------" + billingIndex);
        sdk_dx.doBilling_dx(billingIndex, gameSite);
    }

    public void doBilling_WoPay(int billingIndex, String gameSite) {

        System.out.println("doBilling_index--------------" + billingIndex);
        sdk_dx.doBilling_dx(billingIndex, gameSite);
    }

    public void doBilling_Pulbic(int billingIndex, String gameSite) {

        System.out.println("doBilling_index--------------" + billingIndex);
        sdk_dx.doBilling_dx(billingIndex, gameSite);
    }

    /**
     * These describe the most recently started purchase and are overwritten by each doBilling_dx
     * call.
     */
    public static int payIndex;
    public static String payRuntimeScript;

    public static void success() {

        System.out.println("支付成功  payIndex=" + payIndex + "   payRuntimeScript=" + payRuntimeScript);
        // Success reports payIndex as text to the Unity method that started the purchase. Fail
        // always uses "failCallBack".
        UnityPlayer.UnitySendMessage("UnLuckyBearController", payRuntimeScript, payIndex + "");

    }

    public static void fail() {

        System.out.println("支付失败  payIndex=" + payIndex);
        UnityPlayer.UnitySendMessage("UnLuckyBearController", "failCallBack", payIndex + "");
    }

    /**
     * Lifecycle overrides only delegate to the superclass.
     */
    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

}
