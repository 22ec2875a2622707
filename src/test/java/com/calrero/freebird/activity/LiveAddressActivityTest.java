/*
 * Opens the current-address screen after a plain sign-in and works its province and city picker by
 * walking the picker dialog's view tree. views and collect flatten that dialog into its wheels and
 * text views in layout order. wheel picks the nth wheel from that list, and tapText clicks the
 * first text that matches and then lets the app settle. The result intent and a second open of the
 * screen show what was sent back and what was kept.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.widget.SingleFormWidget;
import com.calrero.freebird.widget.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The current address (LiveAddressActivity), opened as the insurance form opens it: province and city
 * from the picker filled from the server's provinces, the street and the zip code go back to the form and
 * are kept for the next visit; a zip code that isn't six digits is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAddressActivityTest {

    @Test
    public void pickedCityStreetAndZipCodeGoBackAndShowOnTheNextVisit() {
        LiveAddressActivity address = openScreen();
        AppRun.tap(address, "section");
        // The picker is a dialog rather than part of the activity's layout, so it is reached
        // through the latest dialog shown.
        List<View> picker = views(ShadowDialog.getLatestDialog());
        // Wheel 0 sets the province and wheel 1 the city; items 2 and 1 land on the entries that
        // come back as city code 0755 and as the label with both names.
        wheel(picker, 0).setCurrentItem(2);
        wheel(picker, 1).setCurrentItem(1);
        tapText(picker, "确定");
        AppRun.type(address, "et_address", "深南大道1号");
        AppRun.type(address, "youbian", "518000");
        AppRun.tap(address, "submit");

        // After a valid submit the screen closes and passes cityCode, address and zipcode in its
        // result intent.
        assertTrue(address.isFinishing());
        Intent result = shadowOf(address).getResultIntent();
        assertEquals("0755", result.getStringExtra("cityCode"));
        assertEquals("深南大道1号", result.getStringExtra("address"));
        assertEquals("518000", result.getStringExtra("zipcode"));

        // A fresh open with no extras still shows the earlier choices, so they are kept outside
        // the intent.
        LiveAddressActivity again = AppRun.open(new Intent(AppRun.app(), LiveAddressActivity.class));
        assertEquals("广东  深圳", AppRun.<SingleFormWidget>view(again, "section").getmCheckText().getText().toString());
        assertEquals("深南大道1号", AppRun.<TextView>view(again, "et_address").getText().toString());
        assertEquals("518000", AppRun.<TextView>view(again, "youbian").getText().toString());
    }

    @Test
    public void aZipCodeOfFiveDigitsIsRefused() {
        LiveAddressActivity address = openScreen();
        AppRun.type(address, "et_address", "深南大道1号");
        // Five digits, one short of six, so the screen toasts its demand for six digits and stays
        // open.
        AppRun.type(address, "youbian", "51800");
        AppRun.tap(address, "submit");

        assertEquals("请输入6位数字的邮政编码", AppRun.latestToast());
        assertFalse(address.isFinishing());
    }

    private static LiveAddressActivity openScreen() {
        AppRun.signIn();
        return AppRun.open(new Intent(AppRun.app(), LiveAddressActivity.class));
    }

    /** The wheels and texts of a dialog, in order. */
    private static List<View> views(Dialog dialog) {
        List<View> views = new ArrayList<View>();
        collect(dialog.getWindow().getDecorView(), views);
        return views;
    }

    private static void collect(View view, List<View> views) {
        // A wheel or a text view is taken as it is and not searched further; any other group is
        // walked depth-first, so the list keeps layout order.
        if (view instanceof WheelView || view instanceof TextView) {
            views.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    private static WheelView wheel(List<View> views, int index) {
        // Only wheels are counted, so index 0 is the first wheel in layout order however many
        // texts come before it.
        List<View> wheels = new ArrayList<View>();
        for (View view : views) {
            if (view instanceof WheelView) {
                wheels.add(view);
            }
        }
        return (WheelView) wheels.get(index);
    }

    private static void tapText(List<View> views, String text) {
        for (View view : views) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                view.performClick();
                // Settling after the click lets posted work, such as the picker's closing, run
                // before the next step.
                AppRun.settle();
                return;
            }
        }
        // Throws when no text matches, so a changed label fails the test instead of passing with
        // nothing tapped.
        throw new IllegalArgumentException("no " + text);
    }
}
