/*
 * Plain serialisable date record used by CalendarRecycleView.initRecordList; day is compared as
 * text, so it must be the number without leading zeros to match.
 */
package com.kd.dfyh.calendarfunction;

import java.io.Serializable;

/**
 * A calendar day: year, 1-based month and the day of the month as text.
 */
public class BaseDateEntity implements Serializable {
    public int year;
    public int month;
    public String day;

    public BaseDateEntity(int year, int month, String date) {
        this.year = year;
        this.month = month;
        this.day = date;
    }
}
