/*
 * Mutable holder for one route request's inputs, filled through setters that return this so calls
 * can be chained. Bridge reads it in two steps. findRoute uses the points, avoid flags, hints,
 * headings and routing options. getRouteMap uses the points again with the voice, reroute,
 * questionnaire and style settings. Unset reference fields stay null, and unset primitives stay
 * false or 0.
 */
package com.graphhopper.http;

import com.graphhopper.routing.util.HintsMap;
import com.graphhopper.util.shapes.GHPoint;

import java.util.List;

public class GHRouteRequestData {

    /**
     * Left null, Bridge picks astarbi or the alternative-route algorithm from the point count.
     */
    private String algoStr;
    private boolean alertsOnly;
    public String getAlgoStr() {
        return algoStr;
    }
    /**
     * This flag and the other three avoid flags are passed to getPermittedRestrictions to choose
     * the restrictions.
     */
    private boolean avoidDailyRestriction;
    private Boolean addStyleGeoJson;
    public GHRouteRequestData setAlgoStr(String algoStr) {
        this.algoStr = algoStr;
        return this;
    }

    public double getBearing() {
        return bearing;
    }

    public GHRouteRequestData setBearing(double bearing) {
        this.bearing = bearing;
        return this;
    }

    public double getBearingAccuracy() {
        return bearingAccuracy;
    }

    public GHRouteRequestData setBearingAccuracy(double bearingAccuracy) {
        this.bearingAccuracy = bearingAccuracy;
        return this;
    }

    /**
     * Passed to the route serializer in getRouteMap.
     */
    private boolean addQuestionaries;
    private boolean avoidEvenRestriction;
    private boolean avoidOddRestriction;
    private boolean avoidPolutionRestriction;
    /**
     * Sent to GraphHopper as the bearings hint, and bearingAccuracy as bearings_accuracy.
     */
    private double bearing;
    private double bearingAccuracy;
    /**
     * Must be non-null, because Bridge calls size() on it; its length must be 0, 1 or the number
     * of points.
     */
    private List<Double> favoredHeadings;
    /**
     * Must be non-null: Bridge adds pass_through here for more than two points and copies the map
     * into the GraphHopper request.
     */
    private HintsMap hints;
    /**
     * Sent as the way_point_max_distance hint.
     */
    private double minPathPrecision;
    /**
     * Passed to the GraphHopper request unchanged, like pointHints.
     */
    private List<String> pathDetails;
    private List<String> pointHints;
    /**
     * Needs at least one point for a route; restriction checks use point 0 and point 1, or point 0
     * alone.
     */
    private List<GHPoint> points;
    /**
     * Passed to the serializer in getRouteMap.
     */
    private boolean reRoute;
    /**
     * Together with alertsOnly it builds the VoiceType that picks the locale, and it is echoed in
     * the response hints as voice_id.
     */
    private int voiceId;
    /**
     * Left null, Bridge uses fastest_traffic.
     */
    private String weighting;
    /**
     * Passed to the GraphHopper request through setEdgeIds.
     */
    private List<Long> edgeList;

    public GHRouteRequestData setEdgeList(List<Long> edgeList) {
        this.edgeList = edgeList;
        return this;
    }

    public List<Long> getEdgeList() {
        return edgeList;
    }

    public List<Double> getFavoredHeadings() {
        return favoredHeadings;
    }

    public HintsMap getHints() {
        return hints;
    }

    public double getMinPathPrecision() {
        return minPathPrecision;
    }

    public List<String> getPathDetails() {
        return pathDetails;
    }

    public List<String> getPointHints() {
        return pointHints;
    }

    public List<GHPoint> getPoints() {
        return points;
    }

    /**
     * Unboxes a Boolean that is null until setStyleGeoJson is called, so the setter must run
     * before getRouteMap reads it.
     */
    public boolean getStyleGeoJSON() {
        return addStyleGeoJson;
    }

    public int getVoiceId() {
        return voiceId;
    }

    public String getWeighting() {
        return weighting;
    }

    public boolean isAddQuestionaries() {
        return addQuestionaries;
    }

    public boolean isAlertsOnly() {
        return alertsOnly;
    }

    public boolean isAvoidDailyRestriction() {
        return avoidDailyRestriction;
    }

    public boolean isAvoidEvenRestriction() {
        return avoidEvenRestriction;
    }

    public boolean isAvoidOddRestriction() {
        return avoidOddRestriction;
    }

    public boolean isAvoidPolutionRestriction() {
        return avoidPolutionRestriction;
    }

    public boolean isReRoute() {
        return reRoute;
    }

    public GHRouteRequestData setAddQuestionaries(boolean addQuestionaries) {
        this.addQuestionaries = addQuestionaries;
        return this;
    }

    public GHRouteRequestData setAlertsOnly(boolean alertsOnly) {
        this.alertsOnly = alertsOnly;
        return this;
    }

    public GHRouteRequestData setAvoidDailyRestriction(boolean avoidDailyRestriction) {
        this.avoidDailyRestriction = avoidDailyRestriction;
        return this;
    }

    public GHRouteRequestData setAvoidEvenRestriction(boolean avoidEvenRestriction) {
        this.avoidEvenRestriction = avoidEvenRestriction;
        return this;
    }

    public GHRouteRequestData setAvoidOddRestriction(boolean avoidOddRestriction) {
        this.avoidOddRestriction = avoidOddRestriction;
        return this;
    }

    public GHRouteRequestData setAvoidPolutionRestriction(boolean avoidPoluationRestriction) {
        this.avoidPolutionRestriction = avoidPoluationRestriction;
        return this;
    }

    public GHRouteRequestData setFavoredHeadings(List<Double> favoredHeadings) {
        this.favoredHeadings = favoredHeadings;
        return this;
    }

    public GHRouteRequestData setHints(HintsMap hints) {
        this.hints = hints;
        return this;
    }

    public GHRouteRequestData setMinPathPrecision(double minPathPrecision) {
        this.minPathPrecision = minPathPrecision;
        return this;
    }

    public GHRouteRequestData setPathDetails(List<String> pathDetails) {
        this.pathDetails = pathDetails;
        return this;
    }

    public GHRouteRequestData setPointHints(List<String> pointHints) {
        this.pointHints = pointHints;
        return this;
    }

    public GHRouteRequestData setPoints(List<GHPoint> points) {
        this.points = points;
        return this;
    }

    public GHRouteRequestData setReRoute(boolean reRoute) {
        this.reRoute = reRoute;
        return this;
    }

    public GHRouteRequestData setStyleGeoJson(boolean styleGeoJson) {
        addStyleGeoJson = styleGeoJson;
        return this;
    }

    public GHRouteRequestData setVoiceId(int voiceId) {
        this.voiceId = voiceId;
        return this;
    }

    public GHRouteRequestData setWeighting(String weighting) {
        this.weighting = weighting;
        return this;
    }
}
