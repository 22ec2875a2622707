/*
 * A shared tabbed fragment that requests a list of hospital areas and shows them in a ViewPager
 * paired with a ScrollableTabView. onCreateView builds the views and sends the area request, with
 * a HospitalAreaListener bound to this fragment. refreshPager installs fresh adapters and needs
 * hospitalAreas set first. Page swipes keep the tab strip's selection in step through
 * onPageSelected.
 */
package com.calrero.freebird.contact;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrero.freebird.R;
import com.calrero.freebird.adapter.ScrollTabAdapter;
import com.calrero.freebird.modle.HospitalArea;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.HospitalAreaResult;
import com.calrero.freebird.widget.ScrollableTabView;
import com.calrero.swift.net.request.BaseRequest;
import com.calrero.swift.net.request.RequestFactory;

import java.util.List;

public class HospitalFragmentFactory extends Fragment implements ViewPager.OnPageChangeListener {
    /**
     * These four are shared by every caller: each getInstance call overwrites them all, so the
     * values from the most recent call win.
     */
    static String excludedCodeA, excludedCodeB, excludedCodeC, excludedCodeD;
    /**
     * The single shared fragment, created lazily on the first getInstance call.
     */
    static HospitalFragmentFactory instance;
    View rootView;
    private ScrollableTabView tabView;
    private ViewPager viewPager;
    /**
     * Package-private like the other non-private fields here, so classes in the same package can
     * read and set them.
     */
    List<HospitalListFragment> areaFragments;
    List<HospitalArea> hospitalAreas;
    HospitalPagerAdapter pagerAdapter;
    ScrollTabAdapter tabAdapter;
    private BaseRequest areaRequest;

    /**
     * Synchronized so two first calls cannot both create an instance. Later calls return the same
     * fragment but still replace the four static strings, so a second call with different text
     * changes them for the fragment already in use.
     */
    public synchronized static HospitalFragmentFactory getInstance(String title, String msg, String confirm, String cancel) {
        if (null == instance) {
            instance = new HospitalFragmentFactory();
        }
        excludedCodeA = title;
        excludedCodeB = msg;
        excludedCodeC = confirm;
        excludedCodeD = cancel;
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout parameters are not applied to the
        // root view.
        rootView = inflater.inflate(R.layout.frame_choose_surely_hospital, null);
        tabView = (ScrollableTabView) rootView.findViewById(R.id.scrollabletabview);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_list);
        viewPager.setOnPageChangeListener(this);
        // Areas load asynchronously; refreshPager must not run until hospitalAreas is filled.
        requestAreas();
        return rootView;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // tabView stays null until onCreateView runs, so page events arriving before then are
        // ignored.
        if (null != tabView) {
            tabView.selectTab(arg0);
        }
    }

    private void requestAreas() {
        // The request object is created once and reused, so every call to requestAreas sends
        // through the same HospitalAreaListener bound to this fragment.
        if(areaRequest == null) {
            areaRequest = RequestFactory.getInstance().createRequest(new HospitalAreaListener(this),
                    HospitalAreaResult.class);
        }
        FreebirdRequests.getTransferStatus(areaRequest);
    }

    /**
     * Requires viewPager, tabView and hospitalAreas to be set first; both adapters are rebuilt on each
     * call.
     */
    final void refreshPager() {
        // Each call builds a new pager adapter from this fragment and the fragment manager,
        // replacing the previous one.
        pagerAdapter = new HospitalPagerAdapter(this, getFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabAdapter = new ScrollTabAdapter(getActivity(), hospitalAreas);
        tabView.setAdapter(tabAdapter);
        tabView.setViewPage(viewPager);
    }
}
