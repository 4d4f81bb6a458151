/*
 * Selects questionaries lying near a route and turns them into maps for a JSON response. Filtering
 * hands the list to GeoUtils.objectsOnPath with a fixed threshold and casts each returned
 * PointObject back to Questionary. Serialization emits one map per questionary, with its answers
 * as button maps.
 */
package com.graphhopper.instruction;

import com.graphhopper.alerts.GeoUtils;
import com.graphhopper.alerts.datahandler.PointObject;
import com.graphhopper.http.dynareport.Answer;
import com.graphhopper.http.dynareport.Questionary;
import com.graphhopper.util.PointList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionaryGenerator {

    private static final double QUESTION_EDGE_DISTANCE_THRESHOLD = 10.0;

    public static List<Questionary> filterQuestionariesAlongPath(List<Questionary> allQuestionaries, PointList pathPoints) {
        List<Questionary> result = new ArrayList<>();

        // A null input list yields an empty result rather than an exception.
        if (allQuestionaries != null) {
            for (PointObject pointObject : new GeoUtils().objectsOnPath(allQuestionaries, pathPoints, QUESTION_EDGE_DISTANCE_THRESHOLD)) {
                Questionary questionary = (Questionary) pointObject;
                result.add(questionary);
            }
        }

        return result;
    }

    public static List<Map<String, Object>> toJSON(List<Questionary> questionaries) {
        List<Map<String, Object>> result = new ArrayList<>();

        for (Questionary questionary : questionaries) {
            // Each questionary's distanceAlong is unboxed, so a null value there throws
            // NullPointerException.
            result.add(toJSON(questionary, questionary.getDistanceAlong().doubleValue()));
        }

        return result;
    }

    /**
     * distanceAlongGeometry comes from the argument, not from the questionary. Buttons keep the
     * order of the metadata's answers, one map each, carrying action, text and color.
     */
    public static Map<String, Object> toJSON(Questionary questionary, double distanceAlong) {
        List<Map<String, Object>> buttons = new ArrayList<>();

        for (Answer answer : questionary.getMetadata().getAnswers()) {
            Map<String, Object> button = new HashMap<>();
            button.put("action", answer.getAction());
            button.put("text", answer.getText());
            button.put("color", answer.getColor());
            buttons.add(button);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("id", questionary.getId());
        map.put("text", questionary.getText());
        map.put("distanceAlongGeometry", distanceAlong);
        map.put("buttons", buttons);
        map.put("latitude", questionary.getLatitude());
        map.put("longitude", questionary.getLongitude());
        map.put("type", questionary.getType());
        map.put("duration", questionary.getMetadata().getDuration());
        map.put("icon", questionary.getIcon());
        map.put("distance", questionary.getDistance());
        return map;
    }
}
