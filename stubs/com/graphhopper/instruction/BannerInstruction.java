// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): the values of one banner.
package com.graphhopper.instruction;

public class BannerInstruction {
    private String bannerText;
    private String type;
    private String modifier;
    private Double distanceAlong;
    private Double degrees;

    public String getBannerText() {
        return bannerText;
    }

    public void setBannerText(String bannerText) {
        this.bannerText = bannerText;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getModifier() {
        return modifier;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public Double getDistanceAlong() {
        return distanceAlong;
    }

    public void setDistanceAlong(Double distanceAlong) {
        this.distanceAlong = distanceAlong;
    }

    public Double getDegrees() {
        return degrees;
    }

    public void setDegrees(Double degrees) {
        this.degrees = degrees;
    }
}
