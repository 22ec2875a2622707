/*
 * Fragment page that shows one list of check-in results. It builds a pinned-section list with a
 * footer and takes its adapter from a CheckinInfoListPresenter set up with the param and type
 * given at construction. It loads data once, the first time the page is both visible and has a
 * view. The presenter reports back through the CheckinListView methods to fill the adapter or show
 * the empty message, and a pull-down reloads the first page.
 */
package com.calrero.freebird.contact;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.adapter.CheckinBaseAdapter;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.app.BaseFragment;
import com.calrero.freebird.presenter.CheckinInfoListPresenter;
import com.calrero.freebird.contactview.CheckinListView;
import com.calrero.freebird.request.param.CheckinInfoListParam;
import com.calrero.freebird.request.result.CheckinInfoListResult;
import com.calrero.freebird.view.PageLoadCallback;
import com.calrero.freebird.view.PullDirection;
import com.calrero.freebird.widget.PinnedSectionListView;

/**
 * 类描述：点名结果的列表，有一个fragment的组成
 * 
 */
public class CheckinTabInfo extends BaseFragment implements CheckinListView, PageLoadCallback {

    /**
     * Set to the host activity in onAttach.
     */
    private Context context4;

    private PinnedSectionListView listView = null;// 列表
    /**
     * Set to DOWN when the first page is reloaded.
     */
    private PullDirection loadDirection = null;

    /**
     * Created by the presenter in initUI, so it is null until the view is built.
     */
    CheckinBaseAdapter adapter;// 适配器

    /**
     * param and type come from the three-argument constructor and are handed to the presenter when
     * it is created; the no-argument constructor leaves them null and 0.
     */
    private CheckinInfoListParam param;
    private int type;
    CheckinInfoListPresenter presenter;

    private View emptyView;// 没有数据时候的提示
    private TextView emptyText;
    /**
     * Appears twice in the empty-data message built in hideLoading.
     */
    private String label;// 空数据提示中显示的名称

    AdapterView.OnItemClickListener itemClickListener = new StaffItemClickListener(this);

    /*
     * @fun 初始化控件
     */
    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent, so the root's XML layout params are not applied here.
        View contentView = inflater.inflate(R.layout.fragment_checkin_list, null);
        View footView = inflater.inflate(R.layout.checkin_list_item_foot, null);
        listView = (PinnedSectionListView) contentView.findViewById(R.id.checkin_listview);
        listView.setFirstVisiblePosition(true);

        emptyView = contentView.findViewById(R.id.empty);
        emptyText = (TextView) emptyView.findViewById(R.id.no_checkin_msg);
        listView.setOnItemClickListener(itemClickListener);

        // The footer is added before setAdapter, which older Android list views require for header
        // and footer views.
        listView.addFooterView(footView);

        // The presenter is kept across view rebuilds and set up only once; each rebuilt view gets
        // a new adapter from that same presenter.
        if (presenter == null) {
            presenter = new CheckinInfoListPresenter(this);
            presenter.setParam(param);
            presenter.setCalendarMode(type);
        }

        adapter = presenter.createAdapter(type);

        listView.setAdapter(adapter);

        return contentView;
    }

    /*
     * @fun 初始化数据
     */
    @Override
    public void initData() {

    }

    /**
     * Needed so the system can recreate the fragment; an instance made this way has no param, type
     * 0 and no label.
     */
    @SuppressLint("ValidFragment")
    public CheckinTabInfo() {
    }

    public CheckinTabInfo(CheckinInfoListParam param, int type, String label) {
        this.param = param;
        this.type = type;
        this.label = label;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Handles the case where the page became visible before the view existed:
        // setUserVisibleHint only recorded visibleToUser then, so the first load happens here.
        if (visibleToUser && !loaded) {
            presenter.loadList();
            loaded = true;
        }
    }

    /**
     * Ensures the list loads once per instance, whichever of the two paths gets there first.
     */
    private boolean loaded;
    private boolean visibleToUser;// 当前页是否可见

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: a true hint before the view exists only sets visibleToUser, and
        // onActivityCreated then loads; a true hint with the view present loads at once; after
        // loading, a true hint just sets visibleToUser.
        if (getView() != null && isVisibleToUser && !loaded) {
            presenter.loadList();
            loaded = true;
        } else if (isVisibleToUser) {
            visibleToUser = true;
        } else {
            visibleToUser = false;
        }
    }

    /*
     * @fun fragment载入Activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context4 = activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void loadFirstPage() {
        // Records a pull-down before asking the presenter to reload from the first page.
        loadDirection = PullDirection.DOWN;
        presenter.refreshList();
    }

    @Override
    public void loadNextPage() {

    }

    @Override
    public void showCheckinList(CheckinInfoListResult result) {
        // Shows the list and hides the empty view before passing the result's items to the
        // adapter.
        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        adapter.addItems(result.getData().getArrayListData());
    }

    @Override
    public void showMoreCheckins(CheckinInfoListResult result) {
        // Goes through setItems, unlike showCheckinList, which goes through addItems.
        adapter.setItems(result.getData().getArrayListData());
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void hideLoading() {
        // Swaps the list for the empty view and fills the message, using label for both
        // placeholders.
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyText.setText(getString(R.string.no_checkin_data_title, label, label));
    }

    @Override
    public void setDialogShowOrCancle(boolean flag) {
        // Nothing happens if the fragment is detached or the activity is finishing; otherwise the
        // host must be a BaseActivity, or the cast fails.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((BaseActivity) getActivity()).setFreeBirdDialogShowOrCancle(flag);
        }
    }

}
