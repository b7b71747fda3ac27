/*
 * Stand-in for PageMenuLayout (com.stx.xhb.pagemenulibrary.holder.AbstractHolder): the holder of
 * one menu item view; initView runs once when it is made, bindView for each item shown in it.
 */
package com.stx.xhb.pagemenulibrary.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class AbstractHolder<T> extends RecyclerView.ViewHolder {
    public AbstractHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View view);

    public abstract void bindView(RecyclerView.ViewHolder holder, T data, int position);
}
