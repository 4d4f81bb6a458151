package voice;

/**
 * Announcements the navigation makes on its own events.
 */
public enum InstructionEvent {
    FASTER_ROUTE_FOUND("faster_route", "<speak>A faster route was found.</speak>"),
    OFF_ROUTE("off_route", "<speak>Rerouting.</speak>");

    private final String type;
    private final String ssml;

    InstructionEvent(String type, String ssml) {
        this.type = type;
        this.ssml = ssml;
    }

    /** Whether an announcement of this type is one of these events. */
    public static boolean isEventType(String type) {
        for (InstructionEvent event : values()) {
            if (event.type.equals(type)) {
                return true;
            }
        }
        return false;
    }

    public SpeechAnnouncement getSpeechAnnouncement() {
        return SpeechAnnouncement.builder().id(type).type(type).ssmlAnnouncement(ssml).build();
    }
}
