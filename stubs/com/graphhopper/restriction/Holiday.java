// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): a holiday, by its day of the
// year.
package com.graphhopper.restriction;

public class Holiday {
    private int dayOfYear;
    private int year;

    public int getDayOfYear() {
        return dayOfYear;
    }

    public int getYear() {
        return year;
    }
}
