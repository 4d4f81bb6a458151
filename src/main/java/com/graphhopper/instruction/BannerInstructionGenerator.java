/*
 * Builds the single banner entry a navigation client shows for one step of a route, reading the
 * instruction at the given index together with the one or two instructions after it. The static
 * entry point creates a one-off generator. Its constructor attaches regenerated geometry and
 * first/last flags to those instructions, then computes text, type, modifier, distance and
 * roundabout degrees in one pass. Type and modifier come from the next instruction's sign when
 * there is one, so the banner describes the upcoming manoeuvre while the current step is driven.
 * The computed values are then flattened into nested maps for JSON output.
 */
package com.graphhopper.instruction;

import com.graphhopper.GraphHopper;
import com.graphhopper.util.FinishInstruction;
import com.graphhopper.util.Instruction;
import com.graphhopper.util.InstructionList;
import com.graphhopper.util.PointList;
import com.graphhopper.util.RoundaboutInstruction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerInstructionGenerator {

    private GraphHopper graphHopper;
    /**
     * The instruction being driven plus up to two that follow; next and next-to-next stay null
     * past the end of the list.
     */
    private Instruction currentInstruction;
    private Instruction nextInstruction;
    private Instruction nextToNextInstruction;
    private BannerInstruction bannerInstruction;

    /**
     * Changes the caller's Instruction objects: setRegeneratedGeometries and setFirst/setLast stay
     * on the shared InstructionList. regeneratedGeometries is read at the same indexes as
     * instructions, so it needs an entry for each of the up to three positions read, or get
     * throws.
     */
    private BannerInstructionGenerator(GraphHopper graphHopper, InstructionList instructions, int instructionIndex, List<PointList> regeneratedGeometries) {
        this.graphHopper = graphHopper;
        this.currentInstruction = instructions.get(instructionIndex);
        currentInstruction.setRegeneratedGeometries(regeneratedGeometries.get(instructionIndex));
        // Because of the else-if, a one-element list marks its only instruction first but not
        // last.
        if (instructionIndex == 0) {
            currentInstruction.setFirst(true);
        } else if (instructionIndex == instructions.size() - 1) {
            currentInstruction.setLast(true);
        }

        this.nextInstruction = null;
        this.nextToNextInstruction = null;
        if (instructionIndex + 1 < instructions.size()) {
            this.nextInstruction = instructions.get(instructionIndex + 1);
            nextInstruction.setRegeneratedGeometries(regeneratedGeometries.get(instructionIndex + 1));
            if (instructionIndex + 1 == 0) {
                nextInstruction.setFirst(true);
            } else if (instructionIndex + 1 == instructions.size() - 1) {
                nextInstruction.setLast(true);
            }
        }
        if (instructionIndex + 2 < instructions.size()) {
            this.nextToNextInstruction = instructions.get(instructionIndex + 2);
            nextToNextInstruction.setRegeneratedGeometries(regeneratedGeometries.get(instructionIndex + 2));
            if (instructionIndex + 2 == 0) {
                nextToNextInstruction.setFirst(true);
            } else if (instructionIndex + 2 == instructions.size() - 1) {
                nextToNextInstruction.setLast(true);
            }
        }

        // Runs last, because the calculations read the fields and the first/last flags set above.
        this.bannerInstruction = calculateData(instructions, instructionIndex);

    }

    /**
     * secondary is always null, and components holds one text entry that repeats the banner text.
     * For roundabouts, driving_side is fixed to right and degrees is truncated by intValue, so
     * 270.6 becomes 270. The degrees key is left out when none were computed.
     */
    private static Map<String, Object> bannerInstructionFor(BannerInstruction bannerInstruction) {
        Map<String, Object> map = new HashMap<>();
        map.put("distanceAlongGeometry", bannerInstruction.getDistanceAlong());
        map.put("secondary", null);
        Map<String, Object> primary = new HashMap<>();
        Map<String, Object> components = new HashMap<>();
        components.put("text", bannerInstruction.getBannerText());
        components.put("type", "text");
        primary.put("components", Collections.singletonList(components));
        primary.put("text", bannerInstruction.getBannerText());
        primary.put("type", bannerInstruction.getType());
        primary.put("modifier", bannerInstruction.getModifier());
        if (bannerInstruction.getType().equals("roundabout")) {
            primary.put("driving_side", "right");
            if (bannerInstruction.getDegrees() != null) {
                primary.put("degrees", bannerInstruction.getDegrees().intValue());
            }
        }
        map.put("primary", primary);
        return map;
    }

    /**
     * Picks text in priority order. A FinishInstruction as current gives the arrival phrase. A
     * next instruction that is a finish gives the approaching phrase when the current step is
     * short or unnamed. Otherwise the next instruction's name is used. Empty text then falls back
     * to Instruction.getNextName.
     */
    private String calculateBannerText(InstructionList instructions, int instructionIndex) {
        String text = currentInstruction.getName();
        if (currentInstruction instanceof FinishInstruction) {
            text = "به مقصد رسیدید";
        } else if (nextInstruction instanceof FinishInstruction) {
            // Example: an 800 m current step gets the approaching phrase, while a named 1500 m
            // step keeps its own name.
            if (currentInstruction.getDistance() < 1000 || text.isEmpty()) {
                text = "به مقصد نزدیک می\u200cشوید";
            }
        } else if (nextInstruction != null) {
            text = nextInstruction.getName();
        }
        if (text.isEmpty()) {
            text = Instruction.getNextName(graphHopper, instructions, instructionIndex);
        }
        if (nextInstruction != null) {
            int sign = nextInstruction.getSign();
            // U-turn signs
            if (sign == -98 || sign == 8 || sign == -8) {
                text = "دوربرگردان";
            } else if (text.isEmpty()) {
                if (sign == -99) {
                    text = "";
                } else if (sign == -7) {
                    text = "حرکت از سمت چپ";
                } else if (sign == 6 || sign == -6) {
                    text = getUnknownRoundaboutBannerInstructionText(nextInstruction);
                } else if (sign == 7) {
                    text = "حرکت از سمت راست";
                } else {
                    switch (sign) {
                        case -3:
                            text = "کاملا به سمت چپ";
                            break;
                        case -2:
                            text = "گردش به چپ";
                            break;
                        case -1:
                            text = "کمی به سمت چپ";
                            break;
                        case 0:
                            text = "مستقیم";
                            break;
                        case 1:
                            text = "کمی به سمت راست";
                            break;
                        case 2:
                            text = "گردش به راست";
                            break;
                        case 3:
                            text = "کاملا به سمت راست";
                            break;
                    }
                }
            }
        }
        return text;
    }

    private BannerInstruction calculateData(InstructionList instructions, int instructionIndex) {
        BannerInstruction result = new BannerInstruction();
        result.setBannerText(calculateBannerText(instructions, instructionIndex));
        result.setType(calculateType());
        result.setModifier(calculateModifier());
        result.setDistanceAlong(calculateDistanceAlong());
        // Degrees are computed only for roundabout banners; otherwise they stay unset and
        // bannerInstructionFor omits them.
        if (result.getType().equals("roundabout")) {
            result.setDegrees(calculateDegrees());
        }
        return result;
    }

    private Double calculateDegrees() {
        // Null when fewer than two instructions follow the current one.
        return nextToNextInstruction != null ? ((RoundaboutInstruction)nextInstruction).getDegrees() : null;
    }

    /**
     * distanceAlongGeometry is the full length of the current instruction.
     */
    private Double calculateDistanceAlong() {
        return currentInstruction.getDistance();
    }

    /**
     * Uses the next instruction's sign when one exists, else the current one's. Signs outside the
     * switch fall to straight, as do -99 and the roundabout signs 6 and -6.
     */
    private String calculateModifier() {
        int sign = currentInstruction.getSign();
        if (nextInstruction != null) {
            sign = nextInstruction.getSign();
        }
        if (sign == -99) {
            return "straight";
        } else {
            switch (sign) {
                case -98:
                    return "uturn";
                case -3:
                    return "sharp left";
                case -2:
                    return "left";
                case -1:
                    return "slight left";
                case 0:
                    return "straight";
                case 1:
                    return "slight right";
                case -7:
                    return "slight left";
                case 2:
                    return "right";
                case 3:
                    return "sharp right";
                case -6:
                case 6:
                    return "straight";
                case 7:
                case 9:
                    return "slight right";
                case -9:
                    return "slight left";
                case 8:
                case -8:
                    return "uturn";
                default:
                    return "straight";
            }
        }

    }

    /**
     * Checks run in order, so a roundabout sign wins over depart and arrive: at index 0 with a
     * next sign of 6 the type is roundabout. The last instruction has no next, so its own sign
     * decides before arrive is reached.
     */
    private String calculateType() {
        int sign = currentInstruction.getSign();
        if (nextInstruction != null) {
            sign = nextInstruction.getSign();
        }
        if (sign == 6 || sign == -6) {
            return "roundabout";
        } else if (currentInstruction.isFirst()) {
            return "depart";
        } else if (currentInstruction.isLast()) {
            return "arrive";
        } else if (sign == -7 || sign == 7) {
            return "off ramp";
        }
        return "turn";
    }

    /**
     * Returns a list holding exactly one banner map; a new generator is built on every call.
     */
    public static List<Map<String, Object>> generateBannerInstruction(GraphHopper graphHopper, int instructionIndex, InstructionList instructions, List<PointList> regeneratedGeometries) {
        List<Map<String, Object>> result = new ArrayList<>();

        BannerInstructionGenerator generator = new BannerInstructionGenerator(graphHopper, instructions, instructionIndex, regeneratedGeometries);
        result.add(bannerInstructionFor(generator.getBannerInstruction()));

        return result;
    }

    private BannerInstruction getBannerInstruction() {
        return bannerInstruction;
    }

    /**
     * Reached only for unnamed roundabout steps. A RoundaboutInstruction gets a fixed prefix
     * followed by the Persian ordinal of its exit number. Any other instruction gets a fixed
     * single word.
     */
    private String getUnknownRoundaboutBannerInstructionText(Instruction nextInstruction) {
        String text;
        if (nextInstruction instanceof RoundaboutInstruction) {
            text = "خروجی " + RoundaboutInstruction.toPersianOrdinal(((RoundaboutInstruction) nextInstruction).getExitNumber());
        } else {
            text = "میدان";
        }
        return text;
    }

}
