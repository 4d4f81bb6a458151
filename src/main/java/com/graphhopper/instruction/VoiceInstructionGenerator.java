/*
 * Builds the spoken announcements for one route instruction as maps holding a type, the
 * announcement text, offline announcement keys, SSML text and a distance along the geometry,
 * counted back from the end of the current instruction. generateVoices gathers turn announcements
 * from generateVoiceInstruction, alerts from the AlertGenerator and restricted-area warnings from
 * generateRestrictedAreaVoiceInstruction, then passes them all to fixAndCluster. That step places
 * each one as a play window on a shared VoiceRanges list in priority order, shifts or drops those
 * that collide, and strips the working keys priority, finalDistance, turnDescription and
 * afterMargin before returning the list sorted for playback.
 */
package com.graphhopper.instruction;

import com.graphhopper.GraphHopper;
import com.graphhopper.alerts.AlertGenerator;
import com.graphhopper.restriction.restriction.Restriction;
import com.graphhopper.util.EdgeIteratorState;
import com.graphhopper.util.InstructionList;
import com.graphhopper.util.Translation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class VoiceInstructionGenerator {
  /**
   * Upper cap applied by getVoiceStepDistance before rounding.
   */
  private static final int MAX_VALID_DISTANCE = 999999;
  private static final int MIN_DISTANCE_ALONG = 50;
  private static final int VERY_SMALL_DISTANCE_THRESHOLD = 75;
  private static final int NAVIGATION_LONG_INSTRUCTION_DISTANCE_THRESHOLD = 1100;
  private static final int NAVIGATION_LONG_INSTRUCTION_DISTANCE_AFTER_START = 100;
  private static final int NAVIGATION_LONG_INSTRUCTION_TIME_THRESHOLD = 300;
  private static final int NAVIGATION_VOICE_MIN_SPEED = 5; // m/s
  private static final double TRAFFIC_FRACTION = 0.4;
  private static final double TRAFFIC_SPEED = 25.0; // kmph
  /**
   * Largest shift in metres fixAndCluster may apply to a play window to get it clear of one
   * already placed.
   */
  private static final int VOICE_INSTRUCTION_ALLOWED_MOVE_DISTANCE = 15;
  /**
   * getVoiceStepTime rounds to multiples of this step after subtracting a third of it (100).
   */
  private static final int VOICE_TIME_STEP = 300;
  private static final int VOICE_TIME_MAX = 21000;
  private static final int VOICE_TIME_STEP_THRESHOLD = VOICE_TIME_STEP / 3;
  private static final int TIME_TO_RESTRICTED_AREA_ALERT = 25;
  private static final int VOICE_DOWNLOAD_TIME = 1;
  /**
   * These three arrays are indexed by the same position as the chosen time-range table.
   */
  private static final int[] TIME_RANGES_PRIORITY = {10, 8, 9};
  private static final int[] VOICE_MARGIN_TIME = {0, 5, 10};
  private static final int[] VOICE_MARGIN_DISTANCE = {0, 130, 230};
  /**
   * Each pair is the earliest and latest number of seconds before the maneuver for one
   * announcement.
   */
  private static final int[][] NAVIGATION_VOICE_TIME_RANGES = {{0, 4}, {10, 20}, {30, 40}};
  private static final double[] SPEED_FRACTION_FOR_INSTRUCTION = {0.6, 1, 1};
  private static final int[][] NAVIGATION_VOICE_TIME_RANGES_IN_TRAFFIC = {{0, 6}, {20, 30}, {50, 60}};
  private static final double[] SPEED_FRACTION_FOR_INSTRUCTION_IN_TRAFFIC = {1, 1, 1};
  private static final int VOICE_DISTANCE_STEPS[] = {100, 200, 300, 400, 500, 600, 700, 800, 900, 1000};


  /**
   * Returns metres, not seconds: the tail speed converted to m/s times a play time of one second
   * per ten characters, plus one second of download for machine voices. Example: 40 characters at
   * 36 km/h gives 10 m/s × 4 s = 40 m, or 50 m for a machine voice.
   */
  private static double downloadAndPlayDistance(VoiceInstruction instruction, String annoncement, VoiceType voiceType) {
    double speed = instruction.getTailSpeed() / 3.6;
    double duration = annoncement.length() / 10.0;
    if (voiceType.isMachine()) {
      duration += VOICE_DOWNLOAD_TIME;
    }
    return speed * duration;
  }

  /**
   * Placeholder returned by fixAndCluster when no announcement survives; it holds only the keys
   * that remain in the final output.
   */
  private static Map<String,Object> emptyVoiceInstruction() {
    Map<String,Object> result = new HashMap<String,Object>();
    result.put("type", "instruction");
    result.put("announcement", ".");
    result.put("offlineAnnouncements", new ArrayList<String>());
    result.put("ssmlAnnouncement", ".");
    result.put("distanceAlongGeometry", 0.0);
    return result;
  }

  private static List<Map<String,Object>> fixAndCluster(GraphHopper hopper,
                                                        List<Map<String,Object>> result,
                                                        int index,
                                                        InstructionList nativeInstructions,
                                                        VoiceType voiceType) {
    // Sorting by descending priority lets higher-priority announcements claim their play windows
    // first, so lower ones are the ones shifted or dropped.
    Collections.sort(result, new Comparator<Map<String, Object>>() {
      @Override
      public int compare(Map<String, Object> entry1, Map<String, Object> entry2) {
        return -Integer.compare((Integer)entry1.get("priority"), (Integer)entry2.get("priority"));
      }
    });

    VoiceInstruction voiceInstruction = new VoiceInstruction(hopper, nativeInstructions, index, voiceType);
    VoiceRanges ranges = new VoiceRanges();
    // Blocks the stretch just before the instruction starts: with a current distance of 500 the
    // range is [-1000, -500], so no window may reach back past the start.
    ranges.add(new VoiceRange(-voiceInstruction.getCurrentDistance() * 2, voiceInstruction.getCurrentDistance()));

    List<Map<String,Object>> res = new ArrayList<Map<String,Object>>();
    for (Map<String, Object> voiceInstructions : result) {
      String turnDescription = (String)voiceInstructions.get("turnDescription");
      if (turnDescription == null) {
        turnDescription = "";
      }

      double durationOfPlay = downloadAndPlayDistance(voiceInstruction, turnDescription, voiceType);

      double distanceAlongGeometry = (Double)voiceInstructions.get("distanceAlongGeometry");

      // Non-final announcements start earlier by their play distance so the speech ends at the
      // nominal point.
      double alert = distanceAlongGeometry;
      if (voiceInstructions.get("finalDistance") == Boolean.FALSE) {
        alert += durationOfPlay;
      }
      double afterMargin = (Double)voiceInstructions.get("afterMargin");
      VoiceRange range = new VoiceRange(-alert, durationOfPlay + afterMargin);

      VoiceRange overlapRange = ranges.getOverlapping(range);
      boolean noOverlap = overlapRange == null;

      //try to move out the interval
      if (!noOverlap && range.getR() - overlapRange.getL() <= VOICE_INSTRUCTION_ALLOWED_MOVE_DISTANCE) {
        double moveDistance = overlapRange.getL() - range.getR();
        range.move(moveDistance);
        if (ranges.getOverlapping(range) == null) {
          noOverlap = true;
          alert -= moveDistance;
        } else {
          // The shift is undone when it would collide with some other range.
          range.move(-moveDistance);
        }
      }
      //add otherwise if overlap is small
      if (!noOverlap && overlapRange.getR() - range.getL() <= VOICE_INSTRUCTION_ALLOWED_MOVE_DISTANCE) {
        double moveDistance = overlapRange.getR() - range.getL();
        range.move(moveDistance);
        if (ranges.getOverlapping(range) == null) {
          alert -= moveDistance;
        } else {
          range.move(-moveDistance);
        }
      }

      if (distanceAlongGeometry > voiceInstruction.getCurrentDistance()) {
        throw new RuntimeException("Invalid instruction distance along");
      }

      // Skipped when the shifted start would fall before the current instruction begins.
      if (alert > voiceInstruction.getCurrentDistance()) {
        //alert is after current instruction
        continue;
      }

      // The window is rebuilt from the final alert; if it still overlaps, the announcement is
      // dropped without notice.
      range = new VoiceRange(-alert, durationOfPlay + afterMargin);
      if (ranges.getOverlapping(range) == null) {
        // The working keys are removed so only the output fields remain.
        voiceInstructions.put("distanceAlongGeometry", alert);
        voiceInstructions.remove("priority");
        voiceInstructions.remove("finalDistance");
        voiceInstructions.remove("turnDescription");
        voiceInstructions.remove("afterMargin");
        res.add(voiceInstructions);

        ranges.add(range);
      }
    }

    if (res.isEmpty()) {
      res.add(emptyVoiceInstruction());
    }

    // Descending distance puts the announcement heard first at the front.
    Collections.sort(res, new Comparator<Map<String, Object>>() {
      @Override
      public int compare(Map<String, Object> entry1, Map<String, Object> entry2) {
        return -Double.compare((Double)entry1.get("distanceAlongGeometry"), (Double)entry2.get("distanceAlongGeometry"));
      }
    });

    // Equal neighbouring announcements get an extra period so consecutive texts differ; with A, A,
    // A only the second becomes "A.", because the third is compared with that changed text.
    if (res.size() > 1) {
      for (int i = 1; i < res.size(); i++) {
        Map<String, Object> first = res.get(i);
        Map<String, Object> second = res.get(i - 1);
        if (first.get("announcement").equals(second.get("announcement"))) {
          first.remove("announcement");
          first.put("announcement", second.get("announcement") + ".");
        }
      }
    }

    return res;
  }

  /**
   * Warns before the route enters a restricted area, either later in the current instruction or
   * early in the next one.
   */
  public static List<Map<String,Object>> generateRestrictedAreaVoiceInstruction(GraphHopper hopper, int index, InstructionList nativeInstructions, VoiceType voiceType) {
    Translation translation = nativeInstructions.getTr();
    List<Map<String,Object>> result = new ArrayList<Map<String,Object>>();
    VoiceInstruction voiceInstruction = new VoiceInstruction(hopper, nativeInstructions, index, voiceType);

    Map<Integer, Double> restrictionIdDistances = new HashMap<Integer, Double>();

    EdgeIteratorState previousEdge = null;
    double distanceAlongGeometry = 0.0;
    int timeThreshold = TIME_TO_RESTRICTED_AREA_ALERT;
    double averageSpeed = voiceInstruction.getEdgeMeanSpeed();
    // Warning distance is what Utils.getDistanceInTime gives for 25 seconds at the mean edge
    // speed, rounded down to a voice step.
    int distanceThreshold = getVoiceStepDistance((int)Utils.getDistanceInTime(timeThreshold, averageSpeed));

    for (EdgeIteratorState edge : voiceInstruction.getCurrentInstruction().getEdges()) {
      // The first edge only seeds previousEdge and the distance. A restriction counts as entered
      // when an edge carries an id its predecessor lacks.
      if (previousEdge == null) {
        previousEdge = edge;
        distanceAlongGeometry += edge.getDistance();
        continue;
      }

      double newDistanceAlongGeometry = distanceAlongGeometry + edge.getDistance();
      if (edge.getRestrictions() != null) {
        // Within the current instruction a warning is only made when this is the first instruction
        // or the edge starts beyond the threshold, so the warning point lies inside the
        // instruction.
        if (index <= 0 || distanceAlongGeometry > distanceThreshold) {
          // Remaining distance at the edge start plus the threshold puts the warning that many
          // metres before entry. Example: current distance 800, edge starting at 300, threshold
          // 200 gives 700.
          double relativeDistance = voiceInstruction.getCurrentDistance() - distanceAlongGeometry + distanceThreshold;
          if (index == 0) {
            // On the first instruction the warning is clamped to its start.
            relativeDistance = Math.min(relativeDistance, voiceInstruction.getCurrentDistance());
          }

          HashSet<Integer> oldSet = Utils.intArrayToSet(previousEdge.getRestrictions());
          for (int restrictionId : edge.getRestrictions()) {
            if (!oldSet.contains(restrictionId)) {
              // The first point found for a restriction id is kept.
              if (!restrictionIdDistances.containsKey(restrictionId)) {
                restrictionIdDistances.put(restrictionId, relativeDistance);
              }
            }
          }
        }
      }

      previousEdge = edge;
      distanceAlongGeometry = newDistanceAlongGeometry;
    }

    // The next instruction is scanned only up to the threshold distance, continuing from the last
    // edge of the current one, so a restriction that spans the boundary is not announced again.
    if (voiceInstruction.getNextInstruction() != null) {
      distanceAlongGeometry = 0.0;
      for (EdgeIteratorState edge : voiceInstruction.getNextInstruction().getEdges()) {
        if (previousEdge == null) {
          previousEdge = edge;
          continue;
        }

        double newDistanceAlongGeometry = distanceAlongGeometry + edge.getDistance();

        if (distanceAlongGeometry >= distanceThreshold) {
          break;
        }

        if (edge.getRestrictions() != null) {
          HashSet<Integer> oldSet = Utils.intArrayToSet(previousEdge.getRestrictions());
          for (int restrictionId : edge.getRestrictions()) {
            if (!oldSet.contains(restrictionId)) {
              if (!restrictionIdDistances.containsKey(restrictionId)) {
                // The point is the threshold less the distance already into the next instruction,
                // capped at the current distance. Example: threshold 300 and an edge starting 120
                // m into the next instruction give 180 m before the end of the current one.
                double relativeDistance = Math.min(voiceInstruction.getCurrentDistance(), distanceThreshold - distanceAlongGeometry);
                restrictionIdDistances.put(restrictionId, relativeDistance);
              }
            }
          }
        }

        previousEdge = edge;
        distanceAlongGeometry = newDistanceAlongGeometry;
      }
    }

    String restrictionDistance = "";
    ArrayList<String> offlineDistance = new ArrayList<String>();
    // With a zero threshold the warning has no distance prefix and no distance key.
    if (distanceThreshold != 0) {
      offlineDistance.add("after_" + distanceThreshold + "m");
      restrictionDistance = Utils.getDistancePrefix(distanceThreshold, translation, true);
    }

    // Restriction ids are matched against the valid restrictions by source id; ids not among them
    // produce no warning.
    for (Restriction restriction : hopper.getValidRestrictions()) {
      if (restrictionIdDistances.containsKey(restriction.getSourceId())) {
        ArrayList<String> static_voice = new ArrayList<String>();
        static_voice.add(restriction.getOfflineVoice());

        String restrictionText = translation.tr("enter_restriction", restriction.getTitle());
        // Priority 2, no after margin and a non-final distance, so fixAndCluster moves it earlier
        // by its play distance.
        result.add(voiceInstructionFor(
                "restriction_alert",
                2,
                restrictionText,
                static_voice,
                restrictionIdDistances.get(restriction.getSourceId()),
                restrictionDistance,
                offlineDistance,
                restrictionText,
                0));
      }
    }

    return result;
  }

  public static List<Map<String,Object>> generateVoiceInstruction(GraphHopper hopper,
                                                                  int index,
                                                                  InstructionList nativeInstructions,
                                                                  VoiceType voiceType,
                                                                  int maxSpeed,
                                                                  boolean bigFeatureClass) {
    List<Map<String,Object>> result = new ArrayList<Map<String,Object>>();
    VoiceInstruction voiceInstruction = new VoiceInstruction(hopper, nativeInstructions, index, voiceType);
    Translation translation = nativeInstructions.getTr();
    String then = translation.tr("continue") + translation.tr("comma") + " " + translation.tr("then") + " ";
    String immediately = " " + translation.tr("immediately") + " ";

    // On the first instruction the start is announced at the full current distance, which places
    // it at the beginning.
    if (index == 0) {
      boolean noMiddle = (maxSpeed < 3 || !bigFeatureClass);

      // When the first maneuver comes within 75 m, the current and next texts are joined with
      // "immediately" into one final announcement.
      if (voiceInstruction.isNextAvailable() && voiceInstruction.getCurrentDistance() < VERY_SMALL_DISTANCE_THRESHOLD) {
        ArrayList<String> voice = new ArrayList<>(voiceInstruction.getCurrentOfflineText());
        voice.add("immediately");
        result.add(voiceInstructionFor(
                "instruction",
                10,
                voiceInstruction.getNextText(true),
                voiceInstruction.getNextOfflineText(),
                voiceInstruction.getCurrentDistance(),
                voiceInstruction.getCurrentText(true) + immediately,
                voice,
                true,
                voiceInstruction.getCurrentText(false),
                0));
      } else if (noMiddle || (voiceInstruction.getCurrentInstruction().getSign() != 0)) {
        result.add(voiceInstructionFor(
                "instruction",
                9,
                voiceInstruction.getCurrentText(true),
                voiceInstruction.getCurrentOfflineText(),
                voiceInstruction.getCurrentDistance(),
                true,
                voiceInstruction.getCurrentText(false),
                0));
      }
    }

    // When the next instruction is the last one, only it is announced, at distance 0, and no timed
    // announcements follow.
    if (index == nativeInstructions.size() - 2) {
      result.add(voiceInstructionFor(
              "instruction",
              10,
              voiceInstruction.getNextText(true),
              voiceInstruction.getNextOfflineText(),
              0,
              false,
              voiceInstruction.getNextText(false),
              0));
      return result;
    }

    if (!voiceInstruction.isNextAvailable()) {
      return result;
    }

    double aSpeed = voiceInstruction.getTailSpeed();
    double speed = aSpeed / 3.6;
    // Speeds are in m/s; the floor of 5 m/s keeps the time estimates finite when the tail speed is
    // low or zero.
    speed = Math.max(speed, NAVIGATION_VOICE_MIN_SPEED);
    double maxSpeed1 = voiceInstruction.getLastMaxSpeed() / 3.6;
    // Instruction time is in milliseconds and converted to seconds.
    double currentTime = voiceInstruction.getCurrentInstruction().getTime() / 1000.0;

    // Long stretches for machine voices get an extra "continue, then" announcement placed 100 m
    // after the start and rounded down to a voice step; 2350 m gives 2250, then 2000.
    if (currentTime > NAVIGATION_LONG_INSTRUCTION_TIME_THRESHOLD
            && voiceType.isMachine()
            && voiceInstruction.getCurrentDistance() >= NAVIGATION_LONG_INSTRUCTION_DISTANCE_THRESHOLD) {
      ArrayList<String> empty = new ArrayList<String>();
      double distance = voiceInstruction.getCurrentDistance() - NAVIGATION_LONG_INSTRUCTION_DISTANCE_AFTER_START;
      double time = currentTime;

      distance = (int)Math.floor(distance);
      int distanceToGo = (int)Math.floor(distance);

      distanceToGo = getVoiceStepDistance(distanceToGo);

      // Beyond 21000 seconds a generic hours message is used instead, placed at the unrounded
      // distance and marked final.
      if (time <= VOICE_TIME_MAX) {
        String text = voiceInstruction.getNextText(true);
        String formatString = then;
        String distancePrefix = Utils.getDistancePrefix(distanceToGo, translation, false);
        String turnDescription = voiceInstruction.getNextText(false);
        String turnPrefix = formatString;
        result.add(voiceInstructionFor(
                "instruction",
                11,
                text,
                empty,
                distanceToGo,
                distancePrefix + turnPrefix,
                empty,
                false,
                turnDescription,
                0));
      } else {
        String turnDescription = translation.tr("few") + " " + translation.tr("hour_abbr") + translation.tr("continue") + ".";
        result.add(voiceInstructionFor(
                "instruction",
                11,
                "",
                empty,
                distance,
                turnDescription,
                empty,
                true,
                "",
                0));
      }
    }

    int[][] voiceTimeRangesInTraffic = NAVIGATION_VOICE_TIME_RANGES;
    double[] speedFractionForInstruction = SPEED_FRACTION_FOR_INSTRUCTION;

    // traffic is detected from the tail speed before the minimum speed is applied
    if (aSpeed / 3.6 <= maxSpeed1 * TRAFFIC_FRACTION || aSpeed <= TRAFFIC_SPEED) {
      voiceTimeRangesInTraffic = NAVIGATION_VOICE_TIME_RANGES_IN_TRAFFIC;
      speedFractionForInstruction = SPEED_FRACTION_FOR_INSTRUCTION_IN_TRAFFIC;
    }

    double currentDistance = voiceInstruction.getCurrentDistance();
    // Despite its name this holds seconds to reach the maneuver; 600 m at 15 m/s gives 40 s.
    double distance = currentDistance / speed;

    // Each time range yields at most one announcement. Example at 15 m/s and 40 s: {0, 4} gives 4
    // × 9 = 36, raised to 50 m; {10, 20} gives 300 m; {30, 40} gives 600 m.
    for (int i = 0; i < voiceTimeRangesInTraffic.length; i++) {
      int[] timeRange = voiceTimeRangesInTraffic[i];
      if (timeRange[0] > distance) {
        continue;
      }
      boolean immediate = timeRange[0] == 0;
      double instructionSpeed = speed * speedFractionForInstruction[i];
      double timeStep = Math.min(distance, timeRange[1]);
      // The spoken distance is the time bound multiplied by the speed for this range.
      int distanceStep = (int)Math.floor(timeStep * instructionSpeed);
      if (!immediate) {
        distanceStep = getVoiceStepDistance(distanceStep);
      } else {
        // The nearest announcement is kept at least 50 m out, or at the instruction start when it
        // is shorter.
        double t = Math.min(MIN_DISTANCE_ALONG, voiceInstruction.getCurrentDistance());
        distanceStep = (int)Math.max(distanceStep, t);
      }

      double instructionTime = distanceStep / instructionSpeed;
      // Rounding down can move the point inside the range's lower bound; then it is dropped.
      // Example: range {30, 40}, 32 s at 15 m/s gives 480, rounded to 400, which is 26.7 s, so it
      // is skipped.
      if (instructionTime < timeRange[0]) {
        continue;
      }

      ArrayList<String> empty = new ArrayList<String>();
      ArrayList<String> offlineText = voiceInstruction.getNextOfflineText();

      String text = voiceInstruction.getNextText(true);
      String instructionText = voiceInstruction.getNextText(false);
      String distancePrefix;

      if (!immediate) {
        empty.add("after_" + distanceStep + "m");
        distancePrefix = Utils.getDistancePrefix(distanceStep, translation, true);
      } else {
        distancePrefix = "";
      }
      boolean isFinalDistance = false;

      // True for the last two instructions that reach this point, and it only turns off the
      // chaining below.
      if (index + 3 >= nativeInstructions.size()) {
        isFinalDistance = true;
      }

      // The nearest announcement also names the maneuver after the next when the next instruction
      // is shorter than 75 m and its sign is not 6.
      if (immediate && !isFinalDistance && (voiceInstruction.getNextDistance() < VERY_SMALL_DISTANCE_THRESHOLD)
              && voiceInstruction.getNextInstruction().getSign() != 6) {
        offlineText.add("immediately");
        offlineText.addAll(voiceInstruction.getNextToNextOfflineText());
        text += immediately + voiceInstruction.getNextToNextText(true);
        instructionText += immediately + voiceInstruction.getNextToNextText(true);
      }

      // The after margin is the larger of the distance covered in this range's margin time and its
      // fixed metre margin.
      double timeMarginVoices = Utils.getDistanceInTime(VOICE_MARGIN_TIME[i], instructionSpeed);
      int instructionPriority = TIME_RANGES_PRIORITY[i];
      double instructionAfterMargin = VOICE_MARGIN_DISTANCE[i];
      result.add(voiceInstructionFor(
              "instruction", instructionPriority,
              text, offlineText, distanceStep,
              distancePrefix, empty,
              false, instructionText,
              Math.max(timeMarginVoices, instructionAfterMargin)));
    }
    return result;
  }

  public static List<Map<String,Object>> generateVoices(GraphHopper hopper, int index,
                                                        InstructionList instructions,
                                                        AlertGenerator alertGenerator,
                                                        int aSpeed,
                                                        boolean bigFeatureClass,
                                                        VoiceType voiceType) {

    List<Map<String,Object>> result = new ArrayList<Map<String,Object>>();
    // The last instruction gets no voices, not even the placeholder from fixAndCluster.
    if (index + 1 == instructions.size()) {
      return result;
    }

    // Alerts-only voices skip turn announcements but still receive alerts and restriction
    // warnings.
    if (!voiceType.isAlertsOnly()) {
      List<Map<String, Object>> instructionsVoices = generateVoiceInstruction(hopper, index, instructions, voiceType, aSpeed, bigFeatureClass);
      result.addAll(instructionsVoices);
    }

    List<Map<String,Object>> alertVoices = alertGenerator.generateVoices(aSpeed);

    result.addAll(alertVoices);
    result.addAll(generateRestrictedAreaVoiceInstruction(hopper, index, instructions, voiceType));
    return fixAndCluster(hopper, result, index, instructions, voiceType);
  }

  /**
   * Example: 1750 gives 1000, 980 gives 900, 50 gives 0, and anything above 999999 is capped
   * first.
   */
  public static int getVoiceStepDistance(int distance) {
    distance = Math.min(distance, MAX_VALID_DISTANCE);
    // round down to whole thousands above 1000 m, to whole hundreds below
    return distance - (distance >= 1000 ? distance % 1000 : distance % 100);
  }

  public static int getVoiceStepTime(int time) {
    // Example: 500 becomes 400 / 300 = 1.33, which rounds to 1 and gives 300; 560 becomes 460 /
    // 300 = 1.53, which rounds to 2 and gives 600; the result is capped at 21000.
    int result = Math.round((time - VOICE_TIME_STEP_THRESHOLD + 0.0f) / VOICE_TIME_STEP) * VOICE_TIME_STEP;
    if (result > VOICE_TIME_MAX) {
      result = VOICE_TIME_MAX;
    }
    return result;
  }

  /**
   * Overload with no distance prefix and no distance offline keys.
   */
  public static Map<String, Object> voiceInstructionFor(String type, int priority, String announcement,
                                                        ArrayList<String> offlineVoices,
                                                        double distanceAlongGeometry,
                                                        boolean finalDistance,
                                                        String turnDescription,
                                                        double afterMargin) {
    return voiceInstructionFor(type, priority, announcement, offlineVoices, distanceAlongGeometry,
            "", new ArrayList<String>(), finalDistance, turnDescription, afterMargin);
  }

  /**
   * Overload that always marks the distance as not final.
   */
  private static Map<String, Object> voiceInstructionFor(String type, int priority, String announcement,
                                                        ArrayList<String> offlineVoices,
                                                        double distanceAlongGeometry,
                                                        String distancePrefix,
                                                        ArrayList<String> distanceOffline,
                                                        String turnDescription,
                                                        double afterMargin) {
    return voiceInstructionFor(type, priority, announcement, offlineVoices, distanceAlongGeometry,
            distancePrefix, distanceOffline, false, turnDescription, afterMargin);
  }

  private static Map<String, Object> voiceInstructionFor(String type, int priority, String announcement,
                                                        ArrayList<String> offlineVoices,
                                                        double distanceAlongGeometry,
                                                        String distancePrefix,
                                                        ArrayList<String> distanceOffline,
                                                        boolean finalDistance,
                                                        String turnDescription,
                                                        double afterMargin) {
    ArrayList<String> offlineVoicesResult = new ArrayList<String>();
    // Distance keys come before the announcement keys, matching the spoken order.
    offlineVoicesResult.addAll(distanceOffline);
    offlineVoicesResult.addAll(offlineVoices);

    Map<String, Object> result = new HashMap<>();
    result.put("type", type);
    result.put("priority", priority);
    result.put("announcement", distancePrefix + announcement + ".");
    result.put("offlineAnnouncements", offlineVoicesResult);
    result.put("ssmlAnnouncement", distancePrefix + announcement + ".");
    result.put("distanceAlongGeometry", distanceAlongGeometry);
    result.put("finalDistance", finalDistance);
    // The turn description also carries the distance prefix, and its length sets the play distance
    // in fixAndCluster.
    result.put("turnDescription", distancePrefix + turnDescription + ".");
    result.put("afterMargin", afterMargin);
    return result;
  }
}
