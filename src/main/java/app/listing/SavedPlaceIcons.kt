/*
 * Maps a saved-place category icon type string to a drawable resource, with two type values
 * sharing each icon.
 */
package app.listing

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.res.DrawableRes
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryIconType

object SavedPlaceIcons {

/**
 * Null or any value outside the three pairs falls back to the default category drawable; the
 * result is whatever ContextCompat returns, so it may be null.
 */
fun getCategoryIcon(context: Context, iconType: String?): Drawable? = when (iconType) {
    SavedPlaceCategoryIconType.HeartRed.value,
    SavedPlaceCategoryIconType.Favorite.value ->
        ContextCompat.getDrawable(context, DrawableRes.categoryFavorite)

    SavedPlaceCategoryIconType.FlagGreen.value,
    SavedPlaceCategoryIconType.FlagFill.value ->
        ContextCompat.getDrawable(context, DrawableRes.categoryFlag)

    SavedPlaceCategoryIconType.Rate.value,
    SavedPlaceCategoryIconType.StarGold.value ->
        ContextCompat.getDrawable(context, DrawableRes.categoryStar)

    else -> ContextCompat.getDrawable(context, DrawableRes.categoryDefault)
}
}
