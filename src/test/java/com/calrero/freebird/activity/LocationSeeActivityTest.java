/*
 * Opens a chat, has a location message arrive from a colleague's number, taps its bubble and
 * checks that the map screen it opens holds the message's coordinates and shows its address.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calrero.freebird.AppRun;
import com.easemob.chat.EMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A place a colleague sent opens on the map with its address.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationSeeActivityTest {

    @Test
    public void receivedPlaceOpensOnTheMapWithItsAddress() {
        ChatActivity chat = ChatActivityTest.chatWith("赵敏");
        // The message carries the latitude, longitude and address asserted at the end; its bubble
        // is found by the [位置] prefix before the address.
        EMMessage place = EMMessage.createLocationSendMessage(39.9087, 116.3975, "北京市东城区天安门", "hx13800138000");
        AppRun.messageFrom("13600136001", place);
        ChatActivityTest.bubble(chat, "[位置] 北京市东城区天安门").performClick();
        LocationSeeActivity map = AppRun.next();

        // A delta of 0: the coordinates must come through unchanged.
        assertEquals(39.9087, map.latitude, 0);
        assertEquals(116.3975, map.longitude, 0);
        assertTrue(AppRun.texts(map.getWindow().getDecorView()).contains("北京市东城区天安门"));
    }
}
