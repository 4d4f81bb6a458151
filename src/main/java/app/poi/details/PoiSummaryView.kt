/*
 * Shows a POI's rating summary and price range. bindDetails shows linearLayout when there is no
 * POI or its reviewCount is 0, and linearLayout2 otherwise. It fills the rating texts and the
 * price texts from the same POI.
 */
package app.poi.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import app.poi.model.ShowingPoiDetails
import app.res.StringResources
import app.ui.binding.LinearImageBinding2
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import app.ui.util2.setVisible

class PoiSummaryView : FrameLayout {

  private lateinit var binding: LinearImageBinding2

  constructor(context: Context) : super(context) {
    initView()
  }

  private fun initView() {
    binding = LinearImageBinding2.inflate(LayoutInflater.from(context), this, true)
    layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
  }

  fun bindDetails(showingPoiDetails: ShowingPoiDetails) {
    val poi = showingPoiDetails.poiEntity
    binding.linearLayout.visibility = if (poi?.reviewCount == 0 || poi == null) View.VISIBLE else View.GONE
    binding.linearLayout2.visibility = if (poi?.reviewCount == 0 || poi == null) View.GONE else View.VISIBLE
    // Rating texts are filled only when reviews exist and rateAverage is set; with reviews but no
    // average, linearLayout2 stays visible with emptied texts and the rate icon hidden.
    if (!(poi?.reviewCount == 0 || poi == null) && poi.rateAverage != null) {
      binding.textView4.text = context.getString(StringResources.reviewCountFormat, poi.reviewCount.toString())
      binding.textView.text = poi.rateAverage!!.toString()
      binding.ivRate.makeVisible()
    } else {
      binding.textView4.text = ""
      binding.textView.text = ""
      binding.ivRate.hideView()
    }
    val priceRange = poi?.priceRange
    // The separator is shown and hidden together with the price views; a price range without a
    // title shows its symbol and an empty title.
    if (priceRange != null) {
      binding.tvPriceRangeIcon.setVisible(true)
      binding.tvPriceRange.setVisible(true)
      binding.viewReviewSeparator.setVisible(true)
      binding.tvPriceRangeIcon.text = priceRange.symbol
      binding.tvPriceRange.text = priceRange.title ?: ""
    } else {
      binding.viewReviewSeparator.setVisible(false)
      binding.tvPriceRangeIcon.setVisible(false)
      binding.tvPriceRange.setVisible(false)
    }
  }
}
