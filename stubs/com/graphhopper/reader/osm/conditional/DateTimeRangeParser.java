// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): reads the range after a
// restriction's "@" into a Condition. Forms: "Mo,Tu 07:30-14:00", "Fr", "21:00-06:00", "2019 Mar 25-2019 Sep 24"
// and "05 jun 2019 02:00-12:00".
package com.graphhopper.reader.osm.conditional;

import com.graphhopper.restriction.Condition;
import com.graphhopper.restriction.Time;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateTimeRangeParser {
    private static final List<String> DAYS = Arrays.asList("su", "mo", "tu", "we", "th", "fr", "sa");
    private static final List<String> MONTHS = Arrays.asList("jan", "feb", "mar", "apr", "may", "jun", "jul", "aug",
            "sep", "oct", "nov", "dec");
    private static final Pattern DATE_RANGE = Pattern.compile("(\\d{4}) (\\w{3}) (\\d{1,2})\\s*-\\s*(\\d{4}) (\\w{3}) (\\d{1,2})");
    private static final Pattern DAY_AND_TIME = Pattern.compile("(\\d{1,2}) (\\w{3}) (\\d{4}) (\\d{1,2}:\\d{2})-(\\d{1,2}:\\d{2})");
    private static final Pattern DAYS_AND_TIME = Pattern.compile("((?:[A-Za-z]{2})(?:,[A-Za-z]{2})*)?\\s*(?:(\\d{1,2}:\\d{2})-(\\d{1,2}:\\d{2}))?");

    private DateTimeRangeParser() {
    }

    public static Condition toCondition(String range, boolean allow) {
        String s = range.trim();
        Matcher m = DATE_RANGE.matcher(s);
        if (m.matches()) {
            return new Condition(date(m.group(1), m.group(2), m.group(3)), date(m.group(4), m.group(5), m.group(6)),
                    null, null, allow, null);
        }
        m = DAY_AND_TIME.matcher(s);
        if (m.matches()) {
            LocalDate day = date(m.group(3), m.group(2), m.group(1));
            return new Condition(day, day, time(m.group(4)), time(m.group(5)), allow, null);
        }
        m = DAYS_AND_TIME.matcher(s);
        if (!s.isEmpty() && m.matches()) {
            Set<Integer> days = null;
            if (m.group(1) != null) {
                days = new HashSet<>();
                for (String day : m.group(1).split(",")) {
                    int index = DAYS.indexOf(day.toLowerCase(Locale.ROOT));
                    if (index < 0) throw new IllegalArgumentException("unknown day: " + day);
                    days.add(Calendar.SUNDAY + index);
                }
            }
            return new Condition(null, null, m.group(2) == null ? null : time(m.group(2)),
                    m.group(3) == null ? null : time(m.group(3)), allow, days);
        }
        throw new IllegalArgumentException("cannot parse range: " + range);
    }

    private static LocalDate date(String year, String month, String day) {
        int index = MONTHS.indexOf(month.toLowerCase(Locale.ROOT));
        if (index < 0) throw new IllegalArgumentException("unknown month: " + month);
        return LocalDate.of(Integer.parseInt(year), index + 1, Integer.parseInt(day));
    }

    private static Time time(String text) {
        String[] parts = text.split(":");
        return new Time(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
    }
}
