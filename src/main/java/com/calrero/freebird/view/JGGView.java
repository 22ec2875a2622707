/*
 * Draws up to nine bitmaps as a thumbnail grid on a white rounded card with a gray outline.
 * Callers pass decoded images to setBitmaps, which stores the list and asks for a redraw. onDraw
 * then picks a layout from the list size: one image fills the card, two sit side by side and
 * centered vertically, three form a centered top cell over two bottom cells, four form a 2x2 grid,
 * and five to nine fill a 3x3 grid row by row through drawMultiGrid. Every cell goes through
 * drawBitmapInRect, which stretches the whole bitmap into that cell.
 */
package com.calrero.freebird.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class JGGView extends View {
    private final Context context;
    /**
     * Corner radius in pixels, shared by the card's fill and its outline.
     */
    private static int CORNER_RADIUS = 10;
    private List<String> urls;
    private List<Bitmap> bitmaps;
    /**
     * Reused for every cell so drawing allocates no rectangle per bitmap; each drawBitmapInRect
     * call overwrites it.
     */
    private final RectF destRect = new RectF();
    private Bitmap currentBitmap;
    /**
     * Fallback size used when the view has no width or height yet, so the layout math still yields
     * positive cells.
     */
    private final int defaultWidth = 100;
    private final int defaultHeight = 100;
    /**
     * Gap in pixels between the card edge and the cells and between neighbouring cells; every
     * layout formula subtracts multiples of it.
     */
    private final int padding = 5;
    Paint fillPaint = new Paint();
    Paint strokePaint = new Paint();
    Paint framePaint = new Paint();
    /**
     * Card rectangle, reset to the current size on each draw.
     */
    private final RectF bounds = new RectF();
    private  int type = 1;
    private final Matrix matrix = new Matrix();
    public JGGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        // The white fill paints the card body, and the gray stroke paint set up below outlines it.
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.WHITE);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.GRAY);
    }

    public List<String> getUrl() {
        return urls;
    }

    /**
     * Only stored; drawing reads the bitmaps list, not these URLs.
     */
    public void setUrl(List<String> urls) {
        this.urls = urls;
    }

    public void setType(int type){
        this.type = type;
    }

    public List<Bitmap> getBitmaps() {
        return bitmaps;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show on the next redraw;
     * invalidate schedules a redraw right away.
     */
    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
        invalidate();
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    /**
     * Only stored; unlike setBitmaps it does not trigger a redraw.
     */
    public void setCurrentBitmap(Bitmap currentBitmap) {
        this.currentBitmap = currentBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no bitmaps, not even the card is painted; only the default View drawing runs.
        if(bitmaps==null || bitmaps.size()==0){
            super.onDraw(canvas);
            return;
        }
        int width = getWidth();
        int height = getHeight();
        if (width <= 0)
            width = defaultWidth;
        if (height <= 0)
            height = defaultHeight;
        bounds.set(0, 0, width, height);
        // Fill first, then stroke over it, so the gray outline stays on top of the white body.
        canvas.drawRoundRect(bounds, CORNER_RADIUS, CORNER_RADIUS, fillPaint);
        canvas.drawRoundRect(bounds, CORNER_RADIUS, CORNER_RADIUS, strokePaint);
        // A list of more than nine bitmaps matches no case, which leaves only the empty card.
        switch (bitmaps.size()){
            case 1:
                Bitmap bitmap = bitmaps.get(0);
                // A single image takes the whole card less the padding; a 200x200 card gives the
                // rectangle 5,5 to 195,195.
                int bitmapleft = padding;
                int bitmaptop = padding;
                int bitmapright = width - padding;
                int bitmapbottom = height - padding;
                drawBitmapInRect(canvas, bitmap, bitmapleft, bitmaptop, bitmapright, bitmapbottom);
                break;
            case 2:
                // Cells are half of what remains after three paddings; for a 200x200 card,
                // picWidth = picHeight = (200 - 15) / 2 = 92.
                int picWidth = (width - 3*padding)/2;
                int picHeight = (height - 3*padding)/2;
                Bitmap bitmap1 = bitmaps.get(0);
                int bitmapleft1 = padding;
                // Centers the row vertically: top = (200 - 92) / 2 = 54 and bottom = (200 + 92) /
                // 2 = 146 for a height of 200.
                int bitmaptop1 = (height - picHeight)/2;
                int bitmapright1 = picWidth + bitmapleft1;
                int bitmapbottom1 = (height + picHeight)/2;
                drawBitmapInRect(canvas, bitmap1, bitmapleft1, bitmaptop1, bitmapright1, bitmapbottom1);

                Bitmap bitmap2 = bitmaps.get(1);
                // The second cell starts one padding after the first: left 102, right 2*92 + 10 =
                // 194 in the 200x200 example.
                int bitmapleft2 = 2*padding + picWidth;
                int bitmaptop2 = (height - picHeight)/2;
                int bitmapright2 = 2*picWidth + 2*padding;
                int bitmapbottom2 = (height + picHeight)/2;
                drawBitmapInRect(canvas, bitmap2, bitmapleft2, bitmaptop2, bitmapright2, bitmapbottom2);
                break;
            case 3:
                int picWidth3 = (width - 3*padding)/2;
                int picHeight3 = (height - 3*padding)/2;

                Bitmap first = bitmaps.get(0);
                // The top cell is centered horizontally; for width 200 and cell 92 it spans 54 to
                // 146.
                int bitmapleftfirst = (width - picWidth3)/2;
                int bitmaptopfirst = padding;
                int bitmaprightfirst = (width + picWidth3)/2;
                int bitmapbottomfirst = padding + picHeight3;
                drawBitmapInRect(canvas, first, bitmapleftfirst, bitmaptopfirst, bitmaprightfirst, bitmapbottomfirst);
                Bitmap second = bitmaps.get(1);
                int bitmapleftsecond = padding;
                // The lower row starts one padding below the top cell, 102 to 194 in the 200x200
                // example, with the second image on the left and the third on the right.
                int bitmaptopsecond = 2*padding + picHeight3;
                int bitmaprightsecond = picWidth3 + padding;
                int bitmapbottomsecond = picHeight3 + 2*padding + picHeight3;
                drawBitmapInRect(canvas, second, bitmapleftsecond, bitmaptopsecond, bitmaprightsecond, bitmapbottomsecond);

                Bitmap third = bitmaps.get(2);
                int bitmapleftthird = 2*padding + picWidth3;
                int bitmaptopthird = 2*padding + picHeight3;
                int bitmaprightthird = picWidth3 + 2*padding+picWidth3;
                int bitmapbottomthird = 2*padding + picHeight3 +picHeight3;
                drawBitmapInRect(canvas, third, bitmapleftthird, bitmaptopthird, bitmaprightthird, bitmapbottomthird);
                break;
            case 4:
                // Same cell size as the two-image case; images fill the 2x2 grid left to right,
                // then top to bottom.
                int picWidth4 = (width - 3*padding)/2;
                int picHeight4 = (height - 3*padding)/2;

                Bitmap first4 = bitmaps.get(0);
                int bitmapleftfirst4 = padding;
                int bitmaptopfirst4 = padding;
                int bitmaprightfirst4 = picWidth4+padding;
                int bitmapbottomfirst4 = padding + picHeight4;
                drawBitmapInRect(canvas, first4, bitmapleftfirst4, bitmaptopfirst4, bitmaprightfirst4, bitmapbottomfirst4);
                Bitmap second4 = bitmaps.get(1);
                int bitmapleftsecond4 = 2*padding + picWidth4;
                int bitmaptopsecond4 = padding;
                int bitmaprightsecond4 = 2*padding  + picWidth4+picWidth4;
                int bitmapbottomsecond4 = padding + picHeight4;
                drawBitmapInRect(canvas, second4, bitmapleftsecond4, bitmaptopsecond4, bitmaprightsecond4, bitmapbottomsecond4);

                Bitmap third4 = bitmaps.get(2);
                int bitmapleftthird4 = padding;
                int bitmaptopthird4 = 2*padding + picHeight4;
                int bitmaprightthird4 = picWidth4 + padding;
                int bitmapbottomthird4 = 2*padding + picHeight4+ picHeight4;
                drawBitmapInRect(canvas, third4, bitmapleftthird4, bitmaptopthird4, bitmaprightthird4, bitmapbottomthird4);

                Bitmap forth4 = bitmaps.get(3);
                int bitmapleftforth4 =  2*padding + picWidth4;
                int bitmaptopforth4 = 2*padding + picHeight4;
                int bitmaprightforth4 = 2*padding + picWidth4 + picWidth4;
                int bitmapbottomforth4 = 2*padding + picHeight4 + picHeight4;
                drawBitmapInRect(canvas, forth4, bitmapleftforth4, bitmaptopforth4, bitmaprightforth4, bitmapbottomforth4);
                break;
            // Counts five to nine share one 3x3 layout, which stops after count cells.
            case 5:
                drawMultiGrid(5, canvas, width, height);
                break;
            case 6:
                drawMultiGrid(6, canvas, width, height);
                break;
            case 7:
                drawMultiGrid(7, canvas, width, height);
                break;
            case 8:
                drawMultiGrid(8, canvas, width, height);
                break;
            case 9:
                drawMultiGrid(9, canvas, width, height);
                break;
        }
    }

    /**
     * Lays out a 3x3 grid in reading order, draws the first count bitmaps and returns right after
     * cell number count, so the list must hold at least count items. Each cell is a third of what
     * remains after four paddings: for 200x200, picWidth5 = (200 - 20) / 3 = 60, the columns span
     * 5-65, 70-130 and 135-195, and the rows use the same values.
     */
    private void drawMultiGrid(int count, Canvas canvas, int width, int height) {
        int picWidth5 = (width - 4*padding)/3;
        int picHeight5 = (height - 4*padding)/3;
        Bitmap first5 = bitmaps.get(0);
        int bitmapleftfirst5 = padding;
        int bitmaptopfirst5 = padding;
        int bitmaprightfirst5 = picWidth5 + padding;
        int bitmapbottomfirst5 = padding + picHeight5;
        drawBitmapInRect(canvas, first5, bitmapleftfirst5, bitmaptopfirst5, bitmaprightfirst5, bitmapbottomfirst5);
        Bitmap second5 = bitmaps.get(1);
        int bitmapleftsecond5 = 2*padding + picWidth5;
        int bitmaptopsecond5 = padding;
        int bitmaprightsecond5 = 2*padding + picWidth5+picWidth5;
        int bitmapbottomsecond5 = padding + picHeight5;
        drawBitmapInRect(canvas, second5, bitmapleftsecond5, bitmaptopsecond5, bitmaprightsecond5, bitmapbottomsecond5);

        Bitmap third5 = bitmaps.get(2);
        // Third column: left = 3*padding + 2*picWidth5, which is 135 in the 200-pixel example.
        int bitmapleftthird5 =  3*padding + picWidth5 + picWidth5;
        int bitmaptopthird5 = padding;
        int bitmaprightthird5 = 3*padding + picWidth5 + picWidth5 + picWidth5;
        int bitmabottompthird5 = padding + picHeight5;
        drawBitmapInRect(canvas, third5, bitmapleftthird5, bitmaptopthird5, bitmaprightthird5, bitmabottompthird5);

        Bitmap forth5 = bitmaps.get(3);
        int bitmapleftforth5 =  padding;
        // The middle row starts after two paddings and one cell height, 70 in the example.
        int bitmaptopforth5 = 2*padding + picHeight5;
        int bitmaprightforth5 = picWidth5 + padding;
        int bitmapbottomforth5 = 2*padding + picHeight5 + picHeight5;
        drawBitmapInRect(canvas, forth5, bitmapleftforth5, bitmaptopforth5, bitmaprightforth5, bitmapbottomforth5);

        Bitmap fifth5 = bitmaps.get(4);
        int bitmapleftfifth5 =  2*padding + picWidth5;
        int bitmaptopfifth5 =  2*padding + picHeight5;
        int bitmaprightfifth5 =  2*padding + picWidth5 + picWidth5;
        int bitmapbottomfifth5 =  2*padding + picHeight5 + picHeight5;
        drawBitmapInRect(canvas, fifth5, bitmapleftfifth5, bitmaptopfifth5, bitmaprightfifth5, bitmapbottomfifth5);
        // Five cells fill the top row and the first two cells of the middle row.
        if(count==5){return;};

        Bitmap sixth5 = bitmaps.get(5);
        int bitmapleftsixth5 =  3*padding + picWidth5 + picWidth5;
        int bitmaptopsixth5 =  2*padding + picHeight5;
        int bitmaprightsixth5 =  3*padding + picWidth5 + picWidth5 + picWidth5;
        int bitmapbottomsixth5 =  2*padding + picHeight5 + picHeight5;
        drawBitmapInRect(canvas, sixth5, bitmapleftsixth5, bitmaptopsixth5, bitmaprightsixth5, bitmapbottomsixth5);
        if(count==6){return;};

        Bitmap seventh5 = bitmaps.get(6);
        int bitmapleftseventh5 =  padding;
        // The bottom row starts after three paddings and two cell heights, 135 in the example.
        int bitmaptopseventh5 =  3*padding + picHeight5 + picHeight5;
        int bitmaprightseventh5 =  padding +  picWidth5;
        int bitmapbottomseventh5 =  3*padding + picHeight5 + picHeight5 + picHeight5;
        drawBitmapInRect(canvas, seventh5, bitmapleftseventh5, bitmaptopseventh5, bitmaprightseventh5, bitmapbottomseventh5);
        if(count==7){return;}
        Bitmap eight5 = bitmaps.get(7);
        int bitmapleifh5 =  2*padding + picWidth5;
        int bitmaptoeight5 =  3*padding + picHeight5 +picHeight5;
        int bitmaprighteight5 =  2*padding + picWidth5 + picWidth5;
        int bitmapbottoeight5=  3*padding + picHeight5+picHeight5+picHeight5;
        drawBitmapInRect(canvas, eight5, bitmapleifh5, bitmaptoeight5, bitmaprighteight5, bitmapbottoeight5);
        if(count==8){return;};

        Bitmap ninth5 = bitmaps.get(8);
        int bitmapleftninth5 =  3*padding + picWidth5 + picWidth5;
        int bitmaptopninth5 =  3*padding + picHeight5 +picHeight5;
        int bitmaprightninth5 =  3*padding + picWidth5 + picWidth5 + picWidth5;
        int bitmabottompninth5 =  3*padding + picHeight5 + picHeight5+ picHeight5;
        drawBitmapInRect(canvas, ninth5, bitmapleftninth5, bitmaptopninth5, bitmaprightninth5, bitmabottompninth5);

    }

    /**
     * Passes a null source rectangle, so the whole bitmap is scaled into the cell and stretched if
     * its aspect ratio differs; the null paint means default drawing settings.
     */
    private void drawBitmapInRect(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom) {
        destRect.set(left, top, right, bottom);
        canvas.drawBitmap(bitmap, null, destRect, null);
    }
}
