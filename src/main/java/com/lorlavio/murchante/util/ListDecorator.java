package com.lorlavio.murchante.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

/**
 * Spaces the items of the event's image list apart with a transparent gap of GAP_DP between
 * neighbours, shown as the LinearLayout divider of the list (the RecyclerView stand-in is a
 * LinearLayout).
 */
public class ListDecorator {

    private static final int GAP_DP = 8;

    public void decorate(RecyclerView list) {
        int gap = Math.round(GAP_DP * list.getResources().getDisplayMetrics().density);
        GradientDrawable spacer = new GradientDrawable();
        spacer.setColor(Color.TRANSPARENT);
        spacer.setSize(gap, gap);
        list.setDividerDrawable(spacer);
        list.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }
}
