/*
 * Shows one POI preview row: its name, and either the first image's preview or a colored fill with
 * a no-image marker. bind stores the POI so that a tap on the row container passes it to onClick.
 */
package explore.listing

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.res.R
import app.ui.util2.getThemeColor
import app.ui.util2.inflate
import app.ui.util2.loadImage
import app.ui.util2.setVisible
import ir.obredex.domain.entity.poi.PoiEntity

class PoiPreviewViewHolder(
    viewGroup: ViewGroup,
    private val onClick: ((PoiEntity.Preview) -> Unit)?
) : RecyclerView.ViewHolder(viewGroup.inflate(R.layout.row_poi_list_category_item, false)) {

    /**
     * Set only by bind; a tap before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var showingPoi: PoiEntity.Preview
    private val imageView: ImageView = itemView.findViewById(R.id.imgPoi)
    private val noImageView: ImageView = itemView.findViewById(R.id.tv_no_image)

    private val nameView: TextView = itemView.findViewById(R.id.tvName)

    private val container: ConstraintLayout = itemView.findViewById(R.id.cl_row)

    init {
        container.setOnClickListener { dispatchClick(this, it) }
    }

    private fun dispatchClick(poiViewHolder: PoiPreviewViewHolder, view: View) {
        poiViewHolder.onClick?.invoke(showingPoi)
    }

    fun bind(poi: PoiEntity.Preview) {
        showingPoi = poi

        val placeholderRes = R.drawable.poi_placeholder

        val images = poi.images
        // The non-empty check guarantees images is non-null for the !! below.
        if (images.isNullOrEmpty().not()) {
            imageView.loadImage(
                images!!.first().preview,
                placeholderRes,
                centerInside = true,
                fit = true,
            )
            // Both branches set the marker's visibility because recycled holders keep the state of
            // the previous row.
            noImageView.setVisible(false)
        } else {
            // The color read from the theme attribute R.attr.dimenRadius fills the image view when
            // there is no image.
            val radiusColor = itemView.context.getThemeColor(R.attr.dimenRadius)

            imageView.setImageDrawable(ColorDrawable(radiusColor))
            noImageView.setVisible(true)
        }
        nameView.text = poi.name
    }
}
