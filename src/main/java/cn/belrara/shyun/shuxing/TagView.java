package cn.belrara.shyun.shuxing;

import android.content.Context;
import android.widget.TextView;

/**
 * 规格标签的视图: the text of one Tag.
 */
public class TagView extends TextView {
    public TagView(Context context) {
        super(context);
    }
}
