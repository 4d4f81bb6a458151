/*
 * Estimates the cost of turning from one edge onto another from the two edges' geometries. The
 * edge-id entry loads both edges from the GraphHopper storage, finds the point they share, and
 * passes them to the geometry overload. That overload classifies the turn direction and scales the
 * angle between the edges against a cap chosen by that direction.
 */
package com.graphhopper.routing.weighting;

import com.graphhopper.GraphHopper;
import com.graphhopper.util.EdgeIteratorState;
import com.graphhopper.util.Helper;
import com.graphhopper.util.PointList;
import com.graphhopper.util.shapes.GHPoint3D;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TurnCostCalculator {

    private final static Logger LOGGER = LoggerFactory.getLogger(TurnCostCalculator.class);
    private final double maxTurnCostInSeconds;

    public TurnCostCalculator() {
        this.maxTurnCostInSeconds = 90;
    }

    public double calcTurnCost(GraphHopper ghLocale, int edgeFrom, int edgeTo){
        EdgeIteratorState edgeState1 = ghLocale.getGraphHopperStorage().getEdgeIteratorState(edgeFrom, Integer.MIN_VALUE);
        EdgeIteratorState edgeState2 = ghLocale.getGraphHopperStorage().getEdgeIteratorState(edgeTo, Integer.MIN_VALUE);

        // Mode 3 includes both end nodes, so each list's first and last points are the edge's
        // endpoints and can be compared to find where the edges meet.
        PointList p1 = edgeState1.fetchWayGeometry(3);
        PointList p2 = edgeState2.fetchWayGeometry(3);

        GHPoint3D adjNode = p2.get(0);
        // The shared point is p2's first point if it equals either end of p1, otherwise p2's last
        // point; e.g. p1 running A..B and p2 running C..B fails the first test and settles on B.
        // Edges with no common endpoint throw.
        if (!adjNode.equals(p1.get(p1.size() - 1)) && !adjNode.equals(p1.get(0))){
            // search from other end of p2
            adjNode = p2.get(p2.size() - 1);
            if (!adjNode.equals(p1.get(p1.size() - 1)) && !adjNode.equals(p1.get(0))){
                throw new IllegalStateException("not adjacent");
            }
        }
        return calcTurnCost(p1, p2, adjNode);
    }

    public double calcTurnCost(PointList from, PointList to, GHPoint3D adjNode) {
        double angel = Helper.interiorAngelBetween2ConnectedEdges(to, from, adjNode);
        int sign;
        String direction = Helper.getDirection2Edges(to, from, adjNode);

        // Caps by direction are Backwards 90, Left 60, Right 30, and 0 for Straight or for any
        // unrecognized string, which gets sign -1.
        switch (direction){
            case "Straight":
                sign = 0;
                break;
            case "Backwards":
                sign = 1;
                break;
            case "Left":
                sign = 2;
                break;
            case "Right":
                sign = 3;
                break;
            default:
                sign = -1;
        }

        double cost = 0;
        switch (sign){
            case 0:
                cost = 0;
                break;
            case 1:
                cost = 90;
                break;
            case 2:
                cost = 60;
                break;
            case 3:
                cost = 30;
                break;
            default:
                cost = 0;
        }
        return Helper.minMaxScaling(angel, 0, cost);
    }
}
