/*
 * An EditText that paints its own look instead of plain text: a rounded border, eight gray
 * underline segments, each typed character centered in its slot, and a gray cursor after the last
 * character. onTextChanged records the text length and asks for a redraw. onDraw uses that length;
 * on every pass it also flips the cursor between opaque and transparent and reschedules
 * cursorBlinkTask 500 ms ahead, which produces the blink. Colors, sizes and the slot count come
 * from styled layout attributes, with resource values as defaults, and each setter updates its
 * paint where it has one and then redraws.
 */
package com.calrero.freebird.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.EditText;

import com.calrero.freebird.R;

public class PasswordInputView extends EditText {

    private final int minLength = 1;
    private final int maxLength = 1;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int borderColor;
    private float borderWidth;
    private float borderRadius;

    private int passwordLength;
    private int passwordColor;
    private float passwordWidth;
    private float passwordRadius;

    private CursorBlinkTask cursorBlinkTask;

    /**
     * Character count of the current text; onTextChanged sets it and onDraw reads it to place the
     * characters and the cursor.
     */
    private int textLength;

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs); //attributes from the layout file


        Resources r = this.getResources();
        int defaultBorderColor = r.getColor(R.color.default_ev_border_color);
        float defaultBorderWidth = r.getDimension(R.dimen.default_ev_border_width);
        float defaultBorderRadius = r.getDimension(R.dimen.default_ev_border_radius);

        int defaultPasswordLength = r.getInteger(R.integer.default_ev_password_length);
        int defaultPasswordColor = r.getColor(R.color.default_ev_password_color);
        float defaultPasswordWidth = r.getDimension(R.dimen.default_ev_password_width);
        float defaultPasswordRadius = r.getDimension(R.dimen.default_ev_password_radius);

        // Attributes are read by position in the PasswordInputView styleable array; the finally
        // block recycles the array even if a read throws.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,R.styleable.PasswordInputView,0,0);
        try {
            borderColor = typedArray.getColor(1,defaultBorderColor);
            borderWidth = typedArray.getDimension(0,defaultBorderWidth);
            borderRadius = typedArray.getDimension(2,defaultBorderRadius);

            passwordLength = typedArray.getInt(3,defaultPasswordLength);
            passwordColor = typedArray.getColor(5,defaultPasswordColor);
            passwordWidth = typedArray.getDimension(4, defaultPasswordWidth);
            passwordRadius = typedArray.getDimension(6, defaultPasswordRadius);
        } finally {
            typedArray.recycle();
        }

        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);

        textPaint.setStrokeWidth(passwordWidth);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(passwordColor);
        // Text size is in pixels; centered alignment makes dx in onDraw the horizontal middle of
        // each character.
        textPaint.setTextSize(72);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT);

        cursorPaint.setStrokeWidth(borderWidth);
        cursorPaint.setColor(Color.GRAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean isFocused = true;   //增加光标
        // 每次绘制切换光标的透明度，实现闪烁
        int cursorLength = cursorPaint.getAlpha() == 0 ? 255 : 0;
        cursorPaint.setAlpha(cursorLength);

        int width = getWidth();
        int height = getHeight();
        RectF rect = new RectF(0, 0, width, height);

        borderPaint.setColor(borderColor);
        canvas.drawRoundRect(rect, borderRadius, borderRadius, borderPaint);
        borderPaint.setColor(Color.GRAY);
        // The underline always has eight segments: for width 480, splitWidth is 60 and segment i
        // runs from 60i + 4 to 60i + 56 along the bottom edge.
        int splitWidth = width / 8;
        for(int i = 0; i < 8;i++) {
            final int lineLength = 4;   //线段两端的缩进
            canvas.drawLine(splitWidth * i + lineLength, height, splitWidth * (i + 1) - lineLength, height, borderPaint);
        }

        RectF textRect = new RectF(rect.left + 1, rect.top + 1, rect.right - 1, rect.bottom - 1);
        float textHeightY = height / 2;
        // Integer division gives half a slot, and passwordLength must be non-zero or this throws.
        // For width 480 and six slots, textWidthX = 480 / 6 / 2 = 40.
        float textWidthX = width / passwordLength / 2;

        int currentLength = textLength;
        for(int i = 0; i < textLength;i++) {

            // Center of slot i; for the second character in the example this is 480 * 1 / 6 + 40 =
            // 120.
            float dx = width * i / passwordLength + textWidthX;
            Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
            // Centers the font's line box inside the 1-pixel-inset rectangle and turns that box
            // top into a baseline by subtracting fmi.top, which is negative.
            float dy = textRect.top + (textRect.bottom - textRect.top - fmi.bottom + fmi.top)/2.0f - fmi.top;
            // Draws the actual character from the text, one per slot.
            canvas.drawText(getText().toString().substring(i, i+1), dx, (int) dy, textPaint);
        }

        if(isFocused) {
            final int cursorTopLength = 20;   //光标顶部距离EditText的长度
            // The cursor goes at the start of the next underline segment and is left out once
            // eight characters fill all of them.
            if(currentLength < 8) {
                canvas.drawLine(splitWidth * currentLength + 4, textRect.top + cursorTopLength, splitWidth * currentLength + 4, textRect.bottom - cursorTopLength, cursorPaint);
            }
        }
        blinkCursor();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int count) {
        super.onTextChanged(text, start, before, count);
        // Storing the length before invalidate lets the next onDraw place the characters and the
        // cursor for the new text.
        textLength = text.toString().length();

        invalidate();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        // onDraw also resets the paint to this field before drawing the outline, so the field is
        // what counts.
        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
        invalidate();
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public float getBorderRadius() {
        return borderRadius;
    }

    public void setBorderRadius(float borderRadius) {
        this.borderRadius = borderRadius;
        invalidate();
    }

    /**
     * @return the passwordLength
     */
    public int getPasswordLength() {
        return passwordLength;
    }

    /**
     * @param passwordLength the passwordLength to set
     */
    public void setPasswordLength(int passwordLength) {
        // Moves character slots only; the underline and the cursor still use eight segments.
        this.passwordLength = passwordLength;
        invalidate();
    }

    /**
     * @return the passwordColor
     */
    public int getPasswordColor() {
        return passwordColor;
    }

    /**
     * @param passwordColor the passwordColor to set
     */
    public void setPasswordColor(int passwordColor) {
        this.passwordColor = passwordColor;
        textPaint.setColor(passwordColor);
        invalidate();
    }

    /**
     * @return the passwordWidth
     */
    public float getPasswordWidth() {
        return passwordWidth;
    }

    /**
     * @param passwordWidth the passwordWidth to set
     */
    public void setPasswordWidth(float passwordWidth) {
        this.passwordWidth = passwordWidth;
        textPaint.setStrokeWidth(passwordWidth);
        invalidate();
    }

    /**
     * @return the passwordRadius
     */
    public float getPasswordRadius() {
        return passwordRadius;
    }

    /**
     * @param passwordRadius the passwordRadius to set
     */
    public void setPasswordRadius(float passwordRadius) {
        this.passwordRadius = passwordRadius;
        invalidate();
    }

    /**
     * Computes uptime + 500 ms, creates the task on first use, removes any earlier posting of it
     * and posts it again for that time, so repeated draws do not stack posts.
     */
    private void blinkCursor() {
        final int cursorBlinkTimeOut = 500;
        final long timeToCursorBlink = SystemClock.uptimeMillis() + cursorBlinkTimeOut;
        if (cursorBlinkTask == null) {
            cursorBlinkTask = new CursorBlinkTask(this);
        }
        cursorBlinkTask.removeCallbacks(cursorBlinkTask);
        cursorBlinkTask.postAtTime(cursorBlinkTask, timeToCursorBlink);
    }
}
