/*
 * Listens for incoming SMS broadcasts, turns each PDU into a message and, when a screen has
 * registered a callback and the body contains a fixed keyword, hands that screen the body's
 * digits. The static callback is the only state: setCallback sets it and onReceive reads it.
 */
package com.calrero.freebird.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 短信监听广播，收到含关键字的短信时提取其中的数字并回调 **/
public class SMSBroadcastReceiver extends BroadcastReceiver {
	/**
	 * Static, so it is shared by every receiver instance; while it is null, matching messages are
	 * read but nothing is reported.
	 */
	private static SmsCodeCallback callback;

	/** A screen that waits for a code sets itself while it is open and clears it (null) when it leaves. */
	public static void setCallback(SmsCodeCallback codeCallback) {
		callback = codeCallback;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
			Bundle bundle = intent.getExtras();
			Object messages[] = (Object[]) bundle.get("pdus");
			for (Object pdu : messages) {
				SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu);
				// 发送方
				message.getDisplayOriginatingAddress();
				// 短信内容
				String content = message.getDisplayMessageBody();
				// 收信时间
				long recivetime = message.getTimestampMillis();
				// 转换毫秒为正常时间
				Date date = new Date(recivetime);
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);

				// Checked once per PDU, so each matching PDU in one broadcast triggers its own
				// callback call.
				if (null != content && content.contains("乐班班") && callback != null) {
					callback.onCodeReceived(extractDigits(content));
				}

			}

		}
	}

	/**
	 * extract the digits within a string
	 */
	private String extractDigits(String original) {
		// Deletes every character that is not 0-9 and joins what is left, so "code 1234, valid 5
		// min" yields "12345", and a body with no digits yields "".
		Pattern pattern = Pattern.compile("[^0-9]");
		Matcher matcher = pattern.matcher(original);
		return matcher.replaceAll("");
	}
}
