/*
 * Decides which area restrictions apply to a route, a point or the current day, and builds user
 * messages about them. Points are turned into JTS geometries, with longitude as x and latitude as
 * y, and tested against each restriction's geometry. Day checks read the clock through Calendar on
 * every call and compare it with the valid weekdays and the holiday list. Matches are returned as
 * RestrictionWrappers, whose active state and endpoint flags drive getDecisiveRestriction and the
 * two message builders.
 */
package com.graphhopper.restriction.restriction;

import com.graphhopper.PathWrapper;
import com.graphhopper.restriction.Holiday;
import com.graphhopper.restriction.Holidays;
import com.graphhopper.restriction.Time;
import com.graphhopper.util.PointList;
import com.graphhopper.util.shapes.GHPoint;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;

import java.util.Calendar;
import java.util.List;

/*
RestrictionHelper class consider restrictions and holidays to
determine the valid restrictions and restriction messages
*/
public class RestrictionHelper {

    /**
     * Shared list scanned by every path, point and permission query; getValidRestrictions hands
     * back this same list object.
     */
    private Restrictions restrictions;
    /**
     * Compared by isHolidayValid against today's day of year and year.
     */
    private Holidays holidays;

    public RestrictionHelper(Restrictions restrictions, Holidays holidays) {
        this.restrictions = restrictions;
        this.holidays = holidays;
    }

    /**
     * True when today's Calendar weekday matches any listed day name, lowercased first for
     * toNumberDay; an empty day list gives false.
     */
    private boolean isCurrentDayValid(Restriction restriction) {
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        for (String day : restriction.getValidDays())
            if (currentDay == toNumberDay(day.toLowerCase()))
                return true;
        return false;
    }

    /**
     * A restriction that works on holidays always passes. Otherwise it fails only when a holiday
     * matches both today's day of year and today's year, so the same date in another year does not
     * count.
     */
    private boolean isHolidayValid(Restriction restriction) {
        if (!restriction.getWorksOnHolidays())
            for (Holiday holiday : holidays)
                if (holiday.getDayOfYear() == Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                        && holiday.getYear() == Calendar.getInstance().get(Calendar.YEAR))
                    return false;
        return true;
    }

    /**
     * A path that reports errors counts as outside. Otherwise any shared point between the route
     * line and the area gives true, because intersects also holds whenever crosses or contains
     * does.
     */
    private static boolean isPathInRestriction(Restriction restriction, PathWrapper path) {
        if (path.hasErrors())
            return false;
        return restriction.getGeom().crosses(RestrictionHelper.pathToGeometry(path))
                || restriction.getGeom().contains(RestrictionHelper.pathToGeometry(path))
                || restriction.getGeom().intersects(RestrictionHelper.pathToGeometry(path));
    }

    /**
     * JTS contains is used, so a point lying exactly on the area's boundary counts as outside.
     */
    private static boolean isPointInRestriction(Restriction restriction, GHPoint point) {
        return restriction.getGeom().contains(pointToGeometry(point));
    }

