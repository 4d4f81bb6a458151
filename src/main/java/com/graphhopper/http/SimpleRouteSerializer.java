/*
 * Turns routing responses into JSON-ready maps and lists in three shapes. toJSON gives a generic
 * shape with every path, while toMapboxJSON and toMapboxJSON_V3 give a route, leg and step shape
 * with six-decimal polylines. The V3 output also carries tags, ids, restriction data, optional
 * questionnaires and optional styled feature collections. generateSteps is the core of the step
 * shape. It cuts the route geometry into one point slice per instruction, then asks helper methods
 * and outside generators for the maneuver, intersections, speed limits, alerts, voice, banners and
 * questionnaires of each step. Nearly all the data comes from the GraphHopper instance given to
 * the constructor, and the questionnaire client and restriction helper are also built from it.
 */
package com.graphhopper.http;

import com.graphhopper.GHResponse;
import com.graphhopper.GraphHopper;
import com.graphhopper.PathWrapper;
import com.graphhopper.alerts.AlertGenerator;
import com.graphhopper.http.dynareport.Questionary;
import com.graphhopper.http.dynareport.Questions;
import com.graphhopper.instruction.BannerInstructionGenerator;
import com.graphhopper.instruction.QuestionaryGenerator;
import com.graphhopper.instruction.VoiceInstructionGenerator;
import com.graphhopper.instruction.VoiceType;
import com.graphhopper.restriction.restriction.Restriction;
import com.graphhopper.restriction.restriction.RestrictionHelper;
import com.graphhopper.restriction.restriction.RestrictionWrappers;
import com.graphhopper.util.DistanceCalcEarth;
import com.graphhopper.util.EdgeIteratorState;
import com.graphhopper.util.Helper;
import com.graphhopper.util.Instruction;
import com.graphhopper.util.InstructionList;
import com.graphhopper.util.Pair;
import com.graphhopper.util.PointList;
import com.graphhopper.util.RoundaboutInstruction;
import com.graphhopper.util.details.PathDetail;
import com.graphhopper.util.exceptions.GHException;
import com.graphhopper.util.shapes.BBox;
import com.graphhopper.util.shapes.GHPoint;
import com.graphhopper.util.shapes.GHPoint3D;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds nothing until a toJSON variant is called, and output maps are created fresh per call, so
 * the only state kept between calls is the fields set up in the constructor.
 */
public class SimpleRouteSerializer implements RouteSerializer {

    /**
     * Client built once in the constructor from the hopper's report URL and credentials; used only
     * by toMapboxJSON_V3 to fetch questions per route geometry.
     */
    private QuestionariesApi questionariesApi;

    private GraphHopper graphHopper;
    /**
     * Built from the hopper's restrictions and holidays; picks the one restriction shown per route
     * and phrases the option messages.
     */
    private RestrictionHelper restrictionHelper;

    /**
     * Shared great-circle calculator, giving distances in meters, used both to split long segments
     * and to measure edge lengths for speed limits.
     */
    private DistanceCalcEarth distanceCalcEarth = new DistanceCalcEarth();
    /**
     * Fallback box for route bounds in toJSON; each use hands calcRouteBBox a new copy, not this
     * object.
     */
    private final BBox maxBounds;

    /**
     * When true, each V3 route also gets a feature_collection of line and point features.
     */
    private boolean addStyleGeoJson;
    /**
     * Questions are fetched only when this is true and the hopper is not set up for mobile.
     */
    private boolean addQuestionaries;

    /**
     * The hopper must already be configured, since its report URL, credentials, restrictions and
     * holidays are read here only once.
     */
    public SimpleRouteSerializer(GraphHopper hopper, BBox maxBounds, boolean addQuestionaries, boolean addStyleGeoJson) {
        this.graphHopper = hopper;
        this.questionariesApi = new QuestionariesApi(this.graphHopper.getDynamicReportUrl(),
                this.graphHopper.getWazeTrafficServerUser(), this.graphHopper.getWazeTrafficServerPass());
        this.maxBounds = maxBounds;
        this.addStyleGeoJson = addStyleGeoJson;
        this.restrictionHelper = new RestrictionHelper(this.graphHopper.getRestrictions(), this.graphHopper.getHolidays());
        this.addQuestionaries = addQuestionaries;
    }

    /**
     * With enc true the points become one polyline string; otherwise they become a GeoJSON
     * LineString map whose coordinates follow points.toGeoJson, with elevation only when asked.
     */
    @Override
    public Object createPoints(PointList points, boolean enc, boolean includeElevation) {
        if (enc) {
            return WebHelper.encodePolyline(points, includeElevation);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("type", "LineString");
            map.put("coordinates", points.toGeoJson(includeElevation));
            return map;
        }
    }

    /**
     * Step-shaped responses always use six-decimal polylines without elevation, for whole routes
     * and for per-step slices alike.
     */
    public String createPointsMapbox(PointList points) {
        return WebHelper.encodePolyline6(points, false);
    }

    public GraphHopper getGraphHopper() {
        return graphHopper;
    }

    /**
     * Replaces only the hopper used for later reads; questionariesApi and restrictionHelper keep
     * what was built from the constructor's hopper.
     */
    public void setGraphHopper(GraphHopper graphHopper) {
        this.graphHopper = graphHopper;
    }

    /**
     * Some exceptions have no message, so the simple class name is used to keep the message field
     * non-null, e.g. a bare NullPointerException gives "NullPointerException".
     */
    private String getMessage(Throwable t) {
        if (t.getMessage() == null)
            return t.getClass().getSimpleName();
        return t.getMessage();
    }

