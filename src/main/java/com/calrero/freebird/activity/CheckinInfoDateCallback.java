/*
 * Applies a date or date range chosen on the check-in screen: if either bound differs from the
 * presenter's, it stores both, relabels the date text and reloads check-in info; an unchanged
 * selection does nothing.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.util.DateSelectCallback;

class CheckinInfoDateCallback implements DateSelectCallback {
   final CheckinInfoActivity activity;

   CheckinInfoDateCallback(CheckinInfoActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onDateSelected(int index, String startDate, String endDate) {
      if(!com.calrero.swift.util.StringUtil.isEqual(this.activity.presenter.getBeginDate(), startDate) || !com.calrero.swift.util.StringUtil.isEqual(this.activity.presenter.getEndDate(), endDate)) {
         this.activity.presenter.setBeginDate(startDate);
         this.activity.presenter.setEndDate(endDate);
         // A null end date means a single day, shown as 今天 when that day is today.
         if(endDate == null) {
            if(com.calrero.freebird.util.DateUtil.isToday(startDate)) {
               this.activity.dateText.setText("今天");
            } else {
               // Dates arrive as yyyyMMdd and are shown as yyyy/MM/dd.
               String dateLabel = com.calrero.freebird.util.DateUtil.formatDate(startDate, "yyyyMMdd", "yyyy/MM/dd");
               this.activity.dateText.setText(dateLabel);
            }
         } else {
            String startLabel = com.calrero.freebird.util.DateUtil.formatDate(startDate, "yyyyMMdd", "yyyy/MM/dd");
            String endLabel = com.calrero.freebird.util.DateUtil.formatDate(endDate, "yyyyMMdd", "yyyy/MM/dd");
            this.activity.dateText.setText(startLabel + " - " + endLabel);
         }

         this.activity.presenter.loadCheckinInfo();
      }
   }
}
