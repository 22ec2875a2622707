/*
 * Each test drives the chat screen through the AppRun helpers and checks the result in two places:
 * on screen, through the texts of messageList, and in the colleague's own account, which
 * conversationOf reads by running a query inside AppRun.asColleague. Most tests start from
 * chatWith. It signs in, waits for the contacts list, clicks the matching row and follows the
 * card's send button, so each test begins with a newly opened chat. The view helpers walk the view
 * tree depth first. chatWith, bubble and lastBubble are package visible so that
 * ChatShowBigImageActivityTest can reach a chat and a message bubble the same way.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.listener.VoicePlayClickListener;
import com.calrero.freebird.modle.ChatDefaultEmojiconDatas;
import com.calrero.freebird.modle.ContactsForm;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Chatting with a colleague from their card: text with an expression sent, shown with its state and
 * delivered to the colleague's chat account, their reply shown, an empty text not sent; a voice message
 * recorded while the button is held and played; a photo from the camera and from the gallery; a place
 * picked on the map sent with its snapshot; a long press on a text copying it. In a group chat the text
 * reaches every member and mentions the member picked after an @.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * The colleague's phone, which names the account that conversationOf reads as.
     */
    private static final String LIHONG = "13900139000";
    /**
     * The chat id under which the colleague's account files its conversation with the signed-in
     * user, so it is the peer passed to conversationOf.
     */
    private static final String ME = "hx13800138000";

    @Test
    public void textWithAnExpressionIsShownSentAndDeliveredToTheColleague() {
        ChatActivity chat = chatWith("李红");
        AppRun.type(chat, "et_sendmessage", "下午开会");
        AppRun.tap(chat, "btn_face");
        AppRun.pick(chat, "emojicon_grid", 0);
        // The expected expression comes from entry 0 of the default data, the same grid cell
        // picked just above. The sent text is therefore the typed words with that expression's
        // text appended.
        String expression = ChatDefaultEmojiconDatas.getData()[0].getEmojiText();
        AppRun.tap(chat, "btn_send");

        assertTrue(AppRun.texts(chat.messageList).contains("下午开会" + expression));
        // The sender's own copy of the message must already be in SUCCESS when the assertion runs.
        assertEquals(EMMessage.Status.SUCCESS, chat.conversation.getLastMessage().status);
        List<EMMessage> received = conversationOf(LIHONG, ME);
        // Only the last message is checked, so messages left in this conversation by earlier sends
        // do not matter.
        EMMessage text = received.get(received.size() - 1);
        assertEquals("下午开会" + expression, ((TextMessageBody) text.getBody()).getMessage());
        // The display names of both sides travel as string attributes, and the default of an empty
        // string makes a missing attribute fail the check.
        assertEquals("王小明", text.getStringAttribute("fromName", ""));
        assertEquals("李红", text.getStringAttribute("toName", ""));
    }

    @Test
    public void colleaguesReplyShowsInTheOpenChat() {
        ChatActivity chat = chatWith("李红");
        // The reply is built as a message addressed to the signed-in user's chat id and is
        // delivered while the chat is already open, so it must appear without reopening the
        // screen.
        AppRun.messageFrom(LIHONG, EMMessage.createTxtSendMessage("好的，三点见", ME));

        assertTrue(AppRun.texts(chat.messageList).contains("好的，三点见"));
    }

    @Test
    public void blankTextIsNotSent() {
        ChatActivity chat = chatWith("张伟");
        // The count is taken first, so the test holds whatever history the conversation already
        // has.
        int before = chat.conversation.getAllMsgCount();
        // Three spaces and no other character count as blank, so the count must stay unchanged.
        AppRun.type(chat, "et_sendmessage", "   ");
        AppRun.tap(chat, "btn_send");

        assertEquals(before, chat.conversation.getAllMsgCount());
    }

    @Test
    public void voiceIsRecordedWhileHeldSentAndPlayed() throws IOException {
        ChatActivity chat = chatWith("李红");
        // Voice mode must be on for the press-to-speak button to be shown and to receive the
        // touches.
        AppRun.tap(chat, "btn_set_mode_voice");
        View speak = AppRun.view(chat, "btn_press_to_speak");
        press(speak, MotionEvent.ACTION_DOWN);
        // the microphone fills the recording for three seconds
        File recording = new File(chat.voiceRecorderView.getVoiceFilePath());
        try (FileOutputStream out = new FileOutputStream(recording)) {
            out.write(new byte[] {'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
        }
        // Moving the main looper's clock forward three seconds is what gives a recorded length of
        // 3; the bubble then shows 3 followed by a double quote.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        press(speak, MotionEvent.ACTION_UP);
        AppRun.settle();

        assertTrue(AppRun.texts(chat.messageList).contains("3\""));
        List<EMMessage> received = conversationOf(LIHONG, ME);
        VoiceMessageBody voice = (VoiceMessageBody) received.get(received.size() - 1).getBody();
        assertEquals(3, voice.getLength());
        assertEquals(recording.getPath(), voice.getLocalUrl());

        // The media player shadow needs information for this data source before the file can be
        // prepared, so the file is registered with a duration of 3000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getPath()),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The first click starts playback and the second click on the same bubble stops it, and
        // the static isPlaying flag follows both clicks.
        bubble(chat, "3\"").performClick();
        assertTrue(VoicePlayClickListener.isPlaying);
        bubble(chat, "3\"").performClick();
        assertFalse(VoicePlayClickListener.isPlaying);
    }

    /**
     * Builds a touch at (10, 10) whose down time and event time are both the current uptime, so
     * each call is a single instantaneous event of the given action.
     */
    private static void press(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    /**
     * Native graphics mode lets the pictures really be drawn and encoded into files, which the
     * isFile checks below depend on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photosFromTheCameraAndTheGalleryAreSent() {
        ChatActivity chat = chatWith("李红");
        AppRun.tap(chat, "btn_more");
        // The camera entry of the more panel is found by its visible label, and the picture is
        // taken from the pending request that entry starts.
        tapText(chat, "拍照");
        AppRun.answerWithPicture(chat, Color.RED);
        tapText(chat, "照片");
        AppRun.answerWithPicture(chat, Color.BLUE);

        List<EMMessage> received = conversationOf(LIHONG, ME);
        // The camera picture was sent first and the gallery picture second, so they are the last
        // two messages in that order.
        EMMessage camera = received.get(received.size() - 2);
        EMMessage gallery = received.get(received.size() - 1);
        assertEquals(EMMessage.Type.IMAGE, camera.getType());
        assertEquals(EMMessage.Type.IMAGE, gallery.getType());
        assertTrue(new File(((ImageMessageBody) camera.getBody()).getLocalUrl()).isFile());
        assertTrue(new File(((ImageMessageBody) gallery.getBody()).getLocalUrl()).isFile());
    }

    @Test
    public void placePickedOnTheMapIsSentWithItsSnapshot() throws InterruptedException {
        ChatActivity chat = chatWith("李红");
        AppRun.tap(chat, "btn_more");
        tapText(chat, "位置");
        // The map screen is the activity started by the location entry.
        LocationChatActivity map = AppRun.next();
        // the phone's position comes, and the places around it
        ListView places = AppRun.view(map, "lvPoiList");
        // Up to 20 settles are allowed for the list of nearby places to get its adapter, and the
        // loop stops as soon as it has one.
        for (int wait = 0; wait < 20 && places.getAdapter() == null; wait++) {
            AppRun.settle();
        }
        // This confirms the picked place and starts the snapshot.
        AppRun.view(map, "tv_menu").performClick();
        // the snapshot is encoded on a thread of its own before the map closes; the clock stands
        // still meanwhile, so the next position fix doesn't clear the picked address first
        for (int wait = 0; wait < 200 && !map.isFinishing(); wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // The map's result is handed back to the chat, which then sends the location message.
        AppRun.returnResult(chat, map);

        List<EMMessage> received = conversationOf(LIHONG, ME);
        EMMessage place = received.get(received.size() - 1);
        assertEquals(EMMessage.Type.LOCATION, place.getType());
        // The snapshot travels as the locationImage attribute, and an empty default makes a
        // missing snapshot fail.
        assertFalse(place.getStringAttribute("locationImage", "").isEmpty());
        // The bubble shows the address from the message body after a fixed location label and a
        // space.
        assertTrue(AppRun.texts(chat.messageList).contains("[位置] " + ((LocationMessageBody) place.getBody()).getAddress()));
    }

    @Test
    public void longPressOnATextCopiesIt() {
        ChatActivity chat = chatWith("张伟");
        AppRun.type(chat, "et_sendmessage", "会议室B302");
        AppRun.tap(chat, "btn_send");
        // A long press on the text's bubble opens the context menu as its own activity.
        bubble(chat, "会议室B302").performLongClick();
        ChatContextMenuActivity menu = AppRun.next();
        AppRun.tap(menu, "tv_copy");
        // The copy happens when the menu's result reaches the chat, so the clipboard is checked
        // only after returning it.
        AppRun.returnResult(chat, menu);

        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("会议室B302", clipboard.getText().toString());
    }

    @Test
    public void groupTextReachesEveryMemberAndMentionsThePickedOne() throws Exception {
        AppRun.signIn();
        // A private group with both colleagues as members is created in the signed-in account
        // before the chat is opened on it.
        EMGroup group = EMGroupManager.getInstance().createPrivateGroup("项目组", "",
                new String[] {"hx13900139000", "hx13700137001"}, true, 200);
        // The chat is opened directly by intent with chatType 2 and the group's id as userId, and
        // not through a contact card.
        ChatActivity chat = AppRun.open(new Intent(AppRun.app(), ChatActivity.class).putExtra("chatType", 2)
                .putExtra("userId", group.getGroupId()).putExtra("title", "项目组"));
        // Typing a lone @ is what makes the chat start the member picker.
        AppRun.type(chat, "et_sendmessage", "@");
        DeleteGroupPersonActivity members = AppRun.next();
        ListView list = AppRun.view(members, "listview");
        int row = 0;
        // The picker's rows are scanned by name until the wanted member is found, and row then
        // holds that member's position.
        while (!((ContactsForm) list.getAdapter().getItem(row)).getName().equals("张伟")) {
            row++;
        }
        AppRun.pick(members, "listview", row);
        // The pick reaches the chat only through the picker's result, which puts the mention into
        // the input before the send.
        AppRun.returnResult(chat, members);
        AppRun.tap(chat, "btn_send");

        // Each member's own account files the group conversation under the group id, so every
        // member is checked against the same peer.
        for (String member : new String[] {LIHONG, "13700137001"}) {
            List<EMMessage> received = conversationOf(member, group.getGroupId());
            EMMessage text = received.get(received.size() - 1);
            // The mention is the picked name after an @ and is followed by a trailing space.
            assertEquals("@张伟 ", ((TextMessageBody) text.getBody()).getMessage());
            // The picked member's chat id travels as the remindEId attribute.
            assertEquals("hx13700137001", text.getStringAttribute("remindEId", ""));
        }
    }

    /** The messages of that chat in the colleague's own account. */
    private static List<EMMessage> conversationOf(String phone, final String peer) {
        // The list is final so the anonymous Runnable can fill it. It is returned after
        // asColleague comes back, so the Runnable is expected to have run by then.
        final List<EMMessage> messages = new ArrayList<EMMessage>();
        AppRun.asColleague(phone, new Runnable() {
            @Override
            public void run() {
                messages.addAll(EMChatManager.getInstance().getConversation(peer).getAllMessages());
            }
        });
        return messages;
    }

    /** The bubble of the message that shows this text. */
    static View bubble(ChatActivity chat, String text) {
        // Climbs from the matching text to its nearest ancestor with a click listener, which is
        // the view the chat wires its clicks to.
        View view = find(chat.messageList, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void tapText(Activity activity, String text) {
        // The search starts from the decor view, so labels in any visible panel of the window can
        // be tapped, and settling afterwards lets the tap's effects run.
        find(activity.getWindow().getDecorView(), text).performClick();
        AppRun.settle();
    }

    /**
     * Searches depth first in child order and returns the first TextView that is shown and whose
     * text equals the given one. Hidden views never match, and null means nothing shown carries
     * the text.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The bubble of the last message (a picture's, which shows no text). */
    static View lastBubble(ChatActivity chat) {
        // getChildAt counts only the rows that have views, so the last child is the lowest row
        // laid out on screen.
        ListView list = chat.messageList.getListView();
        return clickableFrame(list.getChildAt(list.getChildCount() - 1));
    }

    /**
     * Returns the first FrameLayout, depth first, that has a click listener, or null when the row
     * has none.
     */
    private static View clickableFrame(View view) {
        if (view instanceof FrameLayout && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickableFrame(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The chat that a colleague's card opens from the contacts tab. */
    static ChatActivity chatWith(String name) {
        // Signs in, which yields the home screen, and then switches it to the contacts tab.
        TabHomeFragmentActivity home = AppRun.signIn();
        AppRun.tap(home, "l_contact");
        ListView list = AppRun.view(home, "plv_person");
        // the address book comes from the server
        for (int wait = 0; wait < 20 && list.getAdapter() == null; wait++) {
            AppRun.settle();
        }
        // Every row whose name matches gets an item click, with a null view and its position as
        // both position and id. The loop does not stop at the first match.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((ContactsForm) list.getAdapter().getItem(i)).getName().equals(name)) {
                list.performItemClick(null, i, i);
            }
        }
        PersonDetailActivity card = AppRun.next();
        AppRun.tap(card, "btn_send_msg");
        // The type of the returned activity is inferred from the return type, so the activity
        // started by the card's button is expected to be a ChatActivity.
        return AppRun.next();
    }
}