    /**
     * Tests the parity of the weekday number, not of the date. Calendar numbers Sunday 1 through
     * Saturday 7, so Monday (2), Wednesday (4) and Friday (6) are even.
     */
    private static boolean isTodayEven() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 2 == 0;
    }

    /**
     * Sunday (1), Tuesday (3), Thursday (5) and Saturday (7) are odd.
     */
    private static boolean isTodayOdd() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 2 == 1;
    }

    private static Geometry pathToGeometry(PathWrapper path) {
        Coordinate[] coordinates = new Coordinate[path.getPoints().size() == 1 ? 2 : path.getPoints().size()];
        for (int i = 0; i < path.getPoints().size(); i++) {
            GHPoint point = path.getPoints().toGHPoint(i);
            coordinates[i] = new Coordinate(point.lon, point.lat);
        }
        // A JTS line string needs zero or at least two points, so a one-point route repeats its
        // only coordinate and becomes a zero-length line.
        if (path.getPoints().size() < 2)
            coordinates[1] = coordinates[0];
        return new GeometryFactory().createLineString(coordinates);
    }

    /**
     * Has no single-point padding, so the list must hold zero or at least two points for JTS to
     * build the line.
     */
    public static Geometry pointListToGeometry(PointList pointList) {
        Coordinate[] coordinates = new Coordinate[pointList.size()];

        for (int i = 0; i < pointList.size(); i++) {
            GHPoint point = pointList.toGHPoint(i);
            coordinates[i] = new Coordinate(point.lon, point.lat);
        }
        return new GeometryFactory().createLineString(coordinates);
    }

    public static Geometry pointToGeometry(GHPoint point) {
        Coordinate coordinate = new Coordinate(point.lon, point.lat);
        return new GeometryFactory().createPoint(coordinate);
    }

    /**
     * Any other string, including a capitalised name, gives -1, which no Calendar weekday equals,
     * so that entry never matches.
     */
    private int toNumberDay(String day) {
        switch (day) {
            case "saturday":
                return Calendar.SATURDAY;
            case "sunday":
                return Calendar.SUNDAY;
            case "monday":
                return Calendar.MONDAY;
            case "tuesday":
                return Calendar.TUESDAY;
            case "wednesday":
                return Calendar.WEDNESDAY;
            case "thursday":
                return Calendar.THURSDAY;
            case "friday":
                return Calendar.FRIDAY;
        }
        return -1;
    }

    /**
     * Names today's weekday for getًOptionMessage; any value other than the seven Calendar
     * constants gives an empty string.
     */
    private String toPersianDay(int day) {
        switch (day) {
            case Calendar.SATURDAY:
                return "شنبه";
            case Calendar.SUNDAY:
                return "یک‌شنبه";
            case Calendar.MONDAY:
                return "دوشنبه";
            case Calendar.TUESDAY:
                return "سه‌شنبه";
            case Calendar.WEDNESDAY:
                return "چهارشنبه";
            case Calendar.THURSDAY:
                return "پنج‌شنبه";
            case Calendar.FRIDAY:
                return "جمعه";
        }
        return "";
    }

    /**
     * The wrappers come back with their source, destination and in flags still unset.
     */
    public RestrictionWrappers getAllPathRestrictions(PathWrapper path) {
        RestrictionWrappers pathRestrictions = new RestrictionWrappers();
        for (Restriction restriction : this.getValidRestrictions())
            if (isPathInRestriction(restriction, path))
                pathRestrictions.add(new RestrictionWrapper(restriction));
        return pathRestrictions;
    }

    /**
     * Priority order: an air_pollution entry wins, but only on Thursdays; then the first
     * traffic_plan entry; then the first entry; an empty list gives null. On a Wednesday,
     * [air_pollution, traffic_plan] yields traffic_plan, while on a Thursday it yields
     * air_pollution.
     */
    public RestrictionWrapper getDecisiveRestriction(RestrictionWrappers restrictions) {
        for (RestrictionWrapper restrictionWrapper : restrictions)
            if (restrictionWrapper.getLimit().equals(Restriction.LimitType.air_pollution)
                    && Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY)
                return restrictionWrapper;

        for (RestrictionWrapper restrictionWrapper : restrictions)
            if (restrictionWrapper.getLimit().equals(Restriction.LimitType.traffic_plan))
                return restrictionWrapper;

        if (restrictions.size() > 0)
            return restrictions.get(0);

        return null;
    }

    public Holidays getHolidays() {
        return holidays;
    }

    /**
     * Scans the whole list and keeps areas within 0.5 of the point, measured in coordinate units
     * (degrees here). An area containing the point has distance 0 and is included.
     */
    public RestrictionWrappers getNearRestrictions(GHPoint point) {
        RestrictionWrappers restrictionWrappers = new RestrictionWrappers();
        for (Restriction restriction : restrictions)
            if (restriction.getGeom().distance(pointToGeometry(point)) < 0.5)
                restrictionWrappers.add(new RestrictionWrapper(restriction));
        return restrictionWrappers;
    }

    /**
     * No wrappers give an empty string and one is delegated to getًOptionMessage; with two or
     * more, only the first two are read.
     */
    public String getOptionsMessages(RestrictionWrappers restrictions) {
        if (restrictions.size() == 0) {
            return "";
        } else if (restrictions.size() == 1) {
            return this.getًOptionMessage(restrictions.get(0));
        } else {
            RestrictionWrapper restrictionTrafficPlan;
            RestrictionWrapper restrictionAirPollution;
            // If the first entry's limit is air_pollution, the second is taken as the traffic
            // plan; otherwise the roles are swapped, and the second entry's limit is never
            // checked.
            if (restrictions.get(0).limit == Restriction.LimitType.air_pollution) {
                restrictionAirPollution = restrictions.get(0);
                restrictionTrafficPlan = restrictions.get(1);
            } else {
                restrictionAirPollution = restrictions.get(1);
                restrictionTrafficPlan = restrictions.get(0);
            }
            // For an inactive traffic plan the wording depends on the day. A listed valid weekday
            // gets one sentence naming both titles. A Thursday gets the traffic plan title
            // followed by the air-pollution state message. Any other day gets a fixed sentence
            // naming both titles.
            if (!restrictionTrafficPlan.isActive) {
                if (this.isCurrentDayValid(restrictionTrafficPlan)) {
                    return "امروز تعطیل رسمیه، "
                            + restrictionTrafficPlan.getTitle()
                            + " و "
                            + restrictionAirPollution.getTitle()
                            + " اجرا نمی‌شه.";
                } else {
                    if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
                        return "پنج‌شنبه‌ها "
                                + restrictionTrafficPlan.getTitle()
                                + " اجرا نمی‌شه و "
                                + (restrictionAirPollution.getUnformalَStateMessage(true));
                    }
                    return "‌‌جمعه‌ها "
                            + restrictionTrafficPlan.getTitle()
                            + " و "
                            + restrictionAirPollution.getTitle()
                            + " اجرا نمی‌شه.";
                }
            } else {
                // For an active plan the first match wins, in this order: past the traffic plan's
                // end time for today, origin in the traffic plan, origin in the air-pollution
                // area, destination in the traffic plan, destination in the air-pollution area.
                // Failing all of these, a combined sentence is used.
                if (Time.now().getSec() > restrictionTrafficPlan.getNowEndTime().getSec()) {
                    return "در حال حاضر زمان اجرای طرح تموم شده.";
                } else if (restrictionTrafficPlan.getSourceIsIn()) {
                    return "در حال حاضر تو محدوده‌ی " +
                            restrictionTrafficPlan.getTitle() +
                            " هستی. این طرح" +
                            (restrictionTrafficPlan.getUnformalَStateMessage(false));
                } else if (restrictionAirPollution.getSourceIsIn()) {
                    return "در حال حاضر تو محدوده‌ی " +
                            restrictionAirPollution.getTitle() +
                            " هستی. این طرح" +
                            (restrictionAirPollution.getUnformalَStateMessage(false));
                } else if (restrictionTrafficPlan.getDestinationIsIn()) {
                    return "مقصدت تو محدوده‌ی " +
                            restrictionTrafficPlan.getTitle() +
                            " قرار داره. این طرح" +
                            (restrictionTrafficPlan.getUnformalَStateMessage(false));
                } else if (restrictionAirPollution.getDestinationIsIn()) {
                    return "مقصدت تو محدوده‌ی " +
                            restrictionAirPollution.getTitle() +
                            " قرار داره. این طرح" +
                            (restrictionAirPollution.getUnformalَStateMessage(false));
                } else {
                    return restrictionTrafficPlan.getTitle() + " و " + (restrictionAirPollution.getUnformalَStateMessage(true));
                }
            }
        }
    }

    /**
     * Keeps valid restrictions whose area contains none of the points and that the car flags
     * allow. For even_odd, today's weekday parity selects the permission: on Wednesday (4) only
     * evenCarPermission counts. traffic_plan needs isOldCar, air_pollution needs isNewCar, and any
     * other limit adds nothing.
     */
    public RestrictionWrappers getPermittedRestrictions(List<GHPoint> ghPoints, boolean evenCarPermission, boolean oddCarPermission, boolean isOldCar, boolean isNewCar) {
        RestrictionWrappers permittedRestrictions = new RestrictionWrappers();
        for (Restriction restriction : this.getValidRestrictions()) {
            if (!this.isInRestrictedArea(restriction, ghPoints))
                switch (restriction.limit) {
                    case even_odd:
                        if (isTodayEven() && evenCarPermission)
                            permittedRestrictions.add(new RestrictionWrapper(restriction));
                        else if (isTodayOdd() && oddCarPermission)
                            permittedRestrictions.add(new RestrictionWrapper(restriction));
                        break;
                    case traffic_plan:
                        if (isOldCar)
                            permittedRestrictions.add(new RestrictionWrapper(restriction));
                        break;
                    case air_pollution:
                        if (isNewCar)
                            permittedRestrictions.add(new RestrictionWrapper(restriction));
                        break;
                }
        }
        return permittedRestrictions;
    }

    public Restrictions getRestrictions() {
        return restrictions;
    }

    // All restrictions are treated as valid.
    public Restrictions getValidRestrictions() {
        return restrictions;
    }

    /**
     * Null gives an empty string. An inactive wrapper's sentence uses one wording when today is a
     * valid weekday, and otherwise today's name from toPersianDay. An active one is checked in
     * order: end time passed, origin inside, destination inside, and finally its own state
     * message.
     */
    public String getًOptionMessage(RestrictionWrapper restrictionWrapper) {
        if (restrictionWrapper == null)
            return "";
        if (!restrictionWrapper.isActive) {
            if (this.isCurrentDayValid(restrictionWrapper)) {
                return "امروز تعطیل رسمیه "
                        + "و "
                        + restrictionWrapper.getTitle()
                        + " اجرا نمی‌شه.";
            } else {
                int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                return toPersianDay(currentDay)  + "‌‌ها "
                        + restrictionWrapper.getTitle()
                        + " اجرا نمی‌شه.";
            }
        } else if (Time.now().getSec() > restrictionWrapper.getNowEndTime().getSec()) {
            return "در حال حاضر زمان اجرای طرح تموم شده.";
        } else if (restrictionWrapper.getSourceIsIn()) {
            return "در حال حاضر تو محدوده‌ی " +
                    restrictionWrapper.getTitle() +
                    " هستی. این طرح" +
                    (restrictionWrapper.getUnformalَStateMessage(false));
        } else if (restrictionWrapper.getDestinationIsIn()) {
            return "مقصدت تو محدوده‌ی " +
                    restrictionWrapper.getTitle() +
                    " قرار داره. این طرح" +
                    (restrictionWrapper.getUnformalَStateMessage(false));
        } else {
            return restrictionWrapper.getUnformalَStateMessage(true);
        }
    }


    /**
     * Each of the two checks reads the clock separately.
     */
    public boolean isCurrentDayActive(Restriction restriction) {
        return this.isCurrentDayValid(restriction) && this.isHolidayValid(restriction);
    }

    /**
     * Returns true at the first contained point; an empty list gives false.
     */
    public boolean isInRestrictedArea(Restriction restriction, List<GHPoint> ghPoints) {
        for (GHPoint point : ghPoints)
            if (isPointInRestriction(restriction, point))
                return true;
        return false;
    }

    /**
     * Relies on List.contains, so the result depends on how Restriction defines equals.
     */
    public boolean isRestrictionValid(Restriction restriction) {
        return this.getValidRestrictions().contains(restriction);
    }

    public boolean isInRestrictedArea(Restriction restriction, PointList pointList) {
        for (GHPoint point : pointList)
            if (isPointInRestriction(restriction, point))
                return true;
        return false;
    }

    public boolean isInRestrictedArea(Restriction restriction, GHPoint point) {
        return isPointInRestriction(restriction, point);
    }
}
