/*
 * One row of the bundle shortcut list: it inflates the row layout, loads the bundle image over a
 * solid placeholder color and shows the display name. Tapping the image reports the bundle last
 * passed to bind, so bind must run before any tap.
 */
package explore.feed

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resource.ColorIds
import app.resource.R
import app.util.ViewUtils
import ir.obredex.domain.entity.bundle.BundleShortcutEntity

class BundleShortcutViewHolder(
    viewGroup: ViewGroup,
    private val onShortcutClickListener: (BundleShortcutEntity) -> Unit
) : RecyclerView.ViewHolder(ViewUtils.inflate(viewGroup, R.layout.bundle_shortcut_item, false)) {
    private lateinit var showingBundle: BundleShortcutEntity
    private val ivImage = itemView.findViewById<ImageView>(R.id.iv_bookmark)
    private val title = itemView.findViewById<TextView>(R.id.tv_bundle_title)
    /**
     * Built once per holder and reused for every image load.
     */
    private val placeholder: ColorDrawable =
        ColorDrawable(ContextCompat.getColor(itemView.context, ColorIds.image_placeholder))

    init {
        ivImage.setOnClickListener { handleClick(this, it) }
    }

    private fun handleClick(holder: BundleShortcutViewHolder, view: View) {
        onShortcutClickListener(showingBundle)
    }

    fun bind(bundle: BundleShortcutEntity) {
        showingBundle = bundle
        // bundle.image must be non-null here, since the !! throws otherwise.
        ViewUtils.loadImage(ivImage, bundle.image!!, placeholder = placeholder)
        title.text = bundle.getDisplayName()
    }
}
