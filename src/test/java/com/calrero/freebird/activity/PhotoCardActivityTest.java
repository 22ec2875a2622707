/*
 * Exercises the portrait upload screen, reached from row 8 of the social-insurance form and opened
 * directly. The first test prepares a server process with a name, opens the form for it and
 * follows the row into PhotoCardActivity. It then checks the requirements page opens on the first
 * visit, uploads a camera picture, and hands the returned file id back to the form. It reopens the
 * row to see the stored picture and swaps it for a gallery one. The second test opens the screen
 * for another city and follows its tips link to the requirements page and closes it.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.R;
import com.calrero.freebird.server.ShebaoState;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The portrait (PhotoCardActivity), opened from the form's 证件照 row: its requirements page on the first
 * visit, a picture from the camera uploaded and stored under its type, the row marked uploaded; reopened,
 * the picture shows and another one from the gallery is uploaded in its place.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoCardActivityTest {

    @Test
    public void cameraPictureIsUploadedShowsOnReopeningAndIsReplacedFromTheGallery() {
        // Process kind 1 for the default phone is put in status 1 with a name in its values, so
        // the form can be opened for it.
        ShebaoState.Process wux = AppRun.state().shebao.process(AppRun.PHONE, 1);
        wux.status = 1;
        wux.values = JsonParser.parseString("{name:'王小明'}").getAsJsonObject();
        AppRun.signIn();
        NewSheBaoActivity form = AppRun.open(new Intent(AppRun.app(), NewSheBaoActivity.class)
                .putExtra("category", 1).putExtra("transferId", wux.transferId).putExtra("kind", 1));
        LinearLayout rows = AppRun.view(form, "ll_add_view");
        // Row 8 of the form's added rows is the portrait row, and its click starts
        // PhotoCardActivity with the type and city extras checked below.
        rows.getChildAt(8).performClick();
        PhotoCardActivity photo = AppRun.next();
        assertEquals("selfPhoto", photo.getIntent().getStringExtra("type"));
        assertEquals("010", photo.getIntent().getStringExtra("city"));
        // On this first visit the screen immediately starts its requirements page.
        assertEquals(PhotoCardRequirementsActivity.class.getName(), AppRun.nextIntent().getComponent().getClassName());

        AppRun.tap(photo, "ib_camera");
        AppRun.answerWithPicture(photo, Color.BLUE);
        AppRun.tap(photo, "tv_menu");
        // The result extra is spelled "filedId", and that key is used both here and when the row
        // reopens the screen.
        String fileId = shadowOf(photo).getResultIntent().getStringExtra("filedId");
        assertEquals(fileId, AppRun.state().shebao.lastFile(AppRun.PHONE, "selfPhoto"));
        // Delivers the photo screen's result back to the form, which marks the row uploaded.
        AppRun.returnResult(form, photo);
        assertEquals("已上传", ((TextView) rows.getChildAt(8).findViewById(R.id.tv_content)).getText().toString());

        rows.getChildAt(8).performClick();
        PhotoCardActivity reopened = AppRun.next();
        // The form now passes the stored id, so the reopened screen can show the earlier picture.
        assertEquals(fileId, reopened.getIntent().getStringExtra("filedId"));
        assertNotNull(reopened.photoView.getDrawable());
        AppRun.tap(reopened, "ib_photo");
        AppRun.answerWithPicture(reopened, Color.GREEN);
        AppRun.tap(reopened, "tv_menu");
        String newId = shadowOf(reopened).getResultIntent().getStringExtra("filedId");
        // A new upload yields a new id, and the server's latest file for this type becomes that
        // id.
        assertNotEquals(fileId, newId);
        assertEquals(newId, AppRun.state().shebao.lastFile(AppRun.PHONE, "selfPhoto"));
    }

    @Test
    public void requirementsPageShowsTheCitysBlueExamplesAndCloses() {
        AppRun.signIn();
        PhotoCardActivity photo = AppRun.open(new Intent(AppRun.app(), PhotoCardActivity.class)
                .putExtra("type", "selfPhoto").putExtra("city", "040"));
        // Discards the requirements intent started on opening, so the next intent read is the one
        // from the tips tap.
        AppRun.nextIntent();
        AppRun.tap(photo, "ll_tips");
        Intent intent = AppRun.nextIntent();
        // For this city the requirements page is asked to show its blue examples.
        assertTrue(intent.getBooleanExtra("useblue", false));
        PhotoCardRequirementsActivity requirements = AppRun.open(intent);
        AppRun.tap(requirements, "req_close");
        assertTrue(requirements.isFinishing());
    }
}
