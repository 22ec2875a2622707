/*
 * Tests that sign in, open the contacts tab and read the adapter's items rather than the row
 * views, so rows off screen count too. Other tests may add staff, so the checks either keep only
 * the seeded names or test containment. The second test opens home again to see whether the kept
 * copy or a fresh load is used, listening for the local broadcast that a changed book sends.
 */
package com.calrero.freebird.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.activity.TabHomeFragmentActivity;
import com.calrero.freebird.modle.ContactsForm;
import com.calrero.freebird.server.ServerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts tab: the company's address book by initial with the letter side bar, kept by its md5: an
 * unchanged book shows the kept copy, a changed one loads again and tells the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactListFragmentTest {

    /**
     * The seeded staff in initial order, C, L, W, Z, Z by their pinyin.
     */
    static final List<String> SEEDED = List.of("陈静", "李红", "王小明", "张伟", "赵敏");

    @Test
    public void contactsTabListsTheCompanysStaffByInitial() {
        TabHomeFragmentActivity home = AppRun.signIn();
        AppRun.tap(home, "l_contact");

        List<ContactsForm> contacts = contacts(home);
        List<String> names = names(contacts);
        // retainAll keeps the list's order, so the equality proves the seeded names come sorted by
        // initial among everyone else.
        names.retainAll(SEEDED);
        assertEquals(SEEDED, names);
        assertEquals("C", contacts.get(names(contacts).indexOf("陈静")).getLetter());
        // The header count is the size of the whole list, other tests' staff included.
        assertEquals("公司通讯录(" + contacts.size() + ")人",
                ((TextView) AppRun.view(home, "tv_contact_type")).getText().toString());
        assertEquals(View.VISIBLE, AppRun.view(home, "sidrbar").getVisibility());
    }

    @Test
    public void unchangedBookShowsTheKeptCopyAndAChangedOneLoadsAgainAndTellsHome() {
        AppRun.tap(AppRun.signIn(), "l_contact");
        // Broadcasts are collected only from here on, after the first open has stored the book.
        List<Intent> changed = AppRun.localBroadcasts("action_contact_changed");
        TabHomeFragmentActivity home = AppRun.open(new Intent(AppRun.app(), TabHomeFragmentActivity.class));
        AppRun.tap(home, "l_contact");
        assertTrue(names(contacts(home)).containsAll(SEEDED));
        // Opening home again with an unchanged book sends no change broadcast.
        assertTrue(changed.isEmpty());

        ServerState.User joined = AppRun.state().addUser("13500135099", null);
        joined.name = "周杰";
        joined.staffId = 99;
        joined.deptId = 3;
        joined.compId = "1001";
        // workInfoSaved and the company id put the new user into the company's book, which changes
        // its md5.
        joined.workInfoSaved = true;
        try {
            home = AppRun.open(new Intent(AppRun.app(), TabHomeFragmentActivity.class));
            AppRun.tap(home, "l_contact");
            assertTrue(names(contacts(home)).contains("周杰"));
            assertFalse(changed.isEmpty());
        } finally {
            // The user is removed even when an assertion fails, so later tests see the seeded
            // book.
            AppRun.state().users.remove(joined);
        }
    }

    static List<ContactsForm> contacts(TabHomeFragmentActivity home) {
        ListView list = AppRun.view(home, "plv_person");
        List<ContactsForm> contacts = new ArrayList<ContactsForm>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            contacts.add((ContactsForm) list.getAdapter().getItem(i));
        }
        return contacts;
    }

    static List<String> names(List<ContactsForm> contacts) {
        List<String> names = new ArrayList<String>();
        for (ContactsForm contact : contacts) {
            names.add(contact.getName());
        }
        return names;
    }
}
