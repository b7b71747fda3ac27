/*
 * Stand-in for PageMenuLayout (com.stx.xhb.pagemenulibrary.holder.PageMenuViewHolderCreator):
 * gives PageMenuLayout the item layout and a holder for each view inflated from it.
 */
package com.stx.xhb.pagemenulibrary.holder;

import android.view.View;

public interface PageMenuViewHolderCreator {
    AbstractHolder createHolder(View itemView);

    int getLayoutId();
}
