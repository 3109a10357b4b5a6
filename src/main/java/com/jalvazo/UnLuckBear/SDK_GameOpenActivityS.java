/*
 * Builds an explicit Intent for the billing library's GameOpenActivity, which the launcher starts
 * on the cmcc path.
 */
package com.jalvazo.UnLuckBear;

import android.content.Context;
import android.content.Intent;

import cn.cmgame.billing.api.GameOpenActivity;

public class SDK_GameOpenActivityS {
    public static Intent getIntent_GameOpenActivity(Context context) {
        return new Intent(context, GameOpenActivity.class);
    }
}
