package com.lorlavio.murchante.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the items of the event's image list apart with a gap of GAP_DP between neighbours,
 * given to the list as an item decoration.
 */
public class ListDecorator {

    private static final int GAP_DP = 8;

    public void decorate(RecyclerView list) {
        // Checking the count keeps a rebind from stacking a second decoration, which would double
        // the gap.
        if (list.getItemDecorationCount() > 0) {
            return; // decorated by an earlier bind of the event
        }
        // Converts dp to pixels. At density 2, 8 dp becomes 16 px.
        final int gap = Math.round(GAP_DP * list.getResources().getDisplayMetrics().density);
        list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only items after the first get a top gap, so nothing is added above the first
                // item. A view with no adapter position reports -1 and gets no gap.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = gap;
                }
            }
        });
    }
}
