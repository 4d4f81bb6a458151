/*
 * Renders one POI search result as a card sized to a fraction of the screen, filling the title
 * with inline badge icons, the rating, price range, open status, actions, advert badge and photo
 * from a PoiDetailItem. The constructor sizes the card, loads the placeholder and wires the click
 * handlers once; bind then stores the item and runs each bindX step against it. Every click
 * handler forwards to ItemListener with ANALYTICS_SCREEN_NAME and the item stored by the most
 * recent bind, so a click resolves to whatever item the holder currently shows.
 */
package app.search.bundle

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.factory3.DynamiteActionButtonItem
import app.factory3.DynamiteActionItem
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.imageloading.model.ImageSource
import app.inlineicon.InlineIcon
import app.inlineicon.InlineIconSpanner
import app.res.ColorRes
import app.res.DrawableRes
import app.res.StringResources
import app.ui.util.BaseViewHolder
import app.ui.util2.loadImageDefaults
import app.ui.util2.setVisible
import ir.obredex.databinding.RowSearchItemPoiDetailBinding

class BundlePoiDetailViewHolder(
  parent: ViewGroup,
  displayMetrics: DisplayMetrics,
  private val listener: ItemListener,
) : BaseViewHolder(
  RowSearchItemPoiDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) {
  private val binding = viewBinding as RowSearchItemPoiDetailBinding
  private var placeholderDrawable: Drawable? = null
  /**
   * Set only by bind; the click callbacks read it, so they depend on bind having run at least
   * once.
   */
  private lateinit var bundleDetailItem: PoiDetailItem
  /**
   * Created lazily on first access in bind, after binding exists; it draws the badge icons inline
   * in the title view next to the name.
   */
  private val ratingHolder: InlineIconSpanner by lazy { createRatingHolder() }

  init {
    // Each card spans 83% of the screen width
    with(itemView.layoutParams) {
      // For example a 1080 px wide screen gives 1080 * 0.83 = 896.4, truncated to 896 px.
      width = (displayMetrics.widthPixels * 0.83).toInt()
      itemView.layoutParams = this
    }
    // placeholderDrawable is loaded here on the creating thread, so it is ready before any bind.
    loadPlaceholder(parent)
    // Tapping anywhere on the card reports a map click.
    itemView.setOnClickListener(::onMapClicked)
    binding.actionButtons.setOnActionClicked(::onActionClicked)
  }

  private fun loadPlaceholder(parent: ViewGroup) {
    placeholderDrawable = ContextCompat.getDrawable(parent.context, DrawableRes.photoPlaceholder)
  }

  private fun onMapClicked(view: View) {
    listener.onMapClicked(ANALYTICS_SCREEN_NAME, bundleDetailItem)
  }

  private fun onActionClicked(item: DynamiteActionItem) {
    listener.onActionClicked(ANALYTICS_SCREEN_NAME, item, bundleDetailItem)
  }

  private fun createRatingHolder(): InlineIconSpanner {
    val icon = InlineIconSpanner(
      textView = binding.tvPoiTitle,
      iconSize = (17 * binding.root.context.resources.displayMetrics.density).toInt(),
      iconBottomInset = (3 * binding.root.context.resources.displayMetrics.density).toInt(),
      onIconClick = ::onRatingClicked,
    )
    return icon
  }

  private fun onRatingClicked(inlineIcon: InlineIcon) {
    listener.onInlineIconClicked(ANALYTICS_SCREEN_NAME, inlineIcon, bundleDetailItem)
  }

  /**
   * Only advert items can carry a badge icon; for simple items, or a null or blank icon URL, the
   * badge view is hidden, so a badge from an earlier bound advert does not stay visible.
   */
  private fun bindBadge(context: Context, item: PoiDetailItem) {
    var icon: String? = null
    if (item is PoiDetailItem.AdvertDetailItem) {
      icon = item.searchAdvertProperties?.badge?.icon
    }
    if (icon.isNullOrBlank()) {
      binding.ivAdvertBadge.visibility = View.GONE
    } else {
      ImageLoader.load(
        context, binding.ivAdvertBadge,
        ImageRequest.ImageRequestBuilder()
          .setImageSource(ImageSource.Url(icon))
          .build()
      )
      binding.ivAdvertBadge.visibility = View.VISIBLE
    }
  }

  private fun bindActions(actions: List<DynamiteActionButtonItem>?) {
    binding.actionButtons.setActions(actions)
  }

  private fun bindNames() {
    binding.distanceView.setInfo(bundleDetailItem.getDistanceValue(), bundleDetailItem.getCategoryValue())
  }

  /**
   * An unknown open state (null) hides the status line; otherwise its text is shown in the open or
   * closed color.
   */
  private fun bindStatus(context: Context) {
    if (bundleDetailItem.getOpenValue() == null) {
      binding.tvPoiStatus.setVisible(false)
    } else {
      binding.tvPoiStatus.setVisible(true)
      binding.tvPoiStatus.text = bundleDetailItem.getOpenStatusValue()
      if (bundleDetailItem.getOpenValue()!!) {
        binding.tvPoiStatus.setTextColor(
          ContextCompat.getColor(
            context,
            ColorRes.statusOpen
          )
        )
      } else {
        binding.tvPoiStatus.setTextColor(
          ContextCompat.getColor(
            context,
            ColorRes.statusClosed
          )
        )
      }
    }
    // Set to an empty string when there are no working hours, so hours from an earlier bound item
    // are not left behind.
    if (bundleDetailItem.getWorkingHoursValue() != null) {
      binding.hoursText.text = bundleDetailItem.getWorkingHoursValue()!!.statusMoreText
    } else {
      binding.hoursText.text = ""
    }
  }

  /**
   * The price text, its symbol and the separator before the reviews are shown or hidden together;
   * a price range without a title shows an empty title.
   */
  private fun bindPriceRange() {
    val priceRange = bundleDetailItem.getPriceRangeValue()
    if (priceRange != null) {
      binding.tvPriceRange.setVisible(true)
      binding.tvPriceRangeIcon.setVisible(true)
      binding.viewReviewSeparator.setVisible(true)
      binding.tvPriceRangeIcon.text = priceRange.symbol
      binding.tvPriceRange.text = priceRange.title ?: ""
    } else {
      binding.tvPriceRange.setVisible(false)
      binding.tvPriceRangeIcon.setVisible(false)
      binding.viewReviewSeparator.setVisible(false)
    }

  }

  private fun bindRating() {
    // Either a positive count or a positive rate shows the rating block; for example 0 reviews
    // with rate 4.5 shows "4.5" and the stars, while 0 and 0.0 shows only the no-rating text.
    if (bundleDetailItem.getReviewCountValue() > 0 || bundleDetailItem.getReviewRateValue() > 0.0f) {
      binding.rbPoiRate.setVisible(true)
      binding.tvAverageRating.setVisible(true)
      binding.tvReviewCount.setVisible(true)
      binding.tvNoRateReview.setVisible(false)
      binding.tvAverageRating.text = bundleDetailItem.getReviewRateValue().toString()
      binding.rbPoiRate.rating = bundleDetailItem.getReviewRateValue()
      binding.tvReviewCount.text =
        binding.tvReviewCount.context.getString(
          StringResources.reviewCount,
          bundleDetailItem.getReviewCountValue().toString()
        )
    } else {
      binding.rbPoiRate.setVisible(false)
      binding.tvAverageRating.setVisible(false)
      binding.tvReviewCount.setVisible(false)
      binding.tvNoRateReview.setVisible(true)
    }

  }

  /**
   * The item must be a PoiDetailItem; the cast throws for any other SearchItem.
   */
  override fun bind(item: SearchItem) {
    bundleDetailItem = item as PoiDetailItem
    val context = binding.root.context
    // The first call here also creates ratingHolder.
    ratingHolder.setIconText(bundleDetailItem.getEntityValue().name, bundleDetailItem.getBadgeList())

    bindNames()
    bindRating()
    bindPriceRange()
    bindStatus(context)
    bindActions(item.getActionList())
    bindBadge(context, item)

    // A null or empty image list falls back to the preloaded placeholder; otherwise only the first
    // image's preview is loaded, center-cropped with a cross-fade.
    if (bundleDetailItem.getImageList().isNullOrEmpty()) {
      binding.ivPhoto.setImageDrawable(placeholderDrawable)
    } else {
      binding.ivPhoto.loadImageDefaults(
        bundleDetailItem.getImageList()!![0].preview,
        centerCrop = true,
        crossFade = true,
      )
    }

  }

  /**
   * Each callback receives the screen name and the PoiDetailItem bound at the time of the click.
   */
  interface ItemListener {

    fun onActionClicked(screen: String, item: DynamiteActionItem, detailItem: PoiDetailItem)
    fun onMapClicked(screen: String, detailItem: PoiDetailItem)
    fun onInlineIconClicked(screen: String, inlineIcon: InlineIcon, detailItem: PoiDetailItem)
  }

  companion object {
    const val ANALYTICS_SCREEN_NAME: String = "searchBundleMapView"
  }
}
