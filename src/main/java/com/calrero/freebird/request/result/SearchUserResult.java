/*
 * Wraps one reply whose data holds the matching colleagues as a ContactsForm list; a reply without
 * searchList leaves it null rather than empty.
 */
package com.calrero.freebird.request.result;

import com.calrero.freebird.modle.ContactsForm;

import java.io.Serializable;
import java.util.List;

/**
 * Colleagues found by a search.
 */
public class SearchUserResult extends BaseBeanResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private List<ContactsForm> searchList;

        public List<ContactsForm> getSearchList() {
            return searchList;
        }
    }
}
