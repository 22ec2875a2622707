/*
 * Welfare tab page. It creates its request once in initData and sends it on every onResume. It
 * shows welfare items as one SingleFormSheBaoWidget per item inside a LinearLayout, each tagged
 * with its list index. A click looks that index up in welfareInfo and opens the item's URL in
 * CommonWebViewActivity. Each item's read flag decides whether its widget's button is shown:
 * through delayed posts when widgets are built, and directly on resume.
 */
package com.calrero.freebird.contact;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calrero.freebird.R;
import com.calrero.freebird.activity.CommonWebViewActivity;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.app.BaseFragment;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.FuliInfoResult;
import com.calrero.freebird.widget.SingleFormSheBaoWidget;
import com.calrero.swift.net.request.BaseRequest;
import com.calrero.swift.net.request.RequestFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：福利标签页
 * 
 */
public class ShebaoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Created once in initData, with a WelfareRequestCallback bound to this fragment, and reused
     * for every send.
     */
    private BaseRequest<?> request; // 请求对象
    /**
     * onClick and onResume read items from this by widget index, so its list order must match the
     * order the widgets were built in; this class never assigns it.
     */
    FuliInfoResult.Fuli welfareInfo;// 福利返回对象
    /**
     * Entry i is the widget for item i, and its tag holds that same i.
     */
    private List<SingleFormSheBaoWidget> widgets; // 福利标签自定义控件列表
    private LinearLayout container; // 加载控件的父容器
    /**
     * Created with the thread that builds the fragment, so posted tasks run on that thread's
     * looper.
     */
    Handler handler = new Handler();

    /**
     * @fun 初始化控件
     * @param inflater
     * @param container
     * @return
     */
    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {
        // Inflated against the container without attaching, so the XML layout params apply while
        // the fragment manager adds the view itself.
        rootView = inflater.inflate(R.layout.activity_fuli_admin, container, false);
        this.container = (LinearLayout) rootView.findViewById(R.id.ll_phone);
        return rootView;
    }

    /**
     * @fun 初始化数据
     */
    @Override
    public void initData() {
        // Assumes the host activity is a BaseActivity, for its support action bar.
        ActionBarHelper.setupTitleBarWithBack(getActivity(),
                ((BaseActivity) getActivity()).getSupportActionBar(), "福利", true,
                R.layout.activity_actionbar_none);
        // 福利，请求回调
        if (request == null)
            request = RequestFactory.getInstance().createRequest(
                    new WelfareRequestCallback(this), FuliInfoResult.class);
    }

    /**
     * @fun 显示福利标签
     * @param welfare
     */
    void showWelfare(FuliInfoResult.Fuli welfare) {
        // Only the item list is used; a null list leaves the current widgets in place.
        if (welfare.getWelfareItemList() != null) { // 福利list
            showWelfareItems(welfare.getWelfareItemList());
        }
    }

    /**
     * 动态加载福利条目
     * 
     * @param items
     */
    private void showWelfareItems(List<FuliInfoResult.FuliInfo> items) {
        // Null or empty input returns before anything is cleared, so the widgets already shown
        // stay.
        if (null == items || items.size() < 1) {
            return;
        }
        // 添加到显示区域
        if (null == widgets) {
            widgets = new ArrayList<SingleFormSheBaoWidget>();
        } else {
            widgets.clear();
        }
        // Old views and widget references are dropped together, so list positions and tags start
        // again from 0.
        container.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            FuliInfoResult.FuliInfo item = items.get(i);
            SingleFormSheBaoWidget widget = new SingleFormSheBaoWidget(activity);
            widget.setTitle(item.getItemName());
            // The tag is the item's position; onClick reads it to find the item again.
            widget.setTag(Integer.valueOf(i));
            widget.setTvContentVisibility(false);
            widget.setEtContentVisibility(false);
            widget.setOnClickListener(this);
            widgets.add(widget);
            container.addView(widget);
            if (item.isReadFlag()) {
                // The button update runs 50 ms later through the handler; each task only calls
                // showBu or hideBu on its widget.
                handler.postDelayed(new ShowButtonTask(this, widget), 50);
            } else {
                handler.postDelayed(new HideButtonTask(this, widget), 50);
            }
        }
    }

    /**
     * 请求
     */
    public void requestWelfare() {
        // Sends the request built in initData, so initData must run before this.
        FreebirdRequests.getCategoryList(request);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 遍历福利，按已读标志更新控件
        if (null != widgets && widgets.size() > 0) {
            for (int i = 0; i < widgets.size(); i++) {
                SingleFormSheBaoWidget widget = widgets.get(i);
                // Each check guards against a mismatch between widgets and data: for example, with
                // 3 widgets and a 2-item list only widgets 0 and 1 are updated.
                if (null != widget && null != welfareInfo
                        && null != welfareInfo.getWelfareItemList()
                        && welfareInfo.getWelfareItemList().size() > i
                        && null != welfareInfo.getWelfareItemList().get(i)) {
                    FuliInfoResult.FuliInfo item = welfareInfo.getWelfareItemList().get(i);
                    boolean b = item.isReadFlag();
                    if (b) {
                        widget.showBu();
                    } else {
                        widget.hideBu();
                    }
                }
            }
        }
        // Fetches fresh data on every resume, after the last known read flags are reapplied.
        requestWelfare();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Example: tag 2 with a 3-item list opens item 2, while tag 3, a missing tag or a null
        // welfareInfo does nothing.
        if (v.getTag() != null && v.getTag() instanceof Integer && welfareInfo != null
                && welfareInfo.getWelfareItemList() != null
                && welfareInfo.getWelfareItemList().size() > (Integer) v.getTag()) {
            FuliInfoResult.FuliInfo item = welfareInfo.getWelfareItemList().get((Integer) v.getTag());
            // 跳转自定义webview
            Intent in = new Intent(getActivity(), CommonWebViewActivity.class);
            // The web page opens without its action area, at the item's URL.
            in.putExtra("showaction", false);
            in.putExtra("webUrl", item.getItemUrl());
            startActivity(in);
        }
    }
}
