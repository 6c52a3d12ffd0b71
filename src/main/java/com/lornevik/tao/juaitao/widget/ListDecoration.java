package com.lornevik.tao.juaitao.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ListDecoration extends RecyclerView.ItemDecoration{

    private boolean firstMarginTop = true;
    private int space;
    private boolean marginTop;

    public ListDecoration(int space, boolean marginTop) {
        this.space = space;
        this.marginTop = marginTop;
    }

    /**
     * The two-argument constructor leaves firstMarginTop at its default of true.
     */
    public ListDecoration(int space, boolean marginTop, boolean firstMarginTop) {
        this.space = space;
        this.marginTop = marginTop;
        this.firstMarginTop = firstMarginTop;
    }

    /**
     * Only the top edge is set, and it is set to space. With space 8 and firstMarginTop false,
     * item 0 gets 0 and every later item gets 8.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The first item gets a top offset only when firstMarginTop is set
        if (firstMarginTop || parent.getChildPosition(view) != 0) {
            outRect.top = space;
        }
    }
}
