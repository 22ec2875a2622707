/*
 * Drives the personal-info screen end to end against the in-memory server from AppRun. A signed-in
 * user types a name, picks entries from the drawers, sets the birth date and supplies a camera
 * photo through the capture and crop intents. The test then checks what the server stored and what
 * a reopened screen shows, and replaces the photo through the gallery. A second test changes a
 * live server dictionary to show when the cache is kept and when it is refetched. A third shows
 * the name rule blocking the save. The helpers build bitmaps and read the stored photo back from
 * its URI.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.cache.DictionaryCache;
import com.calrero.freebird.server.ServerState;
import com.calrero.swift.util.Md5Util;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Personal info, where the gate's 0013 leads: the name typed, the choices from the right-hand drawers
 * filled from the server's dictionaries, the birth date from the wheels and a photo from the camera,
 * cropped, are saved on the server and job info follows; reopened, the screen shows them, and a photo
 * from the gallery replaces the first. The dictionaries are kept while their MD5 stays the same. A
 * name the code refuses shows its message.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalInfoActivityTest {

    /**
     * Creates the account with that password hash and a company id before signing in, because
     * AppRun.signIn then lands on this screen for that account.
     */
    private static PersonalInfoActivity signedInToFillPersonalInfo(String phone) {
        AppRun.state().addUser(phone, Md5Util.md5("abc123")).compId = "1001";
        return AppRun.signIn(phone, "abc123");
    }

    /**
     * Reads the value label inside one of the screen's choice rows, where drawer picks and the
     * date are shown.
     */
    private static String checkValue(Activity screen, String row) {
        return ((TextView) AppRun.view(screen, row).findViewById(com.calrero.freebird.R.id.check_value)).getText().toString();
    }

    @Test
    public void typedAndChosenInfoWithACameraPhotoIsSavedThenJobInfoFollowsAndReopeningShowsIt() throws IOException {
        ServerState state = AppRun.state();
        PersonalInfoActivity screen = signedInToFillPersonalInfo("13500135051");
        // In these dictionaries the stored code is the picked position plus one: sex position 1 is
        // stored as 2, nation position 2 as 3, degree position 3 as 4, as the server asserts below
        // show.
        AppRun.type(screen, "text_value", "孙丽");
        AppRun.tap(screen, "sex");
        AppRun.pick(screen, "select_listview", 1);
        AppRun.tap(screen, "national");
        AppRun.pick(screen, "select_grid", 2);
        AppRun.tap(screen, "degree");
        AppRun.pick(screen, "select_listview", 3);
        AppRun.tap(screen, "brith");
        AppRun.pickDate("1990", "05", "06");
        // The wheels' year, month and day are joined into the displayed form, and the same date is
        // sent to the server as eight digits.
        assertEquals("1990年05月06日", checkValue(screen, "brith"));

        // Storage is reported mounted before the photo row is tapped, so the camera option runs
        // with external storage available and its EXTRA_OUTPUT Uri points at a writable file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppRun.tap(screen, "rl_icon");
        // Item 0 of the chooser dialog is the camera and item 1 is the gallery, as the two intents
        // that follow show.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent capture = AppRun.nextIntent();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri shot = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes a 640-pixel JPEG at the output path, and the result comes back with
        // null data, so the screen must read the shot from the file it asked for.
        picture(new File(shot.getPath()), 640);
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = AppRun.nextIntent();
        assertEquals(shot, crop.getData());
        assertTrue(crop.getBooleanExtra("return-data", false));
        // Crop is asked to return data, so the cropped 220-pixel bitmap arrives in the "data"
        // extra. That bitmap, not the 640-pixel shot, is what the server ends up with.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", square(220)));
        assertEquals(View.GONE, AppRun.view(screen, "tv_icon_tip").getVisibility());

        AppRun.tap(screen, "btn_next_positioninfo");
        Intent next = AppRun.nextIntent();
        assertEquals(WorkInfoActivity.class.getName(), next.getComponent().getClassName());
        // The default here is true, so the assertion also fails if the extra is missing.
        assertFalse(next.getBooleanExtra("isGetMD5", true));
        ServerState.User user = state.user("13500135051");
        assertEquals("孙丽", user.name);
        assertEquals(2, user.sex);
        assertEquals(3, user.nation);
        assertEquals(4, user.degree);
        assertEquals("19900506", user.birthDate);
        // A decoded width of 220 proves the cropped bitmap was uploaded. user.photo is a URI
        // string that photo() resolves to a file.
        assertEquals(220, BitmapFactory.decodeByteArray(photo(user), 0, photo(user).length).getWidth());
        // Saving personal info moves the user's gate on the server to 0014.
        assertEquals("0014", state.gate(user));

        // A fresh screen, with no state carried over from the first, must load everything back
        // from the server.
        PersonalInfoActivity reopened = AppRun.open(new Intent(AppRun.app(), PersonalInfoActivity.class));
        assertEquals("孙丽", AppRun.<TextView>view(reopened, "text_value").getText().toString());
        assertEquals("女", checkValue(reopened, "sex"));
        assertEquals("回族", checkValue(reopened, "national"));
        assertEquals("本科", checkValue(reopened, "degree"));
        assertEquals("1990年05月06日", checkValue(reopened, "brith"));
        assertEquals(View.GONE, AppRun.view(reopened, "tv_icon_tip").getVisibility());

        AppRun.tap(reopened, "rl_icon");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent gallery = AppRun.nextIntent();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The gallery answer reuses the earlier shot's Uri, and the crop that follows must be fed
        // that same Uri.
        shadowOf(reopened).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(shot));
        crop = AppRun.nextIntent();
        assertEquals(shot, crop.getData());
        shadowOf(reopened).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", square(120)));
        AppRun.tap(reopened, "btn_next_positioninfo");
        assertEquals(WorkInfoActivity.class.getName(), AppRun.nextIntent().getComponent().getClassName());
        // The same User object is read again after the second save. Width 120 shows the gallery
        // crop replaced the first photo.
        assertEquals(120, BitmapFactory.decodeByteArray(photo(user), 0, photo(user).length).getWidth());
    }

    @Test
    public void dictionariesAreKeptWhileTheirMd5IsUnchangedAndFetchedAgainWhenItChanges() {
        // This is the server's live marriage dictionary, so changing it changes what the screen
        // fetches.
        JsonArray marriage = AppRun.state().dictionary.getAsJsonArray("marriage");
        signedInToFillPersonalInfo("13500135052");
        List<?> fetched = DictionaryCache.getMarriage();
        AppRun.open(new Intent(AppRun.app(), PersonalInfoActivity.class));
        // assertSame checks the very same list object survives reopening, meaning no refetch
        // happened while the dictionary's MD5 stayed the same.
        assertSame(fetched, DictionaryCache.getMarriage());

        JsonObject word = new JsonObject();
        word.addProperty("code", "5");
        word.addProperty("name", "再婚");
        // Adding a word changes the dictionary and therefore its MD5, so the next opening must
        // fetch a new list containing it.
        marriage.add(word);
        try {
            PersonalInfoActivity screen = AppRun.open(new Intent(AppRun.app(), PersonalInfoActivity.class));
            assertNotSame(fetched, DictionaryCache.getMarriage());
            AppRun.tap(screen, "marriage");
            assertTrue(AppRun.texts(AppRun.view(screen, "select_listview")).contains("再婚"));
        } finally {
            marriage.remove(word);
        }
    }

    @Test
    public void emptyShortOrNonLetterNameIsRefusedWithTheCodesMessage() {
        PersonalInfoActivity screen = signedInToFillPersonalInfo("13500135053");
        // With the name still empty, the next button starts disabled.
        assertFalse(AppRun.view(screen, "btn_next_positioninfo").isEnabled());
        AppRun.type(screen, "text_value", "孙");
        AppRun.tap(screen, "btn_next_positioninfo");
        // A single character is too short. The next input fails for containing a digit, and both
        // get the same message.
        assertEquals("姓名只能为2到36个汉字或字母", AppRun.latestToast());
        AppRun.type(screen, "text_value", "孙丽2");
        AppRun.tap(screen, "btn_next_positioninfo");
        assertEquals("姓名只能为2到36个汉字或字母", AppRun.latestToast());
        // No navigation took place and the server never marked personal info as saved.
        assertNull(AppRun.nextIntent());
        assertFalse(AppRun.state().user("13500135053").personalInfoSaved);
    }

    /** A square JPEG of that size, as the camera writes it. */
    private static void picture(File file, int size) throws IOException {
        // The capture directory may not exist yet, so parent folders are created before the file
        // is opened.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            square(size).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static Bitmap square(int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The bitmap is filled with one opaque colour so the image has known content.
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        return bitmap;
    }

    private static byte[] photo(ServerState.User user) throws IOException {
        // user.photo holds a file URI, which is turned into a path and read whole.
        return Files.readAllBytes(Paths.get(URI.create(user.photo)));
    }
}
