// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): a routing answer, its paths
// or errors, with the spread of its paths' distance, time, indirectness and congestion.
package com.graphhopper;

import com.graphhopper.restriction.restriction.RestrictionHelper;
import com.graphhopper.restriction.restriction.RestrictionWrapper;
import com.graphhopper.restriction.restriction.RestrictionWrappers;
import com.graphhopper.util.PMap;

import java.util.ArrayList;
import java.util.List;

public class GHResponse {
    public double minDistance;
    public double maxDistance;
    public double minTime;
    public double maxTime;
    public double minIndirect;
    public double maxIndirect;
    public double minCongestion;
    public double maxCongestion;

    private final List<PathWrapper> paths = new ArrayList<>();
    private final List<Throwable> errors = new ArrayList<>();
    private final PMap hints = new PMap();
    private RestrictionWrappers nearRestrictions = new RestrictionWrappers();

    public GHResponse add(PathWrapper path) {
        paths.add(path);
        return this;
    }

    public List<PathWrapper> getAll() {
        return paths;
    }

    public PathWrapper getBest() {
        if (paths.isEmpty()) throw new RuntimeException("Cannot fetch best response if list is empty");
        return paths.get(0);
    }

    public boolean isEmpty() {
        return paths.isEmpty();
    }

    public GHResponse addError(Throwable error) {
        errors.add(error);
        return this;
    }

    public boolean hasErrors() {
        return !errors.isEmpty();
    }

    public List<Throwable> getErrors() {
        return errors;
    }

    public PMap getHints() {
        return hints;
    }

    public RestrictionWrappers getNearRestrictions() {
        return nearRestrictions;
    }

    public void setNearRestrictions(RestrictionWrappers nearRestrictions) {
        this.nearRestrictions = nearRestrictions;
    }

    /** Keeps on each path only the restrictions in force now. */
    public void checkActiveRestrictions(RestrictionHelper helper) {
        for (PathWrapper path : paths) {
            RestrictionWrappers active = new RestrictionWrappers();
            for (RestrictionWrapper restriction : path.getRestrictions()) {
                if (helper.isRestrictionValid(restriction)) active.add(restriction);
            }
            path.setRestrictions(active);
        }
    }

    /** Taxis are a server's answer; the device has none. */
    public boolean isTaxiAvailable() {
        return false;
    }
}
