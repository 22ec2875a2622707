/*
 * Runnable that shows the check-in activity's date range picker when run; its body matches
 * CheckinInfoReloadTask.
 */
package com.calrero.freebird.activity;

class CheckinInfoRefreshTask implements Runnable {
   final CheckinInfoActivity activity;

   CheckinInfoRefreshTask(CheckinInfoActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.showDateRangePicker();
   }
}
