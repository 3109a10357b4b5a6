/*
 * Wraps EgamePay for purchases, the more-games screen and the exit dialog. The constructor
 * initializes EgamePay and records the TalkingData device id, which the doBilling_baoyue path
 * sends as userId. doBilling_dx records the request in MainActivity's statics. Billing index 12
 * goes to doBilling_baoyue; any other index is mapped through payIndexes to a slot in payCode and
 * money. Every listener callback ends in MainActivity.success or MainActivity.fail.
 */
package com.jalvazo.UnLuckBear;

import android.app.Activity;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

public class SDK_DX {

    private Activity activity;
    private String tdID;

    public SDK_DX(Activity activity) {
        this.activity = activity;
        EgamePay.init(activity);
        tdID = TalkingDataGA.getDeviceId(activity);
    }

    /**
     * The arrays are parallel: position i of payIndexes selects payCode[i], money[i] and item[i],
     * and the value stored there is billingIndex + 1.
     */
    private int[] payIndexes = {5, 8, 1, 6, 9, 11, 2, 3, 4, 7, 10, 14, -1, -1, 11};
    private String[] payCode = {"TOOL1", "TOOL2", "TOOL3", "TOOL4", "TOOL5", "TOOL6", "TOOL7", "TOOL8", "TOOL9", "TOOL10", "TOOL11", "TOOL12"};
    private double[] money = {4, 4, 10, 10, 10, 10, 20, 20, 20, 20, 20, 25};
    private String[] item = {"400钻石", "4000金币", "解锁蜘蛛熊", "1000钻石送200钻石", "10000金币送2000金币", "道具礼包",
            "解锁钢铁熊", "购买全部奖励", "VIP", "2000钻石送500钻石", "20000金币送5000金币", "解锁阴阳熊"};

    private String getPayCode(int payIndex) {
        return payCode[payIndex];
    }

    // 根据billingIndex(游戏中的支付索引)取得支付索引payIndex，找不到时为0
    private int getPayIndex(int billingIndex) {
        // If nothing matches, the default 0 selects TOOL1 at price 4.
        int payIndex = 0;
        for (int i = 0; i < payIndexes.length; i++) {
            // For example, billingIndex 4 matches value 5 at i = 0, giving TOOL1. billingIndex 10
            // first matches value 11 at i = 5, giving TOOL6 at price 10; the break stops the
            // search before the later 11 at i = 14.
            if (payIndexes[i] - 1 == billingIndex) {
                payIndex = i;
                break;
            }
        }
        return payIndex;
    }
    public void doBilling_dx(int billingIndex, String gameSite) {
        // Stored before branching, so the callbacks on either path report this purchase.
        MainActivity.payIndex = billingIndex;

        MainActivity.payRuntimeScript = gameSite;
        System.out.println("电信  ----------支付-----------" + billingIndex);
        if (billingIndex == 12) {// 包月
            doBilling_baoyue(billingIndex, gameSite);
        } else {

        HashMap<String, String> payParams = new HashMap<String, String>();
        // getPayIndex is called twice with the same input, so the alias and price come from the
        // same slot.
        payParams.put("toolsAlias", payCode[getPayIndex(billingIndex)]);
        payParams.put("priority", "sms");
        payParams.put("toolsPrice", money[getPayIndex(billingIndex)] + "");
        // Both payFailed and payCancel report through MainActivity.fail.
        EgamePay.pay(activity, payParams, new EgamePayListener() {
            @Override
            public void paySuccess(Map<String, String> params) {
                MainActivity.success();
            }

            @Override
            public void payFailed(Map<String, String> params, int errorInt) {
                MainActivity.fail();
                System.out.println("电信  ----------支付失败" + errorInt);
            }

            @Override
            public void payCancel(Map<String, String> params) {
                MainActivity.fail();
            }
        });
        }
    }
    public void doBilling_baoyue(int billingIndex, String gameSite) {
        HashMap<String, String> payParams = new HashMap<String, String>();
        payParams.put("toolsAlias", "ORDER1");
        payParams.put("userId", tdID);
        // The current time in milliseconds, sent as text.
        payParams.put("cpParams", System.currentTimeMillis() + "");
        EgamePay.pay(activity, payParams, new EgamePayListener() {
            @Override
            public void paySuccess(Map<String, String> params) {
                MainActivity.success();
            }

            @Override
            public void payFailed(Map<String, String> params, int errorInt) {
                MainActivity.fail();
                System.out.println("电信  ----支付失败" + errorInt);

            }

            @Override
            public void payCancel(Map<String, String> params) {
                MainActivity.fail();
                System.out.println("电信  ----支付取消");
            }
        });
    }

    public void moreGame() {
        EgamePay.moreGame(activity);
    }



    public void exit() {
        // Confirming the dialog ends the process with System.exit(0); cancelling leaves the game
        // running.
        EgamePay.exit(activity, new EgameExitListener() {
            @Override
            public void exit() {
                System.exit(0);
            }

            @Override
            public void cancel() {
            }
        });

    }

}
