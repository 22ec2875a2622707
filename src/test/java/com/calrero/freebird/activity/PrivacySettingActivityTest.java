/*
 * Checks the privacy setting that controls whether a user's mobile number is shown to colleagues.
 * The first test reaches the screen through the me tab and settings, turns the switch off, and
 * sees the server store mobileDisplay 0 and a reopened screen show it off. It then signs in as the
 * default account and sees that colleague's card hide the phone row. The second test sets the
 * company's privacy mode, which leaves the switch off and disabled with an explanatory message.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.server.ServerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Showing one's mobile to colleagues: the switch from the me tab's settings is stored on the server,
 * shows again on reopening, and a colleague's card of this user then shows no mobile. While the
 * company's administrator keeps the mobiles private, the switch is off and can't be changed.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingActivityTest {

    @Test
    public void hidingTheMobileIsStoredAndColleaguesCardsFollowIt() {
        // The staff id, department and hx id let the other account's colleague card find this user
        // by hx id.
        ServerState.User user = AppRun.newStaff("13700002151", "abc123");
        user.name = "周一";
        user.staffId = 2151;
        user.deptId = 2;
        user.hxId = "hx13700002151";
        TabHomeFragmentActivity home = AppRun.signIn("13700002151", "abc123");
        AppRun.tap(home, "l_my");
        AppRun.tap(home, "iv_set");
        SettingActivity settings = AppRun.next();
        AppRun.tap(settings, "iv_setys");
        PrivacySettingActivity screen = AppRun.next();
        // The switch starts on, with its explanation shown below it.
        assertTrue(AppRun.<CheckBox>view(screen, "notify_phonenum").isChecked());
        assertTrue(AppRun.texts(screen.getWindow().getDecorView()).contains("开启后，同事可在企业通讯录中查看到你的手机号码"));

        // Tapping the switch off immediately stores mobileDisplay 0 on the server, with no save
        // button involved.
        AppRun.tap(screen, "notify_phonenum");
        assertEquals(0, user.mobileDisplay);
        PrivacySettingActivity reopened = AppRun.open(new Intent(AppRun.app(), PrivacySettingActivity.class));
        assertFalse(AppRun.<CheckBox>view(reopened, "notify_phonenum").isChecked());

        // Signing in as the default account views this user as a colleague would.
        AppRun.signIn();
        PersonDetailActivity card = AppRun.open(new Intent(AppRun.app(), PersonDetailActivity.class)
                .putExtra("hxid", "hx13700002151"));
        assertTrue(AppRun.texts(card.getWindow().getDecorView()).contains("周一"));
        assertEquals(View.GONE, AppRun.view(card, "ll_phone").getVisibility());
    }

    @Test
    public void companyPrivacyModeKeepsTheSwitchOffAndDisabled() {
        ServerState.Company company = AppRun.state().company("1001");
        // Privacy mode is set on company 1001 and turned off again in finally, so later tests see
        // the mode off.
        company.privacyMode = true;
        try {
            AppRun.signIn();
            PrivacySettingActivity screen = AppRun.open(new Intent(AppRun.app(), PrivacySettingActivity.class));
            CheckBox mobile = AppRun.view(screen, "notify_phonenum");
            assertFalse(mobile.isChecked());
            assertFalse(mobile.isEnabled());
            assertTrue(AppRun.texts(screen.getWindow().getDecorView()).contains("公司管理员已开启隐私模式,手机号不能显示"));
        } finally {
            company.privacyMode = false;
        }
    }
}
