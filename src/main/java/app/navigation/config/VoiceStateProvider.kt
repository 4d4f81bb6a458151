package app.navigation.config

/**
 * The voice guidance state the navigation screen reads: whether voice is off and its volume.
 */
interface VoiceStateProvider {
    val isVoiceDisabled: Boolean
    val volumeLevel: Int
}
