/*
 * The speech engine is created lazily on the first speak call and kept for later calls until
 * shutdown releases it.
 */
package voice;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

import app.data.repository.NavigationRepositories;
import app.store.SettingsState;
import ir.obredex.navigation.core.navigation.NavigationCore;

/**
 * Speaks announcements in the route's language on the device's text-to-speech, at the volume given; says
 * nothing while the voice options turn the voice off.
 */
public class InstructionClient {
    private final Context context;
    private final String language;
    private final VoiceOptions voiceOptions;
    /**
     * This stays null until the first speak call and is set back to null by shutdown, so the next
     * speak call creates a new engine.
     */
    private TextToSpeech textToSpeech;

    public InstructionClient(Context context, String language, VoiceOptions voiceOptions, boolean shouldSimulate,
            InstructionCache cache, NavigationCore navigationCore, NavigationRepositories analytics,
            SettingsState settingsStore, boolean pnrEnabled) {
        this.context = context;
        this.language = language;
        this.voiceOptions = voiceOptions;
    }

    public void speak(SpeechAnnouncement announcement, float volume) {
        // When voiceOptions is null, the voice counts as enabled.
        if (voiceOptions != null && !voiceOptions.isVoiceEnabled()) {
            return;
        }
        if (textToSpeech == null) {
            // Engine setup is asynchronous, so this first announcement is spoken from the init
            // callback, using the announcement and volume captured from this call. The return
            // below skips the direct speak call.
            textToSpeech = new TextToSpeech(context, status -> {
                // The language is set only on success with a non-null language; otherwise the
                // engine keeps its default.
                if (status == TextToSpeech.SUCCESS && language != null) {
                    textToSpeech.setLanguage(new Locale(language));
                }
                // This covers shutdown having cleared the engine before initialization finished.
                if (status == TextToSpeech.SUCCESS && textToSpeech != null) {
                    Bundle initParams = new Bundle();
                    initParams.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volume);
                    textToSpeech.speak(announcement.getAnnouncement(), TextToSpeech.QUEUE_ADD, initParams,
                            announcement.getId());
                }
            });
            return;
        }
        Bundle params = new Bundle();
        // The volume goes with each utterance as a parameter. QUEUE_ADD plays the announcement
        // after any speech already queued, and the announcement id serves as the utterance id.
        params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volume);
        textToSpeech.speak(announcement.getAnnouncement(), TextToSpeech.QUEUE_ADD, params, announcement.getId());
    }

    public void shutdown() {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
            textToSpeech = null;
        }
    }
}
