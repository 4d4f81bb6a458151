// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): one computed path, its
// points, instructions, distance and time, with its legs. Traffic, toll and restriction members answer empty.
package com.graphhopper;

import com.graphhopper.restriction.restriction.RestrictionWrappers;
import com.graphhopper.util.InstructionList;
import com.graphhopper.util.Pair;
import com.graphhopper.util.PointList;
import com.graphhopper.util.details.PathDetail;
import com.graphhopper.util.shapes.BBox;
import com.graphhopper.util.shapes.GHPoint;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PathWrapper {
    private final PointList points;
    private final PointList waypoints;
    private final InstructionList instructions;
    private final double distance;
    private final long time;
    private final List<PathWrapper> pathLegs = new ArrayList<>();
    private RestrictionWrappers restrictions = new RestrictionWrappers();

    public PathWrapper(PointList points, PointList waypoints, InstructionList instructions, double distance, long time) {
        this.points = points;
        this.waypoints = waypoints;
        this.instructions = instructions;
        this.distance = distance;
        this.time = time;
    }

    public PointList getPoints() {
        return points;
    }

    public PointList getWaypoints() {
        return waypoints;
    }

    public InstructionList getInstructions() {
        return instructions;
    }

    /** Metres. */
    public double getDistance() {
        return distance;
    }

    /** Milliseconds. */
    public long getTime() {
        return time;
    }

    /** The fastest weighting's weight: the time in seconds. */
    public double getRouteWeight() {
        return time / 1000.0;
    }

    public int getNumChanges() {
        return 0;
    }

    public List<String> getDescription() {
        return new ArrayList<>();
    }

    public List<PathWrapper> getPathLegs() {
        return pathLegs;
    }

    public List<Object> getLegs() {
        return new ArrayList<>();
    }

    public Map<String, List<PathDetail>> getPathDetails() {
        return new HashMap<>();
    }

    /**
     * Zero in this stub, whereas GraphHopper's PathWrapper returns the ascent that was set for the
     * path.
     */
    public double getAscend() {
        return 0;
    }

    public double getDescend() {
        return 0;
    }

    public BigDecimal getFare() {
        return null;
    }

    /** The box of the path's points, within the given one. */
    public BBox calcRouteBBox(BBox max) {
        // With no points this stub returns the given box inverted, where GraphHopper returns the
        // given box itself.
        BBox box = new BBox(max.maxLon, max.minLon, max.maxLat, max.minLat);
        for (GHPoint p : points) {
            box.minLon = Math.min(box.minLon, p.lon);
            box.maxLon = Math.max(box.maxLon, p.lon);
            box.minLat = Math.min(box.minLat, p.lat);
            box.maxLat = Math.max(box.maxLat, p.lat);
        }
        return box;
    }

    /**
     * Always false in this stub, unlike GraphHopper's PathWrapper, which reports the errors added
     * to it.
     */
    public boolean hasErrors() {
        return false;
    }

    /** Congestion along the path; none without traffic. */
    public ArrayList<PathDetail> getCongestion() {
        return null;
    }

    public double getCongestionScore() {
        return 0;
    }

    public double getDelayScore() {
        return 0;
    }

    public List<Pair<Integer, Double>> getEdgeTimes() {
        return Collections.emptyList();
    }

    public HashMap<Integer, HashMap<String, Object>> getEdgesData() {
        return new HashMap<>();
    }

    public boolean isToll() {
        return false;
    }

    public boolean isUnpaved() {
        return false;
    }

    public boolean isFerry() {
        return false;
    }

    public RestrictionWrappers getRestrictions() {
        return restrictions;
    }

    public void setRestrictions(RestrictionWrappers restrictions) {
        this.restrictions = restrictions;
    }
}
