/*
 * Fills the social insurance form row by row as the status screen would open it, with category and
 * transferId taken from a ShebaoState.Process set up by process. Rows of ll_add_view are addressed
 * by index. type writes into a row's et_content and tapRow opens a row's drawer, picker or next
 * screen. pick chooses in the drawer, and turnWheel sets the date wheels before btn_myinfo_sure
 * confirms. After submit the tests read the values and status stored for the process; category 1
 * saves and closes, while category 2 continues to a web form that mails the values.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.R;
import com.calrero.freebird.server.ShebaoState;
import com.calrero.freebird.widget.wheel.WheelView;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * The enrolment or transfer form (NewSheBaoActivity with ShebaoFormPresenter), opened as the status
 * screen opens it: fields from the server's form and dictionaries, filled by typing, the nation and option
 * drawers and the date wheel; saved and handed in, then shown read-only on reopening; the offline path's
 * web form mailing the materials and going back to the status screen; the checks before saving.
 */
@RunWith(RobolectricTestRunner.class)
public class NewSheBaoActivityTest {

    @Test
    public void filledFormIsSavedHandedInAndShowsItsValuesOnReopening() {
        // A category 1 process with the name and three photos already saved, so only the rows
        // typed and picked below remain.
        ShebaoState.Process wux = process(1, "{name:'王小明', selfPhoto:'f-self', frontIdcardPhoto:'f-front',"
                + " backIdcardPhoto:'f-back'}");
        NewSheBaoActivity form = openForm(1, 1, wux);
        assertEquals("五险新参保", title(form));

        // Row 1 is the id number; row 2 opens the nation grid, row 3 the marriage list, row 4
        // takes the spouse's id, row 5 opens the month picker, row 6 takes the zip code and row 7
        // opens the hospital screen.
        type(form, 1, "110101199003071234");
        tapRow(form, 2);
        pick(form, "select_grid", 0);
        tapRow(form, 3);
        pick(form, "select_listview", 1);
        type(form, 4, "110101199105082345");
        tapRow(form, 5);
        // The year wheel counts back from this year, so current year minus 2015 lands on 2015;
        // month item 2 is March, which gives joinWorkDate 201503.
        turnWheel(form, "wv_birth_year", Calendar.getInstance().get(Calendar.YEAR) - 2015);
        turnWheel(form, "wv_birth_month", 2);
        AppRun.tap(form, "btn_myinfo_sure");
        type(form, 6, "100020");
        tapRow(form, 7);
        MedicalOrganizeActivity hospitals = AppRun.next();
        // Submitting the hospital screen unchanged hands back its four slots, stored as a
        // four-element hospital array.
        AppRun.tap(hospitals, "submit");
        AppRun.returnResult(form, hospitals);
        AppRun.tap(form, "btn_submit");

        assertEquals("社保资料已提交，正飞奔向服务人员…", AppRun.<TextView>view(form, "contenta").getText().toString());
        // Status moves from the 1 that process set to 3 on hand-in.
        assertEquals(3, wux.status);
        assertEquals("110101199003071234", wux.values.get("idcard").getAsString());
        assertEquals("汉族", wux.values.getAsJsonObject("nation").get("name").getAsString());
        // Item 1 of the marriage list is stored with code 2 and shows as 已婚 on reopening.
        assertEquals("2", wux.values.getAsJsonObject("marriageKind").get("code").getAsString());
        assertEquals("110101199105082345", wux.values.get("spouseIdcard").getAsString());
        assertEquals("201503", wux.values.get("joinWorkDate").getAsString());
        assertEquals("100020", wux.values.get("zipcode").getAsString());
        assertEquals(4, wux.values.getAsJsonArray("hospital").size());
        assertEquals("北京同仁医院", wux.values.getAsJsonArray("hospital").get(0).getAsJsonObject().get("name").getAsString());
        // The form closes itself after the confirmation, so the clock is moved 3.5 seconds before
        // the check.
        AppRun.settle(3500);
        assertTrue(form.isFinishing());

        NewSheBaoActivity reopened = openForm(1, 1, wux);
        // The reopened form shows the saved values in its rows, hides the submit bar and shows the
        // approving bar instead.
        assertTrue(AppRun.texts(rows(reopened)).containsAll(java.util.List.of("汉族", "已婚", "2015年03月", "100020", "已选择4家")));
        assertEquals(View.GONE, AppRun.view(reopened, "ll_submit").getVisibility());
        assertEquals(View.VISIBLE, AppRun.view(reopened, "ll_shebao_approving").getVisibility());
    }

