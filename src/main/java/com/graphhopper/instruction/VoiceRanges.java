/*
 * List of occupied play windows; getOverlapping returns the first stored range, in insertion
 * order, that overlaps the given one, or null.
 */
package com.graphhopper.instruction;

import java.util.ArrayList;
import java.util.Iterator;

class VoiceRanges extends ArrayList<VoiceRange> {
  public VoiceRange getOverlapping(VoiceRange voiceRange) {
    Iterator<VoiceRange> iterator = iterator();
    while (iterator.hasNext()) {
      VoiceRange voiceRange1 = iterator.next();
      if (voiceRange1.isOverlapping(voiceRange)) {
        return voiceRange1;
      }
    }
    return null;
  }
}
