/*
 * Extends a Restriction with three Boolean flags (source, destination and in) that the message
 * builders and the JSON output read. The constructor passes the wrapped restriction's getter
 * values to the superclass constructor, so the wrapper is a separate Restriction object. The flags
 * stay null until their setters run.
 */
package com.graphhopper.restriction.restriction;

import java.util.Map;

public class RestrictionWrapper extends Restriction {

    /**
     * Boxed, so each flag starts as null; set them before calling toJsonMap or any message
     * builder, because those unbox them.
     */
    private Boolean destinationIsIn;
    private Boolean isIn;
    private Boolean sourceIsIn;

    public RestrictionWrapper(Restriction restriction) {
        super(
                restriction.getSourceId(),
                restriction.getTitle(),
                restriction.getSlug(),
                restriction.getGeom(),
                restriction.getStartAt(),
                restriction.getExpireAt(),
                restriction.getStartTime(),
                restriction.getEndTime(),
                restriction.getStartTime2(),
                restriction.getEndTime2(),
                restriction.getValidDays(),
                restriction.getLimit(),
                restriction.getWorksOnHolidays(),
                restriction.getCity());
    }

    public Boolean getDestinationIsIn() {
        return destinationIsIn;
    }

    public Boolean getIn() {
        return isIn;
    }

    public Boolean getSourceIsIn() {
        return sourceIsIn;
    }

    public void setDestinationIsIn(Boolean destinationIsIn) {
        this.destinationIsIn = destinationIsIn;
    }

    public void setIn(Boolean in) {
        isIn = in;
    }

    public void setSourceIsIn(Boolean sourceIsIn) {
        this.sourceIsIn = sourceIsIn;
    }

    /**
     * Adds choiceText, with a {{title}} placeholder left unfilled here, only when neither the
     * origin nor the destination is inside. Both flags are unboxed at this point, so they must be
     * set; isIn is stored as it is, even when null.
     */
    @Override
    public Map<String, Object> toJsonMap (boolean multipleCities, boolean toJsonMessage){
        Map<String, Object> jsonObject =  super.toJsonMap(multipleCities, toJsonMessage);
        if(!this.sourceIsIn && !this.destinationIsIn)
            jsonObject.put("choiceText", "مسیریابی من خارج از {{title}} باشد.");
        jsonObject.put("isIn", this.isIn);
        return jsonObject;
    }
}
