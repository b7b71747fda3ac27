/*
 * Stand-in for NineGridView (com.lzy.ninegrid.NineGridView), which no registry here serves: shows
 * up to nine pictures of its adapter (loaded with Glide), one alone at the single image size, more
 * in rows of three squares; a tap on one opens it through the adapter.
 */
package com.lzy.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

public class NineGridView extends ViewGroup {
    private static final int COLUMNS = 3;
    private int singleImageSize = 250;
    private final int gap;

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The spacing is fixed at 3 dp, and the XML attributes reach only the ViewGroup
        // constructor, whereas the library reads its spacing, sizes and mode from them.
        gap = (int) (3 * getResources().getDisplayMetrics().density);
    }

    /** Side of the picture when there is only one, in px. */
    public void setSingleImageSize(int size) {
        singleImageSize = size;
        requestLayout();
    }

    public void setAdapter(final NineGridViewClickAdapter adapter) {
        removeAllViews();
        int count = Math.min(9, adapter.getImageInfo().size());
        for (int i = 0; i < count; i++) {
            final int index = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.onImageItemClick(index);
                }
            });
            Glide.with(getContext()).load(adapter.getImageInfo().get(i).getThumbnailUrl()).into(image);
            addView(image);
        }
    }

    private int cellSize(int width) {
        return getChildCount() == 1 ? singleImageSize : Math.max(0, (width - gap * (COLUMNS - 1)) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int cell = cellSize(width);
        // Four pictures fall into a row of three and a row of one here, whereas the library in its
        // grid mode lays four out two by two.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
