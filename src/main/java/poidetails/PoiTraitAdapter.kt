/*
 * Shows a list of POI traits, each with a title parsed from HTML, an optional image loaded from a
 * URL, and a background tinted by either the trait's own color or a theme color. Callers replace
 * the whole list through setItems, which clears the backing list, copies in the new entries and
 * rebinds every row. onBindViewHolder then reads that list by position.
 */
package poidetails

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import databinding.ImageTextBinding
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.imageloading.model.ImageSource
import ir.obredex.domain.entity.poi.PoiTraitEntity
import app.res.DimenIds
import app.ui.util2.getThemeColor
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import app.ui.util2.parseHtml

class PoiTraitAdapter : RecyclerView.Adapter<PoiTraitAdapter.PoiTraitViewHolder>() {

  @NonNull
  override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): PoiTraitViewHolder {
    return PoiTraitViewHolder(
      ImageTextBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
      )
    )
  }

  override fun onBindViewHolder(@NonNull holder: PoiTraitViewHolder, position: Int) {
    holder.bind(items[position])
  }

  override fun getItemCount(): Int {
    return items.size
  }

  private val items = ArrayList<PoiTraitEntity>()

  class PoiTraitViewHolder(private val binding: ImageTextBinding) : RecyclerView.ViewHolder(
    binding.root
  ) {
    fun bind(item: PoiTraitEntity) {
      binding.title.text = item.name.parseHtml()
      // This is true only when the icon URL is non-null and makeVisible returns a non-null value.
      // A null icon falls to the elvis default of false.
      val isViewMadeVisible = item.icon?.let {
        ImageLoader.load(
          binding.root.context,
          binding.image,
          ImageRequest.ImageRequestBuilder()
            .setImageSource(ImageSource.Url(it))
            .build()
        )
        binding.image.makeVisible() != null
      } ?: false

      // Holders are recycled, so a row with no image must hide the view explicitly, or an image
      // shown for an earlier item would stay visible.
      if (!isViewMadeVisible) {
        binding.image.hideView(false)
      }

      // Both branches set a filter, so a recycled row never keeps the previous item's tint. SRC_IN
      // keeps the background's shape and replaces its color. Color.parseColor throws
      // IllegalArgumentException on a string it cannot parse.
      if (item.backgroundColor != null) {
        binding.root.background.colorFilter = PorterDuffColorFilter(
          Color.parseColor(item.backgroundColor),
          PorterDuff.Mode.SRC_IN
        )
      } else {
        binding.root.background.colorFilter = PorterDuffColorFilter(
          itemView.context.getThemeColor(
            DimenIds.dimenFooter
          ),
          PorterDuff.Mode.SRC_IN
        )
      }
    }
  }

  @SuppressLint("NotifyDataSetChanged")
  fun setItems(newItems: List<PoiTraitEntity>) {
    items.clear()
    items.addAll(newItems)
    notifyDataSetChanged()
  }
}
