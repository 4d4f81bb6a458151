package speech;

import java.io.File;
import java.util.List;

/**
 * Loads the audio file of an announcement made of offline voice parts.
 */
public interface ActionDispatcher {
    interface Callback {
        void success(SpeechSession session, File file);

        void failure(Exception e);
    }

    void cancel();

    void load(SpeechSession session, List<String> offlineAnnouncements, String key, Callback callback);
}
