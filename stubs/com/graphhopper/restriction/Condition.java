// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): one conditional restriction,
// "yes" or "no" over a date range, weekdays and a time of day (each null for any), as DateTimeRangeParser reads it.
package com.graphhopper.restriction;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.Set;

public class Condition {
    private final LocalDate fromDate;
    private final LocalDate toDate;
    private final Time fromTime;
    private final Time toTime;
    private final boolean yes;
    private final Set<Integer> days;

    /** days are Calendar.DAY_OF_WEEK values. */
    public Condition(LocalDate fromDate, LocalDate toDate, Time fromTime, Time toTime, boolean yes, Set<Integer> days) {
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.yes = yes;
        this.days = days;
    }

    public boolean isYes() {
        return yes;
    }

    /** Whether the condition lets through now: a "yes" while it applies, a "no" while it does not. */
    public boolean can() {
        return yes == applies();
    }

    private boolean applies() {
        LocalDate today = LocalDate.now();
        if (fromDate != null && (today.isBefore(fromDate) || today.isAfter(toDate))) return false;
        if (days != null && !days.contains(Calendar.getInstance().get(Calendar.DAY_OF_WEEK))) return false;
        if (fromTime == null) return true;
        Time now = Time.now();
        // a range past midnight, such as 21:00-06:00, holds from its start or until its end
        return fromTime.isAfter(toTime) ? !now.isBefore(fromTime) || !now.isAfter(toTime)
                : !now.isBefore(fromTime) && !now.isAfter(toTime);
    }

    @Override
    public String toString() {
        return (yes ? "yes" : "no") + " @ " + fromDate + "-" + toDate + " " + days + " " + fromTime + "-" + toTime;
    }
}
