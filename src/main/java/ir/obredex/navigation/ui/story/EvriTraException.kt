package ir.obredex.navigation.ui.story

sealed class EvriTraException(message: String?) : RuntimeException(message) {
    /**
     * The message carries the offending command text.
     */
    class UnknownCommand(command: String?) : EvriTraException("command is unknown. command=$command")

    class UnknownAction protected constructor() : EvriTraException(null)
}
