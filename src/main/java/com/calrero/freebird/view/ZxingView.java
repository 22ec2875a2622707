/*
 * Paints the overlay for a QR scanning screen: a semi-transparent gray mask around a square scan
 * frame, a prompt below the frame, two text lines above it and a frame image inside. initLayout
 * computes the frame size and position once, during construction, from a dimension resource and
 * the display size. onDraw only reads those values; setZxingTitle changes the lower prompt, which
 * appears on the next draw.
 */
package com.calrero.freebird.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.calrero.freebird.R;
import com.calrero.freebird.util.DensityUtils;

@SuppressLint("DrawAllocation")
public class ZxingView extends View {
	private int screenWidth;//屏幕宽度
	private int screenHeight;//屏幕高度
	private int maskColor = Color.rgb(87, 91, 97);//扫描边框外部阴影颜色
	private int scanFrameSize;//扫描边框大小
	private int topHeight;//扫描边框上部to屏幕顶部距离
	private int leftOffset;//扫描边框左部to屏幕左边距离
	private String title;//提示信息
	private Context context;

	/**
	 * 不带自定义属性的构造函数
	 * 
	 * @param context
	 */
	public ZxingView(Context context) {
		super(context);
		this.context = context;
		initLayout();
	}

	/**
	 * 自定义属性的构造函数
	 * 
	 * @param context
	 * @param attrs
	 */
	public ZxingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initLayout();
		invalidate();// 要求重绘View
	}

	/**
	 * Uses display pixels rather than the view's size, so the frame lines up when the view starts
	 * at the screen's top-left. For a 1080x1920 display and a 600-pixel frame: topHeight = 330,
	 * leftOffset = 240.
	 */
	private void initLayout() {
		// 获取屏幕的宽高
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		// 扫描边框的宽高
		scanFrameSize = (int) context.getResources().getDimension(R.dimen.zxing_height);
		topHeight = (screenHeight - scanFrameSize) / 4;//扫描框上边距离到屏幕顶部距离
		leftOffset=(screenWidth-scanFrameSize)/2;
	}

	// 要求重绘View,内部自动会调的方法
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(maskColor);
		// Alpha 120 of 255 keeps whatever lies behind the mask partly visible.
		paint.setAlpha(120);
		// 画出扫描框外面的阴影部分，共四个部分
		RectF rect1_top = new RectF(0, 0, screenWidth, topHeight);
		// The top and bottom bands span the full width; the side pieces drawn later cover only the
		// frame's height, so the four never overlap.
		canvas.drawRect(rect1_top, paint);
		RectF rect1_bottom = new RectF(0, topHeight + scanFrameSize, screenWidth, screenHeight);
		canvas.drawRect(rect1_bottom, paint);
		
		// 设置提示信息文字画笔
		Paint txtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// 宽度
		txtPaint.setStrokeWidth(3);
		// 大小
		txtPaint.setTextSize(DensityUtils.dipToPx(context, 15));
		// 显示的文字内容
		String strNotice = TextUtils.isEmpty(title) ? "将二维码放入扫描框内,即可自动扫描" : title;
		// 颜色
		txtPaint.setColor(Color.WHITE);
		// An empty or null title falls back to the built-in prompt. Its baseline sits about 35 dp
		// below the frame, shifted by the font's top and bottom metrics.
		Paint.FontMetricsInt fmi1 = txtPaint.getFontMetricsInt();
		// 在扫描框下部绘制（居中）文字
		int baseline1 = (int) (rect1_bottom.top + DensityUtils.dipToPx(context, 35) + fmi1.bottom + fmi1.top);
		txtPaint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(strNotice, rect1_bottom.centerX(), baseline1, txtPaint);

		// 设置提示信息文字画笔
		Paint paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
		// 宽度
		paint3.setStrokeWidth(3);
		// 大小
		paint3.setTextSize(DensityUtils.dipToPx(context, 15));
		// 颜色
		paint3.setColor(Color.WHITE);
		Paint.FontMetricsInt fmi3 = paint3.getFontMetricsInt();
		// 在扫描框上部绘制（居中）的文字
		int baseline2 = topHeight - (DensityUtils.dipToPx(context, 50) + fmi3.bottom + fmi3.top);
		paint3.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("请使用电脑浏览器打开以下网址", rect1_bottom.centerX(), baseline2, paint3);

		int baseline = topHeight - (DensityUtils.dipToPx(context, 25) + fmi3.bottom + fmi3.top);
		// 颜色
		paint3.setColor(getResources().getColor(R.color.item_selector_color));
		canvas.drawText("portal.example", rect1_bottom.centerX(), baseline, paint3);
		// 画二维码扫描框部分阴影
		RectF rect2_left = new RectF(0, topHeight, leftOffset, topHeight + scanFrameSize);
		canvas.drawRect(rect2_left, paint);
		RectF rect2_right = new RectF(leftOffset + scanFrameSize, topHeight, screenWidth, topHeight + scanFrameSize);
		canvas.drawRect(rect2_right, paint);
	

		// 在扫描框位置绘制扫描框图片
		Bitmap guideBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.scan_qr_code);
		// Scales the guide image to exactly the scan frame square.
		drawBitmapAt(canvas, guideBitmap, leftOffset, topHeight, scanFrameSize, scanFrameSize, leftOffset, topHeight);
		
	}

	/**
	 * Draws the whole bitmap, scaled, into the bw by bh box whose top-left is cx, cy; the source
	 * argument passed to drawBitmap is null.
	 */
	public void drawBitmapAt(Canvas c, Bitmap b, int cx, int cy, int bw, int bh, int topleftx, int topLefty) {
		Rect src = new Rect();
		Rect dst = new Rect();
		src.left = topleftx;
		src.top = topLefty;
		src.right = topleftx + bw;
		src.bottom = topLefty + bh;

		dst.left = cx;
		dst.top = cy;
		dst.right = cx + bw;
		dst.bottom = cy + bh;

		c.drawBitmap(b, null, dst, null);
	}

	public String getZxingTitle() {
		return title;
	}

	/**
	 * 设置二维码扫描提示信息
	 * 
	 * @param title
	 */
	public void setZxingTitle(String title) {
		// Only stores the text; the view shows it on its next draw.
		this.title = title;
	}
}
