/*
 * Stand-in for PageMenuLayout (com.stx.xhb.pagemenulibrary.PageMenuLayout), which no registry here
 * serves: pages its items, two rows of five a page, in a ViewPager of grids whose views come from
 * the holder creator; it takes the height of its tallest page when the layout leaves it open.
 */
package com.stx.xhb.pagemenulibrary;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.stx.xhb.pagemenulibrary.holder.AbstractHolder;
import com.stx.xhb.pagemenulibrary.holder.PageMenuViewHolderCreator;

import java.util.List;

public class PageMenuLayout<T> extends RelativeLayout {
    /**
     * Rows and columns are fixed at two by five here, whereas the library reads them from its XML
     * attributes, with these values as its defaults.
     */
    private static final int ROWS = 2;
    private static final int COLUMNS = 5;
    private final ViewPager pager;
    private int pageCount;

    public PageMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                    int height = 0;
                    for (int i = 0; i < getChildCount(); i++) {
                        View page = getChildAt(i);
                        page.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                        height = Math.max(height, page.getMeasuredHeight());
                    }
                    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                }
            }
        };
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPageDatas(final List<T> datas, final PageMenuViewHolderCreator creator) {
        final int perPage = ROWS * COLUMNS;
        pageCount = (datas.size() + perPage - 1) / perPage;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageCount;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int page) {
                final List<T> items = datas.subList(page * perPage, Math.min(datas.size(), (page + 1) * perPage));
                RecyclerView grid = new RecyclerView(getContext());
                grid.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
                grid.setAdapter(new RecyclerView.Adapter<AbstractHolder>() {
                    @Override
                    public AbstractHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        return creator.createHolder(LayoutInflater.from(parent.getContext())
                                .inflate(creator.getLayoutId(), parent, false));
                    }

                    @Override
                    @SuppressWarnings("unchecked")
                    public void onBindViewHolder(AbstractHolder holder, int position) {
                        holder.bindView(holder, items.get(position), page * perPage + position);
                    }

                    @Override
                    public int getItemCount() {
                        return items.size();
                    }
                });
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setOnPageListener(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }
}
