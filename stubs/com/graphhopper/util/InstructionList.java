// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): a path's instructions with
// the translation their texts come from.
package com.graphhopper.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InstructionList extends ArrayList<Instruction> {
    private final Translation tr;

    public InstructionList(Translation tr) {
        this.tr = tr;
    }

    public Translation getTr() {
        return tr;
    }

    public List<Map<String, Object>> createJson() {
        List<Map<String, Object>> list = new ArrayList<>();
        int pointsIndex = 0;
        for (Instruction instruction : this) {
            // Unlike GraphHopper, which also adds a roundabout's exit number and turn angle, this
            // stub writes only these six fields.
            Map<String, Object> json = new HashMap<>();
            json.put("text", Helper.firstBig(instruction.getTurnDescription(tr, null)));
            json.put("street_name", instruction.getName());
            json.put("time", instruction.getTime());
            json.put("distance", Helper.round(instruction.getDistance(), 3));
            json.put("sign", instruction.getSign());
            json.put("interval", new int[]{pointsIndex, pointsIndex + instruction.getLength()});
            pointsIndex += instruction.getLength();
            list.add(json);
        }
        return list;
    }
}
