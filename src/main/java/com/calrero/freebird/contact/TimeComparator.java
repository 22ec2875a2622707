/*
 * Raw Comparator over Pair<Long, SystemMessageAndConversation> entries that sorts them newest
 * first by their Long time key.
 */
package com.calrero.freebird.contact;

import android.util.Pair;

import com.calrero.freebird.modle.SystemMessageAndConversation;

import java.util.Comparator;

class TimeComparator implements Comparator {
    final ConversationListFragment fragment;

    TimeComparator(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Both casts are unchecked, so elements of any other type throw ClassCastException.
        return compareByTime((Pair<Long, SystemMessageAndConversation>) o1,
                (Pair<Long, SystemMessageAndConversation>) o2);
    }

    public int compareByTime(Pair<Long, SystemMessageAndConversation> con1,
                             Pair<Long, SystemMessageAndConversation> con2) {
        // Compares unboxed values, because == on two Long objects would compare references. For
        // example, keys 200 and 100 give -1, so 200 sorts first.
        if (con1.first.longValue() == con2.first.longValue()) {
            return 0;
        } else if (con2.first > con1.first) {
            return 1;
        } else {
            return -1;
        }
    }
}
