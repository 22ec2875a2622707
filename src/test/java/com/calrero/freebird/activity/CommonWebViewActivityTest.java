/*
 * Drives CommonWebViewActivity under Robolectric in several ways: pages opened from the work tab
 * and the registration screen, a page the record check stops, and the bridge methods called
 * directly on the activity. Each test reaches the page through AppRun. It reads what the WebView
 * loaded from its shadow's last loaded URL and reads the title bar's text views by id. The helpers
 * approvalsPage, loaded and text are shared by every test. approvalsPage opens the page with
 * isGoBackToMain set, so bridge calls start from the same extras a work-tab tap sends.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.util.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The in-app web pages: each caller's page loads its URL once the record check passes, with its title
 * and close button; close goes home when the caller asks for it, else back; the agreement loads without
 * the check. The page's bridge (lebanban) as a page calls it: chats with a colleague, the insurance
 * record, home, closing, and the back page it sets.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    /**
     * The two work-tab entries differ only in where close leads. For approvals the test expects
     * the home screen started and the page finishing; for expenses it expects the page finishing
     * with nothing started.
     */
    @Test
    public void workTabPagesLoadAfterTheRecordCheckWithTheirTitleAndCloseHomeOrBack() {
        TabHomeFragmentActivity home = AppRun.signIn();
        AppRun.tap(home, "ll_main_approval_process");
        CommonWebViewActivity approvals = AppRun.next();
        // The URL is checked only by prefix because a t= parameter follows the configured address;
        // its value is never asserted.
        assertTrue(loaded(approvals).startsWith(UrlConfig.approveHomeUrl + "?t="));
        WebView web = AppRun.view(approvals, "webview");
        // The title comes from the loaded page, so the test feeds it through the WebChromeClient
        // the activity registered on the WebView.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "审批");
        assertEquals("审批", text(approvals, "tv_menu_title"));
        assertEquals("关闭", text(approvals, "tv_menu"));
        AppRun.tap(approvals, "tv_menu");
        assertEquals(TabHomeFragmentActivity.class.getName(), AppRun.nextIntent().getComponent().getClassName());
        assertTrue(approvals.isFinishing());

        // home is the same activity object from sign-in, so the second entry is tapped on it
        // without signing in again.
        AppRun.tap(home, "ll_main_baoxiao");
        CommonWebViewActivity expenses = AppRun.next();
        assertTrue(loaded(expenses).startsWith(UrlConfig.expenseHomeUrl + "?t="));
        AppRun.tap(expenses, "tv_menu");
        assertTrue(expenses.isFinishing());
        // A null next intent means close only finished the page and started no home screen.
        assertNull(AppRun.nextIntent());
    }

    @Test
    public void theAgreementLoadsWithoutTheCheckUnderItsOwnTitleAndNoClose() {
        RegisterActivity register = AppRun.open(new Intent(AppRun.app(), RegisterActivity.class));
        AppRun.tap(register, "xieyi");
        CommonWebViewActivity agreement = AppRun.next();
        // The t= suffix shows the agreement loaded even though no record check ran for it.
        assertTrue(loaded(agreement).startsWith(UrlConfig.userAgreementUrl + "?t="));
        assertEquals("用户协议", text(agreement, "tv_menu_title"));
        // The close item is disabled, not removed, so the assertion reads isEnabled.
        assertFalse(AppRun.view(agreement, "tv_menu").isEnabled());
    }

    @Test
    public void aPageTheRecordCheckHoldsBackLoadsNothing() {
        // A separate account is made so that the disabled flag touches no user the other tests
        // sign in as.
        AppRun.newStaff("13600136803", "abc123");
        TabHomeFragmentActivity home = AppRun.signIn("13600136803", "abc123");
        // The flag is set after sign-in, so only the check the page makes when it opens can see
        // it.
        AppRun.state().user("13600136803").disabled = true;
        AppRun.tap(home, "ll_main_approval_process");
        CommonWebViewActivity page = AppRun.next();
        // The forbidden screen must be the next start, and the WebView must have loaded nothing at
        // all.
        assertEquals(ForbiddenIDActivity.class.getName(), AppRun.nextIntent().getComponent().getClassName());
        assertNull(loaded(page));
    }

    @Test
    public void theChatBridgeOpensTheChatWithThatColleagueTheSecondWithTheMessage() {
        AppRun.signIn();
        CommonWebViewActivity page = approvalsPage();
        // Bridge methods are called on the activity directly, in the same way page script would
        // call them.
        page.jsgochat("hx13700137001", "http://m.example/photo/3.png", "张伟");
        Intent chat = AppRun.nextIntent();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("hx13700137001", chat.getStringExtra("userId"));
        assertEquals("张伟", chat.getStringExtra("title"));
        assertEquals("http://m.example/photo/3.png", chat.getStringExtra("photo"));
        // The false default makes a missing athe read as false too; only the urging call below
        // must set it true.
        assertFalse(chat.getBooleanExtra("athe", false));

        // The urging payload is JSON text handed to the chat unchanged as the content extra.
        String urge = "{\"title\":\"请尽快审批我的请假\",\"url\":\"http://m.example/app/approve/home/\"}";
        page.jsgochatcui("hx13700137001", "http://m.example/photo/3.png", "张伟", urge);
        chat = AppRun.nextIntent();
        assertEquals("张伟", chat.getStringExtra("title"));
        assertEquals(urge, chat.getStringExtra("content"));
        assertTrue(chat.getBooleanExtra("athe", false));
    }

    @Test
    public void bridgeCallsThatLeaveThePageOpenTheRecordGoHomeOrClose() {
        AppRun.signIn();
        CommonWebViewActivity page = approvalsPage();
        // Every bridge call that leaves finishes the page, so a fresh page is opened before each
        // next call.
        page.jsnewwuxian("101");
        DisposeSheBaoActivity record = AppRun.next();
        assertEquals("101", record.getIntent().getStringExtra("id"));
        assertTrue(page.isFinishing());

        page = approvalsPage();
        // The JSON argument must reach home as the data extra exactly as passed.
        page.jssignin("{\"signType\":1}");
        Intent home = AppRun.nextIntent();
        assertEquals(TabHomeFragmentActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("{\"signType\":1}", home.getStringExtra("data"));
        assertTrue(page.isFinishing());

        page = approvalsPage();
        page.jsclosepage();
        assertTrue(page.isFinishing());
    }

    @Test
    public void jscallbackSetsTheTitleAndThePageBackGoesToThenClosesOn() {
        AppRun.signIn();
        CommonWebViewActivity page = approvalsPage();
        // The back target is the approvals list URL with a query added, so it differs from the URL
        // the page first loaded.
        String list = UrlConfig.approveHomeUrl + "?approveStatus=1";
        page.jscallback(true, "审批详情", list);
        assertEquals("审批详情", text(page, "tv_menu_title"));

        // The first back loads the URL jscallback set and keeps the page open. The second back
        // finishes it, so the set target is used only once.
        AppRun.tap(page, "ib_menu_back");
        assertEquals(list, loaded(page));
        assertFalse(page.isFinishing());
        AppRun.tap(page, "ib_menu_back");
        assertTrue(page.isFinishing());
    }

    /** The approvals page as the work tab opens it. */
    private static CommonWebViewActivity approvalsPage() {
        return AppRun.open(new Intent(AppRun.app(), CommonWebViewActivity.class)
                .putExtra("webUrl", UrlConfig.approveHomeUrl).putExtra("isGoBackToMain", true));
    }

    private static String loaded(CommonWebViewActivity page) {
        // Robolectric's getLastLoadedUrl is null when the WebView loaded nothing, which the
        // record-check test relies on.
        return shadowOf((WebView) AppRun.view(page, "webview")).getLastLoadedUrl();
    }

    private static String text(CommonWebViewActivity page, String id) {
        // The view lookup is typed to TextView so getText can be read without a cast.
        return AppRun.<TextView>view(page, id).getText().toString();
    }
}
