// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): a path's last instruction, at
// its end point, covering no segment.
package com.graphhopper.util;

import com.graphhopper.util.shapes.GHPoint;

import java.util.Map;

public class FinishInstruction extends Instruction {
    public FinishInstruction(String name, GHPoint end) {
        super(FINISH, name, single(end));
    }

    private static PointList single(GHPoint end) {
        PointList points = new PointList();
        points.add(end);
        return points;
    }

    @Override
    public int getLength() {
        return 0;
    }

    @Override
    public String getTurnDescription(Translation tr, Map<String, Instruction> previous) {
        return tr.tr("finish");
    }
}
