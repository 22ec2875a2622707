package com.calrero.freebird;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.calrero.freebird.activity.LPStarterActivity;
import com.calrero.freebird.activity.LoginActivity;
import com.calrero.freebird.activity.TabHomeFragmentActivity;
import com.calrero.freebird.calendar.sdk.CalendarPickerView;
import com.calrero.freebird.server.FreebirdServer;
import com.calrero.freebird.util.PrefUtil;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.calrero.freebird.server.ServerState;
import com.calrero.freebird.util.UrlConfig;
import com.calrero.freebird.widget.DateView;
import com.calrero.swift.util.Md5Util;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The host's part for the start run and the tests: the stand-in server up and the app pointed at it,
 * the main looper run while replies come, the activities the app starts opened as the system would (and
 * ended with their results handed back, the camera and gallery answered),
 * taps and typing on the views, an SMS delivered, and a seeded user signed in through the app's login.
 */
public final class AppRun {

    /** The seeded staff member that signs in (stubs/server/seed.json). */
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "abc123";

    /** The screens of this app opened, to end them as the system does once they finish. */
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<Activity, ActivityController<?>>();
    private static Application controllersApp;

    private AppRun() {
    }

    public static FreebirdServer serverUp() {
        FreebirdServer server = FreebirdServer.shared();
        UrlConfig.apiHost = server.getBaseUrl();
        // a phone whose storage is mounted, where the camera keeps its pictures
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return server;
    }

    public static ServerState state() {
        return serverUp().getState();
    }

