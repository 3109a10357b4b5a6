/*
 * Checks purchases, the subscription, more games and exit, all called on a fresh MainActivity
 * whose ANDROID_ID is d4c3b2a1. EgamePay.pay logs each order under "EgamePay" and answers unpaid
 * unless answerPaidForTest is set. Tests read the latest order line and the latest "Unity"
 * message.
 */
package com.jalvazo.UnLuckBear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;

import cn.egame.terminal.paysdk.EgamePay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Purchases, the monthly subscription, more games and exit, as the game calls them on MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SDK_DXTest {

    private MainActivity game;

    @Before
    public void startGame() {
        // The subscription order is expected to carry this id as userId.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "d4c3b2a1");
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void answerUnpaidAgain() {
        // The flag is static and would outlive this test, so it is reset to unpaid.
        EgamePay.answerPaidForTest = false;
    }

    private static String lastOrder() {
        // An order line is "order " plus the params map's text, so tests look for key=value
        // pieces.
        return ShadowLog.getLogsForTag("EgamePay").get(ShadowLog.getLogsForTag("EgamePay").size() - 1).msg;
    }

    private static String lastGameMessage() {
        return MainActivityTest.gameMessages().get(MainActivityTest.gameMessages().size() - 1);
    }

    @Test
    public void paidPurchaseOrdersTheMappedItemAndTellsTheGameScript() {
        EgamePay.answerPaidForTest = true;
        // The test expects item 1 to order TOOL1 at 4.0, and the paid answer to reach onPaid with
        // 4.
        game.doBilling_yifu(1, 4, "onPaid");
        assertTrue(lastOrder(), lastOrder().contains("toolsAlias=TOOL1") && lastOrder().contains("toolsPrice=4.0"));
        assertEquals("UnLuckyBearController.onPaid(4)", lastGameMessage());
    }

    @Test
    public void unpaidPurchaseTellsTheGamesFailCallBack() {
        // The test expects 13 to order TOOL12 at 25.0; since the order is unpaid, failCallBack
        // receives 13 rather than onPaid.
        game.doBilling_LT(13, "onPaid", false);
        assertTrue(lastOrder(), lastOrder().contains("toolsAlias=TOOL12") && lastOrder().contains("toolsPrice=25.0"));
        assertEquals("UnLuckyBearController.failCallBack(13)", lastGameMessage());
    }

    @Test
    public void subscriptionOrdersORDER1ForTheDevice() {
        // The test expects an unpaid ORDER1 to reach failCallBack with 12.
        game.doBilling_Pulbic(12, "onPaid");
        assertTrue(lastOrder(), lastOrder().contains("toolsAlias=ORDER1") && lastOrder().contains("userId=d4c3b2a1")
                && lastOrder().contains("cpParams="));
        assertEquals("UnLuckyBearController.failCallBack(12)", lastGameMessage());
    }

    @Test
    public void moreGameShowsTheNotice() {
        game.moreGame();
        // EgamePay.moreGame shows only this toast.
        assertEquals("More games are not available here", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitAsksAndCancelLeavesTheGameRunning() {
        game.exit();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button calls the listener's cancel; idling the main looper lets the
        // dismissal finish before the checks.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
    }
}
