/*
 * Binds a search bundle detail item into a card row sized to 83% of the screen width, filling
 * title, subtitle, description, first photo and action buttons. Taps on the card and on each
 * action go to the BundleDetailListener with the item last bound and the source
 * searchBundleMapView, so bind must run before any click.
 */
package search.bundle

import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.RowSearchItemPassageDetailBinding
import app.resource.AppDrawable
import dashboard.DashboardAction
import dashboard.DashboardActionItem
import util.load
import util.visible

class BundleDetailViewHolder(
    parent: ViewGroup,
    displayMetrics: DisplayMetrics,
    private val listener: BundleDetailListener,
) : ActionDispatcher(
    RowSearchItemPassageDetailBinding.inflate(
        LayoutInflater.from(parent.context),
        parent, false
    )
) {

    /**
     * Set by bind; a click before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var bundleDetailItem: BundleDetailItem
    private val binding = viewBinding as RowSearchItemPassageDetailBinding
    private val placeholder: Drawable = ContextCompat.getDrawable(parent.context, AppDrawable.photoPlaceholder)!!
    interface BundleDetailListener {
        fun onItemClicked(source: String, item: BundleDetailItem)
        fun onActionClicked(source:String, action: DashboardAction, item: BundleDetailItem)
    }

    init {
        with(itemView) {
            layoutParams = layoutParams.also {
                it.width = (displayMetrics.widthPixels * 0.83).toInt()
            }
        }
        // Registered once here; the handlers read the field at click time, so a recycled holder
        // reports its current item.
        itemView.setOnClickListener(this::onContainerClick)
        binding.actionsView.setOnActionClicked(this::onActionClick)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onContainerClick(view: View) {
        listener.onItemClicked("searchBundleMapView", bundleDetailItem)
    }

    private fun onActionClick(action: DashboardAction) {
        listener.onActionClicked("searchBundleMapView", action, bundleDetailItem)
    }

    private fun bindActions(actions: List<DashboardActionItem>?) {
        binding.actionsView.setActions(actions)
    }

    private fun hideSaveButton() {
        binding.ivSave.visible = false
    }

    override fun bind(item: SearchItem) {
        bundleDetailItem = item as BundleDetailItem
        binding.tvTitle.text = bundleDetailItem.key
        binding.tvSubtitle.text = bundleDetailItem.subtitle
        binding.tvDescription.text = bundleDetailItem.description
        // A null or empty photo list shows the placeholder; otherwise only the first photo is
        // loaded, center-cropped with a cross-fade.
        if (bundleDetailItem.photos.isNullOrEmpty()) {
            binding.ivPhoto.setImageDrawable(placeholder)
        } else {
            binding.ivPhoto.load(bundleDetailItem.photos!![0], centerCrop = true, crossFade = true)
        }
        // The save button is hidden on every bind, so recycled rows never show it.
        hideSaveButton()
        bindActions(bundleDetailItem.actions)
    }
}
