/*
 * On a tap in a hospital list, reports the tapped hospital to the page's select listener. It then
 * records that hospital's code as the page's selected code. Last, it redraws the rows so the
 * selected mark moves to the tapped row.
 */
package com.calrero.freebird.contact;

import android.view.View;
import android.widget.AdapterView;

import com.calrero.freebird.modle.Hospital;

class HospitalItemClickListener implements AdapterView.OnItemClickListener {
    final HospitalListFragment fragment;

    HospitalItemClickListener(HospitalListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.listener.selectHospital((Hospital) fragment.hospitals.get(position));
        fragment.selectedCode = ((Hospital) fragment.hospitals.get(position)).code;
        fragment.adapter.notifyDataSetChanged();
    }
}
