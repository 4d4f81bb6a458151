/*
 * Turns a GHRouteRequestData into a GraphHopper car route and then into a response map. findRoute
 * builds the restriction set for the points and routes once with those restrictions sent as hints.
 * When that answer is empty or has errors, it routes again without them. A response without errors
 * then gets restriction flags on each path, min/max summaries across paths and an
 * active-restriction check. getRouteMap is a separate later step that serializes a finished
 * response, taking the same request data.
 */
package com.graphhopper.http;

import com.graphhopper.GHRequest;
import com.graphhopper.GHResponse;
import com.graphhopper.GraphHopper;
import com.graphhopper.PathWrapper;
import com.graphhopper.instruction.VoiceType;
import com.graphhopper.restriction.restriction.Restriction;
import com.graphhopper.restriction.restriction.RestrictionHelper;
import com.graphhopper.restriction.restriction.RestrictionWrapper;
import com.graphhopper.restriction.restriction.RestrictionWrappers;
import com.graphhopper.routing.util.FlagEncoder;
import com.graphhopper.routing.util.HintsMap;
import com.graphhopper.util.shapes.GHPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Bridge {

    /**
     * The one GraphHopper instance used for routing, encoders, restrictions, holidays and storage
     * bounds.
     */
    private GraphHopper graphHopper;

    public Bridge(GraphHopper graphHopper) {
        this.graphHopper = graphHopper;
    }

    /**
     * Validates the request, builds a GHRequest and routes it; IllegalArgumentExceptions from
     * validation or from routing come back as errors on a response instead of being thrown.
     */
    private GHResponse routeRequest(GHRouteRequestData routeRequestData, RestrictionWrappers restrictions,
                                    boolean applyRestrictions) {
        GHResponse rsp = new GHResponse();

        List<GHPoint> infos = routeRequestData.getPoints();
        String algoOpts;
        // Three or more points (start, via, end) get pass_through and astarbi, while one or two
        // points get the alternative-route algorithm name. The hint is written into the caller's
        // HintsMap, so it also stays there for the retry.
        if (infos.size() > 2) {
            routeRequestData.getHints().put("pass_through", Boolean.TRUE);
            algoOpts = "astarbi";
        } else {
            algoOpts = "balad_fast_alternative_route";
        }

        // An explicit algorithm string replaces either default.
        if (routeRequestData.getAlgoStr() != null) {
            algoOpts = routeRequestData.getAlgoStr();
        }
        String weighting = routeRequestData.getWeighting() != null ? routeRequestData.getWeighting() : "fastest_traffic";

        try {
            // A request with no points is turned into an error here, so later code may read point
            // 0.
            if (infos.isEmpty()) {
                throw new IllegalArgumentException("You have to pass at least one point");
            }

            // Only the car encoder is accepted, and the heading count must be 0, 1 or the point
            // count; for example, 3 points with 2 headings is rejected.
            if (!graphHopper.getEncodingManager().supports("car")) {
                throw new IllegalArgumentException("Vehicle not supported: " + "car");
            } else if (routeRequestData.getFavoredHeadings().size() > 1 && routeRequestData.getFavoredHeadings().size() != infos.size())
                throw new IllegalArgumentException("The number of 'heading' parameters must be <= 1 "
                        + "or equal to the number of points (" + infos.size() + ")");

            VoiceType voiceType = new VoiceType(routeRequestData.getVoiceId(), routeRequestData.isAlertsOnly());
            // A short voice type selects the short Persian locale, and any other selects plain fa.
            String localeStr = voiceType.isShort() ? "fa_short" : "fa";

            FlagEncoder encoder = graphHopper.getEncodingManager().getEncoder("car");

            GHRequest request;
            if (routeRequestData.getFavoredHeadings().size() > 0) {
                if (routeRequestData.getFavoredHeadings().size() == 1) {
                    // if only one favored heading is specified take it as start heading
                    List<Double> favHeadings = new ArrayList<>(Collections.nCopies(infos.size(), Double.NaN));
                    // With 3 points and heading [90] the list becomes [90, NaN, NaN], so only the
                    // start point is given a heading.
                    favHeadings.set(0, routeRequestData.getFavoredHeadings().get(0));
                    request = new GHRequest(infos, favHeadings);
                } else {
                    request = new GHRequest(infos, routeRequestData.getFavoredHeadings());
                }
            } else {
                request = new GHRequest(infos);
            }

            // The caller's hints are copied first, so the restriction, calc_points, instructions,
            // bearing and alternative-route keys written after this replace any same keys from the
            // caller.
            request.getHints().put(routeRequestData.getHints());

            if (applyRestrictions) {
                for (RestrictionWrapper restriction : restrictions) {
                    // For source id 12, even_odd adds restriction_12_even and restriction_12_odd,
                    // and any other limit adds restriction_12.
                    if (restriction.limit == Restriction.LimitType.even_odd) {
                        request.getHints().put("restriction_" + restriction.getSourceId() + "_even", "true");
                        request.getHints().put("restriction_" + restriction.getSourceId() + "_odd", "true");
                    } else {
                        request.getHints().put("restriction_" + restriction.getSourceId(), "true");
                    }
                }
            }

            // The vehicle is the car encoder's name, and minPathPrecision, bearing and bearing
            // accuracy go in as hints.
            request.
                    setVehicle(encoder.toString()).
                    setWeighting(weighting).
                    setAlgorithm(algoOpts).
                    setLocale(localeStr).
                    setPointHints(routeRequestData.getPointHints()).
                    setPathDetails(routeRequestData.getPathDetails()).
                    setEdgeIds(routeRequestData.getEdgeList()).
                    getHints().
                    put("calc_points", true).
                    put("instructions", true).
                        put("way_point_max_distance", routeRequestData.getMinPathPrecision()).
                        put("bearings", routeRequestData.getBearing()).
                        put("bearings_accuracy", routeRequestData.getBearingAccuracy());

            // Written last so these fixed alternative-route values always win over caller-supplied
            // ones.
            initAltRouteHintParams(request.getHints());
            rsp = graphHopper.route(request);
            // voice_id is echoed only when routing returned without an IllegalArgumentException.
            rsp.getHints().put("voice_id", routeRequestData.getVoiceId());
        } catch (IllegalArgumentException ex) {
            // If the exception came before or inside route, rsp is still the fresh response
            // created at the top.
            rsp.addError(ex);
        }

        return rsp;
    }

    /**
     * Marks each path's restrictions as on the route and records whether points 0 and 1 lie inside
     * each area. With a single point, point 0 is used for both.
     */
    private void addRestrictionToPaths(GHResponse rsp, RestrictionHelper restrictionHelper, List<GHPoint> points) {
        // Does nothing when the response has no paths.
        for (PathWrapper pathWrapper : rsp.getAll()) {
            RestrictionWrappers pathRestrictions = restrictionHelper.getAllPathRestrictions(pathWrapper);

            for (RestrictionWrapper restrictionWrapper : pathRestrictions) {

                restrictionWrapper.setIn(Boolean.TRUE);

                // Math.min picks index 1 when there are two or more points (the second point, not
                // the last) and index 0 when there is one.
                restrictionWrapper.setSourceIsIn(restrictionHelper.isInRestrictedArea(restrictionWrapper, points.get(0)));
                restrictionWrapper.setDestinationIsIn(restrictionHelper.isInRestrictedArea(restrictionWrapper, points.get(Math.min(1, points.size() - 1))));
            }

            pathWrapper.setRestrictions(pathRestrictions);

            // Near restrictions depend only on point 0, so each pass computes the same set, and
            // the response keeps the one set in the last pass.
            RestrictionWrappers nearRestrictions = restrictionHelper.getNearRestrictions(points.get(0));

            for (RestrictionWrapper nearRest : nearRestrictions) {

                nearRest.setIn(Boolean.TRUE);

                nearRest.setSourceIsIn(restrictionHelper.isInRestrictedArea(nearRest, points.get(0)));
                nearRest.setDestinationIsIn(restrictionHelper.isInRestrictedArea(nearRest, points.get(Math.min(1, points.size() - 1))));
            }

            rsp.setNearRestrictions(nearRestrictions);
        }
    }

    /**
     * Records, across all paths, the min and max of distance, time, an indirectness score and
     * congestion; with no paths the fields keep the starting values set here.
     */
    private void addTagsToPath(GHResponse rsp) {
        rsp.minDistance = Double.MAX_VALUE;
        rsp.maxDistance = Double.MIN_VALUE;

        rsp.minTime = Double.MAX_VALUE;
        rsp.maxTime = Double.MIN_VALUE;

        rsp.minIndirect = Double.MAX_VALUE;
        rsp.maxIndirect = Double.MIN_VALUE;

        // Congestion bounds start at plus and minus 10000, so any score inside that range replaces
        // them.
        rsp.minCongestion = 10000.0;
        rsp.maxCongestion = -10000.0;

        for (PathWrapper pathWrapper : rsp.getAll()) {
            if (pathWrapper.getDistance() > rsp.maxDistance) {
                rsp.maxDistance = pathWrapper.getDistance();
            }
            if (pathWrapper.getDistance() < rsp.minDistance) {
                rsp.minDistance = pathWrapper.getDistance();
            }

            if (pathWrapper.getTime() > rsp.maxTime) {
                rsp.maxTime = pathWrapper.getTime();
            }
            if (pathWrapper.getTime() < rsp.minTime) {
                rsp.minTime = pathWrapper.getTime();
            }

            // Indirectness is instruction count times 2 plus delay score; 6 instructions and delay
            // 3 give 15.
            if (pathWrapper.getInstructions().size() * 2 + pathWrapper.getDelayScore() > rsp.maxIndirect) {
                rsp.maxIndirect = pathWrapper.getInstructions().size() * 2 + pathWrapper.getDelayScore();
            }
            if (pathWrapper.getInstructions().size() * 2 + pathWrapper.getDelayScore() < rsp.minIndirect) {
                rsp.minIndirect = pathWrapper.getInstructions().size() * 2 + pathWrapper.getDelayScore();
            }

            if (pathWrapper.getCongestionScore() > rsp.maxCongestion) {
                rsp.maxCongestion = pathWrapper.getCongestionScore();
            }
            if (pathWrapper.getCongestionScore() < rsp.minCongestion) {
                rsp.minCongestion = pathWrapper.getCongestionScore();
            }
        }
    }

    /**
     * Fixed alternative-route settings, written onto the given hints and replacing any earlier
     * values.
     */
    private void initAltRouteHintParams(HintsMap map) {
        map.
                put("alternative_route.max_paths", 5).
                put("alternative_route.max_share_factor", 0.7).
                put("alternative_route.max_weight_factor", 2.0).
                put("alternative_route.min_plateau_factor", 0.1).
                put("alternative_route.max_exploration_factor", 1.0);
    }

    /**
     * Routes with restriction hints first and falls back to an unrestricted route; only a response
     * without errors is annotated.
     */
    public GHResponse findRoute(GHRouteRequestData routeRequestData) {
        RestrictionHelper restrictionHelper = new RestrictionHelper(graphHopper.getRestrictions(),
                graphHopper.getHolidays());

        // The set depends on the points and the four avoid flags of the request.
        RestrictionWrappers restrictions = restrictionHelper.getPermittedRestrictions(routeRequestData.getPoints(),
                routeRequestData.isAvoidEvenRestriction(),
                routeRequestData.isAvoidOddRestriction(),
                routeRequestData.isAvoidDailyRestriction(),
                routeRequestData.isAvoidPolutionRestriction());

        GHResponse ghResponse = routeRequest(routeRequestData, restrictions, true);
        // The retry sends no restriction hints, and its response replaces the first one, so the
        // first attempt's errors are dropped.
        if (ghResponse.isEmpty() || ghResponse.hasErrors()) {
            ghResponse = routeRequest(routeRequestData, restrictions, false);
        }

        // When both attempts fail, the retry's errors are returned without annotation.
        if (!ghResponse.hasErrors()) {
            addRestrictionToPaths(ghResponse, restrictionHelper, routeRequestData.getPoints());
            addTagsToPath(ghResponse);
            ghResponse.checkActiveRestrictions(restrictionHelper);
        }

        return ghResponse;
    }

    /**
     * Uses kilometres-style output by passing isUseMiles as false.
     */
    public Map<String, Object> getRouteMap(GHResponse resp, GHRouteRequestData routeRequestData) {
        return getRouteMap(resp, routeRequestData, false);
    }

    public Map<String, Object> getRouteMap(GHResponse resp, GHRouteRequestData routeRequestData,
                                           boolean isUseMiles) {
        // The serializer gets the graph's storage bounds plus the questionnaire and style flags
        // from the request.
        SimpleRouteSerializer routeSerializer = new SimpleRouteSerializer(graphHopper,
                graphHopper.getGraphHopperStorage().getBounds(),
                routeRequestData.isAddQuestionaries(), routeRequestData.getStyleGeoJSON());

        // Built the same way as in routeRequest, so the serialized voice settings match the locale
        // the route was built with.
        VoiceType voiceType = new VoiceType(routeRequestData.getVoiceId(), routeRequestData.isAlertsOnly());

        return routeSerializer.toMapboxJSON_V3(routeRequestData.getPoints(), resp, routeRequestData.isReRoute(),
                voiceType, isUseMiles);
    }

}