    @Test
    public void offlineFormOpensTheWebFormWhoseSubmitMailsTheMaterialsAndGoesBackToTheStatus() {
        // Category 2, with the name and mobile saved; its rows differ: row 3 is a job title list
        // and row 4 a full date.
        ShebaoState.Process gjj = process(2, "{name:'王小明', mobile:'13800138000'}");
        NewSheBaoActivity form = openForm(2, 1, gjj);
        type(form, 1, "110101199003071234");
        tapRow(form, 3);
        pick(form, "select_listview", 1);
        tapRow(form, 4);
        // Year item 1 is last year, month item 4 is May and day item 9 is the 10th, so
        // workContractDate is last year followed by 0510.
        turnWheel(form, "wv_birth_year", 1);
        turnWheel(form, "wv_birth_month", 4);
        turnWheel(form, "wv_birth_day", 9);
        AppRun.tap(form, "btn_myinfo_sure");
        // On this path submit reads 下一步 and, after saving, starts the web form instead of closing.
        assertEquals("下一步", AppRun.<TextView>view(form, "btn_submit").getText().toString());
        AppRun.tap(form, "btn_submit");

        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1);
        assertEquals(year + "0510", gjj.values.get("workContractDate").getAsString());
        assertEquals("主管", gjj.values.getAsJsonObject("jobTitle").get("name").getAsString());
        Intent web = AppRun.nextIntent();
        assertEquals("http://m.example/app/shebao/gongjjEstablish/edit/", web.getStringExtra("webUrl"));
        assertTrue(web.getBooleanExtra("isShebao", false));
        assertEquals(2, web.getIntExtra("category", 0));

        CommonWebViewActivity page = AppRun.open(web);
        // The mail count is taken before the tap, so the mail at that index afterwards is the one
        // the web form's submit sent.
        int mails = AppRun.state().shebao.mails.size();
        AppRun.tap(page, "btn_submit");
        ShebaoState.Mail mail = AppRun.state().shebao.mails.get(mails);
        assertEquals("shebao@freebird.example", mail.to);
        // The mail body is the saved values as JSON.
        assertEquals("110101199003071234", JsonParser.parseString(mail.body).getAsJsonObject().get("idcard").getAsString());
        assertEquals(3, gjj.status);
        Intent status = AppRun.nextIntent();
        assertEquals(WuXianYiJinActivity.class.getName(), status.getComponent().getClassName());
    }

    @Test
    public void aBadIdNumberOrAFieldLeftEmptyStopsTheSave() {
        ShebaoState.Process wux = process(1, "{name:'王小明'}");
        NewSheBaoActivity form = openForm(1, 1, wux);
        // A five-digit id fails its check first; with a valid id, the first row still empty, the
        // nation, is the one reported.
        type(form, 1, "12345");
        AppRun.tap(form, "btn_submit");
        assertEquals("身份证号码格式有误，请检查", AppRun.latestToast());

        type(form, 1, "110101199003071234");
        AppRun.tap(form, "btn_submit");
        assertEquals("民族未选择", AppRun.latestToast());
        // Neither failed attempt saved anything: the status stays 1 and idcard is absent.
        assertEquals(1, wux.status);
        assertTrue(!wux.values.has("idcard"));
    }

    /** The user's process of the category, to hand in, with these values saved so far. */
    private static ShebaoState.Process process(int category, String values) {
        // Sets status 1 and replaces the saved values, overwriting whatever the process held.
        ShebaoState.Process process = AppRun.state().shebao.process(AppRun.PHONE, category);
        process.status = 1;
        process.values = JsonParser.parseString(values).getAsJsonObject();
        return process;
    }

    /** The form as the status screen opens it, for the signed-in user. */
    private static NewSheBaoActivity openForm(int category, int kind, ShebaoState.Process process) {
        AppRun.signIn();
        // The title extra is only the button text; the action bar title comes from the category,
        // e.g. 五险新参保 for category 1 kind 1.
        return AppRun.open(new Intent(AppRun.app(), NewSheBaoActivity.class).putExtra("category", category)
                .putExtra("transferId", process.transferId).putExtra("kind", kind).putExtra("title", "立即办理"));
    }

    private static String title(NewSheBaoActivity form) {
        return ((TextView) form.getSupportActionBar().getCustomView().findViewById(R.id.tv_menu_title)).getText().toString();
    }

    private static LinearLayout rows(NewSheBaoActivity form) {
        return AppRun.view(form, "ll_add_view");
    }

    private static void tapRow(NewSheBaoActivity form, int row) {
        // Rows are children of ll_add_view in form order, so the index is the row number used
        // throughout.
        rows(form).getChildAt(row).performClick();
        AppRun.settle();
    }

    private static void type(NewSheBaoActivity form, int row, String text) {
        ((EditText) rows(form).getChildAt(row).findViewById(R.id.et_content)).setText(text);
    }

    /** Taps an item of the list or grid in the right-hand drawer. */
    private static void pick(NewSheBaoActivity form, String list, int item) {
        AdapterView<?> view = AppRun.view(form, list);
        // Position and id are both the item index, and no view is passed.
        view.performItemClick(null, item, item);
        AppRun.settle();
    }

    private static void turnWheel(NewSheBaoActivity form, String wheel, int item) {
        AppRun.<WheelView>view(form, wheel).setCurrentItem(item);
    }
}
