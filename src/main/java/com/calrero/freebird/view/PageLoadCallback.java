/*
 * Requests for the first page of list data, or the next one.
 */
package com.calrero.freebird.view;

public interface PageLoadCallback {
    void loadFirstPage();

    void loadNextPage();
}
