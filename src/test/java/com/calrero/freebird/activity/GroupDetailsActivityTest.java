/*
 * Exercises the group-details screen against the chat service's EMGroupManager. Each test creates
 * a group, opens its ChatActivity, and taps the menu to reach GroupDetailsActivity. The grid
 * adapter lists the members followed by two extra items, and the cells on screen end with the add
 * cell and then the delete cell; the helpers members and cell rely on that layout. Each change
 * made in a child screen comes back through AppRun.returnResult, after which details.group's
 * member ids and the grid's names are compared. Quitting goes through a popup window whose tv_quit
 * view confirms.
 */
package com.calrero.freebird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.R;
import com.calrero.freebird.modle.ContactsForm;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A group chat's details from its chat: the members grid with the owner first; the owner adds members,
 * removes members (down to none but the owner, when the delete cell goes), renames the group and
 * dissolves it; a member leaves it. The grid and the chat service agree after each.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailsActivityTest {

    @Test
    public void ownerAddsRemovesAndRenames() throws Exception {
        GroupDetailsActivity details = detailsOfMyGroup("读书会", "hx13900139000");
        // The owner is listed first, then the one colleague.
        assertEquals(List.of("王小明", "李红"), members(details));
        // The action bar title counts the members in brackets, 2 here.
        assertEquals("聊天信息（2）", ((TextView) details.getSupportActionBar().getCustomView()
                .findViewById(R.id.tv_menu_title)).getText().toString());

        // Cell 1 from the end is the add cell.
        tap(cell(details, 1));
        ChoiceContactActivity choice = AppRun.next();
        pickNamed(choice, "张伟");
        AppRun.tap(choice, "tv_menu");
        AppRun.returnResult(details, choice);
        // The added member's id is appended after the existing ones.
        assertEquals(List.of("hx13800138000", "hx13900139000", "hx13700137001"), details.group.getMembers());
        assertEquals(List.of("王小明", "李红", "张伟"), members(details));

        // Cell 0 from the end is the delete cell.
        tap(cell(details, 0));
        DeleteGroupPersonActivity delete = AppRun.next();
        pickNamed(delete, "李红");
        AppRun.tap(delete, "tv_menu");
        AppRun.returnResult(details, delete);
        assertEquals(List.of("hx13800138000", "hx13700137001"), details.group.getMembers());
        assertEquals(List.of("王小明", "张伟"), members(details));

        AppRun.tap(details, "rl_group_id");
        CreateGroupNameActivity name = AppRun.next();
        AppRun.type(name, "create_group_et", "读书会（春季）");
        AppRun.tap(name, "tv_menu");
        AppRun.returnResult(details, name);
        assertEquals("读书会（春季）", details.group.getGroupName());
        assertEquals("读书会（春季）", ((TextView) AppRun.view(details, "tv_group_id_value")).getText().toString());
    }

    @Test
    public void removingTheLastOtherMemberLeavesTheOwnerWithoutTheDeleteCell() throws Exception {
        GroupDetailsActivity details = detailsOfMyGroup("午饭群", "hx13600136001");
        tap(cell(details, 0));
        DeleteGroupPersonActivity delete = AppRun.next();
        pickNamed(delete, "赵敏");
        AppRun.tap(delete, "tv_menu");
        AppRun.returnResult(details, delete);

        // Only the owner's id is left in the group.
        assertEquals(List.of("hx13800138000"), details.group.getMembers());
        assertEquals(List.of("王小明"), members(details));
        // With only the owner left, the delete cell stays the last child but turns INVISIBLE.
        assertEquals(View.INVISIBLE, cell(details, 0).getVisibility());
    }

    @Test
    public void ownerDissolvesTheGroup() throws Exception {
        GroupDetailsActivity details = detailsOfMyGroup("临时群", "hx13700137001");
        String groupId = details.groupId;
        // For the owner, the quit row offers dissolving the group.
        assertEquals("解散群聊", ((TextView) AppRun.view(details, "tv_group_quit")).getText().toString());
        AppRun.tap(details, "tv_group_quit");
        // The confirmation is a popup window, not a dialog; clicking its tv_quit view is what
        // quits.
        shadowOf(AppRun.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_quit).performClick();
        AppRun.settle();

        // Once dissolved, the group is gone from the local manager and the screen finishes.
        assertNull(EMGroupManager.getInstance().getGroup(groupId));
        assertTrue(details.isFinishing());
    }

    @Test
    public void memberLeavesTheGroup() {
        AppRun.signIn();
        // A one-element array lets the anonymous Runnable hand the new group id back out.
        final String[] groupId = new String[1];
        // asColleague runs the block as the other account, so that account owns the group and the
        // signed-in user is only a member.
        AppRun.asColleague("13900139000", new Runnable() {
            @Override
            public void run() {
                try {
                    groupId[0] = EMGroupManager.getInstance().createPrivateGroup("人事通知", "",
                            new String[] {"hx13800138000", "hx13700137001"}, true, 200).getGroupId();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        GroupDetailsActivity details = detailsOf(groupId[0], "人事通知");
        // The owner comes first in the grid even when the owner is not the signed-in user.
        assertEquals("李红", members(details).get(0));
        // For a member who is not the owner, the row offers leaving instead.
        assertEquals("退出群聊", ((TextView) AppRun.view(details, "tv_group_quit")).getText().toString());
        AppRun.tap(details, "tv_group_quit");
        shadowOf(AppRun.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_quit).performClick();
        AppRun.settle();

        assertNull(EMGroupManager.getInstance().getGroup(groupId[0]));
        assertTrue(details.isFinishing());
        final List<String> left = new ArrayList<String>();
        // Seen from the owner's side, the group still exists with only the leaver removed.
        AppRun.asColleague("13900139000", new Runnable() {
            @Override
            public void run() {
                left.addAll(EMGroupManager.getInstance().getGroup(groupId[0]).getMembers());
            }
        });
        assertEquals(List.of("hx13900139000", "hx13700137001"), left);
    }

    /** The details of a new group of the signed-in user with that colleague, opened from its chat. */
    private static GroupDetailsActivity detailsOfMyGroup(String name, String colleague) throws Exception {
        AppRun.signIn();
        // The signed-in user creates the group and so owns it; the colleague is its only other
        // member.
        EMGroup group = EMGroupManager.getInstance().createPrivateGroup(name, "", new String[] {colleague}, true, 200);
        return detailsOf(group.getGroupId(), name);
    }

    private static GroupDetailsActivity detailsOf(String groupId, String name) {
        // The extras mirror how the chat for a group is opened: the group id goes in userId and
        // its name in title.
        ChatActivity chat = AppRun.open(new Intent(AppRun.app(), ChatActivity.class).putExtra("chatType", 2)
                .putExtra("userId", groupId).putExtra("title", name));
        AppRun.tap(chat, "ib_menu");
        GroupDetailsActivity details = AppRun.next();
        // Settling lets the details screen load the group before the grid is read.
        AppRun.settle();
        return details;
    }

    /** The members' names in the grid, in order. */
    private static List<String> members(GroupDetailsActivity details) {
        GridView grid = AppRun.view(details, "gridview");
        List<String> names = new ArrayList<String>();
        // The adapter's last two items are skipped as they are not members; with three members the
        // count is 5, so items 0 to 2 are read.
        for (int i = 0; i < grid.getAdapter().getCount() - 2; i++) {
            names.add(((ContactsForm) grid.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /** The grid's cell counted from its end (0 the delete cell, 1 the add cell). */
    private static View cell(GroupDetailsActivity details, int fromEnd) {
        GridView grid = AppRun.view(details, "gridview");
        // Counts from the last child the grid holds: fromEnd 0 is the last child and 1 the one
        // before it.
        return grid.getChildAt(grid.getChildCount() - 1 - fromEnd);
    }

    private static void tap(View cell) {
        // The click goes to the cell's avatar button, not to the cell itself, then settles so the
        // next screen starts.
        cell.findViewById(R.id.button_avatar).performClick();
        AppRun.settle();
    }

    private static void pickNamed(Activity screen, String name) {
        ListView list = AppRun.view(screen, "listview");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matches by display name, and the first match wins.
            if (((ContactsForm) list.getAdapter().getItem(i)).getName().equals(name)) {
                AppRun.pick(screen, "listview", i);
                return;
            }
        }
        // Fails the test outright when the name is not in the list, rather than tapping nothing.
        throw new AssertionError(name + " not in the list");
    }
}
