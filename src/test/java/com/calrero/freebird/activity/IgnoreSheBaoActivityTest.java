/*
 * Seeds a turned-back record on the fake server with its fields, one reason and three stored
 * photos, then opens the resubmit form with the record's transferId. One test changes the first
 * work date and submits. It checks that the record took the new date, kept the rest, lost its
 * reasons and moved to status 3. The other test sets establish, which hides the submit button. Its
 * separate submit view instead opens the shift web page and moves the record to status 2.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.server.ShebaoState;
import com.calrero.freebird.util.UrlConfig;
import com.calrero.freebird.widget.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The resubmit form (IgnoreSheBaoActivity with IgnoreSheBaoPresenter), which nothing in the app opens,
 * started with its own intent: it shows the record the server holds with the reasons it was turned back,
 * and hands it in again with what was changed and what was kept; for an account the company already holds,
 * it starts the transfer and opens its web page.
 */
@RunWith(RobolectricTestRunner.class)
public class IgnoreSheBaoActivityTest {

    @Test
    public void aTurnedBackRecordShowsItsReasonsAndIsHandedInAgain() {
        ShebaoState.Process wux = record(false);
        IgnoreSheBaoActivity form = openRecord(wux);
        // Reasons are shown numbered from 1, each ending with ";" and a newline.
        assertEquals("1 照片不清晰;\n", text(form, "tv_result"));
        assertEquals("已填写", text(form, "tv_work_address"));
        assertEquals("201503", text(form, "tv_worktime"));
        assertEquals("已上传", text(form, "tv_photo"));
        assertEquals("已上传", text(form, "tv_idcardphoto"));
        assertEquals("已上传", text(form, "tv_hukouphoto"));

        AppRun.tap(form, "rl_frist_work_time");
        // The index counts back from the current year, so YEAR - 2016 picks 2016. Month index 4 is
        // the fifth month, which gives "201605".
        AppRun.<WheelView>view(form, "wv_birth_year").setCurrentItem(Calendar.getInstance().get(Calendar.YEAR) - 2016);
        AppRun.<WheelView>view(form, "wv_birth_month").setCurrentItem(4);
        AppRun.tap(form, "btn_myinfo_sure");
        AppRun.tap(form, "btn_submit");

        assertEquals("社保资料已提交，正飞奔向服务人员…", text(form, "contenta"));
        assertEquals("201605", wux.firstTimeToWork);
        // The address was not touched on screen, so the server keeps the stored one.
        assertEquals("朝阳路8号", wux.address);
        assertEquals(List.of("1110001", "2110002", "5110001", "3153001"), wux.hospitalCodes);
        // Handing the record in again clears its reasons.
        assertTrue(wux.reasons.isEmpty());
        assertEquals(3, wux.status);
    }

    @Test
    public void anAccountTheCompanyHoldsIsTransferredOnItsWebPage() {
        ShebaoState.Process wux = record(true);
        IgnoreSheBaoActivity form = openRecord(wux);
        // With establish set, the normal submit button is GONE and the "submit" view is used
        // instead.
        assertEquals(View.GONE, AppRun.view(form, "btn_submit").getVisibility());
        AppRun.tap(form, "submit");

        // The shift URL is handed over as "webUrl". Settling afterwards lets the transfer request
        // finish, after which status is 2.
        assertEquals(UrlConfig.wuxShiftEditUrl, AppRun.nextIntent().getStringExtra("webUrl"));
        AppRun.settle();
        assertEquals(2, wux.status);
    }

    /** The server holds a handed-in record turned back for a reason, with its photos uploaded. */
    private static ShebaoState.Process record(boolean establish) {
        ShebaoState shebao = AppRun.state().shebao;
        ShebaoState.Process wux = shebao.process(AppRun.PHONE, 1);
        wux.status = 1;
        wux.establish = establish;
        wux.reasons = new ArrayList<String>(List.of("照片不清晰"));
        wux.cityCode = "010";
        wux.address = "朝阳路8号";
        wux.zipcode = "100020";
        wux.firstTimeToWork = "201503";
        wux.hospitalCodes = new ArrayList<String>(List.of("1110001", "2110002", "5110001", "3153001"));
        wux.collectionHouseholdFlag = 1;
        for (String type : new String[] {"selfPhoto", "frontIdcardPhoto", "accountBookSelfPhoto"}) {
            // The same content is stored under each of the three photo types the form reads, so
            // every photo row shows uploaded.
            shebao.store(AppRun.PHONE, type, "aW1hZ2U=");
        }
        return wux;
    }

    private static IgnoreSheBaoActivity openRecord(ShebaoState.Process process) {
        AppRun.signIn();
        // Signs in first, then passes the record's transferId under the extra name "transferId" as
        // is.
        return AppRun.open(new Intent(AppRun.app(), IgnoreSheBaoActivity.class).putExtra("transferId", process.transferId));
    }

    private static String text(IgnoreSheBaoActivity form, String id) {
        // Reads a TextView of the form by its id name, as plain text.
        return AppRun.<TextView>view(form, id).getText().toString();
    }
}
