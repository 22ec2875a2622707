/*
 * Lets the signed-in user change their password. initUI inflates the form, sends taps on the clear
 * icons and the submit button to onClick, and attaches watchers to both inputs. initData shows the
 * stored username and creates the request client once, with ChangePwdRequestCallback receiving its
 * BaseBeanResult. On submit, the new password is checked locally, then a progress dialog is shown
 * and FreebirdRequests.changePassword sends the old and new values through that client.
 */
package com.calrero.freebird.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.swift.net.request.RequestFactory;
import com.calrero.swift.util.SessionStore;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangePwdActivity extends BaseActivity implements View.OnClickListener {
	private TextView phoneText;
	Button submitButton;
	EditText oldPwdInput;
	EditText newPwdInput;
	ImageView cleanOldIcon;
	ImageView cleanNewIcon;

	@Override
	public View initUI(LayoutInflater inflater, ViewGroup container) {
		setSwipeBackEnable(false);
		view = inflater.inflate(R.layout.activity_change_pwd, container, false);
		phoneText = (TextView) view.findViewById(R.id.phone_number);
		oldPwdInput = (EditText) view.findViewById(R.id.old_pwd);
		newPwdInput = (EditText) view.findViewById(R.id.new_pwd);
		cleanOldIcon = (ImageView) view.findViewById(R.id.clean_old);
		cleanNewIcon = (ImageView) view.findViewById(R.id.clean_new);
		submitButton = (Button) view.findViewById(R.id.user_new_pwd);
		oldPwdInput.setOnClickListener(this);
		newPwdInput.setOnClickListener(this);
		cleanOldIcon.setOnClickListener(this);
		cleanNewIcon.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// This must come after setOnClickListener, because that call makes the view clickable
		// again. Submit therefore starts out ignoring taps until something enables it.
		submitButton.setClickable(false);
		submitButton.setFocusable(false);

		newPwdInput.addTextChangedListener(new ChangePwdTextWatcher(this));
		oldPwdInput.addTextChangedListener(new ChangePwdInputWatcher(this));
		return view;
	}

	@Override
	public void initData() {
		phoneText.setText(SessionStore.getUsername(this));
		// The client is created only when it is missing, so a repeated initData reuses the same
		// client and callback.
		if (client == null) {
			client = RequestFactory.getInstance().createRequest(new ChangePwdRequestCallback(this),
					BaseBeanResult.class);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(), "修改密码", true,
				R.layout.activity_actionbar_none);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.clean_old:
			oldPwdInput.setText("");
			break;
		case R.id.clean_new:
			newPwdInput.setText("");
			break;
		case R.id.user_new_pwd:
			MobclickAgent.onEvent(this, "accountsetting_page",
					getString(R.string.accountsetting_page_newpassword));
			// Length is checked first so that an over-long entry gets its own message. A
			// 17-character entry stops here, even though the regex below would also reject it.
			if (newPwdInput.getText().length()>16) {
				showToast("密码过长，请重新填写");
				break;
			}
			// Accepts 6 to 16 ASCII letters or digits: "abc123" passes, while "abc12" or "abc12!"
			// fails with the letters-and-digits toast. The old password is sent without any local
			// check.
			String regex = "^[0-9a-zA-Z]{6,16}$";
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(newPwdInput.getText().toString());
			if (!matcher.matches()) {
				showToast("密码仅支持字母、数字，请重新填写");
				break;
			}
			// The progress dialog is shown before the request goes out, so it covers the whole
			// round trip.
			setFreeBirdDialogShowOrCancle(true);
			FreebirdRequests.changePassword(client, oldPwdInput.getText()
					.toString(), newPwdInput.getText().toString());
			break;
		default:
			break;
		}
	}
}
