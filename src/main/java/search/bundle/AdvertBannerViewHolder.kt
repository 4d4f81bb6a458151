/*
 * Inflates the advert banner row and narrows each row to 83% of the screen width.
 */
package search.bundle

import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.RowSearchItemAdvertBannerBinding

class AdvertBannerViewHolder(
    parent: ViewGroup,
    displayMetrics: DisplayMetrics,
) : ActionDispatcher(
    RowSearchItemAdvertBannerBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) {
    init {
        with(itemView) {
            // On a 1080 px wide screen this gives 896 px.
            layoutParams.width = (displayMetrics.widthPixels * 0.83).toInt()
        }
    }
}
