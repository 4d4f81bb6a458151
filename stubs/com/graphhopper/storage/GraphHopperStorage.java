// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): a loaded graph, of which
// the stand-in keeps only the bounds.
package com.graphhopper.storage;

import com.graphhopper.util.EdgeIteratorState;
import com.graphhopper.util.shapes.BBox;

public class GraphHopperStorage {
    private final BBox bounds;

    public GraphHopperStorage(BBox bounds) {
        this.bounds = bounds;
    }

    public BBox getBounds() {
        return bounds;
    }

    /** An edge of the graph; the stand-in's graph holds none. */
    public EdgeIteratorState getEdgeIteratorState(int edgeId, int adjNode) {
        throw new IllegalArgumentException("No edge " + edgeId);
    }
}
