/*
 * Adds per-cell calendar fields to BaseDateEntity: a record flag, day and weekday numbers, and
 * current-month and today flags.
 */
package com.kd.dfyh.calendarfunction;

import java.io.Serializable;

/**
 * 日期实体
 * 参见BaseDateEntity
 */
public class DateEntity extends BaseDateEntity implements Serializable{
    public boolean hasRecord = false;
    public int date;
    public int weekDay;
    public boolean isSelfMonthDate;
    public boolean isNowDate;



    public DateEntity(int year, int month, String date) {
        super(year, month, date);
    }
}
