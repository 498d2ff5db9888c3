/*
 * Holds only DateSnapshot, a plain mutable record of day, month and year with public fields and no
 * checks.
 */
package com.lanvivik.onetouch.liner.screen.daily;

/** Dates of the daily-open streak. */
public class DailyStreakModel {

    /** A calendar date: month is the calendar's month field (0-11). */
    public static class DateSnapshot {
        public int day;
        public int month;
        public int year;
    }
}
