package cn.belrara.shyun.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 嵌套列表: a list that shows all of its rows, as NoScrollListView.
 */
public class MyListView extends NoScrollListView {
    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
