/*
 * Opens the company picker with the company shown in the text view preselected, or with the
 * activity's default company name while the text still reads the 请选择公司 placeholder.
 */
package com.calrero.freebird.activity;

import android.view.View;

class CheckSucceedCompanyClickListener implements View.OnClickListener {
   final CheckSucceedActivity activity;

   CheckSucceedCompanyClickListener(CheckSucceedActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      if("请选择公司".equals(this.activity.childCompanyText.getText().toString())) {
         this.activity.presenter.showCompPicker(this.activity.defaultCompName);
      } else {
         this.activity.presenter.showCompPicker(this.activity.childCompanyText.getText().toString());
      }

   }
}