    /**
     * Builds either an error map or a success map, never both; on success every path in the
     * response becomes one entry of the paths list.
     */
    @Override
    public Map<String, Object> toJSON(GHResponse rsp, boolean calcPoints, boolean pointsEncoded,
                                      boolean includeElevation, boolean enableInstructions) {
        Map<String, Object> json = new HashMap<>();
        // On errors the result holds only message and hints, with no info or paths.
        if (rsp.hasErrors()) {
            // The top-level message is taken from the first error only, while hints lists all of
            // them.
            json.put("message", getMessage(rsp.getErrors().get(0)));
            List<Map<String, Object>> errorList = new ArrayList<>();
            for (Throwable t : rsp.getErrors()) {
                Map<String, Object> map = new HashMap<>();
                map.put("message", getMessage(t));
                // The full class name goes under details; for a GHException its own detail entries
                // are then merged in and replace any key of the same name.
                map.put("details", t.getClass().getName());
                if (t instanceof GHException) {
                    map.putAll(((GHException) t).getDetails());
                }
                errorList.add(map);
            }
            json.put("hints", errorList);
            return json;
        } else {
            Map<String, Object> info = new HashMap<>();
            json.put("info", info);
            info.put("copyrights", Arrays.asList("GraphHopper", "OpenStreetMap contributors"));
            // Success reuses the hints key for the request hints, so the key means different
            // things in the error and success shapes.
            json.put("hints", rsp.getHints().toMap());

            List<Map<String, Object>> paths = new ArrayList<>();
            for (PathWrapper ar : rsp.getAll()) {
                Map<String, Object> path = new HashMap<>();
                // Distance is rounded to three decimals and weight to six; time is passed through
                // unchanged.
                path.put("distance", Helper.round(ar.getDistance(), 3));
                path.put("weight", Helper.round6(ar.getRouteWeight()));
                path.put("time", ar.getTime());
                path.put("transfers", ar.getNumChanges());
                // The description is left out entirely when it is empty rather than written as an
                // empty value.
                if (!ar.getDescription().isEmpty()) {
                    path.put("description", ar.getDescription());
                }
                // Geometry, bbox, instructions, legs, details and ascend/descend all appear only
                // when points were calculated.
                if (calcPoints) {
                    path.put("points_encoded", pointsEncoded);
                    PointList points = ar.getPoints();
                    // A box needs at least two points; with fewer the bbox key is simply absent.
                    if (points.getSize() >= 2) {
                        BBox maxBox = maxBounds;
                        // A fresh copy of maxBounds is passed so the shared field object itself
                        // never reaches calcRouteBBox.
                        BBox box = new BBox(maxBox.minLon, maxBox.maxLon, maxBox.minLat, maxBox.maxLat);
                        path.put("bbox", ar.calcRouteBBox(box).toGeoJson());
                    }
                    path.put("points", createPoints(points, pointsEncoded, includeElevation));

                    if (enableInstructions) {
                        InstructionList instructions = ar.getInstructions();
                        path.put("instructions", instructions.createJson());
                    }
                    path.put("legs", ar.getLegs());
                    path.put("details", ar.getPathDetails());
                    path.put("ascend", ar.getAscend());
                    path.put("descend", ar.getDescend());
                }
                // Snapped waypoints are written even when calcPoints is false, using the same
                // encoding choice as the route points.
                path.put("snapped_waypoints", createPoints(ar.getWaypoints(), pointsEncoded, includeElevation));
                if(ar.getFare() != null){
                    // The fare is formatted with the root-locale currency format, so the text does
                    // not depend on the server's default locale.
                    path.put("fare", NumberFormat.getCurrencyInstance(Locale.ROOT).format(ar.getFare()));
                }
                paths.add(path);
            }
            json.put("paths", paths);
        }

        return json;
    }

    /**
     * Older step-shaped output: every waypoint is listed with an empty name, but only the best
     * path becomes a route and it has exactly one leg covering the whole route.
     */
    public Map<String, Object> toMapboxJSON(List<GHPoint> waypoints, GHResponse rsp, int version) {
        Map<String, Object> json = new HashMap<>();
        if (rsp.hasErrors()) {
            json.put("message", getMessage(rsp.getErrors().get(0)));
            // Any error gives code InvalidInput with the first error's message, and the waypoints
            // and routes keys are left out.
            json.put("code", "InvalidInput");
        } else {
            List<Map<String, Object>> wps = new ArrayList<>();
            List<Map<String, Object>> routesJson = new ArrayList<>();

            json.put("code", "Ok");
            json.put("info", new HashMap<>());

            for (GHPoint waypoint : waypoints) {
                Map<String, Object> wpJson = new HashMap<>();
                wpJson.put("location", Arrays.asList(waypoint.lon, waypoint.lat));
                wpJson.put("name", "");
                wps.add(wpJson);
            }
            json.put("waypoints", wps);

            // An empty response still yields code Ok and the waypoints, with an empty routes list.
            if (!rsp.isEmpty()) {
                PathWrapper arsp = rsp.getBest();
                // Path time is in milliseconds; dividing by 1000.0 gives seconds as a double, e.g.
                // 90500 ms gives 90.5 s.
                double geometryDuration = arsp.getTime() / 1000.0;
                Map<String, Object> routeJson = new HashMap<>();
                PointList waypointList = arsp.getPoints();

                routeJson.put("geometry", createPointsMapbox(waypointList));
                routeJson.put("distance", Helper.round(arsp.getDistance(), 3));
                routeJson.put("weight", Helper.round6(arsp.getRouteWeight()));
                routeJson.put("duration", geometryDuration);
                routeJson.put("weight_name", "routability");

                List<Map<String, Object>> legs = new ArrayList<>();
                Map<String, Object> leg = new HashMap<>();
                Map<String, Object> annotation = new HashMap<>();
                leg.put("summary", "");
                leg.put("weight", Helper.round6(arsp.getRouteWeight()));
                leg.put("duration", geometryDuration);
                leg.put("distance", Helper.round(arsp.getDistance(), 3));
                leg.put("annotation", annotation);
                // Congestion is added only when the path carries it; otherwise the annotation map
                // stays empty.
                if (arsp.getCongestion() != null) {
                    annotation.put("congestion", generateCongestion(arsp.getCongestion()));
                }
                // Voice output is disabled here and no questions are passed, so steps carry empty
                // questionnaire lists.
                leg.put("steps", generateSteps(arsp.getInstructions(), waypointList, version, false, new VoiceType(1, false), null));
                legs.add(leg);
                routeJson.put("legs", legs);

                // Unlike the V3 method, the full restriction set and its message are written here,
                // not just one chosen restriction.
                RestrictionWrappers restrictions = arsp.getRestrictions();
                if (restrictions != null && !restrictions.isEmpty()) {
                    Map<String, Object> restrictionJson = new HashMap<>();
                    restrictionJson.put("restrictions", restrictions.toJsonMap(true));
                    restrictionJson.put("message", restrictions.toJsonMessage());
                    routeJson.put("restriction", restrictionJson);
                }
                routesJson.add(routeJson);
            }
            json.put("routes", routesJson);
        }
        return json;
    }

