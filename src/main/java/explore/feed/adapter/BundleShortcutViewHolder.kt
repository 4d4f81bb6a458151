/*
 * Inflates and fills one bundle shortcut row. bindBundle stores the bundle, loads its image over a
 * placeholder color and sets its name. The image click listener is set once in init and reports
 * whichever bundle was bound last.
 */
package explore.feed.adapter

import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.res.LayoutRes
import app.res.ResourceIds
import app.ui.util2.inflate
import app.ui.util2.loadImage
import ir.obredex.domain.entity.bundle.BundleShortcutEntity

class BundleShortcutViewHolder(
    viewGroup: ViewGroup,
    private val onShortcutClickListener: (BundleShortcutEntity) -> Unit,
)
    : RecyclerView.ViewHolder(
    viewGroup.inflate(LayoutRes.item_bundle_shortcut, false)
) {
    /**
     * Must be set by bindBundle before the image can be clicked; the listener reads the current
     * value, so it follows each rebinding.
     */
    private lateinit var showingBundle: BundleShortcutEntity
    private val ivImage: ImageView = itemView.findViewById(ResourceIds.iv_bundle_image)
    private val titleView: TextView = itemView.findViewById(ResourceIds.tv_bundle_name)
    private val placeholderDrawable =
        ColorDrawable(ContextCompat.getColor(itemView.context, ColorRes.image_placeholder))

    init {
        ivImage.setOnClickListener {
            onShortcutClickListener(showingBundle)
        }
    }

    fun bindBundle(bundle: BundleShortcutEntity) {
        showingBundle = bundle
        // Requires bundle.image to be non-null, because the !! throws at bind time otherwise.
        ivImage.loadImage(bundle.image!!, placeHolderDrawable = placeholderDrawable)
        titleView.text = bundle.displayName
    }
}
