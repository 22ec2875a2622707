/*
 * One test that opens the input page directly with a key and a starting value. It then checks what
 * the key decides: the hint, the check made on the menu tap, and the result handed back.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.calrero.freebird.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The one-field input page (WriteInformationActivity with TextInputPresenter), which nothing in the app
 * opens, started with its own intent: it asks for the field its key names, checks the text as the key
 * requires and hands it back; text that fails the check stays.
 */
@RunWith(RobolectricTestRunner.class)
public class WriteInformationActivityTest {

    @Test
    public void aCheckedZipCodeIsHandedBackAndABadOneStays() {
        AppRun.serverUp();
        WriteInformationActivity page = AppRun.open(new Intent(AppRun.app(), WriteInformationActivity.class)
                .putExtra("key", "zipcode").putExtra("value", "100000"));
        TextView input = AppRun.view(page, "et_information");
        assertEquals("请填写邮政编码", input.getHint().toString());
        assertEquals("100000", input.getText().toString());

        // Five digits fail the zip code check, so the page shows the toast and stays open.
        AppRun.type(page, "et_information", "10002");
        AppRun.tap(page, "tv_menu");
        assertEquals("请检查填写的内容", AppRun.latestToast());
        assertFalse(page.isFinishing());

        // Six digits pass, so the page finishes with RESULT_OK and returns the text in the
        // result's text extra.
        AppRun.type(page, "et_information", "100020");
        AppRun.tap(page, "tv_menu");
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("100020", shadowOf(page).getResultIntent().getStringExtra("text"));
    }
}
