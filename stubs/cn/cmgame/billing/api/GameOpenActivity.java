package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for China Mobile billing's opening screen: shows a plain placeholder for a second, then starts
 * the activity that the app's manifest declares with the action GAME_START, and finishes.
 */
public class GameOpenActivity extends Activity {

    public static final String GAME_START = "cn.cmgame.billing.api.intent.GAME_START";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView placeholder = new TextView(this);
        placeholder.setText("China Mobile");
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(0, 110, 190));
        placeholder.setGravity(Gravity.CENTER);
        setContentView(placeholder);
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(GAME_START).setPackage(getPackageName()));
                finish();
            }
        }, 1000);
    }
}
