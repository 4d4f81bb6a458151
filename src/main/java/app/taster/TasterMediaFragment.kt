/*
 * Builds a horizontal, page-snapping media list and fills it from the taster store state it
 * observes. Each state update goes through renderState, which finds the open gallery's items by
 * key, turns them into adapter items and scrolls to the stored index. An update with the same key
 * is skipped, so the user's own scrolling is not reset. A tap on a page is reported to the view
 * model with whether the item is a video.
 */
package app.taster

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.history2.BaseLayoutFragment
import app.state2.TasterStoreState
import ir.obredex.R
import ir.obredex.domain.entity.taster.indexedMedia
import poi.taster.TasterMediaAdapter
import poi.taster.TasterMediaItem
import poi.taster.toMedia

/**
 * Shows the media of the taster gallery the store has open, one page each, starting at the chosen
 * item. Back closes the gallery through the store.
 */
class TasterMediaFragment : BaseLayoutFragment() {

    /**
     * Lazy, so viewModelFactory is read only on first access, which happens in onViewCreated.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[TasterViewModel::class.java] }
    private var media: List<TasterMediaItem> = emptyList()
    private var shownGalleryKey: String? = null
    /**
     * The tap position is looked up in media, the list last given to the adapter; a position
     * outside it reports nothing.
     */
    private val mediaAdapter = TasterMediaAdapter { position ->
        media.getOrNull(position)?.let { viewModel.trackMediaTap(it is TasterMediaItem.Video) }
    }

    override fun getLayoutId() = R.layout.fragment_taster_media

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.taster_media_list)
        list.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        list.adapter = mediaAdapter
        PagerSnapHelper().attachToRecyclerView(list)
        // Reset for each new view, so a recreated view renders the open gallery again even when
        // its key has not changed.
        shownGalleryKey = null
        viewModel.state.observe(viewLifecycleOwner) { renderState(list, it) }
    }

    private fun renderState(list: RecyclerView, state: TasterStoreState) {
        // A closed gallery (back pressed) keeps the last pages until the screen is removed.
        val galleryKey = state.mediaGalleryKey ?: return
        if (galleryKey == shownGalleryKey) return
        shownGalleryKey = galleryKey
        // An unknown key, a missing page or missing items give an empty list, and items that
        // toMedia maps to null are dropped, so positions follow the converted list.
        media = state.page?.indexedMedia()?.firstOrNull { it.first == galleryKey }
            ?.second?.items?.mapNotNull(::toMedia) ?: emptyList()
        mediaAdapter.setMedia(media)
        list.scrollToPosition(state.mediaIndex)
    }
}
