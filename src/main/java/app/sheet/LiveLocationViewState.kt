package app.sheet

import androidx.annotation.StringRes
import app.res.StringResources

/**
 * What the live location sheet shows: loading, the duration choice before sharing, the active
 * link, or an error.
 */
sealed class LiveLocationViewState {

    object Idle : LiveLocationViewState()

    data class NoActiveLink(
        val selectedDuration: Duration = Duration.ONE,
        @StringRes val descriptionStringId: Int = StringResources.noActiveLinkDescription
    ) : LiveLocationViewState()

    data class HasActiveLink(val descriptionString: String?) : LiveLocationViewState()

    sealed class Message2 : LiveLocationViewState() {
        data class TryAgainScreen(val message: String?) : Message2()

        data class Toast2(val message: String?) : Message2()
    }

    /**
     * The sharing options of the sheet's radio buttons (one, three and five hours); duration is
     * the link's lifetime in seconds, sent as its ttl.
     */
    enum class Duration(val duration: Int, @StringRes val title: Int) {
        ONE(60 * 60, StringResources.durationOneHour),
        TWO(3 * 60 * 60, StringResources.durationThreeHours),
        THREE(5 * 60 * 60, StringResources.durationFiveHours)
    }
}
