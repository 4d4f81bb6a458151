package voice

import android.speech.tts.TextToSpeech
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
class InstructionManagerTest {

    private val client = InstructionClient(RuntimeEnvironment.getApplication(), "en", null, true, null, null, null, null, false)
    private val manager = InstructionManager(InstructionListenerWrapper(client), null)

    private fun engine() = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())

    // The first announcement makes the speech engine: it is spoken once the engine is ready, not before.
    @Test
    fun theFirstAnnouncementIsSpokenOnceTheEngineIsReady() {
        manager.play(InstructionEvent.OFF_ROUTE.speechAnnouncement)
        assertEquals(emptyList<String>(), engine().spokenTextList)
        engine().onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals(listOf("Rerouting."), engine().spokenTextList)
    }

    // Going off the route again before a new route is set (a failed reroute) is announced again.
    @Test
    fun aSecondOffRouteOnTheSameRouteIsAnnouncedAgain() {
        manager.play(InstructionEvent.OFF_ROUTE.speechAnnouncement)
        engine().onInitListener.onInit(TextToSpeech.SUCCESS)
        manager.play(InstructionEvent.OFF_ROUTE.speechAnnouncement)
        assertEquals(listOf("Rerouting.", "Rerouting."), engine().spokenTextList)
    }
}
