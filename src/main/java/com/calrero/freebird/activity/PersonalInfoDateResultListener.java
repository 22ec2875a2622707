/*
 * Receives the picked date from ChooseDateWindow. When exactly four parts arrive, the first three
 * are joined into PersonalInfoActivity.birthDate and shown.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.widget.ChooseDateWindow;

class PersonalInfoDateResultListener implements ChooseDateWindow.ResultInter {

    final PersonalInfoActivity activity;

    PersonalInfoDateResultListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getResult(String[] str) {
        if(str!=null && str.length==4){
            // The fourth element is not used, and a null or differently sized array leaves the
            // date unchanged.
            activity.birthDate = str[0]+str[1]+str[2];
            activity.birthText.setText(activity.birthDate);
        }
    }
}
