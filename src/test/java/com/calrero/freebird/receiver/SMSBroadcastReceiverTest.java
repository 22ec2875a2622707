/*
 * Opens each code-entry screen through AppRun, delivers an SMS with AppRun.receiveSms, and reads
 * back the text of that screen's code field. The app's own wording comes from ServerState.smsText
 * after sendSmsCode, so the expected code is the one the server stored for that phone in smsCodes.
 */
package com.calrero.freebird.receiver;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.activity.ChangePhoneActivity;
import com.calrero.freebird.activity.FindPwdActivity;
import com.calrero.freebird.activity.RegisterActivity;
import com.calrero.freebird.server.ServerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * An SMS that carries the app's word fills the code field of the open screen that waits for a code;
 * another SMS, or a screen no longer in front, is left alone.
 */
@RunWith(RobolectricTestRunner.class)
public class SMSBroadcastReceiverTest {

    @Test
    public void appsSmsFillsTheCodeOfTheRegisterResetAndChangePhoneScreensWhileOpen() {
        ServerState state = AppRun.state();
        // The server creates and stores a code for this phone; smsText then builds the message
        // text that carries it.
        state.sendSmsCode("13700000031");
        String sms = state.smsText("13700000031");
        String code = state.smsCodes.get("13700000031");

        // The same message text fills a different field id on each of the three screens.
        assertEquals(code, fillOf(RegisterActivity.class, "validate_telephone", sms));
        assertEquals(code, fillOf(FindPwdActivity.class, "et_validate_code", sms));
        assertEquals(code, fillOf(ChangePhoneActivity.class, "et_code", sms));
    }

    @Test
    public void otherSmsOrAScreenNoLongerInFrontIsLeftAlone() {
        // A message in another wording leaves the field empty, even though it contains a six-digit
        // number.
        assertEquals("", fillOf(RegisterActivity.class, "validate_telephone", "您的验证码是123456"));

        ActivityController<RegisterActivity> register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(AppRun.app(), RegisterActivity.class)).setup();
        // Pausing takes the register screen out of the front before the SMS arrives, so its field
        // must stay empty.
        register.pause();
        AppRun.receiveSms("10690000", AppRun.state().smsText(AppRun.PHONE));
        assertEquals("", ((EditText) AppRun.view(register.get(), "validate_telephone")).getText().toString());
    }

    /**
     * Opens the screen, delivers the message from a fixed sender, and returns whatever the code
     * field holds afterwards.
     */
    private static String fillOf(Class<? extends Activity> screen, String codeField, String sms) {
        Activity activity = AppRun.open(new Intent(AppRun.app(), screen));
        AppRun.receiveSms("10690000", sms);
        return ((EditText) AppRun.view(activity, codeField)).getText().toString();
    }
}
