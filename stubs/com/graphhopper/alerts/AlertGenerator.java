// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): the alerts (cameras, hazards,
// police) along a step and their voices. The stand-in's graph carries no alert data, so there are none.
package com.graphhopper.alerts;

import com.graphhopper.util.InstructionList;
import com.graphhopper.util.PointList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlertGenerator {
    public AlertGenerator(InstructionList instructions, List<PointList> geometries, int index) {
    }

    public List<Map<String, Object>> generateAlertInstructions(double timeBefore) {
        return new ArrayList<>();
    }

    public List<Map<String, Object>> generateVoices(double speed) {
        return new ArrayList<>();
    }
}
