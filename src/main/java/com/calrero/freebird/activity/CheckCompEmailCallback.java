/*
 * Handles the server's check of a company email on InputEmailActivity, first hiding the loading
 * dialog. A response that handlerReqFilter flags is checked for code 0017, which disables the send
 * button with a too-many-emails message and schedules EmailSendResetRunnable after 3000 ms. Any
 * other response opens CheckSucceedActivity with the returned email, the stored suffix and the
 * hasSubComp flag.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.os.Handler;

import com.calrero.freebird.R;
import com.calrero.freebird.request.result.CheckCompEmailResult;
import com.calrero.freebird.util.ErrorCodeUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class CheckCompEmailCallback implements ResponseListener<CheckCompEmailResult> {

	final InputEmailActivity activity;

	CheckCompEmailCallback(InputEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(CheckCompEmailResult data, int showLoadingState, RequestParams... pms) {
		activity.setFreeBirdDialogShowOrCancle(false);

		if (activity.handlerReqFilter(data)) {

			// Compares the normalized code with 0017; any other flagged code leaves the button as
			// it is.
			if (data != null && ErrorCodeUtil.normalizeCode(data.getCode()).equals("0017")) {
				activity.sendEmailButton.setText("已发送太多邮件请明天再来操作");
				activity.sendEmailButton.setEnabled(false);
				activity.sendEmailButton.setBackgroundResource(R.drawable.white_default_selector);
				activity.sendEmailButton.setTextColor(activity.getResources().getColor(R.color.color_999999));
				new Handler().postDelayed(new EmailSendResetRunnable(this), 3000);
			}
		} else {
			Intent intent = new Intent(activity.getApplicationContext(), CheckSucceedActivity.class);
			intent.putExtra("email", data.getData().getEmail());
			// activity.email holds only the part after the @, set by EmailSendClickListener, while
			// the email extra comes from the response.
			intent.putExtra("emailSuffix", activity.email);
			if (data.getData().isHasSubComp()) {
			}
			intent.putExtra("hasSubComp", data.getData().isHasSubComp());
			activity.startActivity(activity, intent);
		}
	}

	@Override
	public void onFailure(ClientException e, RequestParams... pms) {
		activity.setFreeBirdDialogShowOrCancle(false);

		ToastUtil.show5(activity, StringUtil.isBlank(e.getMessage()) ? "请求异常,请重试！" : e.getMessage());
	}
}
