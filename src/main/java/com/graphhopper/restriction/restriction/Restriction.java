/*
 * Models a zone restriction with a polygon, a validity date range, one or two daily time windows,
 * valid days, a holiday flag and a limit type. Its time-dependent methods read the local clock on
 * each call. getNowStartTime and getNowEndTime pick the window that applies now, and the state
 * messages and isCurrentTimeActive compare the current second against them. The public isActive
 * flag, set only through setActive, gates getStateMessage and isCurrentTimeActive.
 */
package com.graphhopper.restriction.restriction;

import com.graphhopper.restriction.Time;
import com.vividsolutions.jts.geom.Polygon;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Restriction {
    private Integer sourceId;
    private String title;
    private String slug;
    private Polygon geom;
    private Timestamp startAt;
    private Timestamp expireAt;
    private Time startTime;
    private Time endTime;
    private Time startTime2;
    private Time endTime2;
    private String[] validDays;
    private Boolean worksOnHolidays;
    private String city;
    public LimitType limit;
    /**
     * Starts false, and no method here sets it back once setActive has run.
     */
    public boolean isActive = false;

    public enum LimitType {air_pollution, even_odd, traffic_plan}

    public Restriction() {}

    public Restriction(
            Integer sourceId, String title, String slug, Polygon geom, Timestamp startAt, Timestamp expireAt,
            Time startTime, Time endTime, Time startTime2, Time endTime2,
            String validDaysString, LimitType limit,
            Boolean worksOnHolidays, String city) {

        this.sourceId = sourceId;
        this.title = title;
        this.slug = slug;
        this.geom = geom;
        this.startAt = startAt;
        this.expireAt = expireAt;

        this.startTime = startTime;
        this.endTime = endTime;
        this.startTime2 = startTime2;
        this.endTime2 = endTime2;
        // A null day list leaves validDays null; otherwise the text is split on commas, so
        // "sat,sun" gives two entries, with no trimming.
        if (validDaysString != null) {
            this.validDays = validDaysString.split(",");
        }
        this.worksOnHolidays = worksOnHolidays;

        this.city = city;
        this.limit = limit;
    }

    public Restriction(
            Integer sourceId, String title, String slug, Polygon geom, Timestamp startAt, Timestamp expireAt,
            Time startTime, Time endTime, Time startTime2, Time endTime2,
            String[] validDays, LimitType limit,
            Boolean worksOnHolidays, String city) {

        this.sourceId = sourceId;
        this.title = title;
        this.slug = slug;
        this.geom = geom;
        this.startAt = startAt;
        this.expireAt = expireAt;

        this.startTime = startTime;
        this.endTime = endTime;
        this.startTime2 = startTime2;
        this.endTime2 = endTime2;
        // The array is stored by reference, so later changes the caller makes to it show up here.
        this.validDays = validDays;
        this.worksOnHolidays = worksOnHolidays;

        this.city = city;
        this.limit = limit;
    }

    private String generateConfigId() {
        String extra = "";
        // Calendar.DAY_OF_WEEK runs from 1 to 7, and odd day numbers get the _even suffix, so day
        // 2 with sourceId 12 yields restriction_12_odd.
        if (limit == LimitType.even_odd) {
            Calendar calendar = Calendar.getInstance();
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            extra = "_" + (day % 2 != 0 ? "even" : "odd");
        }
        return "restriction_" + sourceId + extra;
    }

    private List<String> getConfigIds() {
        List<String> ids = new ArrayList<>();
        // Even/odd restrictions own two ids, one for each suffix that generateConfigId can
        // produce.
        if (limit == LimitType.even_odd) {
            ids.add("restriction_" + sourceId + "_even");
            ids.add("restriction_" + sourceId + "_odd");
        } else {
            ids.add("restriction_" + sourceId);
        }
        return ids;
    }

    private Boolean showTimer() {
        Time now = Time.now();
        // True while the current second is strictly before the end of the window that applies now.
        if (now.isBefore(getNowEndTime())) {
            return true;
        }
        return false;
    }

    public String getCity() {
        return city;
    }

    public Time getEndTime() {
        return endTime;
    }

    public Time getEndTime2() {
        return endTime2;
    }

    public Timestamp getExpireAt() {
        return expireAt;
    }

    public Polygon getGeom() {
        return geom;
    }

    public LimitType getLimit() {
        return limit;
    }

    public Time getNowEndTime() {
        Time now = Time.now();
        // Field 7 is Calendar.DAY_OF_WEEK and 5 is Calendar.THURSDAY, so on that day air-pollution
        // limits end at 13:00 whatever the stored windows say; getNowStartTime has no matching
        // override.
        if (limit == LimitType.air_pollution && Calendar.getInstance().get(7) == 5) {
            return new Time(13, 0);
        }
        // Once now reaches endTime and a second window exists, that window applies: with
        // 06:30-10:00 and 16:00-19:00, at 12:00 this returns 19:00. Only startTime2 is checked, so
        // endTime2 must be set whenever it is.
        if (startTime2 != null && !now.isBefore(endTime)) {
            return endTime2;
        }
        return endTime;
    }

    public Time getNowStartTime() {
        Time now = Time.now();
        // Uses the same window choice as getNowEndTime, so at 12:00 in that example this returns
        // 16:00 and the gap between windows reads as waiting for the second start.
        if (startTime2 != null && !now.isBefore(endTime)) {
            return startTime2;
        }
        return startTime;
    }

    public String getOfflineVoice() {
        // Each limit type gets its own voice key; air_pollution and a null limit both get the
        // default key.
        if (limit == LimitType.even_odd) {
            return "tarh_zoj_fard_enter";
        } else if (limit == LimitType.traffic_plan) {
            return "tarh_traffic_enter";
        }
        return "tarh_enter";
    }

    public String getSlug() {
        return slug;
    }

    public Integer getSourceId() {
        return sourceId;
    }

    public Timestamp getStartAt() {
        return startAt;
    }

    public Time getStartTime() {
        return startTime;
    }

    public Time getStartTime2() {
        return startTime2;
    }

    public String getStateMessage() {
        if (!isActive) {
            return "<span style=\"color:#4a90e2\">امروز طرح نیست</span>";
        } else {
            Time now = Time.now();
            // Seconds until the current window starts, zero or negative once it has begun. Each
            // helper call reads the clock again.
            int startSec = getNowStartTime().getSec() - now.getSec();
            if (startSec > 0) {
                // Between one minute and one hour away, a truncated minute count is shown, so 1500
                // s gives 25; a start within 60 s or more than an hour away shows the clock time
                // instead.
                if (startSec < 60 * 60 && startSec > 60) {
                    return "<span style=\"color:#ed1c24\">" + (startSec / 60) + " دقیقه </span>تا شروع";
                }
                return "شروع<span style=\"color:#ed1c24\"> ساعت " + getNowStartTime().toString(true) + "</span>";
            } else {
                // This branch runs only once the start has passed. The same thresholds then apply
                // to the time left until the end, and a result of zero or less means today's
                // window is over.
                int endSec = getNowEndTime().getSec() - now.getSec();
                if (endSec > 0) {
                    if (endSec < 60 * 60 && endSec > 60) {
                        return "<span style=\"color:#4a90e2\">" + (endSec / 60) + " دقیقه </span>تا پایان";
                    }
                    return "پایان<span style=\"color:#4a90e2\"> ساعت " + getNowEndTime().toString(true) + "</span>";
                } else {
                    return "<span style=\"color:#4a90e2\">امروز طرح تمام شده</span>";
                }
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public String getUnformalَStateMessage(boolean getCustomer) {
        // Unlike getStateMessage, this ignores isActive. Passing false drops the title, so the
        // message starts with a space.
        String customerText = getTitle();
        if (!getCustomer) {
            customerText = "";
        }

        Time now = Time.now();
        int startSec = getNowStartTime().getSec() - now.getSec();
        if (startSec > 0) {
            if (startSec < 60 * 60 && startSec > 60) {
                return (customerText + " " + (startSec / 60) + " \u062f\u0642\u06cc\u0642\u0647\u200c\u06cc \u062f\u06cc\u06af\u0647 \u0634\u0631\u0648\u0639 \u0645\u06cc\u200c\u0634\u0647.");
            }
            return (customerText + " ساعت " + getNowStartTime().toString(true) + " \u0634\u0631\u0648\u0639 \u0645\u06cc\u200c\u0634\u0647.");
        }

        // Uses the same thresholds as getStateMessage: 61 to 3599 seconds give minutes, and other
        // positive values give the end time as H:mm.
        int endSec = getNowEndTime().getSec() - now.getSec();
        if (endSec > 0) {
            if (endSec < 60 * 60 && endSec > 60) {
                return (customerText + " " + (endSec / 60) + " \u062f\u0642\u06cc\u0642\u0647\u200c\u06cc \u062f\u06cc\u06af\u0647 \u062a\u0645\u0648\u0645 \u0645\u06cc\u200c\u0634\u0647.");
            }
            return (customerText + " ساعت " + getNowEndTime().toString(true) + " \u062a\u0645\u0648\u0645 \u0645\u06cc\u200c\u0634\u0647.");
        }

        return ("الان " + customerText + " تموم شده.");
    }

    public String[] getValidDays() {
        return validDays;
    }

    public Boolean getWorksOnHolidays() {
        return worksOnHolidays;
    }

    public boolean isConfigIdForThisRestriction(String configId) {
        // A null configId matches nothing, because equals is called on the generated id.
        for (String configIdInRestriction : getConfigIds()) {
            if (configIdInRestriction.equals(configId)) {
                return true;
            }
        }
        return false;
    }

    public boolean isCurrentTimeActive() {
        // Both comparisons are strict, so the exact start and end seconds count as inactive.
        return (isActive && (Time.now().getSec() < getNowEndTime().getSec()) && (Time.now().getSec() > getNowStartTime().getSec()));
    }

    public void setActive() {
        isActive = true;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEndTime(Time endTime) {
        this.endTime = endTime;
    }

    public void setEndTime2(Time endTime2) {
        this.endTime2 = endTime2;
    }

    public void setExpireAt(Timestamp expireAt) {
        this.expireAt = expireAt;
    }

    public void setGeom(Polygon geom) {
        this.geom = geom;
    }

    public void setLimit(LimitType limit) {
        this.limit = limit;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
    }

    public void setStartAt(Timestamp startAt) {
        this.startAt = startAt;
    }

    public void setStartTime(Time startTime) {
        this.startTime = startTime;
    }

    public void setStartTime2(Time startTime2) {
        this.startTime2 = startTime2;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValidDays(String[] validDays) {
        this.validDays = validDays;
    }

    public void setWorksOnHolidays(Boolean worksOnHolidays) {
        this.worksOnHolidays = worksOnHolidays;
    }

    public Map<String, Object> toJsonMap(boolean showLabel, boolean showState) {
        Map<String, Object> map = new HashMap<>();
        // title must be non-null and at least four characters long, or substring throws; the short
        // title drops its first four characters.
        map.put("title", title.substring(4));
        map.put("full_title", title);
        map.put("slug", slug);
        map.put("evenOdd", this.limit == LimitType.even_odd);
        map.put("is_active", isCurrentTimeActive());
        map.put("message", getStateMessage());

        return map;
    }

    public String toString() {
        return "Restriction{" +
                "title='" + title + '\'' +
                ", city='" + city + '\'' +
                '}';
    }
}
