/*
 * Loads a local image into a PhotoView on an AsyncTask. onPreExecute picks which of the progress
 * bar and the photo view is visible, doInBackground decodes a bitmap scaled toward reqWidth by
 * reqHeight, and onPostExecute shows the result. onPreExecute and onPostExecute run on the UI
 * thread; only the decoding runs in the background.
 */
package com.calrero.freebird.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.easemob.util.ImageUtils;
import com.calrero.freebird.R;
import com.calrero.freebird.widget.photoview.PhotoView;

public class ImageLoadTask extends
        AsyncTask<Void, Void, Bitmap> {

    private Context context;
    private String imagePath;
    private PhotoView photoView;
    private ProgressBar progressBar;
    private int reqWidth;
    private int reqHeight;

    public ImageLoadTask(Context context, String imagePath,
            PhotoView photoView, ProgressBar progressBar, int reqWidth,
            int reqHeight) {
        this.context = context;
        this.imagePath = imagePath;
        this.photoView = photoView;
        this.progressBar = progressBar;
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        // The spinner is shown only when the image's recorded rotation is non-zero. An unrotated
        // image shows the photo view immediately.
        if (ImageUtils.readPictureDegree(imagePath) != 0) {
            progressBar.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            photoView.setVisibility(View.VISIBLE);
        }
    }

    protected Bitmap doInBackground(Void... voids) {
        return ImageUtils.decodeScaleImage(imagePath, reqWidth, reqHeight);
    }

    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);

        progressBar.setVisibility(View.INVISIBLE);
        photoView.setVisibility(View.VISIBLE);
        // Only a decoded bitmap is stored in BitmapCache under its path. The default placeholder
        // shown when decoding fails is not cached.
        if (bitmap != null) {
            BitmapCache.getInstance().put(imagePath, bitmap);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.chat_default_image);
        }
        photoView.setImageBitmap(bitmap);
    }
}
