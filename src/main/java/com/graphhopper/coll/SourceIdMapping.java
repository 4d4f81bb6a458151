package com.graphhopper.coll;

import java.util.HashMap;
import java.util.TreeMap;

/*
  Maps a source id to a TreeMap whose keys are positions along that source
  and whose values are edge ids.
 */
public class SourceIdMapping extends HashMap<Long, TreeMap<Long, Integer>>
{
    /**
     * Returns the edge at the smallest position key, or -1 when the map for this source is empty.
     */
    public int getEdgeIdBySourceId(long sourceId)
    {
        TreeMap<Long, Integer> idMap = get(sourceId);
        if(idMap == null) return -1;
        for (Integer edgeId : idMap.values())
        {
            return edgeId;
        }
        return -1;
    }

    public Integer getEdgeIdBySourceId(long sourceId, long latitudeFromSourceStart)
    {
        TreeMap<Long, Integer> idMap = get(sourceId);   // get the treemap for this source id

        if(idMap == null) // if null then return null
            return null;

        // With keys {100→5, 250→8}, 180 gives edge 8 and 300 gives null.
        Long key = idMap.ceilingKey(latitudeFromSourceStart); // least key greater than or equal to the given one
        if(key == null)
            return null;

        return idMap.get(key);
    }
}
