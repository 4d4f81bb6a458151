/*
 * Holds a time of day as seconds since midnight in one mutable int. Instances come from clock
 * fields, from the local clock, or from parsed hh:mm:ss text, and all comparisons use that second
 * count.
 */
package com.graphhopper.restriction;

import java.util.Calendar;

public class Time implements Comparable<Time> {
    private int sec;


    public Time(int hours, int minutes) {
        this.sec = (hours * 60 + minutes) * 60;

    }

    /**
     * Reads the JVM default-zone calendar, so each call reflects the host's local time.
     */
    public static Time now() {
        Calendar now = Calendar.getInstance();
        return new Time(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
    }

    /**
     * Parsing goes through java.sql.Time.valueOf, which expects hh:mm:ss; on failure it throws
     * again with the bad text in the message.
     */
    public static Time valueOf(String timeText) {
        java.sql.Time time;
        try {
            time = java.sql.Time.valueOf(timeText);
            return new Time(time.getHours(), time.getMinutes(), time.getSeconds());
        } catch (IllegalArgumentException ex) {
            throw new IllegalArgumentException("bad value for time: " + timeText);
        }

    }

    public int getMiliSec() {
        return sec * 1000;
    }

    public int getSec() {
        return sec;
    }

    public boolean isAfter(Time otherTime) {
        return otherTime.sec < sec;
    }

    public boolean isBefore(Time otherTime) {
        return sec < otherTime.sec;
    }

    public void setSec(int sec) {
        this.sec = sec;
    }

    /**
     * Example: 3725 s gives second 5, rest 125, min 2 and hour 1, printed as 01:02:05.
     */
    public String toString() {
        int rest = sec;
        int second = rest % 60;
        rest = rest % 3600;
        int min = rest / 60;
        int hour = sec / 3600;

        return String.format("%02d:%02d:%02d", hour, min, second);
    }

    @Override
    public int compareTo(Time otherTime) {
        return Integer.compare(this.sec, otherTime.sec);
    }

    public Time(int hours, int minutes, int seconds) {
        this.sec = ((hours * 60 + minutes) * 60) + seconds;
    }

    public String toString(boolean withoutSecond) {
        if (!withoutSecond) {
            return toString();
        }
        int rest = sec;
        rest = rest % 3600;
        int min = rest / 60;
        int hour = sec / 3600;

        return String.format("%2d:%02d", hour, min);
    }
}
