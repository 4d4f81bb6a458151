// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): a graph's turn restrictions
// file, which GsonUtil loads and stores. Its shape is the engine's; the stand-in's graph holds none.
package com.graphhopper.restriction.turn;

public class TurnRestrictions {
}
