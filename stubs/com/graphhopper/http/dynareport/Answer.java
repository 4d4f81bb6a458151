// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): a questionnaire's answer
// button.
package com.graphhopper.http.dynareport;

public class Answer {
    private String action;
    private String text;
    private String color;

    public String getAction() {
        return action;
    }

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }
}
