/*
 * Shows a location message as its address after a 位置 prefix and, on a tap, starts
 * LocationSeeActivity with the body's latitude, longitude and address as extras.
 */
package com.calrero.freebird.widget;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrero.freebird.activity.LocationSeeActivity;
import com.easemob.chat.EMMessage;
import com.easemob.chat.LocationMessageBody;

/**
 * A location message: the address; a tap shows the place on the map.
 */
public class ChatRowLocation extends ChatRow {

	private TextView addressView;

	public ChatRowLocation(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
	}

	@Override
	protected void onInflateView(FrameLayout bubble) {
		addressView = new TextView(context);
		addressView.setTextColor(0xFF333333);
		addressView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		bubble.addView(addressView);
	}

	@Override
	protected void onSetUpView() {
		LocationMessageBody body = (LocationMessageBody) message.getBody();
		// The address is joined as the body returns it, so a null address shows as the text null
		// after the prefix.
		addressView.setText("[位置] " + body.getAddress());
	}

	@Override
	protected void onBubbleClick() {
		LocationMessageBody body = (LocationMessageBody) message.getBody();
		// The body is read again on each tap, so the map screen gets the values the message holds
		// at that moment.
		Intent intent = new Intent(context, LocationSeeActivity.class);
		intent.putExtra("latitude", body.getLatitude());
		intent.putExtra("longitude", body.getLongitude());
		intent.putExtra("address", body.getAddress());
		context.startActivity(intent);
	}
}
