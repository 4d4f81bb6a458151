package voice;

/**
 * How the navigation speaks: whether it speaks at all and whether the voice is a machine voice.
 */
public class VoiceOptions {
    private final boolean voiceEnabled;
    private final boolean machineVoice;

    public VoiceOptions(boolean voiceEnabled, boolean machineVoice) {
        this.voiceEnabled = voiceEnabled;
        this.machineVoice = machineVoice;
    }

    public boolean isVoiceEnabled() {
        return voiceEnabled;
    }

    public boolean isMachineVoice() {
        return machineVoice;
    }
}
