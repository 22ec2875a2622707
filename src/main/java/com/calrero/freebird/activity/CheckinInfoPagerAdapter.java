/*
 * Pages check-in tabs: tab count, titles and badge numbers come from a private copy of the tab
 * data, while pages come from the given fragment list. removeFragments detaches every listed
 * fragment from the fragment manager and runs the transaction at once.
 */
package com.calrero.freebird.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.calrero.freebird.contact.CheckinTabInfo;
import com.calrero.freebird.request.result.CheckinInfoTabResult;
import com.calrero.freebird.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

class CheckinInfoPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.TipsTabProvider {
   final CheckinInfoActivity activity;
   private List<CheckinTabInfo> fragments;
   private final List<CheckinInfoTabResult.CheckinTabData> tabList = new ArrayList<>();
   FragmentManager fragmentManager;

   public CheckinInfoPagerAdapter(CheckinInfoActivity activity, FragmentManager fragmentManager, List<CheckinInfoTabResult.CheckinTabData> tabs, List<CheckinTabInfo> fragments) {
      super(fragmentManager);
      this.activity = activity;
      this.fragmentManager = fragmentManager;
      // Copying the tabs means later changes to the caller's list do not change the tab count or
      // titles.
      this.tabList.addAll(tabs);
      this.fragments = fragments;
   }

   public void removeFragments() {
      if(this.fragments != null) {
         FragmentTransaction transaction = this.fragmentManager.beginTransaction();

         for(CheckinTabInfo fragment : this.fragments) {
            transaction.remove(fragment);
         }

         // Committing with state loss allowed and then executing pending transactions removes the
         // fragments immediately, even after the activity's state has been saved.
         transaction.commitAllowingStateLoss();
         this.fragmentManager.executePendingTransactions();
      }

   }

   @Override
   public Fragment getItem(int position) {
      // Positions beyond the fragment list fall back to the first fragment, so the list must not
      // be empty; with three tabs and two fragments, position 2 shows fragment 0.
      return position < this.fragments.size()?this.fragments.get(position):this.fragments.get(0);
   }

   @Override
   public int getCount() {
      return this.tabList.size();
   }

   @Override
   public CharSequence getPageTitle(int position) {
      return (this.tabList.get(position)).getAttendanceCategoryName();
   }

   @Override
   public int getPageTipsNum(int position) {
      return (int)this.tabList.get(position).getAttendanceCategoryCount();
   }
}
