// Stand-in for the stacktips calendar's DayView: a TextView cell of the month grid that knows its date.
package com.stacktips.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Date;

public class DayView extends TextView {

    private final Date date;

    public DayView(Context context, Date date) {
        super(context);
        this.date = date;
        setGravity(Gravity.CENTER);
        setPadding(0, 16, 0, 16);
    }

    public Date getDate() {
        return date;
    }
}
