// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): one instruction of a path,
// with the points it covers from its start up to the next instruction's, its distance, time and speed.
package com.graphhopper.util;

import com.graphhopper.GraphHopper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Instruction {
    public static final int CONTINUE_ON_STREET = 0;
    public static final int FINISH = 4;

    protected final int sign;
    protected final String name;
    protected final PointList points;
    protected double distance;
    protected long time;
    private double speed;
    private int stepIndex;
    private boolean first;
    private boolean last;
    private PointList regeneratedGeometries;

    public Instruction(int sign, String name, PointList points) {
        this.sign = sign;
        this.name = name;
        this.points = points;
    }

    /** The first name after the instruction, or "". */
    public static String getNextName(GraphHopper hopper, InstructionList instructions, int index) {
        for (int i = index + 1; i < instructions.size(); i++) {
            if (!Helper.isEmpty(instructions.get(i).getName())) return instructions.get(i).getName();
        }
        return "";
    }

    public int getSign() {
        return sign;
    }

    public String getName() {
        return name;
    }

    /** The number of segments the instruction covers: one from each of its points. */
    public int getLength() {
        return points.size();
    }

    public double getDistance() {
        return distance;
    }

    public Instruction setDistance(double distance) {
        this.distance = distance;
        return this;
    }

    /** Milliseconds. */
    public long getTime() {
        return time;
    }

    public Instruction setTime(long time) {
        this.time = time;
        return this;
    }

    /** The speed it is driven at, km/h. */
    public Instruction setSpeed(double speed) {
        this.speed = speed;
        return this;
    }

    public double getTailSpeed() {
        return speed;
    }

    public double getEdgeMeanSpeed() {
        return speed;
    }

    public double getLastEdgeMaxSpeed() {
        return speed;
    }

    public int getTruckStepIndex() {
        return stepIndex;
    }

    public Instruction setTruckStepIndex(int stepIndex) {
        this.stepIndex = stepIndex;
        return this;
    }

    /** The graph edges the instruction walks: none on a straight path. */
    public List<EdgeIteratorState> getEdges() {
        return Collections.emptyList();
    }

    public InstructionAnnotation getAnnotation() {
        return InstructionAnnotation.EMPTY;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isFirst() {
        return first;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public boolean isLast() {
        return last;
    }

    public void setRegeneratedGeometries(PointList regeneratedGeometries) {
        this.regeneratedGeometries = regeneratedGeometries;
    }

    public String getTurnDescription(Translation tr, Map<String, Instruction> previous) {
        return Helper.isEmpty(name) ? tr.tr("continue") : tr.tr("continue_onto", name);
    }

    public String getVoiceTurnDescription(GraphHopper hopper, InstructionList instructions, int index, Translation tr,
                                          Map<String, Instruction> previous, boolean first) {
        return getTurnDescription(tr, previous);
    }

    public String getShortVoiceTurnDescription(GraphHopper hopper, InstructionList instructions, int index,
                                               Translation tr, Map<String, Instruction> previous, boolean first) {
        return getTurnDescription(tr, previous);
    }

    /** The description's words, for voices recorded word by word. */
    public ArrayList<String> getOfflineTurnDescription(Map<String, Instruction> previous) {
        ArrayList<String> words = new ArrayList<>();
        words.add(sign == FINISH ? "finish" : "continue");
        if (!Helper.isEmpty(name)) words.add(name);
        return words;
    }
}
