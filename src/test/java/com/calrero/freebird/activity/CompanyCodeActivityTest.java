/*
 * Covers the screen a signed-in account with no company lands on, where it joins by company code
 * or creates a company by name. Each test adds a fresh phone straight into ServerState with an
 * Md5Util hash of the password and then signs in, which starts on CompanyCodeActivity. It then
 * types into that screen and checks both the screens that follow and the ServerState records the
 * requests changed. Every test uses its own phone, so the users they add never meet in the shared
 * state.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.server.ServerState;
import com.calrero.swift.util.Md5Util;
import com.calrero.swift.util.SessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A signed-in account with no company (the gate's 0012) joins one: by the company's code, confirming
 * the staff record the company holds for its phone or going on to fill in personal info when it holds
 * none; or by creating a company by name. An unknown code or a name already taken shows the message.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyCodeActivityTest {

    /**
     * Adding the user to ServerState directly skips registration. The CompanyCodeActivity return
     * type only holds because an account with no company signs in to that screen.
     */
    private static CompanyCodeActivity signedInWithoutCompany(String phone) {
        AppRun.state().addUser(phone, Md5Util.md5("abc123"));
        return AppRun.signIn(phone, "abc123");
    }

    @Test
    public void companyCodeShowsTheCompanyAndTheRecordHeldForThisPhoneWhichConfirmedGoesHome() {
        ServerState state = AppRun.state();
        CompanyCodeActivity screen = signedInWithoutCompany("13500135000");
        // The code must match a company that holds a staff record for this phone; that record's
        // fields are what the next screens show.
        AppRun.type(screen, "password", "FB2026AB");
        AppRun.tap(screen, "btn_next");

        AddCompanySucessActivity joined = AppRun.next();
        assertTrue(AppRun.<TextView>view(joined, "id_title").getText().toString().contains("自由鸟科技有限公司"));
        assertEquals("核实个人信息", AppRun.<TextView>view(joined, "btn_save").getText().toString());
        AppRun.tap(joined, "btn_save");
        PersonMsgCheckedActivity record = AppRun.next();
        assertEquals("周洁", AppRun.<TextView>view(record, "name").getText().toString());
        // The birth date shows in 年月日 form with zero-padded month and day.
        assertEquals("1994年03月12日", AppRun.<TextView>view(record, "brith_date").getText().toString());
        assertEquals("市场部", AppRun.<TextView>view(record, "department").getText().toString());
        assertEquals("zhoujie@freebird.example", AppRun.<TextView>view(record, "email").getText().toString());

        // Confirming copies the held record onto the user: company id, name and staffId all come
        // from it, as the asserts below show.
        AppRun.tap(record, "btn_sure");
        assertEquals(TabHomeFragmentActivity.class.getName(), AppRun.nextIntent().getComponent().getClassName());
        ServerState.User user = state.user("13500135000");
        assertEquals("1001", user.compId);
        assertEquals("周洁", user.name);
        assertEquals(6, user.staffId);
        // After confirming, the gate answers null and the held onboarding record is gone, so the
        // record is used up.
        assertNull(state.gate(user));
        assertNull(state.onboarding.staffRecord("1001", "13500135000"));
    }

    @Test
    public void unknownCodeShowsItsMessageAndAPhoneWithNoRecordJoinsAndFillsInPersonalInfo() {
        ServerState state = AppRun.state();
        CompanyCodeActivity screen = signedInWithoutCompany("13500135031");
        // The unknown code only shows the toast and starts nothing, which leaves the screen in
        // place for the second try.
        AppRun.type(screen, "password", "FB2026XX");
        AppRun.tap(screen, "btn_next");
        assertEquals("企业码不存在，请核对后重新输入", AppRun.latestToast());
        assertNull(AppRun.nextIntent());

        AppRun.type(screen, "password", "FB2026AB");
        AppRun.tap(screen, "btn_next");
        AddCompanySucessActivity joined = AppRun.next();
        // With no staff record held for this phone, the same button reads differently and leads to
        // personal info instead.
        assertEquals("填写个人信息", AppRun.<TextView>view(joined, "btn_save").getText().toString());
        AppRun.tap(joined, "btn_save");
        assertEquals(PersonalInfoActivity.class.getName(), AppRun.nextIntent().getComponent().getClassName());
        ServerState.User user = state.user("13500135031");
        assertEquals("1001", user.compId);
        // The account already has a company, yet the gate answers 0013 rather than null.
        assertEquals("0013", state.gate(user));
        // The session key stored on the device must equal the one the server holds for the user
        // after joining.
        assertEquals(user.sessionKey, SessionStore.getSessionKey(AppRun.app()));
    }

    @Test
    public void newCompanyNameMakesTheCompanyWithThisUserThenGoesOnToPersonalInfoOrLogin() {
        ServerState state = AppRun.state();
        CompanyCodeActivity screen = signedInWithoutCompany("13500135032");
        // add_company switches the screen to the company-name form before the name is typed.
        AppRun.tap(screen, "add_company");
        AppRun.type(screen, "company_name", "星河文化传媒");
        AppRun.tap(screen, "btn_next");

        LocalCompanySucessActivity created = AppRun.next();
        assertTrue(AppRun.<TextView>view(created, "id_title").getText().toString().startsWith("星河文化传媒账号创建成功！"));
        ServerState.User user = state.user("13500135032");
        ServerState.Company company = state.company(user.compId);
        assertEquals("星河文化传媒", company.name);
        // The new company gets an eight-character code, and its first department carries the
        // company's own name.
        assertEquals(8, company.code.length());
        assertEquals("星河文化传媒", company.departments.get(0).name);
        AppRun.tap(created, "btn_save");
        assertEquals(PersonalInfoActivity.class.getName(), AppRun.nextIntent().getComponent().getClassName());
        // The back button sits in the action bar's custom view, not in the content, so it is found
        // there. From this screen, back leads to login.
        created.getSupportActionBar().getCustomView().findViewById(com.calrero.freebird.R.id.ib_menu_back).performClick();
        assertEquals(LoginActivity.class.getName(), AppRun.nextIntent().getComponent().getClassName());
    }

    @Test
    public void nameOfACompanyAlreadyThereShowsTheMessageAndMakesNone() {
        ServerState state = AppRun.state();
        CompanyCodeActivity screen = signedInWithoutCompany("13500135033");
        // The count taken before the request lets the test prove that no company was added.
        int companies = state.companies.size();
        AppRun.tap(screen, "add_company");
        AppRun.type(screen, "company_name", "自由鸟科技有限公司");
        AppRun.tap(screen, "btn_next");
        assertEquals("该企业已存在，请通过企业码加入", AppRun.latestToast());
        assertEquals(companies, state.companies.size());
        // compId stays null, so the user is still without a company.
        assertNull(state.user("13500135033").compId);
    }
}
