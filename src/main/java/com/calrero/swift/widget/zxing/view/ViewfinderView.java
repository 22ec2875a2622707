/*
 * Draws the scanning overlay on every frame. The overlay is a centred square five eighths of the
 * shorter side, with the area around it darkened, green corner marks and a moving line. Each draw
 * then schedules a redraw of the square 30 ms later, so the line moves without any outside call.
 */
package com.calrero.swift.widget.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 盖在摄像头预览上的取景层：方框外变暗，画出方框的四个角，一条扫描线在框里上下移动。
 */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 30L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int lineOffset;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    /** 重新画取景层 */
    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Example: a 1080 by 1920 view gives size 675, left 202 and top 622, so the square spans
        // 202 to 877 across and 622 to 1297 down.
        int size = Math.min(width, height) * 5 / 8;
        if (size <= 0) {
            return;
        }
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        int right = left + size;
        int bottom = top + size;

        // 框外变暗
        paint.setColor(Color.parseColor("#60000000"));
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top, left, bottom, paint);
        canvas.drawRect(right, top, width, bottom, paint);
        canvas.drawRect(0, bottom, width, height, paint);

        // 四个角
        int corner = (int) (16 * density);
        int thick = (int) (3 * density);
        paint.setColor(Color.GREEN);
        canvas.drawRect(left, top, left + corner, top + thick, paint);
        canvas.drawRect(left, top, left + thick, top + corner, paint);
        canvas.drawRect(right - corner, top, right, top + thick, paint);
        canvas.drawRect(right - thick, top, right, top + corner, paint);
        canvas.drawRect(left, bottom - thick, left + corner, bottom, paint);
        canvas.drawRect(left, bottom - corner, left + thick, bottom, paint);
        canvas.drawRect(right - corner, bottom - thick, right, bottom, paint);
        canvas.drawRect(right - thick, bottom - corner, right, bottom, paint);

        // 扫描线
        lineOffset = (lineOffset + (int) (2 * density) + 1) % (size - thick);
        canvas.drawRect(left + thick, top + lineOffset, right - thick, top + lineOffset + thick, paint);
        // Only the square's bounds are passed as the area to redraw.
        postInvalidateDelayed(ANIMATION_DELAY, left, top, right, bottom);
    }
}
