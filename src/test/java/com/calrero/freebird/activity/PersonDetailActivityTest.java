/*
 * Opens a colleague's card the two ways the app does: by tapping a name in the contacts tab list,
 * or by passing a chat id extra so the card fetches the colleague from the server. The card's
 * texts, its send button's visibility and what a tap on it starts or stores are checked against
 * the seeded colleagues.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.modle.ContactsForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A colleague's card: from the address book, or by chat id with the details from the server; it starts
 * a chat with them, invites one who has no chat account, and offers no chat with oneself.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonDetailActivityTest {

    @Test
    public void cardFromTheAddressBookShowsTheColleagueAndStartsAChat() {
        PersonDetailActivity card = cardOf("张伟");
        assertTrue(AppRun.texts(card.getWindow().getDecorView()).containsAll(
                List.of("张伟", "技术部", "技术总监", "13700137001", "zhangwei@freebird.example")));

        AppRun.tap(card, "btn_send_msg");
        Intent chat = AppRun.nextIntent();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opens with the colleague's chat id as userId and their name as the title.
        assertEquals("hx13700137001", chat.getStringExtra("userId"));
        assertEquals("张伟", chat.getStringExtra("title"));
    }

    @Test
    public void cardByChatIdLoadsTheColleagueFromTheServer() {
        AppRun.signIn();
        // Only hxid is passed, so the details come from the server.
        PersonDetailActivity card = AppRun.open(new Intent(AppRun.app(), PersonDetailActivity.class)
                .putExtra("hxid", "hx13600136001"));

        assertEquals("赵敏", card.contact.getName());
        assertTrue(AppRun.texts(card.getWindow().getDecorView()).containsAll(
                List.of("赵敏", "市场部", "市场经理", "13600136001")));
        assertEquals(View.VISIBLE, card.sendMsgButton.getVisibility());
    }

    @Test
    public void colleagueWithoutAChatAccountIsInvited() {
        PersonDetailActivity card = cardOf("陈静");
        assertTrue(AppRun.texts(card.getWindow().getDecorView()).contains("赵敏"));

        AppRun.tap(card, "btn_send_msg");
        // For a colleague without a chat account the button invites them instead: a toast, their
        // id in the server's invited set and no intent started.
        assertEquals("邀请成功", AppRun.latestToast());
        assertTrue(AppRun.state().notices.invited.contains(5L));
        assertEquals(null, AppRun.nextIntent());
    }

    @Test
    public void ownCardOffersNoChat() {
        // The signed-in user's own card hides the send button.
        assertEquals(View.GONE, cardOf("王小明").sendMsgButton.getVisibility());
    }

    /** The card the contacts tab opens for that colleague. */
    private static PersonDetailActivity cardOf(String name) {
        TabHomeFragmentActivity home = AppRun.signIn();
        AppRun.tap(home, "l_contact");
        ListView list = AppRun.view(home, "plv_person");
        // Clicks every row whose name matches, with position and id both set to the row index;
        // next() then returns the card that the click opened.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((ContactsForm) list.getAdapter().getItem(i)).getName().equals(name)) {
                list.performItemClick(null, i, i);
            }
        }
        return AppRun.next();
    }
}
