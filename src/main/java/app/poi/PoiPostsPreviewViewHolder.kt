/*
 * Binds the posts-preview section's view to three click actions given at construction. Bind hands
 * each PoiPostsPreviewViewItem to the view's bindSection after the base holder's bind.
 */
package app.poi

import android.view.ViewGroup
import app.poi.details.PostPreviewView

class PoiPostsPreviewViewHolder(
    vg: ViewGroup,
    private val layoutView: PostPreviewView,
    private val onShowAllPostsClickListener: () -> Unit,
    private val onRetryPostsPreviewClickListener: () -> Unit,
    private val onPostPreviewClickListener: (String, String?) -> Unit
) : BaseItemHolder<PoiPostsPreviewViewItem>(vg, layoutView) {

    /**
     * The callbacks are attached once here, so rebinding to another item keeps the same actions.
     */
    init {
        layoutView.onShowAllPostsClickListener = onShowAllPostsClickListener
        layoutView.onRetryPostsPreviewClickListener = onRetryPostsPreviewClickListener
        layoutView.onPostPreviewClickListener = onPostPreviewClickListener
    }

    override fun bind(item: PoiPostsPreviewViewItem, bindingInfo: List<Any>?) {
        super.bind(item, bindingInfo)
        layoutView.bindSection(item)
    }
}
