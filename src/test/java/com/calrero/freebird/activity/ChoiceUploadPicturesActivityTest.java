/*
 * scannerFrom starts the upload screen the way a welfare page's bridge does. It hooks the media
 * player, checks the launch intent and fires the preview surface's callbacks by hand, and
 * showToCamera then draws a QR code into a preview frame and hands it to the camera's preview
 * callback. The PC side is a page object in AppRun.state().welfare, which records who scanned and
 * who signed in; changing its sign makes the confirmation fail. The phone test seeds a staff
 * member with a process in shebao and follows the pictures through picking, viewing, replacing and
 * submitting, ending with the process status and the intent back to the page.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.server.ShebaoState;
import com.calrero.freebird.server.WelfareState;
import com.calrero.swift.widget.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Paperwork upload, opened by a welfare page's bridge (jsgoscanfile): the scanner reads the QR code the
 * PC's upload page shows, beeps and vibrates, and the PC's sign-in is confirmed with the server, back to
 * the page; a code of another kind, or a confirmation after the PC refreshed its code, fails. By phone:
 * the category's pictures are picked from the gallery and uploaded, one opens full size and is replaced,
 * and the submit hands them in and returns to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoiceUploadPicturesActivityTest {

    private static final String RETURN_PAGE = "http://m.example/app/shebao/gongjjEstablish/edit/";

    /**
     * Collects the shadow of every media player created during a test, in creation order, so the
     * beep player is expected at index 0.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

    @Test
    public void thePcsCodeIsReadWithABeepAndTheConfirmedPcSignsInBackToThePage() throws WriterException {
        AppRun.signIn();
        CommonWebViewActivity page = welfarePage();
        ChoiceUploadPicturesActivity scanner = scannerFrom(page);
        WelfareState.PcPage pc = AppRun.state().welfare.openPcPage();
        // Before any scan, the beep player has already been prepared.
        assertEquals(ShadowMediaPlayer.State.PREPARED, players.get(0).getState());

        showToCamera(pc.code());
        // Reading a code moves the beep player out of the prepared state, and the vibrator runs
        // for 200 ms.
        assertNotEquals(ShadowMediaPlayer.State.PREPARED, players.get(0).getState());
        Vibrator vibrator = (Vibrator) AppRun.app().getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(200L, shadowOf(vibrator).getMilliseconds());
        CaptureFinishActivity confirm = AppRun.next();
        assertEquals(AppRun.PHONE, pc.scannedBy);
        // The scanner closes once a recognised code opens the confirmation screen.
        assertTrue(scanner.isFinishing());
        assertEquals("确认在电脑登录", AppRun.texts(AppRun.view(confirm, "btn")).get(0));

        AppRun.tap(confirm, "btn");
        assertEquals(AppRun.PHONE, pc.signedIn);
        // The category passed to jsgoscanfile reaches the PC page with the sign-in.
        assertEquals(1, pc.category);
        assertTrue(AppRun.texts(confirm.getWindow().getDecorView()).containsAll(
                List.of("登录成功", "请在电脑上传证件扫描件")));
        assertTrue(page.isFinishing());
        AppRun.tap(confirm, "tv_menu");
        Intent back = AppRun.nextIntent();
        assertEquals(CommonWebViewActivity.class.getName(), back.getComponent().getClassName());
        // The back intent reopens the same page URL that the bridge reported as url.
        assertEquals(page.webUrl, back.getStringExtra("webUrl"));
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void aCodeOfAnotherKindCannotBeRecognised() throws WriterException {
        AppRun.signIn();
        ChoiceUploadPicturesActivity scanner = scannerFrom(welfarePage());
        // The text is a plain link that does not come from the PC page's code.
        showToCamera("http://other.example/hello?from=poster");

        CaptureFinishActivity result = AppRun.next();
        assertTrue(AppRun.texts(result.getWindow().getDecorView()).contains("无法识别的二维码"));
        assertEquals(View.GONE, AppRun.view(result, "btn").getVisibility());
        // An unrecognised code hides the action button and leaves the scanner open for another
        // try.
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void aConfirmationAfterThePcRefreshedItsCodeFailsAndClosesForANewScan() throws WriterException {
        AppRun.signIn();
        scannerFrom(welfarePage());
        WelfareState.PcPage pc = AppRun.state().welfare.openPcPage();
        showToCamera(pc.code());
        CaptureFinishActivity confirm = AppRun.next();

        // A changed sign makes the confirmation fail, so signedIn stays null.
        pc.sign = "refreshed";
        AppRun.tap(confirm, "btn");
        assertNull(pc.signedIn);
        assertTrue(AppRun.texts(confirm.getWindow().getDecorView()).containsAll(
                List.of("登录已失效，请刷新二维码页面后重新扫码登录", "重新扫码登录")));
        // After the failure the same button closes the confirmation screen.
        AppRun.tap(confirm, "btn");
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void phonePicturesAreUploadedShownReplacedAndHandedInBackToThePage() {
        String phone = "13600136802";
        AppRun.newStaff(phone, "abc123");
        ShebaoState.Process process = new ShebaoState.Process();
        process.transferId = 1802;
        process.phone = phone;
        process.category = 1;
        // Status 1 is the process's state before the hand-in, and the submit below moves it to 3.
        process.status = 1;
        ShebaoState shebao = AppRun.state().shebao;
        shebao.processes.add(process);
        AppRun.signIn(phone, "abc123");
        CommonWebViewActivity page = welfarePage();
        ChoiceUploadPicturesActivity scanner = scannerFrom(page);

        // Switches from scanning to picking pictures on the phone.
        AppRun.tap(scanner, "tv_phone");
        ViewGroup rows = AppRun.view(scanner, "ll_phone");
        assertEquals(List.of("身份证正面", "四角完整，字迹清晰", "未上传"), AppRun.texts(rows.getChildAt(0)));
        // Submit stays unclickable until the category's pictures are uploaded.
        assertFalse(AppRun.view(scanner, "btn_submit").isClickable());
        rows.getChildAt(0).performClick();
        AppRun.answerWithPicture(scanner, Color.RED);
        rows.getChildAt(1).performClick();
        AppRun.answerWithPicture(scanner, Color.BLUE);
        assertTrue(AppRun.texts(rows.getChildAt(1)).contains("已上传"));
        // The file id of the newest upload for the front of the ID card, which the viewer must
        // receive and the replacement must change.
        String front = shebao.lastFile(phone, "frontIdcardPhoto");
        assertNotNull(shebao.lastFile(phone, "backIdcardPhoto"));

        rows.getChildAt(0).performClick();
        ShowShebaoPictureActivity picture = AppRun.next();
        assertEquals(front, picture.getIntent().getStringExtra("fileId"));
        assertNotNull(picture.photoView.getDrawable());
        // Re-uploading closes the viewer, and the new picture answers the pending pick of the
        // upload screen.
        AppRun.tap(picture, "ll_reUpload");
        assertTrue(picture.isFinishing());
        AppRun.answerWithPicture(scanner, Color.GREEN);
        assertNotEquals(front, shebao.lastFile(phone, "frontIdcardPhoto"));

        AppRun.tap(scanner, "btn_submit");
        Intent back = AppRun.nextIntent();
        assertEquals(RETURN_PAGE, back.getStringExtra("webUrl"));
        // The page reopens without its action bar, as welfarePage opened it, at the return URL
        // given to the bridge.
        assertFalse(back.getBooleanExtra("showaction", true));
        assertEquals(3, process.status);
        assertTrue(page.isFinishing());
    }

    /** A welfare item's page, as the welfare tab opens it. */
    private static CommonWebViewActivity welfarePage() {
        return AppRun.open(new Intent(AppRun.app(), CommonWebViewActivity.class).putExtra("showaction", false)
                .putExtra("webUrl", AppRun.state().welfare.items.get(0).itemUrl));
    }

    /** The page's bridge opens the upload screen; the device's surface and beep sound are ready. */
    private ChoiceUploadPicturesActivity scannerFrom(CommonWebViewActivity page) {
        // Every data source gets a 100 ms duration so that the beep sound can be prepared, and the
        // create listener records each player's shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        page.jsgoscanfile(1, RETURN_PAGE);
        // peek leaves the started activity in the queue, so AppRun.next can still open it
        // afterwards.
        Intent intent = shadowOf(AppRun.app()).peekNextStartedActivity();
        assertEquals(1, intent.getIntExtra("category", 0));
        assertEquals(RETURN_PAGE, intent.getStringExtra("weburl"));
        assertEquals(page.webUrl, intent.getStringExtra("url"));
        ChoiceUploadPicturesActivity scanner = AppRun.next();
        SurfaceView preview = AppRun.view(scanner, "mo_scanner_preview_view");
        // The callbacks are copied before the loop, so callbacks added or removed during
        // surfaceCreated do not disturb it. Calling surfaceCreated is what lets the screen open
        // the camera.
        for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(
                shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(preview.getHolder());
        }
        return scanner;
    }

    /** The camera's next preview frame (luminance first, as the device gives it) shows this text as a QR code. */
    private static void showToCamera(String text) throws WriterException {
        // The camera is read from CameraManager's private field so the test can reach its shadow.
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 360, 360);
        // The frame is the luminance plane followed by a half-size chroma part. For example, a
        // 640×480 preview gives 460,800 bytes, of which the first 307,200 are luminance.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Filling with 128 leaves the chroma part neutral; the luminance part is overwritten
        // below.
        Arrays.fill(frame, (byte) 128);
        // Centres the 360×360 code. For a 640-wide frame, left is (640 - 360) / 2 = 140, so
        // columns 140 to 499 carry the code.
        int left = (size.width - code.getWidth()) / 2;
        int top = (size.height - code.getHeight()) / 2;
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // A pixel is dark only when it falls inside the code's bounds and its module is
                // set; every other pixel is white, 255.
                boolean dark = code.getWidth() > x - left && x >= left && code.getHeight() > y - top && y >= top
                        && code.get(x - left, y - top);
                frame[y * size.width + x] = (byte) (dark ? 0 : 255);
            }
        }
        // The frame goes to the callback registered on the camera, which hands it to the decoding.
        shadowOf(camera).invokePreviewCallback(frame);
        // the decoding thread's answer, which opens the result screen, may take a while
        AppRun.settle(3000);
    }
}
