/*
 * Walks the join-by-mail path on the fake server's OnboardingState. The email screen is reached
 * from the company-code screen after signing in, and the typed address's suffix is matched to a
 * company. CheckSucceedActivity then shows that company and its sub-companies, and submitting
 * sends a verification mail recorded in onboarding.mails. Only opening the last mail's link
 * through AppRun.openLastMail puts the account in the company. Time on the main looper is advanced
 * with idleFor so that the waiting screen's delayed work runs.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.server.OnboardingState;
import com.calrero.freebird.server.ServerState;
import com.calrero.freebird.widget.wheel.WheelView;
import com.calrero.swift.util.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Joining a company by its mail: an address under a company's mail suffix finds the company (its
 * sub-companies to pick from when it has them), the verification mail goes out and can be sent again,
 * and once its link is opened the account is in the company and fills in personal info. A suffix no
 * company has, and mails past the day's limit, show their messages.
 */
@RunWith(RobolectricTestRunner.class)
public class InputEmailActivityTest {

    /**
     * A new account with no company signs in to the company-code screen, whose check_email row
     * leads to the email screen.
     */
    private static InputEmailActivity emailScreen(String phone) {
        AppRun.state().addUser(phone, Md5Util.md5("abc123"));
        CompanyCodeActivity companyCode = AppRun.signIn(phone, "abc123");
        AppRun.tap(companyCode, "check_email");
        return AppRun.next();
    }

    @Test
    public void companyMailIsVerifiedByItsLinkAndTheAccountJoinsThenFillsInPersonalInfo() {
        ServerState state = AppRun.state();
        InputEmailActivity screen = emailScreen("13500135041");
        AppRun.type(screen, "et_company_email", "sunqi@freebird.example");
        AppRun.tap(screen, "btn_send_email");

        CheckSucceedActivity company = AppRun.next();
        assertEquals("欢迎加入自由鸟科技有限公司", AppRun.<TextView>view(company, "name").getText().toString());
        AppRun.tap(company, "submit");
        CheckEmailActivity waiting = AppRun.next();
        assertEquals("sunqi@freebird.example", AppRun.<TextView>view(waiting, "tv_my_email_address").getText().toString());
        OnboardingState.Mail mail = state.onboarding.lastMail();
        assertEquals("sunqi@freebird.example", mail.to);
        // The mail carries the matched company's id.
        assertEquals("1001", mail.compId);

        AppRun.tap(waiting, "btn_resend_email");
        assertEquals("邮件发送成功，请进入邮箱完成验证", AppRun.latestToast());
        // Resending keeps the same link, so exactly two recorded mails share it.
        assertEquals(mail.link, state.onboarding.lastMail().link);
        assertEquals(2, state.onboarding.mails.stream().filter(sent -> sent.link.equals(mail.link)).count());
        // Six seconds pass without opening the link: no screen follows and the account still has
        // no company.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(AppRun.nextIntent());
        assertNull(state.user("13500135041").compId);

        AppRun.openLastMail();
        // Once the link is opened, the next six seconds bring the personal-info screen and the
        // success toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(PersonalInfoActivity.class.getName(), AppRun.nextIntent().getComponent().getClassName());
        assertEquals("邮箱验证成功", AppRun.latestToast());
        ServerState.User user = state.user("13500135041");
        assertEquals("1001", user.compId);
        assertEquals("sunqi@freebird.example", user.email);
        assertEquals("0013", state.gate(user));
    }

    @Test
    public void companyWithSubCompaniesOffersThemAndTheMailIsForTheOnePicked() {
        ServerState state = AppRun.state();
        // The parent has the mail suffix; the child points to it by parentCompId and has no suffix
        // of its own.
        state.companies.add(company("2001", null, "星海集团", "xinghai.example"));
        state.companies.add(company("2002", "2001", "星海集团上海分公司", null));
        InputEmailActivity screen = emailScreen("13500135042");
        AppRun.type(screen, "et_company_email", "zhou@xinghai.example");
        AppRun.tap(screen, "btn_send_email");

        CheckSucceedActivity company = AppRun.next();
        // The sub-company row is visible because the matched company has a child.
        assertEquals(View.VISIBLE, AppRun.view(company, "layout").getVisibility());
        AppRun.tap(company, "child_company");
        Dialog picker = ShadowDialog.getLatestDialog();
        // find walks the dialog's view tree for the first WheelView and, below, for the TextView
        // reading 确定.
        WheelView wheel = find(picker.getWindow().getDecorView(), WheelView.class, null);
        // Item 1 is the sub-company, as the label asserted next shows.
        wheel.setCurrentItem(1);
        find(picker.getWindow().getDecorView(), TextView.class, "确定").performClick();
        assertEquals("星海集团上海分公司", AppRun.<TextView>view(company, "child_company").getText().toString());

        AppRun.tap(company, "submit");
        assertEquals(CheckEmailActivity.class.getName(), AppRun.nextIntent().getComponent().getClassName());
        // The mail goes out for the picked sub-company's id, not the parent's.
        assertEquals("2002", state.onboarding.lastMail().compId);
    }

    @Test
    public void suffixOfNoCompanyAndMailsPastTheDayLimitShowTheirMessage() {
        ServerState state = AppRun.state();
        InputEmailActivity screen = emailScreen("13500135043");
        AppRun.type(screen, "et_company_email", "qian@nowhere.example");
        AppRun.tap(screen, "btn_send_email");
        assertEquals("该邮箱后缀没有对应的企业，请通过企业码加入", AppRun.latestToast());
        // An unmatched suffix opens no screen.
        assertNull(AppRun.nextIntent());

        AppRun.type(screen, "et_company_email", "qian@freebird.example");
        AppRun.tap(screen, "btn_send_email");
        CheckSucceedActivity company = AppRun.next();
        AppRun.tap(company, "submit");
        CheckEmailActivity waiting = AppRun.next();
        // After the first mail, four resends make five mails before the next tap.
        for (int sent = 1; sent < 5; sent++) {
            AppRun.tap(waiting, "btn_resend_email");
        }
        // The sixth send is refused with the day-limit toast, and the count stays at 5.
        AppRun.tap(waiting, "btn_resend_email");
        assertEquals("今天发送的验证邮件太多了，请明天再试", AppRun.latestToast());
        assertEquals(5, state.onboarding.mails.stream().filter(mail -> mail.to.equals("qian@freebird.example")).count());
    }

    private static ServerState.Company company(String compId, String parentCompId, String name, String emailSuffix) {
        ServerState.Company company = new ServerState.Company();
        company.compId = compId;
        company.parentCompId = parentCompId;
        company.name = name;
        company.emailSuffix = emailSuffix;
        return company;
    }

    private static <V extends View> V find(View root, Class<V> type, String text) {
        // A null text matches any view of the type. Otherwise the view is cast to TextView, so
        // give a text only when searching for a TextView type.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        // The search is depth-first in pre-order: the first match found wins, and null comes back
        // if none matches.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
