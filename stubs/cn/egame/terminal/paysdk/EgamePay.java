package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import java.util.Map;

/**
 * Stand-in for China Telecom's Egame billing service, which is not rebuilt: it logs each order and answers
 * unpaid; the more-games page is a notice and the exit confirmation a plain dialog.
 */
public class EgamePay {

    public static final int ERROR_NOT_PAID = -1;

    /** Only a test's own call sets this; then orders are answered as paid. */
    public static boolean answerPaidForTest;

    public static void init(Activity activity) {
        Log.i("EgamePay", "init " + activity.getPackageName());
    }

    public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
        Log.i("EgamePay", "order " + params);
        if (answerPaidForTest) {
            listener.paySuccess(params);
        } else {
            listener.payFailed(params, ERROR_NOT_PAID);
        }
    }

    public static void moreGame(Activity activity) {
        Toast.makeText(activity, "More games are not available here", Toast.LENGTH_SHORT).show();
    }

    public static void exit(Activity activity, final EgameExitListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.exit();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.cancel();
                    }
                })
                .show();
    }
}
