// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): a roundabout instruction,
// its exit and turn angle. The stand-in's straight paths make none.
package com.graphhopper.util;

public class RoundaboutInstruction extends Instruction {
    private static final String[] ORDINALS = {"اول", "دوم", "سوم", "چهارم", "پنجم", "ششم", "هفتم", "هشتم", "نهم", "دهم"};
    private final int exitNumber;
    private final Double degrees;

    public RoundaboutInstruction(int sign, String name, PointList points, int exitNumber, Double degrees) {
        super(sign, name, points);
        this.exitNumber = exitNumber;
        this.degrees = degrees;
    }

    public int getExitNumber() {
        return exitNumber;
    }

    public Double getDegrees() {
        return degrees;
    }

    public static String toPersianOrdinal(int number) {
        return number >= 1 && number <= ORDINALS.length ? ORDINALS[number - 1] : number + "م";
    }
}
