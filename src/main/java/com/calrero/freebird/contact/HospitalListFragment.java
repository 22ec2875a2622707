/*
 * One page of a hospital picker, showing the hospitals of one area. When its view is made, it
 * sends a request for the area's hospitals. HospitalListCallback stores the reply in hospitals and
 * calls refreshList, which drops the four excluded codes, titles the page with the area name and
 * count, and attaches a HospitalAdapter. Taps go through HospitalItemClickListener, which reports
 * to the attached activity as a HospitalSelectListener and updates selectedCode. The area and
 * codes are also kept in the arguments, so a page rebuilt by the fragment manager reads them back
 * in onAttach.
 */
package com.calrero.freebird.contact;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.listener.HospitalSelectListener;
import com.calrero.freebird.modle.Hospital;
import com.calrero.freebird.modle.HospitalArea;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.HospitalResult;
import com.calrero.swift.adapter.CommonAdapter;
import com.calrero.swift.net.request.BaseRequest;
import com.calrero.swift.net.request.RequestFactory;

import java.util.List;

public class HospitalListFragment extends Fragment {

    /**
     * Hospitals from the last non-empty reply, with excluded codes removed by refreshList. The
     * click listener indexes this list by row position, so it must match the rows shown.
     */
    List<Hospital> hospitals;
    CommonAdapter<Hospital> adapter;
    private ListView listView;
    private TextView titleView;
    HospitalSelectListener listener;
    private Context attachedContext;
    /**
     * Code of the last tapped hospital. Rows whose code equals it show the selected mark; it stays
     * null until the first tap.
     */
    String selectedCode;

    /**
     * Made once on the first load and reused for every later load of this page.
     */
    private BaseRequest<?> request;

    private Context areaContext;
    private HospitalArea area;

    // 不能包含在list中的医院
    String excludedCodeA;
    String excludedCodeB;
    String excludedCodeC;
    String excludedCodeD;

    /**
     * The page as the fragment manager makes it again when the screen is restored; its area and
     * codes come back from its arguments in onAttach.
     */
    public HospitalListFragment() {
    }

    /**
     * The area and the four excluded codes are fixed at construction, and each page keeps its own
     * copy of the codes, in its arguments too.
     */
    public HospitalListFragment(HospitalArea area, Context areaContext,String excludedCodeA,String excludedCodeB,String excludedCodeC,String excludedCodeD) {
        this.area = area;
        this.areaContext = areaContext;
        this.excludedCodeA = excludedCodeA;
        this.excludedCodeB = excludedCodeB;
        this.excludedCodeC = excludedCodeC;
        this.excludedCodeD = excludedCodeD;
        Bundle arguments = new Bundle();
        arguments.putSerializable("area", area);
        arguments.putStringArray("excludedCodes", new String[] {excludedCodeA, excludedCodeB, excludedCodeC, excludedCodeD});
        setArguments(arguments);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.attachedContext = activity;
        // Read from the arguments even on the first attach, so a page built with the six-argument
        // constructor and one rebuilt by the framework take the same path. The arguments must
        // already hold the area and a four-code array; the empty constructor sets neither.
        area = (HospitalArea) getArguments().getSerializable("area");
        String[] excludedCodes = getArguments().getStringArray("excludedCodes");
        excludedCodeA = excludedCodes[0];
        excludedCodeB = excludedCodes[1];
        excludedCodeC = excludedCodes[2];
        excludedCodeD = excludedCodes[3];
        // The attached activity must implement HospitalSelectListener, or this cast fails on
        // attach.
        listener = (HospitalSelectListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.menu_layout_right_list, null);
        listView = (ListView) rootView.findViewById(R.id.select_listview);
        titleView = (TextView) rootView.findViewById(R.id.list_type);
        listView.setOnItemClickListener(new HospitalItemClickListener(this));
        // A new request goes out each time the view is made, so coming back to the page reloads
        // its list.
        loadHospitals();

        return rootView;
    }

    private void loadHospitals(){
        if(request == null) {
            request = RequestFactory.getInstance().createRequest(new HospitalListCallback(this), HospitalResult.class);
        }

        // The request is keyed by the code of this page's area.
        FreebirdRequests.queryByAreaCode(request,area.code);

    }

    final void refreshList() {
        if(hospitals != null){
            // Stepping i back after each removal makes the loop check the element that slid into
            // the freed slot. For example, with codes [X, A, B] and A and B excluded: at i=1 A is
            // removed and B moves to 1; i-- then i++ checks 1 again and removes B, leaving [X].
            for(int i=0;i<hospitals.size();i++){
                // A null excluded code matches nothing, because equals(null) is false.
                if(hospitals.get(i).getCode().equals(excludedCodeA)||hospitals.get(i).getCode().equals(excludedCodeB)||hospitals.get(i).getCode().equals(excludedCodeC)||hospitals.get(i).getCode().equals(excludedCodeD)) {
                    hospitals.remove(i);
                    i--;
                }
            }
            // The title is the area name, three spaces, and the count after filtering; an area
            // named Eastern with 3 hospitals left shows "Eastern   3家".
            titleView.setText(area.name + "   " + hospitals.size() + "家");
            titleView.setTextColor(getResources().getColor(R.color.color_99999999));
            adapter = new HospitalAdapter(this, getActivity(),R.layout.hosptal_item,hospitals);
        }
        // When hospitals is null, any adapter built by an earlier call is set on the list again.
        if(adapter != null){
            listView.setAdapter(adapter);
        }
    }

}
