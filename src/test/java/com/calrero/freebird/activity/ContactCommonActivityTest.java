/*
 * Exercises ContactCommonActivity in its company-tree, group-list and search modes, each opened
 * from a row on the home screen's contacts tab. The tests check the contactType the screen was
 * opened with. They then work the plv_person list through the tap helper and read either what the
 * list and window show or the intent a row starts. The search field holder is shared by openSearch
 * and search, so openSearch must run before search. The group tests create groups through
 * EMGroupManager, and the group list then shows them.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.modle.ContactsForm;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The address book's screens from the contacts tab: the company → its department tree → a department's
 * people with the letter side bar; my group chats, and a new group chat made from there (which tells
 * the home screen); searching a colleague, with the empty state when none matches.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactCommonActivityTest {

    @Test
    public void companyRowOpensTheDepartmentTreeAndADepartmentItsPeople() {
        TabHomeFragmentActivity home = AppRun.signIn();
        AppRun.tap(home, "l_contact");
        AppRun.tap(home, "rl_company");
        ContactCommonActivity company = AppRun.next();
        // The company row opens the screen with contactType 3.
        assertEquals(3, company.contactType);
        List<String> tree = AppRun.texts(company.getWindow().getDecorView());
        assertTrue(tree.containsAll(List.of("自由鸟科技有限公司", "总经办")));

        // the company's own row folds its departments away and opens nothing
        tap(company, 0);
        assertNull(AppRun.nextIntent());
        // Folded, the list keeps only the company's own row.
        assertEquals(1, ((ListView) AppRun.view(company, "plv_person")).getAdapter().getCount());
        // The second tap unfolds the tree again, so rows 1 and 2 exist for the taps below.
        tap(company, 0);

        // the top department opens its people and shows the departments under it
        tap(company, 1);
        Intent top = AppRun.nextIntent();
        assertEquals(1, top.getIntExtra("deptId", -1));
        assertTrue(AppRun.texts(company.getWindow().getDecorView()).containsAll(List.of("技术部", "2人")));
        // Row 2 is now the sub-department shown under the top one. Its intent carries type 4
        // together with the ids and the name the department screen needs.
        tap(company, 2);
        Intent tech = AppRun.nextIntent();
        assertEquals(4, tech.getIntExtra("type", -1));
        assertEquals("技术部", tech.getStringExtra("companyName"));
        assertEquals(2, tech.getIntExtra("deptId", -1));
        assertEquals(1, tech.getIntExtra("compId", -1));

        // The intent is opened as is, so the department screen loads its people from those extras
        // alone.
        ContactCommonActivity dept = AppRun.open(tech);
        ListView people = AppRun.view(dept, "plv_person");
        assertEquals(2, people.getAdapter().getCount());
        // The two people come in this order, and the letter side bar is shown beside them.
        assertEquals("王小明", ((ContactsForm) people.getAdapter().getItem(0)).getName());
        assertEquals("张伟", ((ContactsForm) people.getAdapter().getItem(1)).getName());
        assertEquals(View.VISIBLE, AppRun.view(dept, "sidrbar").getVisibility());
    }

    @Test
    public void groupsRowListsMyGroupChatsAndOneOpensItsChat() throws Exception {
        TabHomeFragmentActivity home = AppRun.signIn();
        // The group is made before the contacts tab opens, so the list loaded from the SDK already
        // holds it.
        EMGroup group = EMGroupManager.getInstance().createPrivateGroup("周末羽毛球", "",
                new String[] {"hx13700137001"}, true, 200);
        AppRun.tap(home, "l_contact");
        AppRun.tap(home, "rl_group");
        ContactCommonActivity groups = AppRun.next();
        assertTrue(AppRun.texts(groups.getWindow().getDecorView()).containsAll(List.of("新建群聊", "周末羽毛球")));

        // The group's row is its index in getAllGroups plus one, because row 0 is the 新建群聊 entry.
        int row = EMGroupManager.getInstance().getAllGroups().indexOf(group) + 1;
        tap(groups, row);
        Intent chat = AppRun.nextIntent();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Group chats open with chatType 2, with the group's id passed as userId.
        assertEquals(2, chat.getIntExtra("chatType", 0));
        assertEquals(group.getGroupId(), chat.getStringExtra("userId"));
        assertEquals("周末羽毛球", chat.getStringExtra("title"));
    }

    @Test
    public void newGroupChatFromTheGroupsListIsMadeAndTellsTheHomeScreen() {
        TabHomeFragmentActivity home = AppRun.signIn();
        AppRun.tap(home, "l_contact");
        AppRun.tap(home, "rl_group");
        ContactCommonActivity groups = AppRun.next();
        ((ListView) AppRun.view(groups, "plv_person")).getChildAt(0).performClick();
        ChoiceContactActivity choice = AppRun.next();
        // The list is taken before the group exists and is checked after, so it must collect
        // broadcasts sent later.
        List<Intent> changed = AppRun.localBroadcasts("action_group_changed");
        ListView people = AppRun.view(choice, "listview");
        // People are found by name, not by position, so the picks don't depend on the list's
        // order.
        for (int i = 0; i < people.getAdapter().getCount(); i++) {
            String name = ((ContactsForm) people.getAdapter().getItem(i)).getName();
            if (name.equals("李红") || name.equals("张伟")) {
                people.performItemClick(people.getChildAt(i), i, i);
            }
        }
        // tv_menu confirms the picks and makes the group.
        AppRun.tap(choice, "tv_menu");

        Intent chat = AppRun.nextIntent();
        assertEquals(2, chat.getIntExtra("chatType", 0));
        EMGroup made = EMGroupManager.getInstance().getGroup(chat.getStringExtra("userId"));
        // The two picked accounts must be members; the signed-in user's own membership isn't
        // checked here.
        assertTrue(made.getMembers().containsAll(List.of("hx13900139000", "hx13700137001")));
        assertFalse(changed.isEmpty());
    }

    @Test
    public void searchFindsTheColleaguesWhoseNameHoldsTheKeyword() {
        ContactCommonActivity search = openSearch();
        // Only one colleague's name contains this keyword.
        search("张");

        ListView found = AppRun.view(search, "plv_person");
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("张伟", ((ContactsForm) found.getAdapter().getItem(0)).getName());
    }

    @Test
    public void searchWithNoMatchShowsTheEmptyState() {
        ContactCommonActivity search = openSearch();
        search("没有这个人");

        assertEquals(0, ((ListView) AppRun.view(search, "plv_person")).getAdapter().getCount());
        assertTrue(AppRun.texts(search.getWindow().getDecorView()).contains("没有符合搜索条件的结果"));
    }

    /**
     * Shared by openSearch and search; JUnit makes a new instance for each test, so it is set anew
     * every time.
     */
    private ContactCommonActivity search;

    private ContactCommonActivity openSearch() {
        TabHomeFragmentActivity home = AppRun.signIn();
        AppRun.tap(home, "l_contact");
        AppRun.tap(home, "ll_search");
        search = AppRun.next();
        assertEquals(5, search.contactType);
        return search;
    }

    private void search(String keyword) {
        EditText edit = AppRun.view(search, "et_menu");
        edit.setText(keyword);
        // The IME search action runs the search just as the keyboard's search key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.settle();
    }

    private static void tap(ContactCommonActivity screen, int row) {
        ListView list = AppRun.view(screen, "plv_person");
        // The adapter's item id is passed so the listener gets the same arguments a real tap
        // gives. getChildAt needs that row to be laid out.
        list.performItemClick(list.getChildAt(row), row, list.getAdapter().getItemId(row));
        AppRun.settle();
    }
}
