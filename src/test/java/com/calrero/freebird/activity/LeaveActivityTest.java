/*
 * Opens LeaveActivity for a user whose holidayUnread flag is set on the fake server. It checks
 * that the records link shows its red tip through OutWorkActivityTest.redDotShown, then clicks
 * both entries and checks the intents they start.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.util.UrlConfig;
import com.calrero.freebird.widget.RedTipTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The leave hub (请假休假), started with its own intent: its records link shows the server's news on the
 * user's leave as a red tip and opens the leave records, its button the leave form.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LeaveActivityTest {

    @Test
    public void redTipFollowsTheServerAndTheButtonsOpenTheFormAndTheRecords() {
        // The server's holidayUnread flag is what turns the red tip on.
        AppRun.newStaff("13100131571", "abc123").holidayUnread = true;
        AppRun.signIn("13100131571", "abc123");
        LeaveActivity hub = AppRun.open(new Intent(AppRun.app(), LeaveActivity.class));
        RedTipTextView records = AppRun.view(hub, "tv_leave_records");
        assertTrue(OutWorkActivityTest.redDotShown(records));

        ((ViewGroup) records.getParent()).getChildAt(0).performClick();
        // The leave-form button is the first child of the records link's parent, so it is reached
        // through the parent rather than by id.
        assertEquals(LeaveRequestActivity.class.getName(), AppRun.nextIntent().getComponent().getClassName());
        records.performClick();
        Intent page = AppRun.nextIntent();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The records open in the common web view, with the leave-records URL as "webUrl".
        assertEquals(UrlConfig.leaveRecordUrl, page.getStringExtra("webUrl"));
    }
}
