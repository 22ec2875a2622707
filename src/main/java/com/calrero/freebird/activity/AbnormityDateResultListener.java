/*
 * Takes the day, hour and minute picked in a date window, strips the 日, 时 and 分 suffixes into the
 * activity's shared dateParts, then shows them after the current year and month and refreshes the
 * submit button.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.widget.ChooseDateWindow;
import com.calrero.freebird.util.DateUtil;

class AbnormityDateResultListener implements ChooseDateWindow.ResultInter {
   final AbnormityActivity activity;

   AbnormityDateResultListener(AbnormityActivity activity) {
      this.activity = activity;
   }

   @Override
   public void getResult(String[] result) {
      if(result != null && result.length >= 3) {
         // A blank entry leaves the earlier value in that slot of dateParts untouched.
         if(!com.calrero.swift.util.StringUtil.isBlank(result[0])) {
            this.activity.dateParts[0] = result[0].replace("日", "");
         }

         if(!com.calrero.swift.util.StringUtil.isBlank(result[1])) {
            this.activity.dateParts[1] = result[1].replace("时", "");
         }

         if(!com.calrero.swift.util.StringUtil.isBlank(result[2])) {
            this.activity.dateParts[2] = result[2].replace("分", "");
         }

         // Year and month come from the clock, not the picker: picks 5日, 08时, 30分 display as this
         // month's yyyy/MM/5 08:30.
         String date = DateUtil.formatNow("yyyy/MM");
         this.activity.workTipWidget.getmCheckText().setText(date + "/" + this.activity.dateParts[0] + " " + this.activity.dateParts[1] + ":" + this.activity.dateParts[2]);
         this.activity.refreshSubmitButton();
      }
   }
}
