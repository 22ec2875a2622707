/*
 * Works the me tab of freshly created staff accounts, changing the server's copy of the user after
 * sign-in to show the tab reads it again on opening. The avatar test runs a full round trip: open
 * the full-size view, pick a source, answer the picture request, answer the crop with a coloured
 * bitmap, then decode the stored upload to check its colour. The helpers build punches, JPEG bytes
 * and the crop answer, and read back a stored photo. Changes to shared state, such as a schedule's
 * staff list, are undone in finally.
 */
package com.calrero.freebird.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.R;
import com.calrero.freebird.activity.AboutActivity;
import com.calrero.freebird.activity.CommonWebViewActivity;
import com.calrero.freebird.activity.LoginActivity;
import com.calrero.freebird.activity.ShowImageActivity;
import com.calrero.freebird.activity.TabHomeFragmentActivity;
import com.calrero.freebird.server.AttendanceState;
import com.calrero.freebird.server.ServerState;
import com.calrero.freebird.util.UrlConfig;
import com.easemob.chat.EMChatManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.List;

/**
 * The me tab: the own card as the server holds it, a new avatar from the camera or the gallery,
 * cropped and uploaded, then shown full size; the about page, the hot-line and the flowers page; and
 * logging out, which ends the session on the server, lets go of the push id and leaves the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void cardShowsTheProfileTheServerHoldsNow() {
        ServerState state = AppRun.state();
        // newStaff creates the account on the server; the fields set next decide what the card
        // shows.
        ServerState.User user = AppRun.newStaff("13700002101", "abc123");
        user.name = "林一";
        user.staffId = 2101;
        user.deptId = 3;
        user.jobTitle = "市场专员";
        // userStatus 0 is expected to select the user_state_shiyong badge checked below.
        user.userStatus = 0;
        AttendanceState.Schedule schedule = state.attendance.schedules.get(0);
        // Adding the staff id to the first schedule ties this user to it; finally takes the id out
        // again.
        schedule.staffIds.add(2101L);
        try {
            TabHomeFragmentActivity home = AppRun.signIn("13700002101", "abc123");
            // The job title changes after sign-in, so seeing 市场主管 rather than 市场专员 shows the tab
            // asked the server again when opened.
            user.jobTitle = "市场主管";
            // A punch stored for this phone on one day, after which the card's flower count is
            // expected to read 1朵.
            state.attendance.recordOf("13700002101", LocalDate.of(2025, 3, 3)).on = punch("08:55:00");

            AppRun.tap(home, "l_my");
            assertTrue(AppRun.texts(AppRun.view(home, "scroll")).containsAll(List.of(
                    "林一", "自由鸟科技有限公司_市场部", "市场主管", "FB2026AB", "1朵")));
            ImageView badge = AppRun.view(home, "user_state");
            assertEquals(R.drawable.user_state_shiyong, shadowOf(badge.getDrawable()).getCreatedFromResId());
        } finally {
            schedule.staffIds.remove(2101L);
        }
    }

    /**
     * Native graphics mode gives real bitmaps, so the JPEG written here and the uploaded photo
     * decode to actual pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newAvatarFromTheCameraOrTheGalleryIsCroppedUploadedAndOpensFullSize() throws IOException {
        ServerState.User user = AppRun.newStaff("13700002102", "abc123");
        // The starting avatar is a blue JPEG stored on the server, so any later green or yellow
        // pixel must come from a new upload.
        user.photo = AppRun.state().onboarding.storeFile("photo-2102.jpg", jpeg(Color.BLUE));
        TabHomeFragmentActivity home = AppRun.signIn("13700002102", "abc123");
        AppRun.tap(home, "l_my");

        String first = user.photo;
        ShowImageActivity full = openAvatar(home);
        // Opened from the me tab, the full-size view carries type 2 in its intent.
        assertEquals(2, full.getIntent().getIntExtra("type", 1));
        ((ViewGroup) AppRun.view(full, "ll_add_photo_form_album").getParent()).getChildAt(0).performClick();
        // The first source is the first child of the album row's parent; the picture answer is
        // red, but the crop answer is what gets uploaded, hence green below.
        AppRun.answerWithPicture(home, Color.RED);
        crop(home, Color.GREEN);
        assertEquals("头像修改成功", AppRun.latestToast());
        assertNotEquals(first, user.photo);
        // pixel decodes the stored file, so this checks the server holds the cropped picture.
        assertEquals(Color.GREEN, pixel(user.photo));

        // The second round opens with netUrl set to the newly stored photo and picks the first
        // child inside the album row itself.
        full = openAvatar(home);
        assertEquals(user.photo, full.getIntent().getStringExtra("netUrl"));
        ((ViewGroup) AppRun.view(full, "ll_add_photo_form_album")).getChildAt(0).performClick();
        AppRun.answerWithPicture(home, Color.RED);
        crop(home, Color.YELLOW);
        assertEquals(Color.YELLOW, pixel(user.photo));
    }

    @Test
    public void rowsOpenAboutWithTheVersionTheHotLineAndTheFlowersPage() throws Exception {
        TabHomeFragmentActivity home = AppRun.signIn();
        AppRun.tap(home, "l_my");

        AppRun.tap(home, "iv_aboutour");
        AboutActivity about = AppRun.next();
        // The expected version is read from the package manager, so the about page must show the
        // installed versionName.
        String version = AppRun.app().getPackageManager().getPackageInfo(AppRun.app().getPackageName(), 0).versionName;
        assertTrue(AppRun.texts(about.getWindow().getDecorView()).contains("当前版本：" + version));

        AppRun.tap(home, "tel_layout");
        Intent dial = AppRun.nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The hot-line row uses ACTION_DIAL, which opens the dialler with the number filled in
        // instead of placing the call.
        assertEquals("tel:400-123-4567", dial.getDataString());

        AppRun.tap(home, "iv_flower");
        Intent flowers = AppRun.nextIntent();
        assertEquals(CommonWebViewActivity.class.getName(), flowers.getComponent().getClassName());
        assertEquals(UrlConfig.giftListUrl, flowers.getStringExtra("webUrl"));
    }

    @Test
    public void logOutEndsTheSessionLetsGoOfThePushIdAndLeavesTheChat() {
        ServerState.User user = AppRun.newStaff("13700002103", "abc123");
        user.hxId = "hx13700002103";
        user.hxPassword = "hx-2103";
        TabHomeFragmentActivity home = AppRun.signIn("13700002103", "abc123");
        // Sign-in registers a push token for this phone and connects the chat client; both are
        // checked first so the negatives after logout mean something.
        assertTrue(AppRun.state().notices.pushTokens.containsKey("13700002103"));
        assertTrue(EMChatManager.getInstance().isConnected());

        AppRun.tap(home, "l_my");
        AppRun.tap(home, "tv_logout");
        // btn_ok confirms the logout question; without it none of the checks below would hold.
        AppRun.tap(home, "btn_ok");
        assertEquals(LoginActivity.class.getName(), AppRun.nextIntent().getComponent().getClassName());
        assertNull(user.sessionKey);
        assertFalse(AppRun.state().notices.pushTokens.containsKey("13700002103"));
        assertFalse(EMChatManager.getInstance().isConnected());
    }

    /**
     * Tapping the avatar starts the full-size view, returned as the next started activity.
     */
    private static ShowImageActivity openAvatar(TabHomeFragmentActivity home) {
        AppRun.tap(home, "iv_icon");
        return AppRun.next();
    }

    /** The system's crop answers with the cropped picture, as asked (return-data). */
    private static void crop(Activity home, int color) {
        // The app must have asked for the system crop action; the answer is sent as that request's
        // result so the app's request code matches.
        Intent crop = AppRun.nextIntent();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // A 220 by 220 bitmap, whose centre (110, 110) is where pixel samples the stored photo.
        Bitmap cropped = Bitmap.createBitmap(220, 220, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(color);
        shadowOf(home).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // settle lets the app finish handling the result, the upload included, before the test
        // reads the toast or the stored photo.
        AppRun.settle();
    }

    private static AttendanceState.Punch punch(String time) {
        AttendanceState.Punch punch = new AttendanceState.Punch();
        punch.time = time;
        punch.place = "中关村大厦";
        return punch;
    }

    /**
     * A 64 by 64 single-colour bitmap compressed as JPEG at quality 90.
     */
    private static byte[] jpeg(int color) {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The colour of the middle of a stored photo, to the nearest pure colour. */
    private static int pixel(String url) throws IOException {
        // The stored photo's URL is a file URI, read straight from disk.
        byte[] bytes = Files.readAllBytes(Paths.get(URI.create(url)));
        int pixel = BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getPixel(110, 110);
        // JPEG shifts colours slightly, so each channel above 128 becomes 255 and the rest 0; for
        // example (250, 4, 3) reads as pure red.
        return Color.rgb(Color.red(pixel) > 128 ? 255 : 0, Color.green(pixel) > 128 ? 255 : 0,
                Color.blue(pixel) > 128 ? 255 : 0);
    }
}
