/*
 * Shows a public saved-place author as an image with two texts. Its layout is inflated once at
 * construction. `bind` puts the name in `text2`, the username in `text1` and loads the image from
 * its URL.
 */
package ir.obredex.presentation.favorite.category.publics

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ImageTextsLayoutBinding
import app.ui.util2.loadImageDefaults
import favorite.publiccategory.PublicSavedPlaceAuthor

class PublicSavedPlaceAuthorRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ImageTextsLayoutBinding

    init {
        initViews(attrs)
    }

    private fun initViews(attrs: AttributeSet?) {
        binding = ImageTextsLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind(item: PublicSavedPlaceAuthor) {
        binding.text2.text = item.name
        binding.image.loadImageDefaults(item.imageUrl)
        binding.text1.text = item.username
    }

    /**
     * The same listener goes to the image and the name only, so taps on the username (`text1`) do
     * nothing.
     */
    fun setOnAuthorClickListener(listener: OnClickListener) {
        binding.image.setOnClickListener(listener)
        binding.text2.setOnClickListener(listener)
    }
}
