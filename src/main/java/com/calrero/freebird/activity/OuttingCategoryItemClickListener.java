/*
 * Keeps single selection in the outing-category grid. A tap records the chosen category's name and
 * id on the activity, clears the flag on the previous entry, flags the tapped one and refreshes
 * the adapter.
 */
package com.calrero.freebird.activity;

import android.view.View;
import android.widget.AdapterView;

class OuttingCategoryItemClickListener implements AdapterView.OnItemClickListener {
    final SubmitActivity activity;

    OuttingCategoryItemClickListener(SubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // position indexes both outingCategories and selectList, so the two lists must stay
        // aligned index by index.
        activity.reasonTitle = activity.outingCategories.get(position).getName();
        activity.reasonId = activity.outingCategories.get(position).getOuttingCategoryId();
        // -1 means nothing is selected yet, so there is no old entry to clear.
        if (activity.selectedIndex != -1) {
            activity.selectList.get(activity.selectedIndex).setSelect(false);
        }

        // 更新
        activity.selectList.get(position).setSelect(true);
        activity.selectedIndex = position;
        activity.selectAdapter.notifyDataSetChanged();
    }
}
