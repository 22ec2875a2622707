/*
 * Applies the user home reply to MainAttendanceFragment. After the activity filter it stores the
 * result, hides the no-network tip and shows the top half of the layout. When no chat credentials
 * are saved yet, it takes them from the reply, logs in to chat and saves them. It then hands the
 * result to applyHomeResult. A failure closes the progress dialog and shows the error text.
 */
package com.calrero.freebird.contact;

import android.view.View;

import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.request.result.UserHomeResult;
import com.calrero.freebird.util.ChatNotificationManager;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class UserHomeCallback implements ResponseListener<UserHomeResult> {

	final MainAttendanceFragment owner;

	UserHomeCallback(MainAttendanceFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(UserHomeResult result, int reqCode,
			RequestParams... requestParams) {
		if (((BaseActivity) owner.getActivity()).handlerReqFilter(result)) {
			return;
		}
		// Stored on the fragment before the views change, so its code can read homeResult later.
		owner.homeResult = result;
		if (owner.homeResult != null) {
			owner.noNetTip.setVisibility(View.GONE);
			owner.topHalfLayout.setVisibility(View.VISIBLE);
			String hxId = PrefUtil.getString(PrefUtil.KEY_HX_ID, "");
			String hxPassword = PrefUtil.getString(PrefUtil.KEY_HX_PASSWORD, "");
			// Credentials from the reply are used only when either saved value is empty. Saved
			// credentials are never replaced here, and login2 is not called when both are already
			// saved.
			if (hxId.equals("") || hxPassword.equals("")) {
				hxId = owner.homeResult.getData().getHxId();
				hxPassword = owner.homeResult.getData().getHxPassword();
				// Chat login and saving happen only when both the id and the password from the
				// reply are non-blank, so a partial pair is neither used nor saved.
				if (!StringUtil.isBlank(hxId)
						&& !StringUtil.isBlank(hxPassword)) {
					ChatNotificationManager.getInstance().login2(hxId,
							hxPassword);
					PrefUtil.putString(PrefUtil.KEY_HX_ID, hxId);
					PrefUtil.putString(PrefUtil.KEY_HX_PASSWORD, hxPassword);
				}
			}
			// Runs whether or not chat login took place.
			owner.applyHomeResult(result);
		}
	}

	@Override
	public void onFailure(ClientException e, RequestParams... requestParams) {
		owner.showOrCancelDialog(false);
		ToastUtil.show(
				owner.activity,
				StringUtil.isBlank(e.getMessage()) ? "请求异常,请重试！" : e
						.getMessage());
	}

}
