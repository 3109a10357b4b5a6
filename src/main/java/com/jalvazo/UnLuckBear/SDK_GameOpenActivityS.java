package com.jalvazo.UnLuckBear;

import android.content.Context;
import android.content.Intent;

import cn.cmgame.billing.api.GameOpenActivity;

public class SDK_GameOpenActivityS {
    /**
     * Returns an explicit intent for the billing library's GameOpenActivity.
     */
    public static Intent getInTent_GameOpenActivity(Context PackageC) {
        Intent mIntent = new Intent(PackageC, GameOpenActivity.class);
        return mIntent;
    }
}
