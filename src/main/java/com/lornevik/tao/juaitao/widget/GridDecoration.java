/*
 * Item spacing for a two-column grid: every item gets space below, optionally above, and
 * right-column items get space on the left. Without a header, odd positions are the right column;
 * with a header at position 0, even positions from 2 on are. Example: space 10 with a header gives
 * position 1 no left offset and position 2 a left of 10.
 */
package com.lornevik.tao.juaitao.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private boolean marginTop;
    private boolean hasHeader;

    public GridDecoration(int space, boolean marginTop) {
        this(space, marginTop, false);
    }

    public GridDecoration(int space, boolean marginTop, boolean hasHeader) {
        this.space = space;
        this.marginTop = marginTop;
        this.hasHeader = hasHeader;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        int pos = parent.getChildPosition(view);
        if (marginTop) {
            outRect.top = space;
        }
        if (hasHeader) {
            if (pos % 2 == 0 && pos != 0) {
                outRect.left = space;
            }
        } else {
            if (pos % 2 == 1) {
                outRect.left = space;
            }
        }
    }
}
