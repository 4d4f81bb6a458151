// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): a questionnaire at a point
// along a route.
package com.graphhopper.http.dynareport;

import com.graphhopper.alerts.datahandler.PointObject;

import java.util.ArrayList;
import java.util.List;

public class Questionary implements PointObject {
    private String id;
    private String text;
    private String type;
    private String icon;
    private Double latitude;
    private Double longitude;
    private Double distance;
    private Double distanceAlong;
    private Metadata metadata = new Metadata();

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public Double getLatitude() {
        return latitude;
    }

    @Override
    public Double getLongitude() {
        return longitude;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    @Override
    public Double getDistanceAlong() {
        return distanceAlong;
    }

    @Override
    public void setDistanceAlong(Double distanceAlong) {
        this.distanceAlong = distanceAlong;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public static class Metadata {
        private Double distance;
        private Integer duration;
        private List<Answer> answers = new ArrayList<>();

        public Double getDistance() {
            return distance;
        }

        public Integer getDuration() {
            return duration;
        }

        public List<Answer> getAnswers() {
            return answers;
        }
    }
}
