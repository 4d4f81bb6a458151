/*
 * Records every value the WarningMessageQueue's current warning emits, observed with
 * observeForever. The first test enqueues a location status, a timed message and the same status
 * again, and expects each one shown in that order. The second test adds a critical item, a timed
 * item and a status, then removes by the status type, expecting the critical item to be shown
 * again.
 */
package app.warning

import app.ui.util2.UiText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WarningMessageQueueTest {

    @Test
    fun timedMessageOutranksLocationStatusAndIsShownOnlyOnce() {
        val queue = WarningMessageQueue()
        val shown = mutableListOf<WarningItem?>()
        // observeForever needs no lifecycle owner, and the list gets each emitted value in order,
        // including a null one.
        queue.getCurrentWarning().observeForever { shown += it }
        val status = WarningMessage.LocationStatus(1, ResultType.ESTIMATION)
        val timed = WarningMessage.TimedMessage(UiText.Raw("rerouting"), ResultType.SUCCESSFUL)

        queue.enqueue(status)
        queue.enqueue(timed)
        queue.enqueue(status)

        // The timed message is shown between the two statuses, and the second status is shown
        // after it.
        assertEquals(listOf(status, timed, status), shown)
    }

    @Test
    fun timedWarningItemIsDroppedOnceShownAndFixedWarningsStay() {
        val queue = WarningMessageQueue()
        val shown = mutableListOf<WarningItem?>()
        queue.getCurrentWarning().observeForever { shown += it }
        val timed = WarningItem.TimedWarningItem(UiText.Raw("thanks"), ResultType.SUCCESSFUL)
        val status = WarningMessage.LocationStatus(1, ResultType.ERROR)

        queue.add(WarningItem.CriticalWarningItem)
        queue.add(timed)
        queue.add(status)
        queue.removeByType(WarningMessage.LocationStatus::class)

        // After the status is removed, the critical item comes back, but the timed item does not.
        assertEquals(listOf(WarningItem.CriticalWarningItem, timed, status, WarningItem.CriticalWarningItem), shown)
    }
}
