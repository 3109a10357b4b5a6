/*
 * Routes the app at launch by mobile operator: when MtPay reports "cmcc" it starts in-app billing
 * and opens the billing library's game-open screen, otherwise it opens MainActivity directly.
 */
package com.jalvazo.UnLuckBear;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mt.util.MtPay;

public class MyActivity extends Activity {
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MtPay.getOperator(this).equals("cmcc")) {
            //初始化内购
            MtPay.start(this);
            Intent myIntent = SDK_GameOpenActivityS.getIntent_GameOpenActivity(this);
            startActivity(myIntent);
            // Finishing removes this launcher from the back stack, so Back does not return to it.
            finish();
        } else {
            Intent myIntent = new Intent(this, MainActivity.class);
            startActivity(myIntent);
            finish();
        }
    }
}
