/*
 * Builds one TagView for each Tag, laid out in rows, and passes each tap to a listener together
 * with the tapped view, the group's tag list and the single-choice flag. The group itself never
 * changes a tag's checked state or its look. setTags reads the default background when it runs, so
 * setTagViewBackgroundRes must come first. The listener and the flag are read at tap time, so they
 * can be set at any time.
 */
package cn.belrara.shyun.shuxing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格标签组: one TagView a Tag, in rows; a tap hands the view, the group's tags and the tapped tag
 * (in its state before the tap) to the listener, which decides what is checked.
 */
public class SingleTagView extends FlowLayout {
    private final List<Tag> tags = new ArrayList<>();
    private boolean isSingle;
    private int tagViewBackgroundRes;
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        void onTagClick(TagView view, List<Tag> tags, Tag tag, boolean isSingle);
    }

    public SingleTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsSingle(boolean isSingle) {
        this.isSingle = isSingle;
    }

    public void setTagViewBackgroundRes(int tagViewBackgroundRes) {
        this.tagViewBackgroundRes = tagViewBackgroundRes;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setTags(List<Tag> list) {
        tags.clear();
        tags.addAll(list);
        removeAllViews();
        // 8dp converted to pixels: at density 2 this gives 16, so each tag gets 32 px of side
        // padding, 16 px above and below, and a 16 px gap to its right and below it.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (final Tag tag : tags) {
            final TagView tagView = new TagView(getContext());
            tagView.setText(tag.getTitle());
            tagView.setPadding(padding * 2, padding, padding * 2, padding);
            // A tag's own background wins, and 0 means it has none, so the group's default is
            // used.
            tagView.setBackgroundResource(tag.getBackgroundResId() != 0 ? tag.getBackgroundResId() : tagViewBackgroundRes);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        // The listener gets the group's own list, which holds the same Tag objects
                        // it was given, so checked states set there act on these tags.
                        onTagClickListener.onTagClick(tagView, tags, tag, isSingle);
                    }
                }
            });
            MarginLayoutParams params = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, padding, padding);
            addView(tagView, params);
        }
    }
}
