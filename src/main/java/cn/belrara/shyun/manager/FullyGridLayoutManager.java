package cn.belrara.shyun.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 完全展开的网格: a grid inside a list row that takes the height of all its rows.
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
