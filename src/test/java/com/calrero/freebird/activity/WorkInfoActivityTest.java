/*
 * Tests that create a staff user directly in the fake server state, marked as past the
 * personal-info step, so that signing in lands on the job info screen. Every form row shares one
 * inner layout: typed fields are read through text_value and picked ones through check_value.
 * After saving, the test reads the stored user back from the server state, then opens the screen
 * again to see the saved values loaded.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.R;
import com.calrero.freebird.cache.DictionaryCache;
import com.calrero.freebird.server.ServerState;
import com.calrero.swift.util.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Job info, where the gate's 0014 leads: the department from the company's tree, the job title, the
 * join date from the wheels and the other choices are saved on the server and home follows, the
 * onboarding done; reopened, the screen shows them, its dictionaries kept while their MD5 is the
 * same. The ID number is cut at 18 characters. A job title or an e-mail the code refuses shows its
 * message.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkInfoActivityTest {

    private static WorkInfoActivity signedInToFillJobInfo(String phone) {
        // The password is stored as its MD5, matching what sign-in checks for abc123.
        ServerState.User user = AppRun.state().addUser(phone, Md5Util.md5("abc123"));
        user.compId = "1001";
        user.personalInfoSaved = true;
        // The company id and the saved personal info decide where sign-in lands; the generic
        // signIn returns the job info screen here.
        return AppRun.signIn(phone, "abc123");
    }

    private static EditText field(Activity screen, String row) {
        return AppRun.view(screen, row).findViewById(R.id.text_value);
    }

    private static String checkValue(Activity screen, String row) {
        return ((TextView) AppRun.view(screen, row).findViewById(R.id.check_value)).getText().toString();
    }

    @Test
    public void departmentTitleDateAndChoicesAreSavedThenHomeFollowsAndReopeningShowsThem() {
        ServerState state = AppRun.state();
        WorkInfoActivity screen = signedInToFillJobInfo("13500135061");
        assertEquals("自由鸟科技有限公司", AppRun.<TextView>view(screen, "manager_username").getText().toString());
        // Next stays disabled until the required choices are made.
        assertFalse(AppRun.view(screen, "btn_next").isEnabled());
        AppRun.tap(screen, "section");
        // Tree item 1 is 技术部, which is saved below as department id 2.
        AppRun.pick(screen, "id_tree", 1);
        assertEquals("技术部", checkValue(screen, "section"));
        field(screen, "job_title").setText("测试工程师");
        AppRun.tap(screen, "join_time");
        AppRun.pickDate("2025", "03", "02");
        AppRun.tap(screen, "user_kind");
        // The third choice, index 2, is saved as user kind 3 and shown as 实习 when reopened.
        AppRun.pick(screen, "select_listview", 2);
        assertEquals("用于核对入职信息等资料", field(screen, "idcard").getHint().toString());
        AppRun.tap(screen, "user_status");
        AppRun.pick(screen, "select_listview", 1);
        // Twenty characters are typed, and the field keeps only the first 18.
        field(screen, "idcard").setText("11010519900506123456");
        assertEquals("110105199005061234", field(screen, "idcard").getText().toString());
        field(screen, "job_email").setText("zhengyi@freebird.example");

        AppRun.tap(screen, "btn_next");
        assertEquals(TabHomeFragmentActivity.class.getName(), AppRun.nextIntent().getComponent().getClassName());
        ServerState.User user = state.user("13500135061");
        assertEquals(2, user.deptId);
        assertEquals("测试工程师", user.jobTitle);
        assertEquals("20250302", user.entryDate);
        assertEquals(3, user.userKind);
        assertEquals(1, user.userStatus);
        assertEquals("zhengyi@freebird.example", user.email);
        // No gate remains for the user, so the onboarding is done.
        assertNull(state.gate(user));

        List<?> userKinds = DictionaryCache.getUserKind();
        WorkInfoActivity reopened = AppRun.open(new Intent(AppRun.app(), WorkInfoActivity.class));
        // assertSame proves the dictionary list object was kept rather than fetched again, since
        // its MD5 did not change.
        assertSame(userKinds, DictionaryCache.getUserKind());
        assertEquals("测试工程师", field(reopened, "job_title").getText().toString());
        assertEquals("技术部", checkValue(reopened, "section"));
        // The join date, stored as 20250302, is shown as 2025年03月02日.
        assertEquals("2025年03月02日", checkValue(reopened, "join_time"));
        assertEquals("实习", checkValue(reopened, "user_kind"));
        assertEquals("正式", checkValue(reopened, "user_status"));
    }

    @Test
    public void jobTitleOrEmailTheCodeRefusesShowsItsMessageAndSavesNothing() {
        WorkInfoActivity screen = signedInToFillJobInfo("13500135062");
        AppRun.tap(screen, "section");
        AppRun.pick(screen, "id_tree", 2);
        // The digit 1 breaks the rule that a job title holds only Chinese characters or letters.
        field(screen, "job_title").setText("销售1部经理");
        AppRun.tap(screen, "btn_next");
        assertEquals("职位名称只能为2到36个汉字或字母", AppRun.latestToast());

        field(screen, "job_title").setText("销售经理");
        field(screen, "job_email").setText("xiaoming@");
        AppRun.tap(screen, "btn_next");
        assertEquals("邮箱格式不正确", AppRun.latestToast());
        // Neither refusal starts a screen or saves the job info.
        assertNull(AppRun.nextIntent());
        assertFalse(AppRun.state().user("13500135062").workInfoSaved);
    }
}
