/*
 * Opens the outing hub with its own intent after marking unread outing news for a new staff
 * member. It then checks that the red dot is drawn and that the hub's two controls start the
 * outing form and the history page. The dot is checked by rendering the view to a bitmap, which is
 * why native graphics mode is on.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.util.UrlConfig;
import com.calrero.freebird.widget.RedTipTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The outing hub (外勤签到), started with its own intent: its red tip shows the server's news on the
 * user's outings, its button opens the outing form and its records link the outing history.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OutWorkActivityTest {

    /** Whether the view draws its red dot in its top right corner. */
    static boolean redDotShown(RedTipTextView view) {
        // Draws the view into a bitmap of its own size and samples one pixel: one dot radius, 4 dp
        // scaled by density, in from the right padding and down from the top padding. For example,
        // a 100-pixel-wide view with density 1.0 and no padding is sampled at (96, 4); the pixel
        // must equal the dot colour exactly.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int radius = (int) (4 * view.getResources().getDisplayMetrics().density);
        int x = view.getWidth() - view.getPaddingRight() - radius;
        return bitmap.getPixel(x, view.getPaddingTop() + radius) == 0xFFFF3B30;
    }

    @Test
    public void redTipFollowsTheServerAndTheButtonsOpenTheFormAndTheHistory() {
        AppRun.newStaff("13100131561", "abc123").outUnread = true;
        AppRun.signIn("13100131561", "abc123");
        OutWorkActivity hub = AppRun.open(new Intent(AppRun.app(), OutWorkActivity.class));
        RedTipTextView history = AppRun.view(hub, "tv_red_tip");
        assertTrue(redDotShown(history));

        ((ViewGroup) history.getParent()).getChildAt(0).performClick();
        assertEquals(SubmitActivity.class.getName(), AppRun.nextIntent().getComponent().getClassName());
        // The red-tip text itself is the history link.
        history.performClick();
        Intent page = AppRun.nextIntent();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(UrlConfig.outingListUrl, page.getStringExtra("webUrl"));
    }
}
