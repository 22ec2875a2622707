/*
 * Walks the message switches on the screen opened from the me tab, one switch at a time. After
 * each tap it checks the value stored on the server user and whether ChatNotificationManager makes
 * the shadow vibrator run for a new message. A last open of the screen shows the stored switches
 * again. Each step builds on the one before, so the order matters.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.CheckBox;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.server.ServerState;
import com.calrero.freebird.util.ChatNotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

/**
 * The message switches from the me tab: each one is stored on the server and shows again on reopening,
 * and a new chat message alerts as they say (quiet at night only while that switch is on, not at all
 * with new messages off).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageNotifyActivityTest {

    @Test
    public void switchesAreStoredShownAgainAndTheChatAlertFollowsThem() {
        ServerState.User user = AppRun.newStaff("13700002141", "abc123");
        TabHomeFragmentActivity home = AppRun.signIn("13700002141", "abc123");
        AppRun.tap(home, "l_my");
        AppRun.tap(home, "iv_message_notify");
        MessageNotifyActivity screen = AppRun.next();
        for (String each : new String[] {"notify", "sound", "shock", "night"}) {
            // A new staff member starts with all four switches on.
            assertTrue(AppRun.<CheckBox>view(screen, each).isChecked());
        }

        AppRun.tap(screen, "night");
        // Unchecking quiet nights stores 1 in nightNotify, and a message then vibrates at any
        // hour.
        assertEquals(1, user.nightNotify);
        // with quiet nights off, a chat message alerts at any hour
        ShadowVibrator vibrator = shadowOf((Vibrator) AppRun.app().getSystemService(Context.VIBRATOR_SERVICE));
        ChatNotificationManager.getInstance().notifyRingOrVibrate(null);
        assertTrue(vibrator.isVibrating());
        AppRun.settle();

        AppRun.tap(screen, "notify");
        // Unchecking new messages stores 1 in newMessageNotify and 0 in vibrationNotify, and the
        // alert then does not vibrate.
        assertEquals(1, user.newMessageNotify);
        assertEquals(0, user.vibrationNotify);
        ChatNotificationManager.getInstance().notifyRingOrVibrate(null);
        assertFalse(vibrator.isVibrating());

        // Reopened with a plain intent, the screen reads the switches back: new messages and quiet
        // nights unchecked, sound and shake still checked.
        MessageNotifyActivity reopened = AppRun.open(new Intent(AppRun.app(), MessageNotifyActivity.class));
        assertFalse(AppRun.<CheckBox>view(reopened, "notify").isChecked());
        assertTrue(AppRun.<CheckBox>view(reopened, "sound").isChecked());
        assertTrue(AppRun.<CheckBox>view(reopened, "shock").isChecked());
        assertFalse(AppRun.<CheckBox>view(reopened, "night").isChecked());
    }
}
