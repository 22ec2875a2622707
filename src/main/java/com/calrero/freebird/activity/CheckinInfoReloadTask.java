/*
 * Runnable that shows the check-in activity's date range picker when run; its body matches
 * CheckinInfoRefreshTask.
 */
package com.calrero.freebird.activity;

class CheckinInfoReloadTask implements Runnable {
   final CheckinInfoActivity activity;

   CheckinInfoReloadTask(CheckinInfoActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.showDateRangePicker();
   }
}
