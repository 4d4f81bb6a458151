/*
 * Models the live-location sheet's states: idle, no active link with a chosen duration, an active
 * link, and one-off toast or retry-screen messages.
 */
package app.sheet

import app.res.StringResources
import java.util.concurrent.TimeUnit

sealed class SheetState {
  /**
   * Durations are in seconds: ONE is 3600, TWO is 10800 (three hours) and THREE is 18000 (five
   * hours).
   */
  enum class Duration(val duration: Int, val title: Int) {
    ONE(TimeUnit.HOURS.toSeconds(1).toInt(), StringResources.durationOneHour), TWO(
      TimeUnit.HOURS.toSeconds(3)
        .toInt(), StringResources.durationThreeHours
      ),
    THREE(TimeUnit.HOURS.toSeconds(5).toInt(), StringResources.durationFiveHours)
  }

  object Idle : SheetState()
  data class NoActiveLink(
    val descriptionStringId: Int = StringResources.noActiveLinkDescription,
    var selectedDuration: Duration = Duration.ONE
  ) : SheetState()

  data class HasActiveLink(val descriptionString: String? = null) : SheetState()
  sealed class Message2 : SheetState() {
    data class Toast(val message: String?) : Message2()
    data class TryAgainScreen(val message: String?) : Message2()
  }
}
