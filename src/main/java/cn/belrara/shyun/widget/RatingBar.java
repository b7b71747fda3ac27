/*
 * Draws five circles, filling as many as the rounded score.
 */
package cn.belrara.shyun.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 评分星级: shows a score of 0 to 5 as five marks, the first ones filled.
 */
public class RatingBar extends View {
    private static final int COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float star;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float star) {
        // Clamps the score to 0 to 5, so 7 fills all five circles and -1 fills none.
        this.star = Math.max(0, Math.min(COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five 16dp cells in a row, one cell high.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * COUNT, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getWidth() / (float) COUNT;
        // Using 0.4 of the smaller of cell width and height keeps each circle inside its cell with
        // a gap around it.
        float radius = Math.min(size, getHeight()) * 0.4f;
        for (int i = 0; i < COUNT; i++) {
            // Math.round rounds halves up, so 3.5 fills four circles and 3.4 fills three.
            paint.setColor(i < Math.round(star) ? Color.rgb(0xF5, 0xA6, 0x23) : Color.LTGRAY);
            canvas.drawCircle(size * i + size / 2, getHeight() / 2f, radius, paint);
        }
    }
}
