/*
 * Follows a launcher-icon start through every activity it starts, for a given SIM operator. Each
 * activity is built with the intent that reached it, and the main looper is run on for 2 s. The
 * next started activity is then taken, until MainActivity is reached. Tests compare the chain of
 * class names and finished states, and count "MtPay" log lines, which MtPay.start writes.
 */
package com.jalvazo.UnLuckBear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The start: a tap on the launcher icon, followed through each activity started until MainActivity runs. */
@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

    private List<Activity> launch(String simOperator) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The SIM operator must be set before launch, because MtPay.getOperator reads it (46000 is
        // "cmcc", 46003 is "ctcc").
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator(simOperator);
        List<Activity> started = new ArrayList<>();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            // Resolves both the explicit launcher intent and the implicit GAME_START intent, which
            // GameOpenActivity limits to this package.
            String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            System.out.println("started " + name);
            started.add(activity);
            // 2 s covers GameOpenActivity's 1000 ms delay, so its start and finish have run before
            // the next intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // If an activity started nothing, getNextStartedActivity gives null and the loop ends.
            intent = activity instanceof MainActivity ? null : shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }

    private static String names(List<Activity> activities) {
        StringBuilder names = new StringBuilder();
        for (Activity activity : activities) {
            // For example, "MyActivity(finished) MainActivity".
            names.append(activity.getClass().getSimpleName()).append(activity.isFinishing() ? "(finished) " : " ");
        }
        return names.toString().trim();
    }

    @Test
    public void chinaMobileStartsBillingAndShowsTheOpeningScreen() throws Exception {
        assertEquals("MyActivity(finished) GameOpenActivity(finished) MainActivity", names(launch("46000")));
        // One "MtPay" line means MtPay.start ran exactly once.
        assertEquals(1, ShadowLog.getLogsForTag("MtPay").size());
    }

    @Test
    public void otherOperatorGoesStraightToTheGame() throws Exception {
        assertEquals("MyActivity(finished) MainActivity", names(launch("46003")));
        assertTrue(ShadowLog.getLogsForTag("MtPay").isEmpty());
    }
}
