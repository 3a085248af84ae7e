// Stand-in for the stacktips CustomCalendarView: a month grid of DayView cells under a weekday header, with previous/next month buttons.
package com.stacktips.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CustomCalendarView extends LinearLayout {

    private final TextView monthTitle;
    private final LinearLayout weekdayRow;
    private final LinearLayout weeks;
    private Calendar currentCalendar;
    private int firstDayOfWeek = Calendar.SUNDAY;
    private boolean showOverflowDate = true;
    private List<DayDecorator> decorators = new ArrayList<>();
    private CalendarListener calendarListener;

    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        Button previous = new Button(context);
        previous.setText("<");
        previous.setOnClickListener(v -> changeMonth(-1));
        monthTitle = new TextView(context);
        monthTitle.setGravity(Gravity.CENTER);
        Button next = new Button(context);
        next.setText(">");
        next.setOnClickListener(v -> changeMonth(1));
        header.addView(previous);
        header.addView(monthTitle, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        header.addView(next);
        weekdayRow = new LinearLayout(context);
        weeks = new LinearLayout(context);
        weeks.setOrientation(VERTICAL);
        addView(header);
        addView(weekdayRow);
        addView(weeks);
    }

    public void setFirstDayOfWeek(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }

    public void setShowOverflowDate(boolean showOverflowDate) {
        this.showOverflowDate = showOverflowDate;
    }

    public void setDecorators(List<DayDecorator> decorators) {
        this.decorators = decorators;
    }

    public void setCalendarListener(CalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    /** Redraws the grid for the month of the given calendar; days outside it are overflow. */
    public void refreshCalendar(Calendar calendar) {
        currentCalendar = (Calendar) calendar.clone();
        monthTitle.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(calendar.getTime()));

        String[] weekdayNames = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        weekdayRow.removeAllViews();
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(getContext());
            name.setGravity(Gravity.CENTER);
            name.setText(weekdayNames[(firstDayOfWeek - 1 + i) % 7 + 1]);
            weekdayRow.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }

        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        int month = day.get(Calendar.MONTH);
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7));
        weeks.removeAllViews();
        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++) {
                DayView cell = new DayView(getContext(), day.getTime());
                boolean inMonth = day.get(Calendar.MONTH) == month;
                if (inMonth || showOverflowDate) {
                    cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                    if (!inMonth) {
                        cell.setTextColor(Color.GRAY);
                    }
                    cell.setOnClickListener(v -> calendarListener.onDateSelected(cell.getDate()));
                    for (DayDecorator decorator : decorators) {
                        decorator.decorate(cell);
                    }
                }
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            weeks.addView(row);
        }
    }

    private void changeMonth(int months) {
        currentCalendar.add(Calendar.MONTH, months);
        refreshCalendar(currentCalendar);
        calendarListener.onMonthChanged(currentCalendar.getTime());
    }
}
