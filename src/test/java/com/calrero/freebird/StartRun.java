/*
 * Drives the app inside Robolectric from a script of steps and keeps a stack of the activities it
 * has opened, with the activity on top being the one each step acts on. start brings the server
 * up, launches, then hands each step to an AppRun call on the top screen and calls follow after
 * it. follow pushes every activity that AppRun.next returns and pops the finishing ones, either
 * handing their result to the screen below or closing them. It then renders the top screen through
 * show, which writes a numbered PNG and prints the screen's texts and any toast. show and follow
 * share shown and lastShown, so files are numbered in order and a screen just rendered is not
 * drawn twice.
 */
package com.calrero.freebird;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.calrero.freebird.activity.LPStarterActivity;
import com.calrero.freebird.server.FreebirdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.LocalDate;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The start run (README): Robolectric is the Android host. It starts the stand-in server, points the
 * app at it, launches the manifest's launcher activity with the launcher intent, opens each activity that
 * the app starts as the system would, saves each screen under target/screens/ and prints its class and
 * texts. The system property "steps" gives what a user does meanwhile, separated by ';':
 * "tap ID", "type ID TEXT", "pick ID N" (row N of a list), "sms" (the last SMS code reaches the phone),
 * "mail" (the link in the last mail is opened), "photo" (the camera or gallery answers with a picture),
 * "days A B" (in the calendar, the days from A to B days ago),
 * "back", "wait SECONDS", "launch" (the launcher icon again). Not one of the tests
 * that mvn verify runs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun {

    /**
     * Stack of open screens with the newest on top. launch pushes onto whatever is already here,
     * so a second launch keeps the earlier screens underneath.
     */
    private final Deque<Activity> screens = new ArrayDeque<Activity>();
    /**
     * Pre-incremented in show, so the first picture is numbered 01 and each later one adds one.
     */
    private int shown;
    /**
     * The activity show rendered last; follow compares the top screen with it to decide whether to
     * draw again.
     */
    private Activity lastShown;

    @Test
    public void start() throws IOException {
        FreebirdServer server = AppRun.serverUp();
        System.out.println("Server at " + server.getBaseUrl() + "; seeded user " + AppRun.PHONE + " / "
                + AppRun.PASSWORD);
        launch();
        // The property defaults to "", which splits into a single empty step that is skipped, so
        // with no steps the run only launches. Empty pieces, such as the one after a trailing ';',
        // are skipped the same way.
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            // The limit of 3 keeps the spaces inside TEXT: "type et_remark two words" splits into
            // "type", "et_remark" and "two words". A step missing a word it needs throws
            // ArrayIndexOutOfBoundsException.
            String[] words = step.split(" ", 3);
            // Taken before the step runs, so the step acts on the screen that was on top after the
            // previous follow.
            Activity screen = screens.peek();
            if (words[0].equals("tap")) {
                AppRun.tap(screen, words[1]);
            } else if (words[0].equals("type")) {
                AppRun.type(screen, words[1], words.length > 2 ? words[2] : "");
            } else if (words[0].equals("back")) {
                screen.onBackPressed();
                AppRun.settle();
            } else if (words[0].equals("wait")) {
                // Seconds become milliseconds, so "wait 2" settles for 2000.
                AppRun.settle(Long.parseLong(words[1]) * 1000);
            } else if (words[0].equals("launch")) {
                launch();
                // launch already ran follow, so the loop skips the follow at its end.
                continue;
            } else if (words[0].equals("pick")) {
                AppRun.pick(screen, words[1], Integer.parseInt(words[2]));
            } else if (words[0].equals("days")) {
                // "days 7 3" picks from seven days before today up to three days before today.
                AppRun.pickDays(LocalDate.now().minusDays(Long.parseLong(words[1])),
                        LocalDate.now().minusDays(Long.parseLong(words[2])));
            } else if (words[0].equals("photo")) {
                AppRun.answerWithPicture(screen, 0xFF6699CC);
            } else if (words[0].equals("mail")) {
                AppRun.openLastMail();
            } else if (words[0].equals("sms")) {
                // reduce keeps the last key in the keySet's iteration order, so which phone is
                // chosen depends on that order; an empty map gives "".
                String phone = server.getState().smsCodes.keySet().stream().reduce((a, b) -> b).orElse("");
                AppRun.receiveSms("10690000", server.getState().smsText(phone));
            } else {
                // An unknown word ends the whole run with this exception.
                throw new IllegalArgumentException("unknown step: " + step);
            }
            follow();
        }
    }

    /** The launcher's icon: the launcher activity with the launcher intent. */
    private void launch() throws IOException {
        // setup takes the activity through its create, start and resume steps before it is pushed.
        screens.push(Robolectric.buildActivity(LPStarterActivity.class, AppRun.launcherIntent()).setup().get());
        show(screens.peek());
        follow();
    }

    /** Opens what the app started, drops what it finished, and shows the screen on top. */
    private void follow() throws IOException {
        boolean opened = false;
        // Drains AppRun.next until it returns null, showing each started activity before pushing
        // it. opened turns true after the first one, so it records whether anything new appeared.
        for (Activity started; (started = AppRun.next()) != null; opened = true) {
            show(started);
            screens.push(started);
        }
        // The bottom screen is never popped, so peek never returns null. A finishing screen that
        // set a result has that result handed to the screen now beneath it; any other finishing
        // screen is closed.
        while (screens.size() > 1 && screens.peek().isFinishing()) {
            Activity finished = screens.pop();
            if (shadowOf(finished).getResultIntent() != null) {
                AppRun.returnResult(screens.peek(), finished);
            } else {
                AppRun.close(finished);
            }
        }
        // Draws the top screen again when nothing new opened, since the step may have changed the
        // same screen, or when popping uncovered a screen other than the one last drawn. When the
        // last opened screen is still on top, it was drawn a moment ago and is skipped.
        if (!opened || screens.peek() != lastShown) {
            show(screens.peek());
        }
    }

    private void show(Activity screen) throws IOException {
        String name = screen.getClass().getSimpleName();
        // The third picture of LoginActivity, for example, becomes
        // target/screens/03-LoginActivity.png, relative to the working directory.
        File file = new File("target/screens", String.format("%02d-%s.png", ++shown, name));
        file.getParentFile().mkdirs();
        View decor = screen.getWindow().getDecorView();
        // When the latest dialog is still showing, its window is drawn instead of the activity's,
        // and the printed texts come from the dialog too.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            decor = dialog.getWindow().getDecorView();
        }
        // 720 by 1280 pixels is the 360 by 640 dp screen from the Config qualifiers at xhdpi's
        // density of 2.
        int width = 720;
        int height = 1280;
        // Measuring and laying out at exact sizes before drawing gives the view tree its size;
        // without this the view could draw at zero size.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // try-with-resources closes the file even when compress throws.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + screen.getClass().getName() + (screen.isFinishing() ? " (closed)" : "")
                + "  [" + file + "]");
        lastShown = screen;
        System.out.println("   " + String.join(" | ", AppRun.texts(decor)));
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
            // Clearing the toast stops it from being printed again under the next screen.
            ShadowToast.reset();
        }
    }
}
