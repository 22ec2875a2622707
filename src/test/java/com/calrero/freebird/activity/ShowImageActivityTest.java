/*
 * Tests the photo preview opened from the outing and leave forms. The outing form's preview shows
 * the photo full size with only the retake button visible, and retaking makes the form start the
 * camera again. The leave form's preview also shows the gallery bar, and choosing it makes the
 * form start ACTION_PICK and take the picked file. Each choice travels back to its form as the
 * preview's result.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calrero.freebird.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The photo preview that the outing and leave forms open on their photo: the photo full size, retaking
 * it, and, where the form also takes pictures from the gallery, choosing another one there; the choice
 * goes back to the form, which asks the camera or the gallery again.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowImageActivityTest {

    /** The retake button, beside the gallery's bar. */
    private static View retake(ShowImageActivity preview) {
        // The retake button is the first child of the container that also holds the gallery bar.
        return ((ViewGroup) AppRun.view(preview, "ll_add_photo_form_album").getParent()).getChildAt(0);
    }

    @Test
    public void outingPhotoShowsFullSizeAndRetakeOpensTheCameraAgain() {
        SubmitActivity form = SubmitActivityTest.openForm("13100131551");
        AppRun.tap(form, "rl_carema");
        AppRun.answerWithPicture(form, Color.BLUE);
        AppRun.tap(form, "camera");
        ShowImageActivity preview = AppRun.next();
        // The preview receives the form's image path in its "url" extra.
        assertEquals(form.imagePath, preview.getIntent().getStringExtra("url"));
        assertNotNull(AppRun.<ImageView>view(preview, "imageView").getDrawable());
        // The outing form offers no gallery, so the album bar is hidden.
        assertFalse(AppRun.view(preview, "ll_add_photo_form_album").isShown());
        assertTrue(retake(preview).isShown());

        retake(preview).performClick();
        // The preview's result goes back to the form, which then starts the camera again.
        AppRun.returnResult(form, preview);

        Intent camera = AppRun.nextIntent();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
    }

    @Test
    public void leavePhotoCanBeChosenAgainFromTheGallery() {
        LeaveRequestActivity form = LeaveRequestActivityTest.openForm("13100131552");
        // Leave type 2 is one where this form takes a photo, and takePhoto supplies it.
        LeaveRequestActivityTest.chooseType(form, 2);
        LeaveRequestActivityTest.takePhoto(form);
        AppRun.tap(form, "iv_camera");
        ShowImageActivity preview = AppRun.next();
        assertTrue(AppRun.view(preview, "ll_add_photo_form_album").isShown());

        ((ViewGroup) AppRun.view(preview, "ll_add_photo_form_album")).getChildAt(0).performClick();
        AppRun.returnResult(form, preview);

        // peekNextStartedActivity leaves the intent in place, so answerWithPicture can still
        // answer it.
        assertEquals(Intent.ACTION_PICK, shadowOf(AppRun.app()).peekNextStartedActivity().getAction());
        AppRun.answerWithPicture(form, Color.MAGENTA);
        // The leave form now holds the gallery file, whose name starts with "picked", and
        // submitting becomes possible.
        assertTrue(new File(form.presenter.photoPath).getName().startsWith("picked"));
        assertTrue(AppRun.view(form, "btn_submit").isClickable());
    }
}
