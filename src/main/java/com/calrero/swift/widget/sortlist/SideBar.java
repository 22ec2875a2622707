/*
 * Draws the 27 entries of LETTERS as a vertical strip, each in an equal slice of the view's
 * height, and maps a finger's y position to one of those slices. A touch that reaches a new slice
 * highlights it through choose, tells the listener and shows the letter in the optional floating
 * TextView. Lifting or cancelling clears the highlight and hides that TextView. Measuring, drawing
 * and touch all use the same slice arithmetic, so the entry drawn under the finger is the one
 * reported.
 */
package com.calrero.swift.widget.sortlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 联系人列表右侧的字母索引：竖排画出 A 到 Z 和 #，手指按到哪个字母就把它交给监听器，并在浮层里显示。
 */
public class SideBar extends View {

    /**
     * Order matters: the touch index c and the draw index i both pick from this array, and its
     * length sets the slice height.
     */
    public static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /** 当前按到的字母的位置，-1 为没有 */
    private int choose = -1;
    private final Paint paint = new Paint();
    private TextView mTextDialog;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
    }

    /** 按住时显示当前字母的浮层 */
    public void setTextView(TextView textDialog) {
        this.mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    /** wrap_content 时：一个字母宽，每个字母一行半字高 */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted width is twice the width of "W", plus padding. For example a text size of
        // 36px on a 3x screen, times 1.5 rows, times 27 letters, gives a wanted height of 1458px
        // plus padding. resolveSize lets an exact or smaller parent size win.
        int width = (int) (paint.measureText("W") * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) (paint.getTextSize() * 1.5f * LETTERS.length) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // The slice height is an integer, so up to 26 pixels of remainder stay empty at the
        // bottom. Each letter's baseline sits at the foot of its slice: with height 1458 each
        // slice is 54, and "B" (i = 1) is drawn on baseline 108.
        int singleHeight = height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
            float xPos = width / 2f - paint.measureText(LETTERS[i]) / 2f;
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // Remembered so that a move inside the same slice does not call the listener again.
        final int oldChoose = choose;
        // 按到的高度占总高度的比例乘字母个数，就是按到的字母的位置
        final int c = (int) (event.getY() / getHeight() * LETTERS.length);

        // Example: y = 500 on a 1458px bar gives 500 / 1458 * 27 = 9.26, so index 9, which is "J".
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(Color.TRANSPARENT);
            choose = -1;
            invalidate();
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
        } else {
            setBackgroundColor(Color.parseColor("#33000000"));
            // c alone can't rule out a finger just above the view, because a y of -20 gives -0.37,
            // which truncates to index 0. The y check stops that from picking "A". A y past the
            // height gives c of 27 or more, which the range check rejects.
            if (oldChoose != c && c >= 0 && c < LETTERS.length && event.getY() >= 0) {
                if (onTouchingLetterChangedListener != null) {
                    onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[c]);
                }
                if (mTextDialog != null) {
                    mTextDialog.setText(LETTERS[c]);
                    mTextDialog.setVisibility(View.VISIBLE);
                }
                choose = c;
                invalidate();
            }
        }
        // Always consumes the event, so the view keeps receiving the move and up events of the
        // gesture wherever it started.
        return true;
    }
}
