/*
 * Drives one whole record through the web-launched social-insurance form. The test sets up a
 * ShebaoState record on the fake server and opens the screen with that record's transferId as a
 * string "id" extra. It then fills each row (portrait, ID card, household register, first work
 * date, address) through its child screen and brings the result back with AppRun.returnResult.
 * Submitting writes the fields onto the same Process object the test holds, so the asserts read
 * the server's copy directly. Finally the form is reopened from that record to check that the
 * saved state is shown.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.server.ShebaoState;
import com.calrero.freebird.widget.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The web-launched form (DisposeSheBaoActivity), opened with the intent the page's jsnewwuxian(id)
 * builds: it loads the record of that id and marks the company's reply read; the photo screens get the
 * record's photos under the names they read, the address and the first work date are filled, and the
 * form is saved on the server and shows so on reopening.
 */
@RunWith(RobolectricTestRunner.class)
public class DisposeSheBaoActivityTest {

    @Test
    public void theRecordOfTheIdIsFilledSavedAndShowsOnReopening() {
        // The screen reads this record through the server, so the fields set here before opening
        // decide what it first shows.
        ShebaoState.Process wux = AppRun.state().shebao.process(AppRun.PHONE, 1);
        wux.status = 1;
        wux.unread = true;
        // A null address and work date make both rows start with their unfilled labels, which are
        // asserted right after opening.
        wux.address = null;
        wux.firstTimeToWork = null;
        // The stored flag is 2 but is asserted to be 1 after submitting, so the value sent is not
        // simply the one read in.
        wux.collectionHouseholdFlag = 2;
        wux.hospitalCodes = new ArrayList<String>(List.of("1110001", "2110002", "5110001", "3153001"));
        AppRun.signIn();
        DisposeSheBaoActivity form = openRecord(wux);
        // Opening the record alone clears its unread mark; no tap is needed.
        assertFalse(wux.unread);
        assertEquals("未填写", text(form, "tv_work_address"));
        assertEquals("未选择", text(form, "tv_worktime"));

        AppRun.tap(form, "rl_photo_card");
        PhotoCardActivity portrait = AppRun.next();
        assertEquals("selfPhoto", portrait.getIntent().getStringExtra("type"));
        // The portrait screen must be handed the server's last stored selfPhoto file for this
        // phone under the extra name "filedId".
        assertEquals(AppRun.state().shebao.lastFile(AppRun.PHONE, "selfPhoto"), portrait.getIntent().getStringExtra("filedId"));
        AppRun.nextIntent();
        AppRun.tap(portrait, "ib_camera");
        AppRun.answerWithPicture(portrait, Color.BLUE);
        AppRun.tap(portrait, "tv_menu");
        AppRun.returnResult(form, portrait);
        assertEquals("已上传", text(form, "tv_photo"));

        AppRun.tap(form, "rl_photo_idcard");
        PhotoCardIDActivity idCard = AppRun.next();
        assertEquals("frontIdcardPhoto", idCard.getIntent().getStringExtra("type"));
        AppRun.nextIntent();
        AppRun.tap(idCard, "ib_photo");
        AppRun.answerWithPicture(idCard, Color.RED);
        AppRun.tap(idCard, "tv_menu");
        AppRun.returnResult(form, idCard);
        assertEquals("已上传", text(form, "tv_idcardphoto"));

        AppRun.tap(form, "rl_hukou");
        PhotoHuKouActivity hukou = AppRun.next();
        AppRun.tap(hukou, "select");
        AppRun.tap(hukou, "ib_tuku2");
        AppRun.answerWithPicture(hukou, Color.CYAN);
        AppRun.tap(hukou, "submit");
        AppRun.returnResult(form, hukou);
        assertEquals("已上传", text(form, "tv_hukouphoto"));

        AppRun.tap(form, "rl_frist_work_time");
        // The year wheel counts back from the current year, so index YEAR - 2015 always picks 2015
        // (index 10 in 2025). Month index 2 is the third month, which together gives "201503".
        AppRun.<WheelView>view(form, "wv_birth_year").setCurrentItem(Calendar.getInstance().get(Calendar.YEAR) - 2015);
        AppRun.<WheelView>view(form, "wv_birth_month").setCurrentItem(2);
        AppRun.tap(form, "btn_myinfo_sure");
        assertEquals("201503", text(form, "tv_worktime"));

        AppRun.tap(form, "address_layout");
        LiveAddressActivity address = AppRun.next();
        AppRun.type(address, "et_address", "朝阳路8号");
        AppRun.type(address, "youbian", "100020");
        AppRun.tap(address, "submit");
        AppRun.returnResult(form, address);
        assertEquals("已填写", text(form, "tv_work_address"));

        // Once every row is filled, the submit button must be enabled.
        assertTrue(AppRun.view(form, "btn_submit").isEnabled());
        AppRun.tap(form, "btn_submit");
        assertEquals("社保资料已提交，正飞奔向服务人员…", text(form, "contenta"));
        // The test never set cityCode, so "010" comes from what the form sends.
        assertEquals("010", wux.cityCode);
        assertEquals("朝阳路8号", wux.address);
        assertEquals("100020", wux.zipcode);
        assertEquals("201503", wux.firstTimeToWork);
        // The hospital codes the record already had pass through the submit unchanged and in
        // order.
        assertEquals(List.of("1110001", "2110002", "5110001", "3153001"), wux.hospitalCodes);
        assertEquals(1, wux.collectionHouseholdFlag);
        // Advancing 3.5 seconds lets the delayed finish after the confirmation run.
        AppRun.settle(3500);
        assertTrue(form.isFinishing());

        // Reopening from the same record must show every row as filled or uploaded from the
        // server's copy alone.
        DisposeSheBaoActivity reopened = openRecord(wux);
        assertEquals("已填写", text(reopened, "tv_work_address"));
        assertEquals("201503", text(reopened, "tv_worktime"));
        assertEquals("已上传", text(reopened, "tv_photo"));
        assertEquals("已上传", text(reopened, "tv_idcardphoto"));
        assertEquals("已上传", text(reopened, "tv_hukouphoto"));
    }

    /** The screen as the web page's jsnewwuxian(id) opens it. */
    private static DisposeSheBaoActivity openRecord(ShebaoState.Process process) {
        // The id goes in as a String extra, the form in which the web page passes it.
        return AppRun.open(new Intent(AppRun.app(), DisposeSheBaoActivity.class)
                .putExtra("id", String.valueOf(process.transferId)));
    }

    private static String text(DisposeSheBaoActivity form, String id) {
        // Reads a TextView of the form by its id name, as plain text.
        return AppRun.<TextView>view(form, id).getText().toString();
    }
}
