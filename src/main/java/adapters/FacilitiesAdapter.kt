/*
 * Shows a list of POI features in a RecyclerView: setItems replaces the contents, each row
 * inflates a FeatureItemBinding, and PoiFeatureBinder fills that row from the feature at its
 * position.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeatureItemBinding
import app.image.PoiFeatureBinder
import ir.obredex.domain.entity.poi.facilities.PoiFeatureEntity

/**
 * The facility highlights of the POI page's facilities section, one feature row each; setItems
 * replaces the whole list.
 */
class FacilitiesAdapter : RecyclerView.Adapter<FacilitiesAdapter.FeatureViewHolder>() {
    private val items = mutableListOf<PoiFeatureEntity>()

    fun setItems(newItems: List<PoiFeatureEntity>) {
        items.clear()
        items.addAll(newItems)
        // The whole list is rebound with no diff, because clear and addAll give RecyclerView no
        // per-item changes to report. An empty list leaves no rows.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FeatureViewHolder(FeatureItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) =
        PoiFeatureBinder.bindFeature(holder.binding, items[position])

    class FeatureViewHolder(val binding: FeatureItemBinding) : RecyclerView.ViewHolder(binding.root)
}
