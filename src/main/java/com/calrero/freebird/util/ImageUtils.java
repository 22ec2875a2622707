/*
 * Photo helpers for launching the camera, the gallery and the crop activity; decoding files at a
 * reduced sample size; applying EXIF rotation; drawing a date-and-address bar; and producing a
 * one-line Base64 JPEG string. Each launch method returns at once, and the picture arrives later
 * in the caller's onActivityResult. The compress methods share one path: a decode of bounds only,
 * calculateInSampleSize against 480 by 800, a full RGB_565 decode, then encodeBitmapToBase64
 * through BitmapUtils. Methods that take an ImageView also clear and refill ActivityManagerUtil's
 * cache under the view's toString() key.
 */
package com.calrero.freebird.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.Toast;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.manager.ActivityManagerUtil;
import com.calrero.swift.widget.ScreenScaler;

import java.io.File;
import java.io.IOException;

/**
 * Helpers for picking, decoding, rotating, watermarking and Base64-encoding photos. The fixed
 * request codes 9, 13 and 14 must match what the calling activities check in onActivityResult.
 */
public class ImageUtils {
	
	/** 打开相机拍照, 照片保存到缓存目录下的新文件 */
	public static Uri openCamera(Activity activity){
		// Stays null when storage is not mounted, so callers must null-check before reading the
		// photo.
		Uri picUri=null; 
		// Any state other than MEDIA_MOUNTED, including read-only storage, skips the camera, shows
		// the toast and returns null.
		if (Environment.getExternalStorageState().equals(  
				Environment.MEDIA_MOUNTED)){
		try {
			// A millisecond timestamp keeps each capture in a new file, so an earlier photo is not
			// overwritten.
			File tempFile = new File(ActionBarHelper.getCacheDir(), "pic_"+String.valueOf(System.currentTimeMillis())+".jpg");
			// Uri.fromFile does not create the file. It only names where the camera should write,
			// and the caller needs this same Uri afterwards to read the photo.
			picUri =  Uri.fromFile(tempFile);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// EXTRA_OUTPUT asks the camera app to write the full-size photo into that file instead
			// of returning only a small bitmap in the result.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, picUri);
			// If no camera activity exists, the exception is swallowed, yet the unused Uri is
			// still returned.
			activity.startActivityForResult(intent, 9);	
		} catch (ActivityNotFoundException ex) {
			ex.printStackTrace();
		}
		}else{
			Toast.makeText(activity, R.string.tip_input_sdcard, Toast.LENGTH_SHORT).show();
		}	
		// A returned Uri does not mean a photo exists; the file appears only if the user takes a
		// picture and the camera saves it.
		return picUri;
	}
	
	/**
	 * Results arrive with request code 14; use openGalleryForResult to choose another code.
	 */
	public static void openGallery(Activity activity){
		try {
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			// The chosen image's Uri comes back through the result intent's getData(), and
			// getFilePathFromIntent turns it into a file path.
			activity.startActivityForResult(intent, 14);
		} catch (ActivityNotFoundException e) {
			// When no activity can handle the pick, the failure is only logged, and the caller
			// gets neither a result nor a message.
			e.printStackTrace();
		}
	}
        
