/*
 * Draws a row of dots, one for each page, with the current one in red and the rest in light grey.
 */
package cn.belrara.shyun.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 页面指示器: one dot a page, the current one in red.
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The count changes the measured width, so the view needs a new layout as well as a redraw.
     */
    public void setIndicatorCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setCurrentIndicator(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot gets a 12dp square cell: 3 pages at density 2 ask for 72 × 24 px.
        int size = (int) (12 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * count, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight();
        // Centres the row: a width of 100 with height 24 and 3 dots leaves (100 - 72) / 2 = 14 px
        // on the left.
        float start = (getWidth() - size * count) / 2;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.RED : Color.LTGRAY);
            // The radius is a quarter of the cell, so each dot spans half its cell. A current
            // index outside 0 to count - 1 highlights no dot.
            canvas.drawCircle(start + size * i + size / 2, size / 2, size / 4, paint);
        }
    }
}
