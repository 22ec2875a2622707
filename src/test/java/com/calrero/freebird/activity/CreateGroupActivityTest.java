/*
 * Follows group creation from a one-to-one chat through CreateGroupActivity,
 * CreateGroupNameActivity and ChoiceContactActivity, then checks the group in the chat SDK. The
 * name screen's result only reaches the creation screen through AppRun.returnResult, so the name
 * row is read after that call. The second test opens the picker twice from the contacts tab to
 * show that picks don't carry over to the next choice. The last test checks the label shown when
 * the typed name is blank.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.R;
import com.calrero.freebird.modle.ContactsForm;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A group chat made from a chat with one colleague: the colleague in the members grid, the group named,
 * more members picked from the pinyin-sorted list (found by search); the group is made in the chat
 * service with the name and the members, and its chat opens. A name left blank keeps the old one.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupActivityTest {

    @Test
    public void groupMadeFromAChatIsNamedGetsThePickedMembersAndOpensItsChat() {
        // chatWith from ChatActivityTest opens the chat with that colleague, and ib_menu there
        // leads to group creation.
        ChatActivity chat = ChatActivityTest.chatWith("李红");
        AppRun.tap(chat, "ib_menu");
        CreateGroupActivity create = AppRun.next();
        GridView grid = AppRun.view(create, "gridview");
        // The colleague from the chat is already the first member in the grid.
        assertEquals("李红", ((ContactsForm) grid.getAdapter().getItem(0)).getName());

        AppRun.tap(create, "rl_group_id");
        CreateGroupNameActivity name = AppRun.next();
        AppRun.type(name, "create_group_et", "周会小组");
        AppRun.tap(name, "tv_menu");
        // returnResult hands the name screen's result to the creation screen, which fills in the
        // name row.
        AppRun.returnResult(create, name);
        assertEquals("周会小组", ((TextView) AppRun.view(create, "tv_group_id_value")).getText().toString());

        // The avatar button in the second grid cell opens the picker for more members.
        grid.getChildAt(1).findViewById(R.id.button_avatar).performClick();
        ChoiceContactActivity choice = AppRun.next();
        ListView people = AppRun.view(choice, "listview");
        List<String> letters = new ArrayList<String>();
        for (int i = 0; i < people.getAdapter().getCount(); i++) {
            letters.add(((ContactsForm) people.getAdapter().getItem(i)).getLetter());
        }
        // A sorted copy equal to the original proves the list is already ordered by letter.
        List<String> sorted = new ArrayList<String>(letters);
        Collections.sort(sorted);
        assertEquals(sorted, letters);
        EditText search = AppRun.view(choice, "et_search");
        search.setText("张");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.settle();
        // Search leaves one person, so picking index 0 picks that person.
        assertEquals(1, people.getAdapter().getCount());
        AppRun.pick(choice, "listview", 0);
        AppRun.tap(choice, "tv_menu");

        Intent opened = AppRun.nextIntent();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("chatType", 0));
        assertEquals("周会小组", opened.getStringExtra("title"));
        EMGroup group = EMGroupManager.getInstance().getGroup(opened.getStringExtra("userId"));
        assertEquals("周会小组", group.getGroupName());
        // Members come in order: the signed-in user, then the chat's colleague, then the picked
        // one.
        assertEquals(List.of("hx13800138000", "hx13900139000", "hx13700137001"), group.getMembers());
        EMMessage joined = EMChatManager.getInstance().getConversation(group.getGroupId()).getLastMessage();
        // Making the group adds a text message that names the invited members, joined with 、.
        assertEquals("邀请了李红、张伟加入了群聊", ((TextMessageBody) joined.getBody()).getMessage());
    }

    @Test
    public void nextChoiceStartsWithNoneOfTheEarlierPicks() {
        TabHomeFragmentActivity home = AppRun.signIn();
        AppRun.tap(home, "l_contact");
        // Two colleagues are picked and confirmed, which makes a group and opens its chat.
        ChoiceContactActivity choice = newGroupChoice(home);
        pickNamed(choice, "赵敏");
        pickNamed(choice, "张伟");
        AppRun.tap(choice, "tv_menu");
        assertEquals(ChatActivity.class.getName(), AppRun.nextIntent().getComponent().getClassName());

        // Opening the picker again must show every person unchecked.
        choice = newGroupChoice(home);
        ListView people = AppRun.view(choice, "listview");
        for (int i = 0; i < people.getAdapter().getCount(); i++) {
            assertFalse(((ContactsForm) people.getAdapter().getItem(i)).isChecked());
        }
    }

    /** The contacts tab's group chats → 新建群聊. */
    private static ChoiceContactActivity newGroupChoice(TabHomeFragmentActivity home) {
        AppRun.tap(home, "rl_group");
        ContactCommonActivity groups = AppRun.next();
        ((ListView) AppRun.view(groups, "plv_person")).getChildAt(0).performClick();
        return AppRun.next();
    }

    private static void pickNamed(ChoiceContactActivity choice, String name) {
        ListView people = AppRun.view(choice, "listview");
        for (int i = 0; i < people.getAdapter().getCount(); i++) {
            // Matching by name keeps the pick independent of sort order; every row with that name
            // is picked.
            if (((ContactsForm) people.getAdapter().getItem(i)).getName().equals(name)) {
                AppRun.pick(choice, "listview", i);
            }
        }
    }

    @Test
    public void blankNameKeepsTheGroupUnnamed() {
        ChatActivity chat = ChatActivityTest.chatWith("赵敏");
        AppRun.tap(chat, "ib_menu");
        CreateGroupActivity create = AppRun.next();
        AppRun.tap(create, "rl_group_id");
        CreateGroupNameActivity name = AppRun.next();
        // The name is only spaces, so it must count as blank once trimmed.
        AppRun.type(name, "create_group_et", "  ");
        AppRun.tap(name, "tv_menu");
        AppRun.returnResult(create, name);

        // A blank name leaves the row showing 未命名.
        assertEquals("未命名", ((TextView) AppRun.view(create, "tv_group_id_value")).getText().toString());
    }
}
