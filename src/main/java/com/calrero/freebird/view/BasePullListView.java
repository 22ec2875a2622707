/*
 * Pull-to-refresh list that keeps a page counter and, after each load, chooses the refresh mode
 * and what its empty view shows. Callers report each response through onDataLoaded. That method
 * first sets Mode.BOTH, or completes the refresh and allows pull-from-start only. It then hands
 * over to handleState, which checks the network and the response state. The empty view must be
 * installed with setNoDataEmpty before handleState can show anything; until then every call
 * returns true. After an error on a page past the first, the counter is stepped back by one.
 */
package com.calrero.freebird.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.swift.pulltorefresh.library.AnimationStyle;
import com.calrero.swift.pulltorefresh.library.Mode;
import com.calrero.swift.pulltorefresh.library.PullToRefreshListView;
import com.calrero.swift.util.NetworkUtil;
import com.calrero.swift.util.ToastUtil;

public class BasePullListView extends PullToRefreshListView {
	PageLoadCallback listener;
	/**
	 * Page index, clamped to at least 0 by setCurrentPage; only at 0 does an empty or failed
	 * response make the empty view visible.
	 */
	int currentPage = 0;

	private Context context;
	private View emptyView = null;
	private ImageView netPicView;
	private TextView msgText;

	private String errorMessage = "加载失败，请稍后重试！";
	private String errorBtn = "重新加载";
	private String noDataMessage = "请添加好友。。。";
	private String noDataBtn = "马上刷新";

	public BasePullListView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	/**
	 * Every constructor stores the context that handleState uses to check the network.
	 */
	public BasePullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public BasePullListView(Context context, Mode mode) {
		super(context, mode);
		this.context = context;
		init();
	}

	public BasePullListView(Context context, Mode mode, AnimationStyle animStyle) {
		super(context, mode, animStyle);
		this.context = context;
		init();
	}

	private void init() {
		bindListeners();
		setPullLabels();
	}

	private void bindListeners() {
		setOnRefreshListener(new PullRefreshListener(this));
		setOnLastItemVisibleListener(new PullNoOpListener(this));
		setOnScrollListener(new ScrollListener(this));
	}

	private void setPullLabels() {
		getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新…");
		getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载…");
		getLoadingLayoutProxy(false, true).setReleaseLabel("松开刷新…");
	}

	public void setListener(PageLoadCallback listener) {
		this.listener = listener;
	}

	/**
	 * Call this before results arrive: handleState does nothing while emptyView is null. The given
	 * view must contain R.id.net_pic and R.id.msg, because showNetworkError and showNoData write
	 * to the children found here.
	 */
	public void setNoDataEmpty(View emptyView) {
		this.emptyView = emptyView;
		checkEmptyView();
		this.setEmptyView(emptyView);
		netPicView = (ImageView) emptyView.findViewById(R.id.net_pic);
		msgText = (TextView) emptyView.findViewById(R.id.msg);
	}

	private void checkEmptyView() {
		if (emptyView == null) {
		}
	}

	public void setCurrentPage(int currentPage) {
		// Negative pages are clamped, e.g. setCurrentPage(-3) stores 0.
		if (currentPage < 0) {
			this.currentPage = 0;
		} else {
			this.currentPage = currentPage;
		}
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void reloadData() {
		onRefreshComplete();
	}

	/**
	 * Returns true when the load yielded nothing usable (no empty view set, no network, empty data
	 * or error) and false on success or an unlisted state. For example, an error with currentPage
	 * 2 leaves the empty view untouched, lowers currentPage to 1 and returns true.
	 */
	private boolean handleState(
			final PullDirection direction,
			final ResponseState state) {
		if (emptyView != null) {
			// When offline, the response state is ignored: a toast and the network message are
			// shown, the empty view's visibility is left as it is, and the method returns true.
			if (!NetworkUtil.isNetworkAvailable(context)) {
				ToastUtil.show5(context, "暂无网络!");
				showNetworkError();
			} else {
				switch (state) {
					case RESPONSE_DATA_IS_EMPTY:
						// Dropping back to pull-from-start turns off loading further pages, even
						// if onDataLoaded had just set Mode.BOTH.
						setMode(Mode.PULL_FROM_START);
						if (currentPage == 0) {
							emptyView.setVisibility(View.VISIBLE);
							showNoData();
						}
						return true;
					case RESPONSE_DATA_IS_SUCESS:
						emptyView.setVisibility(View.GONE);
						return false;
					case RESPONSE_DATA_IS_ERROR:
						setMode(Mode.PULL_FROM_START);
						if (currentPage == 0) {
							emptyView.setVisibility(View.VISIBLE);
							showNetworkError();
						} else {
							currentPage--;
						}
						return true;
					default:
						return false;
				}
			}
		}
		return true;
	}

	private void showNetworkError() {
		msgText.setText("网络不好，请重试");
		netPicView.setVisibility(View.VISIBLE);
	}

	private void showNoData() {
		msgText.setText("暂无数据");
		netPicView.setVisibility(View.VISIBLE);
	}

	/**
	 * With enableBoth false, reloadData ends the running refresh before the mode is limited to
	 * pull-from-start. handleState may still override a Mode.BOTH set here for empty or error
	 * responses.
	 */
	public boolean onDataLoaded(
			final PullDirection direction,
			boolean enableBoth,
			final ResponseState state) {
	    if (enableBoth) {
	        setMode(Mode.BOTH);
	    } else {
	        reloadData();
	        setMode(Mode.PULL_FROM_START);
	    }

	    return handleState(direction,state);
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setErrorBtn(String errorBtn) {
		this.errorBtn = errorBtn;
	}

	public void setNoDataMessage(String noDataMessage) {
		this.noDataMessage = noDataMessage;
	}

	public void setNoDataBtn(String noDataBtn) {
		this.noDataBtn = noDataBtn;
	}

}
