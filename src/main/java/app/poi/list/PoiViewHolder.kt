/*
 * Inflates one POI card and fills it from a PoiEntity.Preview: the name, the address and, when
 * working hours exist, a status text, colour and extra text. Click listeners on the card and two
 * inner views are attached once, when the holder is created. They read the holder's current poi at
 * click time, so after recycling they report whatever bind last stored. Because poi is lateinit,
 * bind must run before any click.
 */
package app.poi.list

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import app.res.DimenIds
import app.res.StringResources
import app.ui.binding.CardGroupBinding
import app.ui.util2.getThemeColor
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import ir.obredex.domain.entity.poi.PoiEntity

class PoiViewHolder(
    vg: ViewGroup,
    onPoiClick: (PoiEntity.Preview) -> Unit,
    onPoiCallClick: (PoiEntity.Preview) -> Unit,
    onPoiNavigateClick: (PoiEntity.Preview) -> Unit
) : RecyclerView.ViewHolder(
    CardGroupBinding.inflate(
        LayoutInflater.from(vg.context),
        vg,
        false
    ).root
) {

    /**
     * Binds to the root inflated in the constructor call, giving access to its child views.
     */
    private val binding: CardGroupBinding = CardGroupBinding.bind(itemView)
    private lateinit var poi: PoiEntity.Preview

    companion object {
        /**
         * Each dispatch helper ignores the clicked View and passes the holder's bound poi to its
         * callback.
         */
        private fun dispatchPoiClick(
            onPoiClick: (PoiEntity.Preview) -> Unit,
            holder: PoiViewHolder,
            it: View
        ) {
            onPoiClick.invoke(holder.poi)
        }

        private fun dispatchNavigateClick(
            onPoiNavigateClick: (PoiEntity.Preview) -> Unit,
            holder: PoiViewHolder,
            it: View
        ) {
            onPoiNavigateClick.invoke(holder.poi)
        }

        private fun dispatchCallClick(
            onPoiCallClick: (PoiEntity.Preview) -> Unit,
            holder: PoiViewHolder,
            it: View
        ) {
            onPoiCallClick.invoke(holder.poi)
        }
    }

    /**
     * Matching is exact: "open" and "close" map to theme colours, and any other value, such as
     * "Open", maps to black.
     */
    @ColorInt
    private fun getStatusColor(status: String): Int = if (status == "open") {
        itemView.context.getThemeColor(DimenIds.dimenShadow)
    } else {
        if (status == "close") {
            itemView.context.getThemeColor(DimenIds.dimenMedium)
        } else {
            Color.BLACK
        }
    }

    /**
     * Any other status gives an empty string, so the view shows no status text.
     */
    private fun getStatusText(status: String): String = if (status == "open") {
        itemView.context.resources.getString(StringResources.statusOpen)
    } else {
        if (status == "close") {
            itemView.context.resources.getString(StringResources.statusClosed)
        } else {
            ""
        }
    }

    init {
        // The card reports a general click, view4 a navigate click and view3 a call click.
        binding.cardView.setOnClickListener { dispatchPoiClick(onPoiClick, this, it) }
        binding.view4.setOnClickListener { dispatchNavigateClick(onPoiNavigateClick, this, it) }
        binding.view3.setOnClickListener { dispatchCallClick(onPoiCallClick, this, it) }
    }

    fun bind(poi: PoiEntity.Preview) {
        this.poi = poi
        binding.apply {
            textView4.text = poi.name
            // A null address shows as empty text.
            textView.text = poi.address ?: ""
            // Without working hours the whole status group is hidden. Otherwise it is shown, and
            // the text and colour both come from the same status string.
            if (this@PoiViewHolder.poi.workingHours == null) {
                group.hideView(false)
            } else {
                group.makeVisible()
                textView6.text = getStatusText(this@PoiViewHolder.poi.workingHours!!.status)
                textView6.setTextColor(getStatusColor(this@PoiViewHolder.poi.workingHours!!.status))
                textView5.text = this@PoiViewHolder.poi.workingHours!!.statusMoreText
            }
        }
    }
}
