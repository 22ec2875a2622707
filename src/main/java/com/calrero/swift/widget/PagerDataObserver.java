/*
 * Relays both adapter data events to DirectionalViewPager.dataSetChanged, so a change and an
 * invalidation are handled alike.
 */
package com.calrero.swift.widget;

import android.database.DataSetObserver;

class PagerDataObserver extends DataSetObserver {

  final DirectionalViewPager pager;

  PagerDataObserver(DirectionalViewPager directionalViewPager) {
    pager = directionalViewPager;
  }

  @Override
  public void onChanged() {
    pager.dataSetChanged();
  }

  @Override
  public void onInvalidated() {
    pager.dataSetChanged();
  }
}
