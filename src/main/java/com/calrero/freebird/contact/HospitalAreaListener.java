/*
 * Handles the reply to the area request of a hospital picker. On success it stores the areas on
 * the factory and builds one hospital list page per area, each with the factory's four shared
 * excluded codes. It then asks the factory to refresh its pager. On failure, or when the area list
 * is empty, it only shows a toast. The factory's area and page lists are state it shares with
 * HospitalPagerAdapter, which reads them for its page count and its pages.
 */
package com.calrero.freebird.contact;

import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.modle.HospitalArea;
import com.calrero.freebird.request.result.HospitalAreaResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

import java.util.ArrayList;

class HospitalAreaListener implements ResponseListener<HospitalAreaResult> {
    final HospitalFragmentFactory factory;

    HospitalAreaListener(HospitalFragmentFactory factory) {
        this.factory = factory;
    }

    @Override
    public void onSuccess(HospitalAreaResult response, int rawStatusCode, RequestParams... requestParams) {
        // A null activity means the factory is no longer attached, so the reply is dropped before
        // any dialog or toast is touched.
        if (factory.getActivity() == null) return;
        ((BaseActivity)factory.getActivity()).setFreeBirdDialogShowOrCancle(false);
        // When the activity's request filter returns true, the reply goes no further and the
        // factory's lists are left as they were.
        if (((BaseActivity)factory.getActivity()).handlerReqFilter(response)) return;
        factory.hospitalAreas = response.getData().getAreas();

        if(factory.hospitalAreas == null || factory.hospitalAreas.size() == 0){
            ToastUtil.show5(factory.getActivity(),"该城市没有定点医院");
            return;
        }
        // A new list replaces the pages from any earlier reply, so page i is always the page built
        // from area i of this reply.
        factory.areaFragments = new ArrayList<HospitalListFragment>();
        for(HospitalArea area:factory.hospitalAreas){
            HospitalListFragment  areaFragment = new HospitalListFragment(area,factory.getActivity(),HospitalFragmentFactory.excludedCodeA,HospitalFragmentFactory.excludedCodeB,HospitalFragmentFactory.excludedCodeC,HospitalFragmentFactory.excludedCodeD);
            factory.areaFragments.add(areaFragment);
        }

        factory.refreshPager();
    }

    @Override
    public void onFailure(ClientException clientException, RequestParams... requestParams) {
        String msg = "";
        // A blank exception message falls back to a fixed retry prompt.
        if(StringUtil.isBlank(clientException.getMessage()))
            msg = "请求异常,请重试！";
        else
            msg = clientException.getMessage();
        ToastUtil.show5(factory.getActivity(),msg);
    }
}
