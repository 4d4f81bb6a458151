/*
 * Stores, per edge id, a list of node-value pairs and looks values up by edge and node.
 */
package com.graphhopper.routing.util;

import java.util.ArrayList;

public class TurnCostCache {
    private ArrayList<Data>[] data;

    public TurnCostCache(int size){
        this.data = new ArrayList[size];
    }

    /**
     * An edge past the array end, an empty slot or an absent node all yield 0.0; if a node appears
     * twice in one list, the first pair wins.
     */
    public double get(int edge, int node){
        if (edge >= this.data.length) return 0.0;
        if (this.data[edge] == null) return 0.0;
        ArrayList<Data> d = this.data[edge];
        for (Data  v: d){
            if (v.id == node) return v.value;
        }
        return 0.0;
    }

    private static class Data {
        public int id;
        public double value;
    }
}
