package app.reviews.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.ReviewSummaryBinding
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.imageloading.model.ImageCallbacks
import app.imageloading.model.ImageSource
import resources.AppStrings
import app.ui.util2.hide
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible

/**
 * A view that represents a summary of reviews. It displays the overall rate, rate count,
 * an optional description, an optional action button and an optional icon.
 *
 * @param context The context of the view.
 */
class ReviewSummaryView(context: Context) : FrameLayout(context) {
  /**
   * Inflated with attachToParent = true, so the layout becomes a child of this FrameLayout.
   */
  private val binding: ReviewSummaryBinding =
    ReviewSummaryBinding.inflate(LayoutInflater.from(context), this, true)

  /**
   * Binds data to the review summary view.
   *
   * @param rate The overall rate.
   * @param rateCount The rate count, shown through a formatted string.
   * @param actionText The text for the action button. If null or blank, the button will be hidden.
   * @param description An optional description text. If null or blank, it will be hidden.
   * @param iconUrl The URL of the icon to display. If null, the icon will be hidden.
   * @param onClickOpenAllReviews The click listener for the action button.
   */
  fun bindReviewSummary(
    rate: String,
    rateCount: String,
    actionText: String?,
    description: String?,
    iconUrl: String?,
    onClickOpenAllReviews: () -> Unit,
  ) {
    binding.tvRate.text = rate
    // rateCount is inserted as the argument of the rateCountFormat string rather than shown raw.
    binding.tvRateCount.text = context.getString(AppStrings.rateCountFormat, rateCount)

    // Display description if available
    if (!description.isNullOrBlank()) {
      binding.tvDescription.text = description
      binding.tvDescription.makeVisible()
    } else {
      // A blank description counts as absent and is hidden with removeView = true, unlike the
      // action row below.
      binding.tvDescription.hideView(invisible = false)
    }

    // Setup action button
    if (!actionText.isNullOrBlank()) {
      binding.tvAction.text = actionText
      binding.llAction.makeVisible()
      // The listener is set only in this branch, so it is attached only when action text is
      // present.
      binding.llAction.setOnClickListener { onClickOpenAllReviews.invoke() }
    } else {
      binding.llAction.hideView(invisible = true)
    }

    // Display icon if URL is available
    if (iconUrl != null) {
      binding.ivIcon.makeVisible()
      ImageLoader.submit(
        context,
        ImageRequest.ImageRequestBuilder()
          .setImageSource(ImageSource.Url(iconUrl))
          .setLoadInto(ImageCallbacks.ImageViewTargetBuilder(binding.ivIcon))
          .build(),
      )
    } else {
      binding.ivIcon.hide()
    }
  }
}