    /**
     * Upper-case constants are route tags from calcTags; the lower-case avoid_restriction ones
     * become restriction slugs through toString in calcRestrictionOptions.
     */
    private enum tag {
        FAST,
        SHORT,
        TOLL,
        STRAIGHT_FORWARD,
        DIRT,
        LIGHT_TRAFFIC,
        HEAVY_TRAFFIC,
        FERRY,
        avoid_restriction_even,
        avoid_restriction_odd,
        avoid_restriction_daily,
        avoid_restriction_pollution
    }

    /**
     * Full step-shaped output: each path becomes a route with one leg per path leg. When
     * is_osrm_res is true, only the first route is returned under route, and the restriction
     * messages are blanked.
     */
    public Map<String, Object> toMapboxJSON_V3(List<GHPoint> waypoints, GHResponse rsp, boolean speak, VoiceType voiceType, boolean is_osrm_res) {
        Map<String, Object> json = new HashMap<>();
        if (rsp.hasErrors()) {
            json.put("message", getMessage(rsp.getErrors().get(0)));
            json.put("code", "InvalidInput");
            return json;
        }

        List<Map<String, Object>> wps = new ArrayList<>();
        List<Map<String, Object>> routesJson = new ArrayList<>();

        json.put("code", "Ok");
        json.put("info", new HashMap<>());
        // These hold the source and destination names read from the routes; empty values later
        // fall back to fixed text.
        String trLoc = "";
        String tPath = "";
        // Counts routes as they are written, to place each route's label point at a different
        // share of its geometry.
        int counter = 0;
        // The top-level message is empty for is_osrm_res, for an empty response or when the best
        // path has no restrictions; otherwise it is the best path's all-route restriction message.
        json.put("message", is_osrm_res || rsp.isEmpty() || rsp.getBest().getRestrictions() == null ? "" : rsp.getBest().getRestrictions().allRouteRestrictionMessage());
        json.put("trafficUpdateTime", graphHopper.getTrafficUpdateTime());
        if (!rsp.isEmpty()) {
            for (PathWrapper arsp : rsp.getAll()) {
                Map<String, Object> routeJson = new HashMap<>();
                // The encoded geometry is built before the question fetch because the fetch takes
                // this string as its input.
                String geometry = createPointsMapbox(arsp.getPoints());
                Questions questions = null;

                if(addQuestionaries && !graphHopper.isForMobile()) {
                    try {
                        // A failed fetch is printed and the route is still built, with questions
                        // left null so its steps get empty questionnaire lists.
                        questions = questionariesApi.fetchQuestions(geometry);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                routeJson.put("geometry", geometry);
                routeJson.put("distance", Helper.round(arsp.getDistance(), 3));
                routeJson.put("weight", Helper.round6(arsp.getRouteWeight()));
                routeJson.put("duration", arsp.getTime() / 1000.0);
                routeJson.put("weight_name", "routability");
                counter++;

                if(addStyleGeoJson) {
                    // The share is counter / (routes + 1), so it stays below 1. With three routes
                    // the second gets 2/4 = 0.5, and on a 10-point route its label point sits at
                    // index 5.
                    routeJson.put("feature_collection", generateFeatureCollection(arsp, (double) counter / (double) (rsp.getAll().size() + 1)));
                }

                // Route descriptions are joined with a comma after a fixed prefix; with no
                // description the message is an empty string.
                if (arsp.getDescription().size() > 0) {
                    routeJson.put("message", "از مسیر " + Helper.stringJoin("، ", arsp.getDescription()));
                } else {
                    routeJson.put("message", "");
                }

                List<Map<String, Object>> legs_arr = new ArrayList<>();
                // Each leg is built from its own path, so step geometry indexes refer to that
                // leg's points, not the whole route's.
                for (PathWrapper leg_path : arsp.getPathLegs()) {
                    Map<String, Object> leg = new HashMap<>();
                    Map<String, Object> annotation = new HashMap<>();
                    leg.put("summary", Helper.stringJoin(" ", leg_path.getDescription()));
                    leg.put("weight", Helper.round6(leg_path.getRouteWeight()));
                    leg.put("duration", leg_path.getTime() / 1000.0);
                    leg.put("distance", Helper.round(leg_path.getDistance(), 3));
                    leg.put("annotation", annotation);
                    if (leg_path.getCongestion() != null) {
                        annotation.put("congestion", generateCongestion(leg_path.getCongestion()));
                    }
                    // V3 always passes version 3, so steps use the shared banner generator rather
                    // than generateBannerInstructions.
                    leg.put("steps", generateSteps(leg_path.getInstructions(), leg_path.getPoints(), 3, speak, voiceType, questions));
                    legs_arr.add(leg);
                }
                routeJson.put("legs", legs_arr);

                // Edge ids and edge times are written only for hopper setups that are not for
                // mobile.
                if (!this.graphHopper.isForMobile()) {
                    List<Long> edgeIds = new ArrayList<>();
                    for (Instruction instruction : arsp.getInstructions()) {
                        for (EdgeIteratorState edgeIteratorState : instruction.getEdges()) {
                            // Each instruction edge is mapped to its original edge id and then to
                            // its source id, so the list holds the source ids of the route's
                            // edges.
                            edgeIds.add(this.graphHopper.getSourceId(Helper.getOriginalEdgeId(edgeIteratorState)));
                        }
                    }
                    // Sorting before encoding gives the same output for the same set of edges,
                    // whatever their order along the route.
                    Collections.sort(edgeIds);
                    routeJson.put("edges", WebHelper.encodeLongs(edgeIds));

                    ArrayList<Pair<Long, Double>> showEdgeTimes = new ArrayList<>();
                    // Each edge-time pair keeps its time and swaps its internal edge id for the
                    // source id.
                    for (Pair<Integer, Double> integerDoublePair : arsp.getEdgeTimes()) {
                        showEdgeTimes.add(new Pair<>(this.graphHopper.getSourceId(integerDoublePair.getO1()), integerDoublePair.getO2()));
                    }
                    routeJson.put("edge-times", showEdgeTimes);

                }

                // Only the decisive restriction picked by restrictionHelper is written as the
                // restriction list, while the message is built from the full set unless
                // is_osrm_res is set.
                RestrictionWrappers restrictions = arsp.getRestrictions();
                if (restrictions != null && !restrictions.isEmpty()) {
                    Map<String, Object> restrictionJson = new HashMap<>();
                    RestrictionWrappers newRestrictions = new RestrictionWrappers();
                    newRestrictions.add(restrictionHelper.getDecisiveRestriction(restrictions));
                    restrictionJson.put("restrictions", newRestrictions.toJsonMap(true));
                    restrictionJson.put("message", is_osrm_res ? "" : restrictions.toJsonMessage());
                    routeJson.put("restriction", restrictionJson);
                }

                // Each route gets its own generated id, separate from the response id set later.
                routeJson.put("uuid", createRouteId());
                routeJson.put("tags", calcTags(arsp, rsp));
                routesJson.add(routeJson);

                // Names come from the first edge of the first instruction and the last edge of the
                // second-to-last instruction. Any failure, such as a route with fewer than two
                // instructions, keeps the values found so far, so later routes overwrite earlier
                // ones.
                try {
                    trLoc = arsp.getInstructions().get(0).getEdges().get(0).getName();
                    Instruction last_instruction = arsp.getInstructions().get(arsp.getInstructions().size() - 2);
                    tPath = last_instruction.getEdges().get(last_instruction.getEdges().size() - 1).getName();
                } catch (Exception ignored) {
                }
            }
        }

        // The single-route form returns the first route, or an empty map when no route was built.
        if (is_osrm_res) {
            json.put("route", routesJson.isEmpty() ? new HashMap<String, Object>() : routesJson.get(0));
        } else {
            json.put("routes", routesJson);
        }

        // Null or empty names from the routes are replaced with fixed fallback text for the source
        // and destination.
        if (trLoc == null || trLoc.isEmpty()) {
            trLoc = "مبدا انتخابی شما";
        }

        if (tPath == null || tPath.isEmpty()) {
            tPath = "مقصد انتخابی شما";
        }

        // Mobile setups always report no taxi; otherwise the response's own flag is used.
        if (graphHopper.isForMobile()) {
            json.put("taxi_available", false);
        } else {
            json.put("taxi_available", rsp.isTaxiAvailable());
        }

        json.put("sourceTitle", trLoc);
        json.put("destinationTitle", tPath);

        // The first waypoint takes the source name and the last takes the destination name; the
        // ones in between get fixed text with their index, e.g. the second of three gets index 1.
        for (int i = 0; i < waypoints.size(); i++) {
            GHPoint waypoint = waypoints.get(i);
            Map<String, Object> wpJson = new HashMap<>();
            wpJson.put("location", Arrays.asList(waypoint.lon, waypoint.lat));
            if (i == 0) {
                wpJson.put("name", trLoc);
            } else if (i == waypoints.size() - 1) {
                wpJson.put("name", tPath);
            } else {
                wpJson.put("name", "مقصد میانی " + i);
            }
            wps.add(wpJson);
        }
        json.put("waypoints", wps);
        // Restriction options come from the restrictions near the request, not from any one route.
        json.put("restrictionOptions", calcRestrictionOptions(rsp.getNearRestrictions()));
        json.put("uuid", createRouteId());
        return json;
    }

    /**
     * Compares this path with the extremes stored on the response, so a tag marks a route that
     * holds the best value and beats the worst by a clear margin.
     */
    private ArrayList<tag> calcTags(PathWrapper arsp, GHResponse rsp) {
        ArrayList<tag> tags = new ArrayList<>();
        // SHORT needs the shortest distance and min/max below 0.96, e.g. 9 km against a 10 km
        // longest gives 0.9 and qualifies.
        if (arsp.getDistance() == rsp.minDistance && rsp.minDistance / rsp.maxDistance < 0.96) {
            tags.add(tag.SHORT);
        }
        // FAST needs the minimum time and min/max below 0.92, e.g. 600 s against 700 s gives about
        // 0.857.
        if (arsp.getTime() == rsp.minTime && rsp.minTime / rsp.maxTime < 0.92) {
            tags.add(tag.FAST);
        }
        // Indirectness is scored as twice the instruction count plus the delay score; the route
        // holding the minimum is tagged when min/max is below 0.80, e.g. 16 against 24 gives about
        // 0.67.
        if ((arsp.getInstructions().size() * 2 + arsp.getDelayScore()) == rsp.minIndirect && rsp.minIndirect / rsp.maxIndirect < 0.80) {
            tags.add(tag.STRAIGHT_FORWARD);
        }
        // LIGHT_TRAFFIC and HEAVY_TRAFFIC need the same spread, min/max below 0.7 with a positive
        // maximum, and go to the routes holding the minimum and the maximum congestion score.
        if ((arsp.getCongestionScore()) == rsp.minCongestion && rsp.minCongestion / rsp.maxCongestion < 0.7 && rsp.maxCongestion > 0) {
            tags.add(tag.LIGHT_TRAFFIC);
        }
        if ((arsp.getCongestionScore()) == rsp.maxCongestion && rsp.minCongestion / rsp.maxCongestion < 0.7 && rsp.maxCongestion > 0) {
            tags.add(tag.HEAVY_TRAFFIC);
        }
        // Toll, dirt and ferry tags come straight from flags on the path, not from comparison with
        // other routes.
        if (arsp.isToll()) {
            tags.add(tag.TOLL);
        }
        if (arsp.isUnpaved()) {
            tags.add(tag.DIRT);
        }
        if (arsp.isFerry()) {
            tags.add(tag.FERRY);
        }
        return tags;
    }

    /**
     * Each call builds a new RandomString with argument 10 and returns its next string, so routes
     * and the response get separately generated ids.
     */
    private String createRouteId() {
        return new RandomString(10).nextString();
    }

    /**
     * Turns the per-edge data into line features, one per map entry.
     */
    private ArrayList<HashMap<String, Object>> calcLineFeatures(HashMap<Integer, HashMap<String, Object>> edgesData) {
        ArrayList<HashMap<String, Object>> lineFeatures = new ArrayList<>();
        for (Map.Entry<Integer, HashMap<String, Object>> integerHashMapEntry : edgesData.entrySet()) {

            HashMap<String, Object> properties = integerHashMapEntry.getValue();
            // The coordinates entry is removed from the edge's property map so it is used as
            // geometry and not repeated as a property; this changes the map taken from the path.
            Double[][] perCoordinates = (Double[][]) properties.remove("coordinates");
            Feature feature = new Feature(perCoordinates, properties);
            lineFeatures.add(feature.toJson());
        }
        return lineFeatures;
    }

    /**
     * Builds one label point for the whole route, carrying its time and distance, then one point
     * per waypoint marked origin, destination or intermediate.
     */
    private ArrayList<HashMap<String, Object>> calcPointFeatures(PathWrapper path, double percentage){
        ArrayList<HashMap<String, Object>> pointFeatures = new ArrayList<>();

        // The label point sits at the given share of the point count, truncated to an index, e.g.
        // 20 points at 0.25 gives index 5.
        Double long_start = path.getPoints().get((int) (path.getPoints().size() * percentage)).lon;
        Double lat_start = path.getPoints().get((int) (percentage * path.getPoints().size())).lat;
        Double[][] coordinates = new Double[1][2];
        coordinates[0][1] = lat_start;
        coordinates[0][0] = long_start;

        HashMap<String, Object> properties = new HashMap<>();
        properties.put("time", path.getTime());
        properties.put("distance", path.getDistance());
        Feature feature = new Feature(coordinates, properties);
        pointFeatures.add(feature.toJson());

        int index = 0;
        // With a single waypoint, index 0 matches first, so it is marked origin and never
        // destination.
        for(GHPoint3D waypoint : path.getWaypoints()){
            Double[][] wpCoordinates = new Double[1][2];
            wpCoordinates[0][1] = waypoint.lat;
            wpCoordinates[0][0] = waypoint.lon;
            HashMap<String, Object> wpProperties = new HashMap<>();
            if (index==0) {
                wpProperties.put("waypoint", "origin");
            } else if (index == path.getWaypoints().size()-1) {
                wpProperties.put("waypoint", "destination");
            } else{
                wpProperties.put("waypoint", "intermediate");
            }
            feature = new Feature(wpCoordinates, wpProperties);
            pointFeatures.add(feature.toJson());
            index++;
        }
        return pointFeatures;
    }

    /**
     * Line features come first, then point features, all in one FeatureCollection map.
     */
    private Map<String, Object> generateFeatureCollection(PathWrapper path, double percentage){
        HashMap<String, Object> featureCollection = new HashMap<>();
        featureCollection.put("type", "FeatureCollection");
        ArrayList<HashMap<String, Object>> features = new ArrayList<>();

        features.addAll(calcLineFeatures(path.getEdgesData()));
        features.addAll(calcPointFeatures(path, percentage));
        featureCollection.put("features", features);

        return featureCollection;
    }

    /**
     * Two passes over the instructions: the first cuts the geometry into one point slice per
     * instruction, and the second builds each step from its slice and from the whole list.
     */
    private List<Map<String, Object>> generateSteps(InstructionList instructions, PointList geometry, int version, boolean speakEnabled, VoiceType voiceType, Questions questions) {
        List<Map<String, Object>> steps = new ArrayList<>();
        ArrayList<PointList> geometryInstructions = new ArrayList<>();

        // split the geometry per instruction, adding a midpoint on segments longer than 35 m
        int indexFrom = 0;
        // The whole list is built up front because each step hands it, with the step index, to the
        // maneuver, alert, banner and questionnaire code.
        for(int index = 0; index < instructions.size(); index++){
            // Slices share their boundary point. Lengths 3 then 2 give points 0..3 and 3..5,
            // because the next slice starts where the last ended.
            int indexTo = instructions.get(index).getLength() + indexFrom;
            PointList pList = new PointList();
            for (int pIndex = indexFrom; pIndex <= indexTo; pIndex++) {
                GHPoint3D g = geometry.toGHPoint(pIndex);
                // The first point of a slice gets no midpoint, so a long segment is split only
                // inside the slice that owns it.
                if (pIndex > 0 && pIndex != indexFrom) {
                    GHPoint3D g_pre = geometry.toGHPoint(pIndex - 1);
                    double dist = distanceCalcEarth.calcDist(g_pre.lat, g_pre.lon, g.lat, g.lon);
                    // A segment over 35 m gets one midpoint, so a 100 m segment becomes two halves
                    // of about 50 m, while 30 m segments stay whole.
                    if (dist > 35) {
                        GHPoint3D g_mid = Utils.midPoint(g_pre, g);
                        pList.add(g_mid);
                    }
                }
                pList.add(g);
            }
            geometryInstructions.add(pList);
            indexFrom = indexTo;
        }
        // Running total in seconds of the steps already built; alerts get the start time of their
        // step.
        double time = 0;
        indexFrom = 0;
        for (int index = 0; index < instructions.size(); index++) {
            boolean firstInstruction = index == 0;
            boolean lastInstruction = index == instructions.size() - 1;
            Instruction instruction = instructions.get(index);
            // The last instruction has no next one, so nextInstruction is null only there.
            Instruction nextInstruction = !lastInstruction ? instructions.get(index + 1) : null;
            Map<String, Object> step = new HashMap<>();

            // Weight is set to the duration in seconds, not to the routing weight.
            step.put("duration", instruction.getTime() / 1000.0);
            step.put("name", instruction.getName());
            step.put("distance", instruction.getDistance());
            step.put("mode", "driving");
            step.put("weight", instruction.getTime() / 1000.0);
            step.put("driving_side", "right");
            // Speed limits are computed per instruction from its edges; see
            // generateMaxSpeedInstructions.
            step.put("speed_limits", generateMaxSpeedInstructions(instruction));
            step.put("step_id", instruction.getTruckStepIndex());

            // Rebuilds the same slice as the first pass for this step's own geometry; indexFrom
            // advances in step with the first pass.
            int indexTo = indexFrom + instruction.getLength();
            PointList pList = new PointList();
            for (int pIndex = indexFrom; pIndex <= indexTo; pIndex++) {
                GHPoint3D g = geometry.toGHPoint(pIndex);
                if (pIndex > 0 && pIndex != indexFrom) {
                    GHPoint3D g_pre = geometry.toGHPoint(pIndex - 1);
                    double dist = distanceCalcEarth.calcDist(g_pre.lat, g_pre.lon, g.lat, g.lon);

                    if (dist > 35) {
                        GHPoint3D g_mid = Utils.midPoint(g_pre, g);
                        pList.add(g_mid);
                    }
                }
                pList.add(g);
            }
            step.put("geometry", createPointsMapbox(pList));
            GHPoint3D maneuverPt = geometry.toGHPoint(indexFrom);
            // Bearings are rounded degrees. Before is taken from the point ahead of the maneuver
            // and is 0 for the first step; after is taken toward the next point and is 0 for the
            // last step.
            int bearingBefore = firstInstruction ? 0 :
                    (int) Math.round(Helper.bearing(geometry.toGHPoint(indexFrom - 1), geometry.toGHPoint(indexFrom)));
            int bearingAfter = !lastInstruction ?
                    (int) Math.round(Helper.bearing(geometry.toGHPoint(indexFrom), geometry.toGHPoint(indexFrom + 1))) : 0;
            Map<String, Object> maneuver = generateManuver(index, instructions, geometryInstructions, firstInstruction, lastInstruction, maneuverPt, bearingBefore, bearingAfter, instruction);
            step.put("maneuver", maneuver);

            step.put("intersections", generateIntersections(index, instructions, maneuverPt, bearingBefore, bearingAfter));
            // The alert generator is also passed to the voice generator below, so both work from
            // the same state for this step.
            AlertGenerator alertGenerator = new AlertGenerator(instructions, geometryInstructions, index);
            step.put("alerts", alertGenerator.generateAlertInstructions(time));
            // Time is added after the alerts are made, so alerts see the step's start time, e.g.
            // steps of 30 s and 45 s start at 0 s and 30 s.
            time += instruction.getTime() / 1000.0;

            step.put("voiceInstructions", VoiceInstructionGenerator.generateVoices(graphHopper, index, instructions, alertGenerator, version, speakEnabled, voiceType));
            // Questionnaires along this step's slice are either kept here, moved to an earlier
            // step or, for the first step, pinned to its end.
            if (questions != null) {
                List<Questionary> filteredQuestionaries = QuestionaryGenerator.filterQuestionariesAlongPath(questions.getQuestions(), geometryInstructions.get(index));
                List<Questionary> instructionQuestionaries = new ArrayList<>();
                for(Questionary questionary : filteredQuestionaries) {

                    // The questionnaire's distance is set to its metadata distance truncated to a
                    // whole number.
                    questionary.setDistance((double)questionary.getMetadata().getDistance().intValue());
                    // Kept here when this step's distance minus the distance along is at least the
                    // metadata distance, e.g. 500 - 100 = 400 covers a metadata distance of 300.
                    if ((double) step.get("distance") - questionary.getDistanceAlong() >=
                            questionary.getMetadata().getDistance().intValue() ) {
                        instructionQuestionaries.add(questionary);
                    } else if(steps.size() == 0) {
                        questionary.setDistanceAlong(instruction.getDistance());
                        instructionQuestionaries.add(questionary);
                    } else {
                        // Otherwise the remainder of this step past the questionnaire point is
                        // carried back into earlier steps' lists.
                        appendToLastStepQuestionaries(steps, steps.size()-1, questionary,
                                (double)step.get("distance") - questionary.getDistanceAlong());
                    }
                }
                step.put("questionaries", QuestionaryGenerator.toJSON(instructionQuestionaries));

            } else {
                step.put("questionaries", new ArrayList<>());
            }

            // Version 2 and above use the shared banner generator; older versions use the local
            // one, built from this step's maneuver type and modifier.
            if (version >= 2) {
                step.put("bannerInstructions", BannerInstructionGenerator.generateBannerInstruction(graphHopper, index, instructions, geometryInstructions));
            } else {
                step.put("bannerInstructions", generateBannerInstructions(index, firstInstruction, lastInstruction, geometryInstructions, instruction, nextInstruction, instructions, String.valueOf(maneuver.get("type")), String.valueOf(maneuver.get("modifier"))));
            }
            steps.add(step);
            indexFrom = indexTo;
        }
        return steps;
    }

    /**
     * Walks back through earlier steps, adding each one's distance to distanceFromStart, until the
     * sum reaches the questionnaire's metadata distance or step 0 is reached. The step's
     * questionaries value must be a list that can be added to.
     */
    private static void appendToLastStepQuestionaries(List<Map<String, Object>> steps, int stepNum,
                                                      Questionary questionary, double distanceFromStart) {
        // A negative step index means no earlier step exists, and the questionnaire is dropped.
        if(stepNum < 0) {
            return;
        }

        Map<String, Object> lastStep = steps.get(stepNum);
        double lastStepDistance = (double)lastStep.get("distance") ;
        List<Map<String, Object> > lastStepQuestionaries = ((List<Map<String, Object>>)lastStep.get("questionaries"));
        double stepsDistance = lastStepDistance + distanceFromStart;

        // Example: remainder 150 and previous step 400 give 550 ≥ 300, so it is added at 300 - 150
        // = 150 along that step.
        if(stepsDistance >= questionary.getMetadata().getDistance().intValue()) {
            double distanceAlongLastStep = questionary.getMetadata().getDistance().intValue() - distanceFromStart;
            lastStepQuestionaries.add(QuestionaryGenerator.toJSON(questionary, distanceAlongLastStep));
        } else {
            // If step 0 is reached without covering the distance, it is added there with the total
            // distance gathered so far.
            if(stepNum == 0) {
                lastStepQuestionaries.add(QuestionaryGenerator.toJSON(questionary, distanceFromStart));
            } else {
                appendToLastStepQuestionaries(steps, stepNum-1, questionary, stepsDistance);
            }
        }
    }

    /**
     * Maps the instruction sign to a direction modifier and picks the maneuver type; location
     * coordinates are floored to six decimals.
     */
    private Map<String, Object> generateManuver(int index, InstructionList instructions, List<PointList> geometryInstructions,
                                                boolean firstInstruction, boolean lastInstruction, GHPoint3D maneuverPt,
                                                int bearingBefore, int bearingAfter, Instruction instruction) {
        Map<String, Object> maneuver = new HashMap<>();
        maneuver.put("location", Arrays.asList(Helper.floor6(maneuverPt.getLon()), Helper.floor6(maneuverPt.getLat())));
        maneuver.put("bearing_after", bearingAfter);
        maneuver.put("bearing_before", bearingBefore);
        String modifier = "straight";
        // Signs not listed, such as 0 or ±6, keep the default straight modifier.
        switch (instruction.getSign()) {
            case -3:
                modifier = "sharp left";
                break;
            case -2:
                modifier = "left";
                break;
            case -1:
            case -7:
                modifier = "slight left";
                break;
            case -98:
            case -8:
            case 8:
                modifier = "uturn";
                break;
            case 3:
                modifier = "sharp right";
                break;
            case 2:
                modifier = "right";
                break;
            case 1:
            case 7:
                modifier = "slight right";
                break;
        }
        // Signs 6 and -6 are checked first, so a roundabout keeps that type even on the first or
        // last step; an exit number is added only for RoundaboutInstruction objects.
        if (instruction.getSign() == 6 || instruction.getSign() == -6) {
            maneuver.put("type", "roundabout");
            if (instruction instanceof RoundaboutInstruction) {
                maneuver.put("exit", ((RoundaboutInstruction) instruction).getExitNumber());
            }
        } else if (index == 0) {
            maneuver.put("type", "depart");
        } else if (index == instructions.size() - 1) {
            maneuver.put("type", "arrive");
        } else if (instruction.getSign() == -7 || instruction.getSign() == 7) {
            maneuver.put("type", "off ramp");
        } else {
            maneuver.put("type", "turn");
        }
        maneuver.put("modifier", modifier);

        // When the translated turn text is empty, the annotation message is used instead.
        String turnDescription = instruction.getTurnDescription(instructions.getTr(), null);
        if (Helper.isEmpty(turnDescription)) {
            turnDescription = instruction.getAnnotation().getMessage();
        }
        String instructionTemplate = turnDescription;
        // The road name in the text is replaced with a {{name}} placeholder to make the template;
        // an empty name is skipped because replacing it would insert the placeholder between every
        // character.
        if (!instruction.getName().equals("")) {
            instructionTemplate = instructionTemplate.replace(instruction.getName(), "{{name}}");
        }

        maneuver.put("instruction", Helper.firstBig(turnDescription));
        maneuver.put("instruction_template", instructionTemplate);
        maneuver.put("instruction_road_name", instruction.getName());

        return maneuver;
    }

    /**
     * Emits a speed entry for the first edge and then for each edge whose max speed differs from
     * the last one. Each entry's distance is the part of the instruction that remains from that
     * edge onward.
     */
    private List<Map<String, Object>> generateMaxSpeedInstructions(Instruction instruction) {
        List<Map<String, Object>> maxSpeeds = new ArrayList<>();
        double distance = instruction.getDistance();
        double lastSpeed = 0;
        EdgeIteratorState last = null;

        // Example: a 500 m instruction with a 120 m first edge at 50 and a second edge at 80 gives
        // (50, 500) and (80, 380).
        for (EdgeIteratorState edge : instruction.getEdges()) {
            if (last != null) {
                // The previous edge's full geometry, with both end nodes, is measured and taken
                // off the remaining distance.
                PointList points = last.fetchWayGeometry(3);
                GHPoint3D prev = null;
                for (GHPoint3D ghPoint3D : points) {
                    if (prev != null) {
                        distance -= distanceCalcEarth.calcDist(prev.lat, prev.lon, ghPoint3D.lat, ghPoint3D.lon);
                    }
                    prev = ghPoint3D;
                }
                // The change test compares the edge's forward max speed, while the value written
                // follows the edge direction.
                if (edge.getMaxSpeed() != lastSpeed) {
                    Map<String, Object> maxSpeedInstruction = new HashMap<>();
                    double speed = edge.isReverse() ? edge.getMaxSpeedBackward() : edge.getMaxSpeed();
                    lastSpeed = edge.getMaxSpeed();
                    // Entries whose remaining distance has gone negative are left out.
                    if (distance >= 0) {
                        maxSpeedInstruction.put("speed", speed);
                        maxSpeedInstruction.put("distanceAlongGeometry", distance);
                        maxSpeeds.add(maxSpeedInstruction);
                    }
                }
            } else {
                double speed = edge.isReverse() ? edge.getMaxSpeedBackward() : edge.getMaxSpeed();
                Map<String, Object> maxSpeedInstruction = new HashMap<>();
                lastSpeed = speed;
                maxSpeedInstruction.put("speed", speed);
                maxSpeedInstruction.put("distanceAlongGeometry", distance);
                maxSpeeds.add(maxSpeedInstruction);
            }
            last = edge;
        }
        return maxSpeeds;
    }

    /**
     * Always one intersection at the maneuver point; the bearings, entry flags and in/out indexes
     * depend on whether the step is first, last or in between.
     */
    private List<Map<String, Object>> generateIntersections(int index, InstructionList instructions,
                                                            GHPoint3D maneuverPt, double bearingBefore, double bearingAfter) {
        Map<String, Object> intersection = new HashMap<>();

        intersection.put("location", Arrays.asList(Helper.floor6(maneuverPt.getLon()), Helper.floor6(maneuverPt.getLat())));

        // Depart lists only the outgoing bearing and arrive only the incoming one; a middle step
        // lists both, with only the outgoing entry allowed.
        if (index == 0) {
            intersection.put("bearings", Arrays.asList(bearingAfter));
            intersection.put("entry", Arrays.asList(true));
            intersection.put("out", 0);
        } else if (index == instructions.size() - 1) {
            intersection.put("bearings", Arrays.asList(bearingBefore));
            intersection.put("entry", Arrays.asList(true));
            intersection.put("in", 0);
        } else {
            intersection.put("bearings", Arrays.asList(bearingBefore, bearingAfter));
            intersection.put("entry", Arrays.asList(false, true));
            intersection.put("in", 0);
            intersection.put("out", 1);
        }
        return Arrays.asList(intersection);
    }

    /**
     * Builds one banner per step, showing the next instruction's road name at the start of this
     * step's distance.
     */
    private List<Map<String, Object>> generateBannerInstructions(int index, boolean firstInstruction,
                                                                 boolean lastInstruction, List<PointList> geometryInstructions,
                                                                 Instruction instruction, Instruction nextInstruction,
                                                                 InstructionList instructions, String type, String modifier) {
        List<Map<String, Object>> bannerInstructions = new ArrayList<>();
        Map<String, Object> bannerInstruction = new HashMap<>();
        bannerInstruction.put("distanceAlongGeometry", instruction.getDistance());
        bannerInstruction.put("secondary", null);
        Map<String, Object> primary = new HashMap<>();
        Map<String, Object> component = new HashMap<>();
        String instructionText = "";
        // A fixed ending text is shown on the last step, or on the step before it when the final
        // instruction has no name.
        if (nextInstruction == null || (index == instructions.size() - 2 && nextInstruction.getName().equals(""))) {
            instructionText = "پایان!";
        } else {
            instructionText = nextInstruction.getName();
        }

        component.put("text", instructionText);
        component.put("type", "text");

        primary.put("components", Arrays.asList(component));
        primary.put("text", instructionText);
        primary.put("type", type);
        primary.put("modifier", modifier);
        // Roundabout banners add a right driving side, and on middle steps add the whole-degree
        // angle when the instruction has one.
        if (type.equals("roundabout")) {
            primary.put("driving_side", "right");
            if (!firstInstruction && !lastInstruction) {
                Double degrees = ((RoundaboutInstruction) instruction).getDegrees();
                if (degrees != null) {
                    primary.put("degrees", degrees.intValue());
                }
            }
        }

        bannerInstruction.put("primary", primary);

        bannerInstructions.add(bannerInstruction);
        return bannerInstructions;
    }

    /**
     * Repeats each detail's value once per unit of its length, giving one congestion label per
     * entry.
     */
    private ArrayList<String> generateCongestion(ArrayList<PathDetail> congestion){
        ArrayList<String> congestionArr = new ArrayList<>();
        for(PathDetail pathDetail : congestion){
            for(int i = 0; i < pathDetail.getLength(); i++){
                congestionArr.add(pathDetail.getValue().toString());
            }
        }
        // A non-empty expanded list has one entry fewer than the summed detail lengths. For
        // example, details of length 2 and 3 give 5 values, and 4 remain.
        if (!congestionArr.isEmpty()) {
            congestionArr.remove(0);
        }
        return congestionArr;
    }

    /**
     * Each restriction gets a slug from its limit type, and the slug is set on the restriction
     * object itself, so the caller's objects change. Other limit types keep their slug.
     */
    private Map<String, Object> calcRestrictionOptions(RestrictionWrappers restrictions) {
        Map<String, Object> restrictionOptions = new HashMap<>();
        for (Restriction restriction : restrictions) {
            switch (restriction.getLimit()) {
                case air_pollution:
                    restriction.setSlug(tag.avoid_restriction_pollution.toString());
                    break;
                case even_odd:
                    restriction.setSlug(tag.avoid_restriction_even.toString());
                    break;
                case traffic_plan:
                    restriction.setSlug(tag.avoid_restriction_daily.toString());
                    break;
            }
        }
        // The city is taken from the first restriction and is left out when there are none.
        if (restrictions.size() > 0) {
            restrictionOptions.put("city", restrictions.get(0).getCity());
        }
        restrictionOptions.put("restrictions", restrictions.toJsonMap(true));
        restrictionOptions.put("message", restrictionHelper.getOptionsMessages(restrictions));
        return restrictionOptions;
    }
}
