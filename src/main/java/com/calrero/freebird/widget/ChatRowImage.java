/*
 * Shows a picture message as a 120 dp square thumbnail decoded from the message's local file, or a
 * default drawable when the file is missing or cannot be decoded; a tap starts
 * ChatShowBigImageActivity with that same local path.
 */
package com.calrero.freebird.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calrero.freebird.R;
import com.calrero.freebird.activity.ChatShowBigImageActivity;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;

import java.io.File;

/**
 * A picture message: a small copy of the picture; a tap opens it full size.
 */
public class ChatRowImage extends ChatRow {

	private ImageView imageView;

	public ChatRowImage(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
	}

	@Override
	protected void onInflateView(FrameLayout bubble) {
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		int size = (int) (120 * density);
		bubble.addView(imageView, new FrameLayout.LayoutParams(size, size));
	}

	@Override
	protected void onSetUpView() {
		String path = ((ImageMessageBody) message.getBody()).getLocalUrl();
		Bitmap thumbnail = null;
		// A null path or a file that no longer exists leaves thumbnail null, so the default
		// picture is shown.
		if (path != null && new File(path).exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// This first decode reads only the picture's size, so no pixels are loaded before the
			// sample size is known.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			int size = (int) (120 * density);
			// Shrinks by the shorter side against the target square: a 1200x900 picture at density
			// 2 (240 px) gives 900 / 240 = 3, and a picture smaller than the square gives 0,
			// raised to 1 so it decodes at full size.
			options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / size);
			options.inJustDecodeBounds = false;
			thumbnail = BitmapFactory.decodeFile(path, options);
		}
		if (thumbnail != null) {
			imageView.setImageBitmap(thumbnail);
		} else {
			imageView.setImageResource(R.drawable.chat_default_image);
		}
	}

	@Override
	protected void onBubbleClick() {
		String path = ((ImageMessageBody) message.getBody()).getLocalUrl();
		Intent intent = new Intent(context, ChatShowBigImageActivity.class);
		// The uri extra is added only when the file exists, while remotepath always carries the
		// local path, even a null one.
		if (path != null && new File(path).exists()) {
			intent.putExtra("uri", Uri.fromFile(new File(path)));
		}
		intent.putExtra("remotepath", path);
		intent.putExtra("secret", "");
		context.startActivity(intent);
	}
}
