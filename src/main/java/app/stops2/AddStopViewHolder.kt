/*
 * Binds one stop row that shows the stop's title, address, distance and an off-route caption, and
 * passes button clicks to the owner's callback. When the stop has no off-route duration yet, the
 * caption is cleared and getItemOffRoute is called with the stop. A duration of zero or more is
 * shown with the walk-duration label. A negative duration is shown, as its absolute value, with
 * the off-route label.
 */
package app.stops2

import android.view.View
import android.view.ViewGroup
import app.format.TimeFormatter
import app.ui.binding.ButtonTextsBinding
import ir.obredex.domain.entity.stop.StopEntity
import kotlin.math.abs

class AddStopViewHolder(
    viewGroup: ViewGroup,
    private val onAddStopClicked: (StopEntity) -> Unit,
    private val getItemOffRoute: (StopEntity) -> Unit
) : StopViewHolder(viewGroup, app.res.LayoutRes.addStopItem) {

    /**
     * Set by bind before any click can read it; a click on a holder that was never bound would
     * throw UninitializedPropertyAccessException.
     */
    lateinit var item: StopEntity
    private val binding = ButtonTextsBinding.bind(itemView)

    init {
        // Registered once per holder, but it reads item when the click happens, so a recycled
        // holder reports the stop it was most recently bound to.
        binding.actionButton.setOnClickListener { onAddButtonClicked(it) }
    }

    private fun onAddButtonClicked(view: View) {
        onAddStopClicked.invoke(item)
    }

    override fun bind(item: StopEntity) {
        this.item = item
        binding.hintText.text = item.title ?: ""
        binding.titleText.text = item.address ?: ""
        binding.subtitleText.text = itemView.context
            .getString(app.res.StringResources.distanceLabel, item.distance ?: "-")
        val offRouteDuration = item.offRouteDuration
        if (offRouteDuration == null) {
            binding.captionText.text = ""
            // Returns early so neither duration label is written while the value is still missing.
            getItemOffRoute.invoke(item)
            return
        }
        // Example: 300 is formatted with the walk label; -300 is formatted as 300 with the
        // off-route label; 0 counts as a walk.
        if (offRouteDuration >= 0) {
            binding.captionText.text = itemView.context
                .getString(
                    app.res.StringResources.walkDurationLabel,
                    TimeFormatter.formatDuration(itemView.context, offRouteDuration)
                )
            return
        }
        binding.captionText.text = itemView.context
            .getString(
                app.res.StringResources.offRouteDurationLabel,
                TimeFormatter.formatDuration(itemView.context, abs(offRouteDuration))
            )
    }
}
