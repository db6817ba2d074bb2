// Stand-in for the jeek calendar widget (com.jeek.calendar.widget.calendar.OnCalendarClickListener):
// told when a date of the calendar is tapped and when its page changes.
package com.jeek.calendar.widget.calendar;

public interface OnCalendarClickListener {
    void onClickDate(int year, int month, int day);

    void onPageChange(int year, int month, int day);
}
