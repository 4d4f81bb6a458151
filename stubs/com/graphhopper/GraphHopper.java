// Stand-in for the app's modified GraphHopper engine (outside code that can't be had). It loads a graph folder's
// "properties" file (its encoders, bounds and the car encoder's speed) and routes a request straight through its
// points in order: the distance is the earth distance along them and the time comes from the car encoder's speed,
// with one instruction a leg plus the finish. It holds no restrictions, holidays, traffic or alerts.
package com.graphhopper;

import com.graphhopper.restriction.Holidays;
import com.graphhopper.restriction.restriction.RestrictionHelper;
import com.graphhopper.restriction.restriction.Restrictions;
import com.graphhopper.routing.util.CarFlagEncoder;
import com.graphhopper.routing.util.EncodingManager;
import com.graphhopper.routing.util.FlagEncoder;
import com.graphhopper.storage.GraphHopperStorage;
import com.graphhopper.util.CmdArgs;
import com.graphhopper.util.FinishInstruction;
import com.graphhopper.util.Helper;
import com.graphhopper.util.Instruction;
import com.graphhopper.util.InstructionList;
import com.graphhopper.util.PointList;
import com.graphhopper.util.Translation;
import com.graphhopper.util.shapes.BBox;
import com.graphhopper.util.shapes.GHPoint;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;

public class GraphHopper {
    private boolean forMobile;
    private String flagEncoders = "";
    private String graphLocation;
    private EncodingManager encodingManager = new EncodingManager();
    private GraphHopperStorage storage;
    private final Restrictions restrictions = new Restrictions();
    private final Holidays holidays = new Holidays();

    public GraphHopper forMobile() {
        forMobile = true;
        return this;
    }

    public boolean isForMobile() {
        return forMobile;
    }

    public GraphHopper init(CmdArgs args) {
        flagEncoders = args.get("graph.flag_encoders", "");
        graphLocation = args.get("graph.location", graphLocation);
        encodingManager = new EncodingManager();
        if (flagEncoders.split("\\|")[0].equals("car")) {
            encodingManager.add(new CarFlagEncoder());
        }
        return this;
    }

    /**
     * Loads the graph of the folder. False when the folder holds no graph; throws when its graph was built for other
     * encoders than the ones set.
     */
    public boolean load(String folder) {
        if (Helper.isEmpty(folder)) throw new IllegalStateException("GraphHopperLocation is not specified");
        File file = new File(folder, "properties");
        if (!file.isFile()) return false;
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
        String stored = properties.getProperty("graph.flag_encoders", "");
        if (!Helper.isEmpty(flagEncoders) && !flagEncoders.equals(stored)) {
            throw new IllegalStateException("Encoding does not match:\nGraphhopper config: " + flagEncoders
                    + "\nGraph: " + stored);
        }
        String[] b = properties.getProperty("graph.bounds").split(",");
        if (encodingManager.supports("car")) {
            ((CarFlagEncoder) encodingManager.getEncoder("car")).setSpeed(Double.parseDouble(properties.getProperty("car.speed")));
        }
        storage = new GraphHopperStorage(new BBox(Double.parseDouble(b[0]), Double.parseDouble(b[1]),
                Double.parseDouble(b[2]), Double.parseDouble(b[3])));
        graphLocation = folder;
        return true;
    }

    /** Releases the loaded graph; routing needs another load after this. */
    public void close() {
        storage = null;
    }

    public EncodingManager getEncodingManager() {
        return encodingManager;
    }

    public GraphHopperStorage getGraphHopperStorage() {
        return storage;
    }

    public GHResponse route(GHRequest request) {
        if (storage == null) {
            throw new IllegalStateException("Do a successful call to load or importOrLoad before routing");
        }
        GHResponse response = new GHResponse();
        List<GHPoint> points = request.getPoints();
        BBox bounds = storage.getBounds();
        for (int i = 0; i < points.size(); i++) {
            GHPoint p = points.get(i);
            if (p.lon < bounds.minLon || p.lon > bounds.maxLon || p.lat < bounds.minLat || p.lat > bounds.maxLat) {
                response.addError(new IllegalArgumentException("Cannot find point " + i + ": " + p));
            }
        }
        if (points.size() < 2) {
            response.addError(new IllegalArgumentException("At least 2 points have to be specified, but was:" + points.size()));
        }
        if (response.hasErrors()) return response;

        FlagEncoder encoder = encodingManager.getEncoder(request.getVehicle());
        Translation tr = new Translation();
        PointList all = new PointList();
        PointList waypoints = new PointList();
        InstructionList instructions = new InstructionList(tr);
        double distance = 0;
        long time = 0;
        PathWrapper[] legs = new PathWrapper[points.size() - 1];
        for (int i = 0; i + 1 < points.size(); i++) {
            GHPoint from = points.get(i), to = points.get(i + 1);
            double legDistance = Helper.DIST_EARTH.calcDist(from.lat, from.lon, to.lat, to.lon);
            long legTime = Math.round(legDistance / (encoder.getSpeed() / 3.6) * 1000);
            PointList start = new PointList();
            start.add(from);
            Instruction instruction = new Instruction(Instruction.CONTINUE_ON_STREET, "", start)
                    .setDistance(legDistance).setTime(legTime).setSpeed(encoder.getSpeed()).setTruckStepIndex(i);
            instructions.add(instruction);
            all.add(from);
            waypoints.add(from);
            distance += legDistance;
            time += legTime;

            PointList legPoints = new PointList();
            legPoints.add(from);
            legPoints.add(to);
            PointList legWaypoints = new PointList();
            legWaypoints.add(from);
            legWaypoints.add(to);
            InstructionList legInstructions = new InstructionList(tr);
            legInstructions.add(instruction);
            legInstructions.add(new FinishInstruction("", to).setSpeed(encoder.getSpeed()).setTruckStepIndex(i + 1));
            legs[i] = new PathWrapper(legPoints, legWaypoints, legInstructions, legDistance, legTime);
        }
        GHPoint end = points.get(points.size() - 1);
        all.add(end);
        waypoints.add(end);
        instructions.add(new FinishInstruction("", end).setSpeed(encoder.getSpeed()).setTruckStepIndex(points.size() - 1));
        PathWrapper path = new PathWrapper(all, waypoints, instructions, distance, time);
        for (PathWrapper leg : legs) path.getPathLegs().add(leg);
        return response.add(path);
    }

    public Restrictions getRestrictions() {
        return restrictions;
    }

    public Holidays getHolidays() {
        return holidays;
    }

    public Restrictions getValidRestrictions() {
        return new RestrictionHelper(restrictions, holidays).getValidRestrictions();
    }

    /** The source (map data) id of a graph edge; the stand-in's graph has no edges. */
    public Long getSourceId(int edgeId) {
        throw new IllegalArgumentException("No edge " + edgeId);
    }

    /** When the traffic the graph routes with was last updated: never, without traffic. */
    public Long getTrafficUpdateTime() {
        return null;
    }

    /** The questionnaire server and its login, which the mobile graph has none of. */
    public String getDynamicReportUrl() {
        return null;
    }

    public String getWazeTrafficServerUser() {
        return null;
    }

    public String getWazeTrafficServerPass() {
        return null;
    }
}
