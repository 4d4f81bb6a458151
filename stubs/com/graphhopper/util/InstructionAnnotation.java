// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): an instruction's annotation.
package com.graphhopper.util;

public class InstructionAnnotation {
    public static final InstructionAnnotation EMPTY = new InstructionAnnotation("");
    private final String message;

    public InstructionAnnotation(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
