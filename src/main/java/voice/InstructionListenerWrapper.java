package voice;

import app.reports.AppLogger;

/**
 * Hands announcements to the client; a failure to speak one is logged and does not reach the navigation.
 */
public class InstructionListenerWrapper {
    private final InstructionClient client;

    public InstructionListenerWrapper(InstructionClient client) {
        this.client = client;
    }

    public void onAnnouncement(SpeechAnnouncement announcement, float volume) {
        try {
            client.speak(announcement, volume);
        } catch (RuntimeException e) {
            AppLogger.getInstance().error(e);
        }
    }
}
