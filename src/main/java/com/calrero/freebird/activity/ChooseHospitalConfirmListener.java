/*
 * Confirms a hospital choice: with nothing selected the click does nothing, and a hospital whose
 * code matches any of the four codes already chosen is refused with a toast. Otherwise its name
 * and code go back to the caller as the result and the screen closes.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.View;

import com.calrero.swift.util.ToastUtil;

class ChooseHospitalConfirmListener implements View.OnClickListener {
   final ChooseSurelyHospitalActivity activity;

   ChooseHospitalConfirmListener(ChooseSurelyHospitalActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      if(this.activity.selectedHospital != null) {
         // The selected hospital's code must not be null, since equals is called on it.
         if(!this.activity.selectedHospital.code.equals(this.activity.oneCode) && !this.activity.selectedHospital.code.equals(this.activity.twoCode) && !this.activity.selectedHospital.code.equals(this.activity.threeCode) && !this.activity.selectedHospital.code.equals(this.activity.fourCode)) {
            Intent intent = new Intent(this.activity, MedicalOrganizeActivity.class);
            intent.putExtra("hospitalName", this.activity.selectedHospital.name);
            intent.putExtra("hospitalCode", this.activity.selectedHospital.code);
            // -1 equals Activity.RESULT_OK.
            this.activity.setResult(-1, intent);
            this.activity.finish();
         } else {
            ToastUtil.show(this.activity.getApplicationContext(), "该家医院已选择,请重新选择");
         }

      }
   }
}
