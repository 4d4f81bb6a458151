/*
 * Shows another sender's text message, and below it a horizontal row of point-of-interest previews
 * when the message carries them. The adapter, layout manager and item decoration are created once
 * in init and reused on every bind. bind looks through the message options for a POI list, shows
 * the row and passes it the list, or hides the row when there is none. The three POI callbacks go
 * straight to the adapter, and link clicks go through UrlClickMovementMethod. The text, bubble
 * background and time are set the same way as in the other message holders.
 */
package app.ui.list

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.commune.item.CommuneItem
import app.poi.list.PoiItemDecoration
import app.poi.list.PoiPreviewAdapter
import app.res.DrawableRes
import app.res.LayoutRes
import app.ui.binding.RecyclerPairBinding
import app.ui.util2.UrlClickMovementMethod
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import ir.obredex.domain.entity.commune.CommuneOptionEntity
import ir.obredex.domain.entity.poi.PoiEntity

class PoiListViewHolder(
    vg: ViewGroup,
    onPoiClick: (PoiEntity.Preview) -> Unit,
    onPoiCallClick: (PoiEntity.Preview) -> Unit,
    onPoiNavigateClick: (PoiEntity.Preview) -> Unit,
    onLinkClick: ((String) -> Unit)?
) : BaseViewHolder<CommuneItem.MessageItem.OtherTextMessage>(vg, LayoutRes.item_commune_other_message) {

    private val binding: RecyclerPairBinding = RecyclerPairBinding.bind(itemView)
    private val poiAdapter: PoiPreviewAdapter
    private val layoutManager: LinearLayoutManager
    private val displayMetrics = itemView.context.resources.displayMetrics
    private var currentItem: CommuneItem.MessageItem.OtherTextMessage? = null

    init {
        val context = binding.root.context

        poiAdapter = PoiPreviewAdapter()
        poiAdapter.onPoiClick = onPoiClick
        poiAdapter.onPoiCallClick = onPoiCallClick
        poiAdapter.onPoiNavigateClick = onPoiNavigateClick

        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvPoiList.adapter = poiAdapter
        binding.rvPoiList.layoutManager = layoutManager
        // Added in init rather than bind so that reuse does not stack a decoration per bind.
        binding.rvPoiList.addItemDecoration(PoiItemDecoration(context))

        binding.firstText.linksClickable = false
        binding.firstText.movementMethod = UrlClickMovementMethod(onLinkClick)
        binding.firstText.maxWidth = (displayMetrics.widthPixels * 0.75f).toInt()
    }

    override fun bind(item: CommuneItem.MessageItem.OtherTextMessage, payloads: List<Any>?) {
        super.bind(item, payloads)
        currentItem = item

        with (item.messageEntity.options) {
            // Takes the first PoiList option with a non-empty pois; null options or no match gives
            // null.
            val PoiList = this?.find { (it is CommuneOptionEntity.PoiList && !(it.pois.isNullOrEmpty())) }

            // find returns the base option type, so a cast is needed; the elvis only satisfies the
            // nullable type, since find already skipped null lists.
            val pois = if (PoiList != null) {
                (PoiList as CommuneOptionEntity.PoiList).pois ?: emptyList()
            } else {
                emptyList()
            }

            // Holders are reused, so the row must be hidden explicitly when there are no POIs, or
            // the last item's POIs would still show.
            if (pois.isNotEmpty()) {
                binding.rvPoiList.makeVisible()
                poiAdapter.setPois(pois)
            } else {
                binding.rvPoiList.hideView(false)
            }
        }

        binding.firstText.setText(item.getTextContent().text)

        // Grouped background when isPreviousSame, joining consecutive messages from the same
        // sender.
        binding.firstText.setBackgroundResource(
            if (item.isPreviousSame) DrawableRes.bg_other_message_grouped
            else DrawableRes.bg_other_message
        )

        binding.secondText.setText(item.messageEntity.displayTime)
    }
}
