/*
 * Server reply whose data block wraps the address book list. The nested Data class has no getter,
 * so the list is read only through getCompContactInfoList.
 */
package com.calrero.freebird.request.result;

import com.calrero.freebird.modle.CompContactInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The company address book.
 */
public class CompContactResult extends BaseBeanResult {
    private Data data;

    /**
     * The companies and departments of the address book, or null when the reply has none.
     */
    public List<CompContactInfo> getCompContactInfoList() {
        return data == null ? null : data.compContactInfoList;
    }

    public static class Data implements Serializable {
        /**
         * Private and reachable only from the enclosing class's getter.
         */
        private List<CompContactInfo> compContactInfoList;
    }
}
