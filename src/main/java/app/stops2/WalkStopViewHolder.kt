/*
 * Binds a stop row that shows the title, address and walking time in minutes, and passes button
 * clicks to the owner's callback. While the stop has no off-route duration, a spinner is shown,
 * the text is cleared and getItemOffRoute is called with the stop.
 */
package app.stops2

import android.view.View
import android.view.ViewGroup
import app.ui.binding.WalkStopBinding
import ir.obredex.domain.entity.stop.StopEntity

class WalkStopViewHolder(
    viewGroup: ViewGroup,
    private val onAddStopClicked: (StopEntity) -> Unit,
    private val getItemOffRoute: (StopEntity) -> Unit
) : StopViewHolder(viewGroup, app.res.LayoutRes.walkStopItem) {

    /**
     * Set by bind before any click can read it; an unbound holder would throw on click.
     */
    lateinit var item: StopEntity
    private val binding = WalkStopBinding.bind(itemView)

    init {
        binding.actionButton.setOnClickListener { onAddButtonClicked(it) }
    }

    private fun onAddButtonClicked(view: View) {
        onAddStopClicked.invoke(item)
    }

    override fun bind(item: StopEntity) {
        this.item = item
        binding.captionText.text = item.title ?: ""
        binding.subtitleText.text = item.address ?: ""
        val offRouteDuration = item.offRouteDuration
        if (offRouteDuration == null) {
            // The spinner stays visible until a later bind supplies a duration.
            binding.pbLoadingWalkDuration.visibility = View.VISIBLE
            binding.walkDurationText.text = ""
            getItemOffRoute.invoke(item)
            return
        }
        binding.pbLoadingWalkDuration.visibility = View.GONE
        // Integer division truncates toward zero: 150 gives 2, 59 gives 0, and -150 gives -2.
        val walkMins = offRouteDuration.toInt() / 60
        val strInterval = walkMins.toString()
        binding.walkDurationText.text = itemView.context
            .getString(app.res.StringResources.walkDurationMinutes, strInterval)
    }
}
