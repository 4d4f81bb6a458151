/*
 * Binds one route to a bullet row: the title shows the distance in kilometres and the subtitle the
 * duration in minutes. Its colours and arrow mark whether the route is selected. Tapping the
 * bullet reports the bound item and its adapter position, so bind must run before a click.
 */
package route.details

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.res.StringResources
import app.ui.binding.BulletBinding
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem

class RouteSelectionViewHolder(
    onRouteDetailsClick: (RouteDetailsItem, Int) -> Unit,
    private val binding: BulletBinding
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var item: RouteDetailsItem

    init {
        binding.bullet.setOnClickListener {
            onRouteDetailsClick(item, getBindingAdapterPosition())
        }
    }

    fun bind(item: RouteDetailsItem) {
        this.item = item

        // Whole minutes come from truncated seconds, e.g. 754.9 s gives 12; a null duration or
        // distance throws.
        binding.subtitle.text = itemView.context.getString(
            StringResources.durationMinutes,
            item.route.duration()!!.toInt() / 60
        )
        binding.title.text = itemView.context.getString(
            StringResources.distanceKilometers,
            item.route.distance()!!.toInt() / 1000f
        )

        // Both branches set all four properties, so a recycled holder keeps no colours or arrow
        // state from its previous route.
        if (item.selected) {
            binding.subtitle.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    ColorRes.emphasis
                )
            )
            binding.title.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    ColorRes.emphasis
                )
            )
            binding.bullet.setArrowVisible(true)
            // A selected bullet uses the selectedBullet colour, while an unselected one uses
            // emphasis, the same colour that a selected route's text takes.
            binding.bullet.setBulletBackgroundColor(
                ContextCompat.getColor(
                    binding.bullet.context,
                    ColorRes.selectedBullet
                )
            )
        } else {
            binding.subtitle.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    ColorRes.secondaryText
                )
            )
            binding.title.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    ColorRes.secondaryText
                )
            )
            binding.bullet.setArrowVisible(false)
            binding.bullet.setBulletBackgroundColor(
                ContextCompat.getColor(
                    binding.bullet.context,
                    ColorRes.emphasis
                )
            )
        }

    }

}
