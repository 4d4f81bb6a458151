/*
 * Declares a speech recognition source whose start emits an optional string, plus three runtime
 * exceptions for its failure cases.
 */
package ir.obredex.domain

import io.reactivex.MaybeSource
import java.util.Optional

interface SpeechRecognitionRepository {

    class SpeechRecognitionNotAvailableException : RuntimeException("Speech recognition not available")
    class GoogleVoiceTypingDisabledException : RuntimeException("Google voice typing must be enabled")
    /**
     * The code is only written into the message text; it is not kept as a field.
     */
    class SpeechRecognizerException(code: Int) : RuntimeException("Network or recognition error. code=$code")

    fun start(): MaybeSource<Optional<String>>
}
