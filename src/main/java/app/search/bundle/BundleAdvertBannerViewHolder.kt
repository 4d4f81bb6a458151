/*
 * Inflates a progress card for the advert banner slot and fixes its width to 83% of the screen
 * width; it overrides no binding.
 */
package app.search.bundle

import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ProgressCardBinding
import app.ui.util.BaseViewHolder

class BundleAdvertBannerViewHolder(
    parent: ViewGroup,
    displayMetrics: DisplayMetrics
) : BaseViewHolder(
    ProgressCardBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) {

    init {
        // For a 1080 px wide screen this gives 896 px, since 896.4 is truncated by toInt.
        itemView.layoutParams.width = (displayMetrics.widthPixels * .83).toInt()
    }

}
