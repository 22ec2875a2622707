/*
 * Serves the hospital list pages that HospitalAreaListener builds. The page count is the factory's
 * area count, which is 0 until areas arrive, and page i is the i-th built page. An index past the
 * built pages returns the first page.
 */
package com.calrero.freebird.contact;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class HospitalPagerAdapter extends FragmentPagerAdapter {
    final HospitalFragmentFactory factory;

    public HospitalPagerAdapter(HospitalFragmentFactory factory, FragmentManager fm) {
        super(fm);
        this.factory = factory;
    }

    @Override
    public Fragment getItem(int index) {
        return index < factory.areaFragments.size() ? factory.areaFragments.get(index) : factory.areaFragments.get(0);
    }

    @Override
    public int getCount() {
        return factory.hospitalAreas != null ? factory.hospitalAreas.size() : 0;
    }

}
