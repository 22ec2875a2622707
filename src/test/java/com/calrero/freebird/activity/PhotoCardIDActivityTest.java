/*
 * Covers the ID-card photo screen, both through the form and when opened directly. Through the
 * form's row 10 it checks the back-side title, closes the requirements page, picks a gallery
 * picture and uploads it under backIdcardPhoto. The form row then shows it uploaded. The second
 * test stores a front-side image on the server only, opens the screen with that id, and checks the
 * image is fetched, shown and cached in PrefUtil under the file id.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.R;
import com.calrero.freebird.server.ShebaoState;
import com.calrero.freebird.util.PrefUtil;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ID card photos (PhotoCardIDActivity), opened from the form's 身份证反面 row: the requirements page on
 * the first visit, the back side picked from the gallery and uploaded under its type; a photo stored on the
 * server and not kept on this phone is fetched and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoCardIDActivityTest {

    @Test
    public void backSideFromTheGalleryIsUploadedUnderItsType() {
        ShebaoState.Process wux = AppRun.state().shebao.process(AppRun.PHONE, 1);
        wux.status = 1;
        wux.values = JsonParser.parseString("{name:'王小明'}").getAsJsonObject();
        AppRun.signIn();
        NewSheBaoActivity form = AppRun.open(new Intent(AppRun.app(), NewSheBaoActivity.class)
                .putExtra("category", 1).putExtra("transferId", wux.transferId).putExtra("kind", 1));
        LinearLayout rows = AppRun.view(form, "ll_add_view");
        // Row 10 of the form is the ID-card back-side row.
        rows.getChildAt(10).performClick();
        PhotoCardIDActivity photo = AppRun.next();
        assertEquals("身份证反面照片", AppRun.<TextView>view(photo, "tv_menu_title").getText().toString());
        // The requirements page follows on the first visit, and its result is handed back to the
        // photo screen before any picture is taken.
        PhotoCardIdRequirementsActivity requirements = AppRun.next();
        AppRun.tap(requirements, "req_close");
        assertTrue(requirements.isFinishing());
        AppRun.returnResult(photo, requirements);

        AppRun.tap(photo, "ib_photo");
        AppRun.answerWithPicture(photo, Color.RED);
        AppRun.tap(photo, "tv_menu");
        // The upload's id comes back under "filedId" and matches the server's latest file for
        // backIdcardPhoto.
        String fileId = shadowOf(photo).getResultIntent().getStringExtra("filedId");
        assertEquals(fileId, AppRun.state().shebao.lastFile(AppRun.PHONE, "backIdcardPhoto"));
        AppRun.returnResult(form, photo);
        assertEquals("已上传", ((TextView) rows.getChildAt(10).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aStoredPhotoNotKeptHereIsFetchedFromTheServerAndKept() {
        AppRun.signIn();
        // The server stores this encoded image and returns a new file id, and nothing is cached on
        // the phone for it yet.
        String fileId = AppRun.state().shebao.store(AppRun.PHONE, "frontIdcardPhoto", "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
        assertNull(PrefUtil.getString(fileId, null));
        PhotoCardIDActivity photo = AppRun.open(new Intent(AppRun.app(), PhotoCardIDActivity.class)
                .putExtra("type", "frontIdcardPhoto").putExtra("filedId", fileId));
        // Skips the requirements intent. settle then lets the background fetch of the image finish
        // before the checks.
        AppRun.nextIntent();
        AppRun.settle();

        assertNotNull(photo.photoView.getDrawable());
        // After the fetch, the encoded image is cached in PrefUtil under the file id, exactly as
        // the server holds it.
        assertEquals(AppRun.state().shebao.files.get(fileId).image, PrefUtil.getString(fileId, ""));
        // With no new picture taken, the menu button finishes the screen and returns the id it was
        // opened with.
        AppRun.tap(photo, "tv_menu");
        assertTrue(photo.isFinishing());
        assertEquals(fileId, shadowOf(photo).getResultIntent().getStringExtra("filedId"));
    }
}
