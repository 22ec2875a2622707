/*
 * Confirms unbinding the account. "Yes" shows a dialog and sends a request through the shared
 * `client`, and "no" returns to the home tabs. The callback built in `initData` handles the reply:
 * on success it resets the application state, opens the login screen and clears the saved map
 * search city; on failure it shows a toast.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.app.FreeBirdApplication;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.swift.net.request.client.Callback;
import com.calrero.swift.net.request.RequestFactory;

public class AccountRemoveActivity extends BaseActivity implements
		OnClickListener {
	private Button noButton;
	private TextView yesButton;

	@Override
	public View initUI(LayoutInflater inflater, ViewGroup frameLayout) {
		view = inflater.inflate(R.layout.activity_account_remove, frameLayout,
				false);
		noButton = (Button) view.findViewById(R.id.submit_no);
		yesButton = (TextView) view.findViewById(R.id.submit_yes);
		yesButton.setOnClickListener(this);
		noButton.setOnClickListener(this);
		return view;
	}

	@Override
	public void initData() {
		if (client == null) {
			// The client and its callback are created only once and reused on later calls.
			client = RequestFactory.getInstance().createRequest(new Callback() {

				@Override
				public void onRequestFinished(BaseBeanResult json) {
					// The dialog is hidden before the result is checked, so it closes on failure
					// as well.
					setFreeBirdDialogShowOrCancle(false);
					BaseBeanResult result = (BaseBeanResult) json;
					if (result.isSuccess()) {
						// App state is reset before the login screen starts.
						FreeBirdApplication.getInstance().reset();
						Intent intent = new Intent(
								AccountRemoveActivity.this,
								LoginActivity.class);
						intent.putExtra("loginSuc", 0x521);
						startActivity(AccountRemoveActivity.this, intent);
						// The saved map search city is cleared after the login screen has been
						// started.
						PrefUtil.saveMapSearchCityName("");
					} else {
						AccountRemoveActivity.this.showToast("解除绑定失败，请再次尝试");
					}
				}
			}, BaseBeanResult.class);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(),
				"账号绑定", true, R.layout.activity_actionbar_none);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_no:
			// "No" goes to the home tabs instead of back to the previous screen.
			startActivity(this, new Intent(this, TabHomeFragmentActivity.class));
			break;
		case R.id.submit_yes:
			setFreeBirdDialogShowOrCancle(true);
			// The client must already exist here, which `initData` provides.
			FreebirdRequests.getRecordDetail(client);
			break;

		}
	}
}
