/*
 * Shows one pinned history entry as a card. The unpin image calls onUnPinClicked and the button
 * calls onNavigationClicked, each with the entity of the last bound item. bind always fills the
 * caption from the title. While the route is ready it also fills the duration and path; otherwise
 * it clears them, dims the button and removes its listener.
 */
package navigationhistory

import android.view.View
import app.geo.BindingViewHolder
import app.res.StringResources
import app.format.TimeFormatter
import app.ui.binding.ButtonCaptionCardBinding
import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.NavigationRouteDataState

class PinnedViewHolder(
    private val onNavigationClicked: (NavigationHistoryEntity) -> Unit,
    private val onUnPinClicked: (NavigationHistoryEntity) -> Unit,
    private val binding: ButtonCaptionCardBinding
) : BindingViewHolder<PinnedItem>(binding.root) {

    init {
        // Set once when the holder is created; the handler reads the current item, so it acts on
        // whichever entry was bound last.
        binding.image.setOnClickListener(::onUnpinClick)
    }

    /**
     * Null until the first bind, so clicks before then do nothing.
     */
    private var item: PinnedItem? = null

    /**
     * The same listener instance is reused across binds and is attached or removed depending on
     * the route state.
     */
    private val rootClickListener = View.OnClickListener(::onRootClick)

    private fun onUnpinClick(view: View) {
        item?.let {
            onUnPinClicked(it.entity)
        }
    }

    private fun onRootClick(view: View) {
        item?.let {
            onNavigationClicked(it.entity)
        }
    }

    override fun bind(item: PinnedItem) {
        this.item = item
        binding.caption.text = item.title
        if (item.entity.state is NavigationRouteDataState.RouteReady) {
            binding.button.alpha = 1f
            binding.button.setOnClickListener(rootClickListener)
            binding.title.text = TimeFormatter.formatDuration(
                binding.title.context,
                item.entity.duration
            )
            binding.subtitle.text =
                binding.subtitle.resources.getString(StringResources.pathFormat, item.entity.path)
        } else {
            binding.title.text = ""
            binding.subtitle.text = ""
            // At 0.2 alpha and with no listener, a route that is not ready cannot start navigation
            // from this card.
            binding.button.alpha = 0.2f
            binding.button.setOnClickListener(null)
        }

    }

}
