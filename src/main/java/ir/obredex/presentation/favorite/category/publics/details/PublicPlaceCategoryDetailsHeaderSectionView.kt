/*
 * Renders the header of a public place category as a FrameLayout that inflates an author-row
 * layout into itself. bindItem stores the item and fills the image, texts, author row and count.
 * It also shows the bookmark button only for categories not published by the current user.
 * bindBookmarkState returns early only when that button is GONE, so it depends on bindItem having
 * set the button's visibility for the current item. Both click callbacks are lateinit lambdas that
 * the caller must assign before the user taps. The author click also reads the stored item, so it
 * needs a prior bindItem call.
 */
package ir.obredex.presentation.favorite.category.publics.details

import androidx.core.view.ViewCompat
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import databinding.AuthorRowBinding
import favorite.publiccategory.PublicSavedPlaceAuthor
import app.res.ColorRes
import app.res.DrawableRes
import app.savedplaces.ui2.PublicPlaceCategoryDetailsBookmarkStateItem
import app.savedplaces.ui2.PublicPlaceCategoryDetailsHeaderSectionItem
import app.ui.util2.loadImage
import app.ui.util2.setTextOrHide
import app.ui.util2.setVisible

class PublicPlaceCategoryDetailsHeaderSectionView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: AuthorRowBinding
    // Must be assigned before the bookmark button is tapped, because reading an unassigned
    // lateinit throws UninitializedPropertyAccessException.
    lateinit var onBookmarkClicked: () -> Unit
    lateinit var onAuthorClicked: (String) -> Unit

    init {
        initViews(attrs)
    }

    // Set by bindItem; the author click listener reads authorId from it, so an author tap before
    // the first bindItem throws.
    private lateinit var item: PublicPlaceCategoryDetailsHeaderSectionItem

    private fun initViews(attrs: AttributeSet?) {
        // attachToRoot is true, so the inflated layout is added as this view's child and the
        // binding roots inside it.
        binding = AuthorRowBinding.inflate(LayoutInflater.from(context), this, true)
        binding.btnBookmark.setOnClickListener {
            onBookmarkClicked()
        }
        binding.authorRow.setOnAuthorClickListener {
            onAuthorClicked(item.authorId)
        }
    }

    fun bindBookmarkState(bookmarkState: PublicPlaceCategoryDetailsBookmarkStateItem) {
        // The bookmark button is hidden for categories published by the current user
        if (binding.btnBookmark.visibility == GONE) {
            return
        }
        binding.btnBookmark.text = bookmarkState.title
        // While loading, the button ignores taps and is drawn at half opacity: isLoading true
        // gives isEnabled false and alpha 0.5, false gives true and 1.
        binding.btnBookmark.isEnabled = !bookmarkState.isLoading
        binding.btnBookmark.alpha = if (bookmarkState.isLoading) 0.5f else 1f
        val bgColor =
            if (bookmarkState.isBookmarked) {
                ColorRes.bookmarkActive
            } else {
                ColorRes.bookmarkInactive
            }
        val iconColor =
            if (bookmarkState.isBookmarked) {
                ColorRes.bookmarkIcon
            } else {
                ColorRes.bookmarkIconInactive
            }
        // A single-colour ColorStateList applies the same tint in every state, including disabled.
        ViewCompat.setBackgroundTintList(
            binding.btnBookmark,
            ColorStateList.valueOf(ContextCompat.getColor(context, bgColor)),
        )
        // Text and icon share one colour, so both switch together with isBookmarked.
        binding.btnBookmark.setTextColor(ContextCompat.getColor(context, iconColor))
        binding.btnBookmark.setIconTintResource(iconColor)
    }

    fun bindItem(item: PublicPlaceCategoryDetailsHeaderSectionItem) {
        this.item = item
        binding.ivImage.run {
            // A null, empty or whitespace-only image URL shows the fallback drawable directly
            // instead of attempting a load.
            if (!item.image.isNullOrBlank()) {
                loadImage(item.image, DrawableRes.image_placeholder)
            } else {
                setImageResource(DrawableRes.image_fallback)
            }
        }
        binding.timestamp.text = item.title
        binding.tvDescription.setTextOrHide(item.description)
        binding.authorRow.bind(
            PublicSavedPlaceAuthor(
                item.authorImage,
                item.authorName,
                item.publishTime,
            ),
        )
        binding.title.text = item.count
        // Runs last so that a later bindBookmarkState sees this item's button visibility.
        binding.btnBookmark.setVisible(!item.publishedByMe)
    }
}
