/*
 * Provides catalog display helpers for item images, price text, relative update times, drawable
 * sizing and availability tags. Failures fall back quietly: a placeholder image or an empty
 * string.
 */
package app.poi.catalog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.image.ImageRequestBuilder
import app.imageloading.model.ErrorSource
import app.image.ImageUrlSourceBuilder
import app.image.ImageViewTargetBuilder
import app.imageloading.model.PlaceholderSource
import app.util.PriceFormatter
import app.util.RelativeTimeFormatter
import app.util.trimText
import ir.obredex.domain.entity.poi.catalog.PoiCatalogEntity
import ir.obredex.domain.entity.poi.catalog.PoiCatalogItemEntity
import java.time.OffsetDateTime
import java.util.Date

fun ImageView.bindImage(item: PoiCatalogItemEntity) {
  // Clears any earlier load for this view before the new placeholder is set.
  ImageLoader.clear(this)
  scaleType = ImageView.ScaleType.CENTER
  // Mutated so the tint does not change other drawables that share the same resource state.
  val placeholder = ContextCompat.getDrawable(context, R.drawable.ic_trans_localmart)?.mutate()
    ?.apply { setTint(ContextCompat.getColor(context, R.color.placeholder_tint)) }
  setImageDrawable(placeholder)
  // Only http or https URLs are loaded; otherwise the tinted placeholder stays.
  val imageUrl = item.images?.main?.preview?.takeIf { it.startsWith("https://") || it.startsWith("http://") } ?: return
  val requestBuilder = ImageRequestBuilder().setImageSource(ImageUrlSourceBuilder(imageUrl))
  if (placeholder != null) {
    requestBuilder.setPlaceholderSource(PlaceholderSource(placeholder))
    requestBuilder.setErrorSource(ImageSourceHolder.DrawableSource(placeholder))
  }
  ImageLoader.load(
    context,
    requestBuilder
      .listener(
        ImageRequest.Listener<ImageView>(
          onSuccess = {
            scaleType = ImageView.ScaleType.CENTER_CROP
            false
          },
          onFailure = {
            scaleType = ImageView.ScaleType.CENTER
            false
          }
        )
      )
      .setLoadInto(ImageViewTargetBuilder(this))
      .build()
  )
}

/**
 * Empty unless the unit is non-blank and an amount exists; only the amount appears in the text.
 */
fun PoiCatalogItemEntity.formatPrice(context: Context): String =
  price?.unit?.takeIf { it.isNotBlank() }?.let { price?.amount }?.let {
    context.getString(R.string.catalog_price_format, PriceFormatter.format(it).trimText())
  }.orEmpty()

fun PoiCatalogEntity.formatUpdatedAt(context: Context): String =
  updatedAt.formatDateText(context)

/**
 * A null or malformed timestamp makes the parsing throw a RuntimeException, which yields an empty
 * string.
 */
fun String?.formatDateText(context: Context): String {
  return try {
    val formattedDate = RelativeTimeFormatter(Date.from(OffsetDateTime.parse(this).toInstant())).format()
    context.getString(R.string.catalog_updated_at, formattedDate).trimText()
  } catch (error: RuntimeException) {
    ""
  }
}

fun TextView.setCompoundDrawableSize(
  @DrawableRes drawableRes: Int,
  sizeDp: Int
) {
  ContextCompat.getDrawable(context, drawableRes)?.mutate()?.apply {
    // For example, 24 dp at density 3.0 gives 72 px bounds.
    val sizePx = (sizeDp * context.resources.displayMetrics.density).toInt()
    setBounds(0, 0, sizePx, sizePx)
    // Places the drawable only at the start position, using the bounds just set; a missing
    // resource leaves the text view unchanged.
    setCompoundDrawables(this, null, null, null)
  }
}

/**
 * Puts the availability text first, then tag titles, dropping blanks; availability " " with titles
 * ["A", ""] gives ["A"].
 */
fun PoiCatalogItemEntity.getAvailabilityTags(): List<String> =
  listOfNotNull(availabilityDisplayText?.takeIf { it.isNotBlank() }) +
    tags.orEmpty().map { it.displayTitle }.filter { it.isNotBlank() }
