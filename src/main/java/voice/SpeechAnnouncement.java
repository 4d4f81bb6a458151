/*
 * Immutable value for one spoken announcement, made only through its nested Builder. The builder
 * collects fields through chained setters, and build() hands the builder to the private
 * constructor, which copies each field once. getAnnouncement derives plain text from the stored
 * SSML, and the other getters return the stored values unchanged.
 */
package voice;

import java.util.Collections;
import java.util.List;

/**
 * One spoken announcement: its SSML text, the offline voice's clip names, its type (a report's category) and where
 * along the step it is told.
 */
public class SpeechAnnouncement {
    private final String id;
    private final String ssmlAnnouncement;
    private final List<String> offlineAnnouncements;
    private final String type;
    private final Double distanceAlongGeometry;

    /**
     * Private, so the Builder is the only way to create an instance; any field the builder never
     * set stays null, except offlineAnnouncements.
     */
    private SpeechAnnouncement(Builder builder) {
        this.id = builder.id;
        this.ssmlAnnouncement = builder.ssmlAnnouncement;
        this.offlineAnnouncements = builder.offlineAnnouncements;
        this.type = builder.type;
        this.distanceAlongGeometry = builder.distanceAlongGeometry;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getId() {
        return id;
    }

    public String getSsmlAnnouncement() {
        return ssmlAnnouncement;
    }

    /** The announcement as plain text: the SSML without its tags. */
    public String getAnnouncement() {
        // Deletes every run from '<' to the next '>' and then trims, so "<speak> Turn left
        // </speak>" becomes "Turn left"; a null SSML yields an empty string instead of throwing.
        return ssmlAnnouncement == null ? "" : ssmlAnnouncement.replaceAll("<[^>]*>", "").trim();
    }

    public List<String> getOfflineAnnouncements() {
        // Returns the same list reference the builder held, so callers see exactly what was passed
        // in, or the empty default.
        return offlineAnnouncements;
    }

    public String getType() {
        return type;
    }

    public Double getDistanceAlongGeometry() {
        return distanceAlongGeometry;
    }

    public static class Builder {
        private String id;
        private String ssmlAnnouncement;
        /**
         * Defaults to an immutable empty list, so the getter returns null only if null is passed
         * explicitly.
         */
        private List<String> offlineAnnouncements = Collections.emptyList();
        private String type;
        private Double distanceAlongGeometry;

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder ssmlAnnouncement(String ssmlAnnouncement) {
            this.ssmlAnnouncement = ssmlAnnouncement;
            return this;
        }

        public Builder offlineAnnouncements(List<String> offlineAnnouncements) {
            this.offlineAnnouncements = offlineAnnouncements;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder distanceAlongGeometry(Double distanceAlongGeometry) {
            this.distanceAlongGeometry = distanceAlongGeometry;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current values, so one builder can
         * produce several announcements.
         */
        public SpeechAnnouncement build() {
            return new SpeechAnnouncement(this);
        }
    }
}