    /** A new staff member of the seeded company, done with joining, who can sign in. */
    public static ServerState.User newStaff(String phone, String password) {
        ServerState.User user = state().addUser(phone, Md5Util.md5(password));
        user.compId = "1001";
        user.personalInfoSaved = true;
        user.workInfoSaved = true;
        return user;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper, its clock going on, until it has been quiet for a while: replies from the
     * server, delayed posts and timers land meanwhile. Stops early once the app starts an activity.
     */
    public static void settle() {
        settle(600);
    }

    /** As settle(), quiet for the given wall-clock time: enough for the app's own real-time timers. */
    public static void settle(long quietMillis) {
        long quietSince = System.currentTimeMillis();
        long start = quietSince;
        while (System.currentTimeMillis() - quietSince < quietMillis && System.currentTimeMillis() - start < 15000) {
            if (!shadowOf(Looper.getMainLooper()).isIdle() || FreebirdServer.answering()) {
                quietSince = System.currentTimeMillis();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (shadowOf(app()).peekNextStartedActivity() != null) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** What the launcher's icon sends: the manifest's launcher activity, with the launcher intent. */
    public static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app(), LPStarterActivity.class.getName());
    }

    /** Opens an activity from its intent as the system would, and lets it load. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true);
            if (controllersApp != app()) {
                CONTROLLERS.clear();
                controllersApp = app();
            }
            CONTROLLERS.put(controller.get(), controller);
            settle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The next activity that the app started, opened; null when it started none, or when it asked the
     * system's own (camera, gallery, dialer), which stays pending for the test to answer.
     */
    public static <T extends Activity> T next() {
        settle();
        Intent intent = shadowOf(app()).peekNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        return AppRun.<T>open(shadowOf(app()).getNextStartedActivity());
    }

    /** The intent of the next activity that the app started, not opened; null when none. */
    public static Intent nextIntent() {
        settle();
        return shadowOf(app()).getNextStartedActivity();
    }

    /** What the system does when a screen finishes: it ends, and the screen that started it gets its result. */
    public static void returnResult(Activity caller, Activity finished) {
        close(finished);
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        settle();
    }

    /** What the system does with a screen that finished: it pauses, stops and ends. */
    public static void close(Activity finished) {
        ActivityController<?> controller = CONTROLLERS.remove(finished);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** What the system does when the phone is turned: the screen is made again from its saved state. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T turn(T activity) {
        ActivityController<T> controller = (ActivityController<T>) CONTROLLERS.remove(activity);
        controller.recreate();
        CONTROLLERS.put(controller.get(), controller);
        settle();
        return controller.get();
    }

    /**
     * The system's camera or gallery answers the screen's request with a picture it makes: the camera
     * writes it where the request says, the gallery hands back the file's uri.
     */
    public static void answerWithPicture(Activity activity, int color) {
        Intent request = nextIntent();
        Intent data = null;
        try {
            File picture;
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction())) {
                picture = new File(((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
            } else {
                picture = File.createTempFile("picked", ".jpg");
                data = new Intent().setData(Uri.fromFile(picture));
            }
            picture.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            try (OutputStream out = new FileOutputStream(picture)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
        settle();
    }

    /** The view of that resource id name, in the open dialog first, else on the screen. */
    @SuppressWarnings("unchecked")
    public static <V extends View> V view(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null) {
            return (V) dialog.findViewById(id);
        }
        return (V) activity.getWindow().getDecorView().findViewById(id);
    }

    public static void tap(Activity activity, String idName) {
        View view = view(activity, idName);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + activity.getClass().getSimpleName());
        }
        // a view that takes no taps, such as a button not yet enabled, ignores the finger
        if (view.isClickable()) {
            view.performClick();
            settle();
        }
    }

    /** A tap on the row at that position of a list or grid. */
    public static void pick(Activity activity, String idName, int position) {
        AdapterView<?> list = view(activity, idName);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        settle();
    }

    /** The date wheels of the open date window turned to that day (as their lists write it), and confirmed. */
    public static void pickDate(String year, String month, String day) {
        pickDate(year, month, day, null);
    }

    /** As pickDate, the half-day wheel (上午 or 下午) turned too, where the window has one. */
    public static void pickDate(String year, String month, String day, String halfDay) {
        View window = shadowOf(app()).getLatestPopupWindow().getContentView();
        DateView dates = window.findViewById(R.id.date_view);
        dates.setDate(year, month, day, halfDay != null ? halfDay : dates.getYMD()[3]);
        window.findViewById(R.id.click).performClick();
        settle();
    }

    /** In the open calendar window the first day tapped, then the last (none for one day), and 确定. */
    public static void pickDays(LocalDate first, LocalDate last) {
        View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        CalendarPickerView calendar = (CalendarPickerView) withText(window, null);
        for (LocalDate day : last == null ? List.of(first) : List.of(first, last)) {
            for (int i = 0; i < calendar.getAdapter().getCount(); i++) {
                View month = calendar.getAdapter().getView(i, null, calendar);
                if (texts(month).contains(day.format(DateTimeFormatter.ofPattern("yyyy年MM月")))) {
                    withText(month, String.valueOf(day.getDayOfMonth())).performClick();
                }
            }
        }
        tapText(window, "确定");
    }

    /** A tap on the view that shows this text, such as a dialog's button. */
    public static void tapText(View root, String text) {
        withText(root, text).performClick();
        settle();
    }

    /** The view showing that text, or with none the calendar. */
    private static View withText(View view, String text) {
        if (text == null ? view instanceof CalendarPickerView
                : view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void type(Activity activity, String idName, String text) {
        EditText edit = view(activity, idName);
        edit.requestFocus();
        edit.setText(text);
        // the cursor stays after what was typed
        edit.setSelection(edit.length());
        settle();
    }

    /** A finger drags the view vertically by dy pixels from its middle (down when positive) and lifts. */
    public static void pull(View view, int dy) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x,
                    y + dy * step / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        settle();
    }

    /** The local broadcasts of that action sent from now on, as they come. */
    public static List<Intent> localBroadcasts(String action) {
        final List<Intent> heard = new ArrayList<Intent>();
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, new IntentFilter(action));
        return heard;
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts that show on the screen (an empty field shows its hint in brackets). */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<String>();
        collect(root, texts);
        return texts;
    }

    /** The texts of all the rows of a list, those out of sight too. */
    public static List<String> rows(AdapterView<?> list) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.addAll(texts(list.getAdapter().getView(i, null, list)));
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                texts.add(text.getText().toString());
            } else if (text.getHint() != null && text.getHint().length() > 0) {
                texts.add("[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * The phone receives an SMS with this text: the system's SMS_RECEIVED broadcast, its message a
     * GSM SMS-DELIVER PDU in UCS-2.
     */
    public static void receiveSms(String from, String body) {
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        String digits = from.length() % 2 == 0 ? from : from + "F";
        ByteBuffer pdu = ByteBuffer.allocate(14 + digits.length() / 2 + text.length);
        pdu.put((byte) 0).put((byte) 0x04).put((byte) from.length()).put((byte) 0x81);
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.put((byte) Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.put((byte) 0).put((byte) 0x08).put(new byte[] {0x62, 0x21, 0x41, 0x21, 0x43, 0x65, 0x00});
        pdu.put((byte) text.length).put(text);
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", new Object[] {pdu.array()});
        intent.putExtra("format", "3gpp");
        app().sendBroadcast(intent);
        settle();
    }

    /** The user opens the link in the last mail that the server's mail service sent, as a mailbox would. */
    public static void openLastMail() {
        try (InputStream page = new URL(state().onboarding.lastMail().link).openStream()) {
            page.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        settle();
    }

    /**
     * What a colleague does meanwhile on their own phone, in their chat account (the chat service logged
     * in as them, then back as the user of this phone, whose held messages then arrive).
     */
    public static void asColleague(String phone, Runnable work) {
        ServerState.User colleague = state().user(phone);
        chatLogin(colleague.hxId, colleague.hxPassword);
        try {
            work.run();
        } finally {
            chatLogin(PrefUtil.getString(PrefUtil.HX_ID, ""), PrefUtil.getString(PrefUtil.HX_PASSWORD, ""));
            settle();
        }
    }

    /** A colleague's message, sent from their chat account with what their chat screen adds to it. */
    public static void messageFrom(String phone, final EMMessage message) {
        final ServerState.User colleague = state().user(phone);
        asColleague(phone, new Runnable() {
            @Override
            public void run() {
                message.setAttribute("fromName", colleague.name);
                message.setAttribute("fromPhoto", colleague.photo == null ? "" : colleague.photo);
                message.setAttribute("toName", PrefUtil.getString(PrefUtil.USER_NAME, ""));
                CountDownLatch sent = new CountDownLatch(1);
                EMChatManager.getInstance().sendMessage(message, new Done(sent));
                await(sent);
            }
        });
    }

    private static void chatLogin(String hxId, String hxPassword) {
        CountDownLatch done = new CountDownLatch(1);
        EMChatManager.getInstance().login(hxId, hxPassword, new Done(done));
        await(done);
    }

    private static void await(CountDownLatch latch) {
        try {
            latch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Done implements EMCallBack {
        private final CountDownLatch latch;

        Done(CountDownLatch latch) {
            this.latch = latch;
        }

        @Override
        public void onSuccess() {
            latch.countDown();
        }

        @Override
        public void onError(int code, String message) {
            latch.countDown();
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    }

    /** The seeded staff member signed in through the app's own login screen; the home screen it opens. */
    public static TabHomeFragmentActivity signIn() {
        return signIn(PHONE, PASSWORD);
    }

    /** A user signed in through the app's own login screen; the screen that the login opens. */
    public static <T extends Activity> T signIn(String phone, String password) {
        serverUp();
        LoginActivity login = open(new Intent(app(), LoginActivity.class));
        type(login, "et_telephone", phone);
        type(login, "set_pwd", password);
        tap(login, "login");
        return next();
    }

    /** The login screen after a password change: the old password is refused, the new one opens home. */
    public static void onlyTheNewPasswordSignsIn(LoginActivity login, String phone, String oldPassword, String newPassword) {
        type(login, "et_telephone", phone);
        type(login, "set_pwd", oldPassword);
        tap(login, "login");
        Assert.assertEquals("手机号或密码错误", latestToast());
        type(login, "set_pwd", newPassword);
        tap(login, "login");
        Assert.assertTrue(next() instanceof TabHomeFragmentActivity);
    }
}
