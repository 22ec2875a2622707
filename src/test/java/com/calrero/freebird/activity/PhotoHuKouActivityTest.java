/*
 * Tests the household-register upload screen, opened with both photo ids null as the form does
 * before any upload. With an own register, a camera main page and a gallery own page enable
 * submit. Both are uploaded, and the process's collection flag becomes 2. Ticking the collective
 * option disables and resets the main page, so only the own page is uploaded and the flag becomes
 * 1. The second test records the server's latest file ids first to tell which pages changed.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.R;
import com.calrero.freebird.server.ShebaoState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The household register (PhotoHuKouActivity), opened as the web-launched form opens it: the main page
 * and the own page from camera or gallery, both uploaded for an own register; ticking the collective
 * option drops the main page, and only the own page goes.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoHuKouActivityTest {

    @Test
    public void anOwnRegisterUploadsTheMainPageAndTheOwnPage() {
        ShebaoState shebao = AppRun.state().shebao;
        PhotoHuKouActivity hukou = openScreen();
        // Submit stays disabled until both pages have a picture.
        assertFalse(AppRun.view(hukou, "submit").isEnabled());
        AppRun.tap(hukou, "ib_camera");
        AppRun.answerWithPicture(hukou, Color.YELLOW);
        AppRun.tap(hukou, "ib_tuku2");
        AppRun.answerWithPicture(hukou, Color.CYAN);
        assertTrue(AppRun.view(hukou, "submit").isEnabled());
        AppRun.tap(hukou, "submit");

        assertEquals(Activity.RESULT_OK, shadowOf(hukou).getResultCode());
        assertTrue(hukou.isFinishing());
        // An own register is sent with collectionHouseholdFlag 2.
        assertEquals(2, shebao.process(AppRun.PHONE, 1).collectionHouseholdFlag);
        // The main page the screen holds in photoPath is exactly the image the server stored as
        // the latest accountBookPhoto.
        assertEquals(hukou.photoPath, shebao.files.get(shebao.lastFile(AppRun.PHONE, "accountBookPhoto")).image);
    }

    @Test
    public void theCollectiveOptionDropsTheMainPageAndSendsTheOwnPageOnly() {
        ShebaoState shebao = AppRun.state().shebao;
        // The latest ids are recorded before uploading, so the checks below can tell which pages
        // were replaced.
        String mainPage = shebao.lastFile(AppRun.PHONE, "accountBookPhoto");
        String ownPage = shebao.lastFile(AppRun.PHONE, "accountBookSelfPhoto");
        PhotoHuKouActivity hukou = openScreen();
        AppRun.tap(hukou, "ib_camera");
        AppRun.answerWithPicture(hukou, Color.YELLOW);
        // Ticking the collective option disables the main-page camera and puts back the
        // placeholder drawable, dropping the picture already taken.
        AppRun.tap(hukou, "select");
        assertFalse(AppRun.view(hukou, "ib_camera").isEnabled());
        assertEquals(R.drawable.idcard_photo, shadowOf(hukou.photoView.getDrawable()).getCreatedFromResId());
        AppRun.tap(hukou, "ib_tuku2");
        AppRun.answerWithPicture(hukou, Color.CYAN);
        AppRun.tap(hukou, "submit");

        // A collective register is sent with flag 1. The main page's id is unchanged, while the
        // own page gets a new upload.
        assertEquals(1, shebao.process(AppRun.PHONE, 1).collectionHouseholdFlag);
        assertEquals(mainPage, shebao.lastFile(AppRun.PHONE, "accountBookPhoto"));
        assertNotEquals(ownPage, shebao.lastFile(AppRun.PHONE, "accountBookSelfPhoto"));
    }

    /** Signed in, the screen as the form's 户口本 row opens it before anything is uploaded. */
    private static PhotoHuKouActivity openScreen() {
        AppRun.signIn();
        // The casts pick the String overload of putExtra, since a bare null would be ambiguous
        // between overloads.
        return AppRun.open(new Intent(AppRun.app(), PhotoHuKouActivity.class)
                .putExtra("accountPhotoId", (String) null).putExtra("selfAccountPhotoId", (String) null));
    }
}
