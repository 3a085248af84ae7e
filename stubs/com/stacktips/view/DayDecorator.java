// Stand-in for the stacktips calendar's DayDecorator: styles one day cell of the month grid.
package com.stacktips.view;

public interface DayDecorator {
    void decorate(DayView dayView);
}
