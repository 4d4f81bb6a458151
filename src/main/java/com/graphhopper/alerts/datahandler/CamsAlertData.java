/*
 * Camera alert that adds an azimuth, a speed limit and a camera type to the base point alert, and
 * whose type is always camera.
 */
package com.graphhopper.alerts.datahandler;

public class CamsAlertData extends AlertData {

    public int azimuth;
    public String cameraType;
    public int maxSpeed;
    /**
     * Reads as 0 until setCachedEdgeId is called.
     */
    private int cachedEdgeId = 0;

    public CamsAlertData(double latitude, double longitude, int azimuth,int maxSpeed, String cameraType) {
        super(latitude, longitude, "camera");
        this.azimuth = azimuth;
        this.maxSpeed = maxSpeed;
        this.cameraType = cameraType;
    }

    public int getCachedEdgeId() {
        return cachedEdgeId;
    }

    public void setCachedEdgeId(int cachedEdgeId) {
        this.cachedEdgeId = cachedEdgeId;
    }

    @Override
    public String toString() {
        // Prints only coordinates and azimuth; type, maxSpeed and cameraType are left out.
        return "CamsAlertData{" +
                "lat=" + latitude +
                ", lon=" + longitude +
                ", azimuth=" + azimuth +
                '}';
    }
}
