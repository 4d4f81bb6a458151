// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): a routing request.
package com.graphhopper;

import com.graphhopper.routing.util.HintsMap;
import com.graphhopper.util.shapes.GHPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps a routing request's points, hints and vehicle (car by default), with chaining setters. It
 * drops the favored headings, and stores weighting, algorithm, locale, point hints, path details
 * and edge ids without getters.
 */
public class GHRequest {
    private final List<GHPoint> points;
    private final HintsMap hints = new HintsMap();
    private String vehicle = "car";
    private String weighting = "";
    private String algorithm = "";
    private String locale = "";
    private List<String> pointHints = new ArrayList<>();
    private List<String> pathDetails = new ArrayList<>();
    private List<Long> edgeIds = new ArrayList<>();

    public GHRequest(List<GHPoint> points) {
        this(points, new ArrayList<>(Collections.nCopies(points.size(), Double.NaN)));
    }

    public GHRequest(List<GHPoint> points, List<Double> favoredHeadings) {
        this.points = points;
    }

    public List<GHPoint> getPoints() {
        return points;
    }

    public HintsMap getHints() {
        return hints;
    }

    public String getVehicle() {
        return vehicle;
    }

    public GHRequest setVehicle(String vehicle) {
        this.vehicle = vehicle;
        return this;
    }

    public GHRequest setWeighting(String weighting) {
        this.weighting = weighting;
        return this;
    }

    public GHRequest setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
        return this;
    }

    /** A locale name such as "fa" or "fa_short". */
    public GHRequest setLocale(String locale) {
        this.locale = locale;
        return this;
    }

    public GHRequest setPointHints(List<String> pointHints) {
        this.pointHints = pointHints;
        return this;
    }

    public GHRequest setPathDetails(List<String> pathDetails) {
        this.pathDetails = pathDetails;
        return this;
    }

    public GHRequest setEdgeIds(List<Long> edgeIds) {
        this.edgeIds = edgeIds;
        return this;
    }
}