        /**
         * Sends the same pick request as openGallery; the caller's code lets one activity tell
         * several picks apart in onActivityResult.
         */
        public static void openGalleryForResult(Activity activity, int requestCode) {
                try {
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        activity.startActivityForResult(intent, requestCode);
                } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                }
        }
	/* 开始剪切 */
	public static void cropImage(Uri picUri,Activity activity,Intent data) {
			// Unlike the camera and gallery methods, startActivityForResult here is not inside a
			// try, so an ActivityNotFoundException for this action reaches the caller.
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(picUri, "image/*");
			//设置剪切
			intent.putExtra("crop", "true");
			//设置宽高比例
			intent.putExtra("aspectX", 1);
			// An aspect of 1 by 1 fixes the crop frame to a square.
			intent.putExtra("aspectY", 1);
			//设置剪切图片宽高
			intent.putExtra("outputX", 220);
			// With the square frame, the crop is delivered at 220 by 220 pixels.
			intent.putExtra("outputY", 220);
			// The cropped image is always written to the same logo.jpg at the storage root,
			// replacing the previous crop.
			String path="file:///"+Environment.getExternalStorageDirectory().getPath()+"/logo.jpg";
			intent.putExtra("output",Uri.parse(path));
			// An enum's toString gives the constant's name, so this extra holds the text "JPEG".
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			// With return-data set, the result intent may also carry the cropped bitmap itself.
			intent.putExtra("return-data", true);
			// The crop result always arrives under request code 13, whatever code was used to get
			// the photo that picUri points to.
			activity.startActivityForResult(intent, 13);
	}
	
	/**
	 * Same as openCamera, except the caller picks the request code.
	 */
	public static Uri openCameraForResult(Activity activity, int requestCode) {
		//用于保存调用相机拍照后所生成的文件
		Uri picUri=null; 
		if (Environment.getExternalStorageState().equals(  
				Environment.MEDIA_MOUNTED)){
			try {
				File tempFile = new File(ActionBarHelper.getCacheDir(), "pic_"+String.valueOf(System.currentTimeMillis())+".jpg");
				picUri =  Uri.fromFile(tempFile);
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, picUri);
				// Matches openCamera step for step and differs only in the request code, so the
				// two must be changed together.
				activity.startActivityForResult(intent, requestCode);
			} catch (ActivityNotFoundException ex) {
				ex.printStackTrace();
			}
		}else{
			Toast.makeText(activity, R.string.tip_input_sdcard, Toast.LENGTH_SHORT).show();
		}	
		return picUri;
	}
	
	/**
	 * 获取本地图片并压缩
	 */
	public static Bitmap loadRotatedBitmap(String path, int maxSize, ImageView imageView, boolean needLoadBitmap, 
	        String longitude, String latitude){
		// Both branches call setImageBitmap on imageView, so it must not be null.
		Bitmap imageBitmap = null;
		// This branch decodes the file twice, once for the view and once for the return value, so
		// the view and the caller hold two separate bitmaps of the same image.
		if (!needLoadBitmap){
			// This branch only samples down the image and does not apply EXIF rotation.
			imageView.setImageBitmap(decodeSampledBitmap(path, maxSize));
			imageBitmap=decodeSampledBitmap(path, maxSize);
		}else{
			//将图片压缩到maxSize大小  
			imageBitmap=decodeSampledBitmap(path, maxSize);
	    	ExifInterface ei = null;
			try {
				// If EXIF cannot be read, ei stays null and the image is shown unrotated.
				ei = new ExifInterface(path);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			int orientation = 0;
	    	if(ei != null){
	    		// A missing tag gives ORIENTATION_UNDEFINED, which the switch maps to no rotation,
	    		// the same as when EXIF could not be read at all.
	    		orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, 
	    				ExifInterface.ORIENTATION_UNDEFINED);
	    	}
	        // Determine the correct rotation to apply.
	    	int rotateToApply = 0;
	    	// Mirrored EXIF orientations fall through to the default, so they are neither flipped
	    	// nor rotated.
	    	switch (orientation) {
	    	case ExifInterface.ORIENTATION_NORMAL:
	    		rotateToApply = 0;
	    		break;
	    	case ExifInterface.ORIENTATION_ROTATE_90:
	    		rotateToApply = 90;
	    		break;
	    	case ExifInterface.ORIENTATION_ROTATE_180:
	    		rotateToApply = 180;
	    		break;
	    	case ExifInterface.ORIENTATION_ROTATE_270:
	    		rotateToApply = 270;
	    		break;
	    	default:
	    		rotateToApply = 0;
	    		break;
	    	}
	    	// Only a non-zero angle creates a new bitmap. If the decode returned null, getWidth
	    	// throws here when a rotation is needed; with angle 0 the null goes straight to the
	    	// view.
	    	if (rotateToApply != 0) {
	    		Matrix matrix = new Matrix();
	    		matrix.postRotate(rotateToApply);
	    		// The filter flag smooths the rotated pixels. For 90 and 270 the width and height
	    		// swap in the new bitmap.
	    		imageBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(),
	    				imageBitmap.getHeight(), matrix, true); 
	    	}
	    	// The view and the caller get the same rotated object.
	    	imageView.setImageBitmap(imageBitmap);  
		}
		return imageBitmap;
    }
	
	/**
	 * Samples by width only. For example, outWidth 3000 and maxSize 800 give ratio 3, so the
	 * result is about 1000 pixels wide. A maxSize of zero throws ArithmeticException.
	 */
	public static Bitmap decodeSampledBitmap(String pathName,
			int maxSize) {
	    // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小    
	    final BitmapFactory.Options options = new BitmapFactory.Options();    
	    options.inJustDecodeBounds = true;    
	    // With inJustDecodeBounds set, this call fills only outWidth and outHeight and allocates
	    // no pixels.
	    BitmapFactory.decodeFile(pathName, options);    
	    // 按宽度计算inSampleSize值，至少为1    
	    int ratio = options.outWidth / maxSize;
	    // Integer division rounds down. An image narrower than maxSize gives 0 and is decoded at
	    // full size, and 1599 pixels against 800 still gives 1.
	    options.inSampleSize = ratio > 0 ? ratio : 1;    
	    // 使用获取到的inSampleSize值再次解析图片    
	    options.inJustDecodeBounds = false;    
	    // Returns null if the file cannot be decoded.
	    Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);    

	    return bitmap;    
	}
	/**
	 * 将Bitmap编码成Base64字串
	 */
	public static String encodeBitmapToBase64(Bitmap bitmap)  
	{  
		// Returns null for empty data, so callers get null rather than an empty string.
		byte[] data =BitmapUtils.bitmapToBytes(bitmap);
		if (data==null || data.length==0){
			return null;
		}
		String result=Base64.encodeToString(data,Base64.DEFAULT);
		if (result!=null){
			// Base64.DEFAULT inserts line breaks. They are stripped so the result is one unbroken
			// string.
			result=result.replaceAll("\r\n", "");
			result=result.replaceAll("\r", "");
			result=result.replaceAll("\n", "");
		}
		// The result holds only Base64 characters and '=' padding, on one line.
		return result;
	}
	/**
	 * 将图片文件解码并压缩，显示到ImageView并缓存，然后编码成Base64字串返回。
	 */
	public static String compressImageToBase64(String imgPath, ImageView imageView) {
        // 将缓存中的图片信息清空
        ActivityManagerUtil.removeCache(imageView.getContext(), imageView.toString());
        
        // Decoded as RGB_565 (2 bytes per pixel), so any alpha channel is dropped.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A reused scratch buffer for the decoder, about 375 KB.
        opts.inTempStorage = new byte[384 * 1000];
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        
        //1、先找最大位图
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小    
	    opts.inJustDecodeBounds = true;    
	    // This decode reads only the bounds, filling outWidth and outHeight for
	    // calculateInSampleSize to scale against 480 by 800.
	    BitmapFactory.decodeFile(imgPath, opts);    
	    // 调用上面定义的方法计算inSampleSize值    
	    opts.inSampleSize = calculateInSampleSize(opts, 480, 800);    
	    // 使用获取到的inSampleSize值再次解析图片    
	    opts.inJustDecodeBounds = false;    
		
		//2、调整大小，缓存图片
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, opts);
		// When the decode fails, the method returns null; the cache entry removed above stays
		// gone, and the view keeps its old picture.
		if (bitmap != null) {
            // The cache key is the ImageView's toString(), so each view instance holds one cached
            // bitmap. The key is removed first so an earlier entry is dropped.
            ActivityManagerUtil.putCache(imageView.getContext(), imageView.toString(), bitmap);
            
            //绘制
            imageView.setImageBitmap(bitmap);
            // The shown, cached and encoded bitmap is one object, so it is not recycled here; the
            // cache and the view still hold it.
            return encodeBitmapToBase64(bitmap);
        }
		return null;
	}
	/**
	 * 将图片文件解码并压缩，编码成Base64字串返回，并回收Bitmap。
	 */
	public static String compressFileToBase64(String imgPath){
		
		// Same decode as compressImageToBase64, but nothing is shown or cached.
		BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTempStorage = new byte[384 * 1000];
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        
        //1、先找最大位图
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小    
	    opts.inJustDecodeBounds = true;    
	    BitmapFactory.decodeFile(imgPath, opts);    
	    // 调用上面定义的方法计算inSampleSize值    
	    opts.inSampleSize = calculateInSampleSize(opts, 480, 800);    
	    // 使用获取到的inSampleSize值再次解析图片    
	    opts.inJustDecodeBounds = false;    
		
		//2、按缩放比例解码图片
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, opts);
		// Same null rule as compressImageToBase64: an unreadable file gives null and nothing else
		// happens.
		if (bitmap != null) {
			String base64=encodeBitmapToBase64(bitmap);
			// Recycled only after encoding, because the bitmap is no longer needed once the Base64
			// string exists.
			bitmap.recycle();
            return base64;
        }
		return null;
	}
	/*压缩, 添加水印(地址等)并编码到Base64字串*/
    public static String addWatermarkAndEncode(String imgPath, ImageView imageView, String dateTimeStr, String address, boolean... watermark) {
        // Clears the cached bitmap for this view before decoding a new one.
        ActivityManagerUtil.removeCache(imageView.getContext(), imageView.toString());
        
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTempStorage = new byte[384 * 1000];
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        
        //1、先找最大位图
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小    
	    opts.inJustDecodeBounds = true;    
	    BitmapFactory.decodeFile(imgPath, opts);    
	    // 调用上面定义的方法计算inSampleSize值    
	    opts.inSampleSize = calculateInSampleSize(opts, 480, 800);    
	    // 使用获取到的inSampleSize值再次解析图片    
	    opts.inJustDecodeBounds = false;    
		
		//2、调整大小，缓存图片
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, opts);
        // The result is the watermarked copy; the decoded source bitmap is not recycled here.
        bitmap = drawWatermark(imageView.getContext(), bitmap, dateTimeStr, address, 1.0f);
        // drawWatermark returns null for a null decode, so an unreadable file ends here with no
        // cache entry and a null result.
        if(null != bitmap){
            // The watermarked copy, not the plain decode, is what gets cached and encoded, so the
            // Base64 string carries the watermark.
            ActivityManagerUtil.putCache(imageView.getContext(), imageView.toString(), bitmap);
            // The bitmap is shown in the view only when the varargs array is null.
            if(null == watermark){
            	imageView.setImageBitmap(bitmap);
            }
          // The bitmap is encoded whether or not the view was updated, and the string always comes
          // from the watermarked bitmap.
          return encodeBitmapToBase64(bitmap);
        }
        return null;
    }

    /**
     * Scales a design value by screen height, then multiplies by the watermark factor.
     */
    private static int scaleDpToPx(int value, float scale){
    	// The float product is truncated. If scaleHeight gives 27 for 18 and scale is 1.25, the
    	// result is 33.
    	return (int) (ScreenScaler.getInstance().scaleHeight(value) * scale);
    }
    /**
     * Draws a translucent bar across the bottom with the date line and the address, wrapped onto
     * at most two lines. It returns a mutable copy and leaves src untouched. A null address or
     * date string throws.
     */
    public static Bitmap drawWatermark(Context context, Bitmap src, String dateTimeStr, String address, float scale) {
    	context.getResources();
        if (src == null) {
            return null;
        }
        
        Bitmap.Config srcConfig = src.getConfig();  
        if(srcConfig == null){  
        	// A null config means the format is not public. ARGB_4444 is used so that copy() still
        	// works.
        	srcConfig = Bitmap.Config.ARGB_4444;  
        }
        // Canvas needs a mutable bitmap, and BitmapFactory returns immutable ones by default, so
        // all drawing goes onto this copy.
        Bitmap canvasBitmap = src.copy(srcConfig, true);  
        
        // One tenth of the longer side. Integer division happens before the float conversion. For
        // example, a 1080x1920 image gives 192.
        float divisor = (canvasBitmap.getHeight() > canvasBitmap.getWidth() 
        		? canvasBitmap.getHeight()
        		: canvasBitmap.getWidth()) / 10;
        
        // Before the if below, density holds the pixel height of a 51-unit bar at screen scale;
        // after it, density is the factor applied to every watermark size.
        float density = DensityUtils.dipToPx(context, ScreenScaler.getInstance().scaleHeight(51)); 
        // For example, a 1080x1920 photo gives a divisor of 192, and with a 153-pixel bar the
        // factor is about 1.25. A longest side under 10 pixels gives a divisor of 0 and a factor
        // of 1.
        if(divisor <= 0){
        	density = 1;
        }else{
        	// The ratio between a tenth of the image and the 51-unit bar, so the text and the bar
        	// scale with the image size rather than the screen.
        	density = divisor / density;
        }
        
        Canvas canvas = new Canvas(canvasBitmap);
        
        Paint paintBlackBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBlackBackground.setColor(Color.parseColor("#B3333333"));
        
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#ffffff"));//设置颜色
        // The text size is 18 units, passed through scaleDpToPx with the factor and then through
        // dipToPx.
        paint.setTextSize(DensityUtils.dipToPx(context, scaleDpToPx(18, density)));
        paint.setDither(true); 
        paint.setFilterBitmap(true); 
        Rect bounds = new Rect();
        // bounds now holds the width of the whole address, which decides the bar height below.
        paint.getTextBounds(address, 0, address.length(), bounds);
        
        // The bar height for one address line. It grows to 71 when the address does not fit, to
        // make room for a second line.
        int i2 = scaleDpToPx(51, density);
        //如果文字宽度超出图片宽度, 水印背景加高
        if(bounds.width() > canvasBitmap.getWidth() - 
        		DensityUtils.dipToPx(context, scaleDpToPx(20, density))){
        	// The usable width is the bitmap's width minus 20 units; text is drawn at a 10-unit
        	// left inset.
        	i2 = scaleDpToPx(71, density);
        }
        
        //地址换行, 分界点
        int index = 0;
        // Finds the longest prefix that fits within the width minus the margin. If none fits,
        // index stays 0, the first line is empty and the whole address goes on the second line.
        for(int l = address.length()-1;l >=0;l--){
        	// The loop starts at length-1, so the full address is never measured here. For a
        	// 30-character address whose first 24 characters fit, it stops at l = 24, giving lines
        	// of 24 and 6 characters.
        	paint.getTextBounds(address.substring(0, l), 0, address.substring(0, l).length(), bounds);
        	if(bounds.width() < canvasBitmap.getWidth() - 
        			DensityUtils.dipToPx(context, scaleDpToPx(20, density))){
        		index = l;
        		break;
        	}
        }
        
        paint.getTextBounds(dateTimeStr, 0, dateTimeStr.length(), bounds);
        //背景
        canvas.drawRect(0, canvasBitmap.getHeight() - DensityUtils.dipToPx(context, i2), 
        		canvasBitmap.getWidth(), canvasBitmap.getHeight(), paintBlackBackground);
        // Heights are counted up from the bottom edge. The bar spans i2 units, the date's baseline
        // sits 23 units below the bar's top, and the address lines sit at 43 and 66.
        canvas.drawText(dateTimeStr,
        		DensityUtils.dipToPx(context, scaleDpToPx(10, density)), 
        		canvasBitmap.getHeight() - DensityUtils.dipToPx(context, i2 - scaleDpToPx(23, density)), paint);
        
        Rect addressBounds = new Rect();
        // Equal to length-1 only when dropping the last character was enough to fit. In that case
        // the whole address is drawn on one line.
        if(index == address.length() - 1){
        	// One-line case. A one-character address also takes it, because its empty prefix
        	// always fits.
        	paint.getTextBounds(address, 0, address.length(), addressBounds);
	        canvas.drawText(address, 
	        		DensityUtils.dipToPx(context, scaleDpToPx(10, density)), 
	        		canvasBitmap.getHeight() - DensityUtils.dipToPx(context, i2 - scaleDpToPx(43, density)), paint);
	        
        }else{
        	// Two-line case, with the prefix at 43 units and the rest at 66. An empty address also
        	// lands here, because index 0 is not length-1, and it draws two empty strings.
        	paint.getTextBounds(address.substring(0, index), 0, address.substring(0, index).length(), addressBounds);
	        canvas.drawText(address.substring(0, index), 
	        		DensityUtils.dipToPx(context, scaleDpToPx(10, density)), 
	        		canvasBitmap.getHeight() - DensityUtils.dipToPx(context, i2 - scaleDpToPx(43, density)), paint);
	        
	        paint.getTextBounds(address.substring(index, address.length()), 0, 
	        		address.substring(index, address.length()).length(), addressBounds);
	        canvas.drawText(address.substring(index, address.length()), 
	        		DensityUtils.dipToPx(context, scaleDpToPx(10, density)), 
	        		canvasBitmap.getHeight() - DensityUtils.dipToPx(context, i2 - scaleDpToPx(66, density)), paint);
        }
        
        // Always a new mutable bitmap in src's config, or in ARGB_4444 when src reports none; src
        // itself is left to the caller.
        return canvasBitmap;  
    }

	  /**
      * 计算缩放比例
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
            int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Stays 1 when the image fits within reqWidth by reqHeight, or when the bounds decode
        // failed, since BitmapFactory then reports -1 for both sizes.
        int inSampleSize = 1;
        // 计算出实际宽高和目标宽高的比率
        if (height > reqHeight || width > reqWidth) {
            // With 480 by 800, a 3000x4000 photo gives a height ratio of 5 and a width ratio of
            // round(6.25) = 6, so 5 is used. Math.round can round up, so a ratio of 1.6 becomes 2
            // and the result can come out smaller than requested.
            final int heightRatio = Math.round((float) height
                    / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
    /**
     * Resolves a picked image to a file path. It returns null for unknown schemes, for a missing
     * DATA column and for an empty cursor.
     */
    public static String getFilePathFromIntent(Intent data,Context mContext){
		String path=null;
		// A null intent throws here; an intent without a data Uri gives null.
		Uri uri=data.getData();
		if (uri!=null) {
			String scheme=uri.getScheme();
			// A Uri without a scheme is treated as a plain file path.
			if (scheme==null){
				path=uri.getPath();
			}else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
				path=uri.getPath();
			}else if (ContentResolver.SCHEME_CONTENT.equals(scheme)){
				// query can return null, which leaves the path null.
				Cursor cursor=mContext.getContentResolver().query(uri,
						new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
				if(cursor!=null){
					if (cursor.moveToFirst()){
						int columnIndex=cursor.
								getColumnIndex(MediaStore.Images.ImageColumns.DATA);
						if (columnIndex>-1){
							// getString can itself return null when the row holds no path.
							path=cursor.getString(columnIndex);
						}
					}
					// Closed on every path once the cursor is non-null.
					cursor.close();
				}
			}
		}	
		return path;
	}
}
