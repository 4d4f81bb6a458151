package speech;

/**
 * The announcement a speech load is for, handed back unchanged with its file.
 */
public class SpeechSession {
    private final String announcement;

    public SpeechSession(String announcement) { this.announcement = announcement; }

    public String getAnnouncement() { return announcement; }
}
