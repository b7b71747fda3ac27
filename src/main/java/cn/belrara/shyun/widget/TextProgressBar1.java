/*
 * A horizontal progress bar that draws its percentage, centred, over the bar.
 */
package cn.belrara.shyun.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 带文字的进度条: draws its progress as a percentage on the bar.
 */
public class TextProgressBar1 extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextProgressBar1(Context context, AttributeSet attrs) {
        // Passing the horizontal style attribute makes it a bar rather than a spinner.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division: progress 37 of max 200 gives 3700 / 200 = 18%. The y value puts the
        // text's middle at the bar's middle.
        canvas.drawText(getProgress() * 100 / getMax() + "%", getWidth() / 2f,
                (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }
}
