/*
 * Writes a 300 by 200 green JPEG to a temporary file and has a colleague send it to the signed-in
 * user while a chat opened through ChatActivityTest is showing. The test then clicks the newest
 * bubble to reach the full-screen viewer and checks that it holds a bitmap. Finally it checks the
 * toast shown after tapping save.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.calrero.freebird.AppRun;
import com.easemob.chat.EMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A picture in a chat opens full screen, and is saved from there to the gallery.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatShowBigImageActivityTest {

    @Test
    public void receivedPictureOpensFullScreenAndIsSavedToTheGallery() throws IOException {
        File picture = File.createTempFile("whiteboard", ".jpg");
        Bitmap drawn = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        drawn.eraseColor(Color.GREEN);
        try (OutputStream out = new FileOutputStream(picture)) {
            // Class-wide native graphics mode makes compress write a real JPEG at quality 90,
            // which the viewer can decode later.
            drawn.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ChatActivity chat = ChatActivityTest.chatWith("张伟");
        AppRun.messageFrom("13700137001", EMMessage.createImageSendMessage(picture.getPath(), false, "hx13800138000"));
        // A picture's bubble shows no text, so lastBubble finds it as the clickable frame of the
        // lowest visible row.
        ChatActivityTest.lastBubble(chat).performClick();
        ChatShowBigImageActivity big = AppRun.next();
        // The viewer's bitmap is checked only after pending work has settled.
        AppRun.settle();
        assertNotNull(big.photoView.getBitmap());

        AppRun.tap(big, "chat_image_save");
        assertEquals("图片保存至 /sdcard/lebanban 文件夹", AppRun.latestToast());
    }
}
