/*
 * Draws one category row. bind stores the item, fills the name, a formatted info line, an optional
 * round image and the description, then hides the visibility button. The edit and visibility
 * listeners are attached once at creation and read the stored item. So bind must run before any
 * click, and a recycled holder acts on its latest row.
 */
package app.savedplaces2

import android.content.res.ColorStateList
import android.view.View
import app.adapter.BaseViewHolder
import app.binding.CategoryBinding
import app.ui.util2.hide
import app.ui.util2.loadImage
import app.ui.util2.setTextOrHide
import app.ui.util2.makeVisible as show
import app.extensions.showIf
import app.formatter.PlaceTextFormatter
import app.resource.ColorIds
import app.resource.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

class CategoryViewHolder(private val binding: CategoryBinding) : BaseViewHolder<CategoryItem>(binding) {
    init {
        binding.btnEdit.setOnClickListener(::handleEditClick)
        binding.btnPublicPrivate.setOnClickListener(::handleVisibilityClick)
    }

    private fun handleEditClick(view: View) {
        item.onEditClick()
    }

    /**
     * Asks for the opposite state: a public list sends false, and a private one sends true.
     */
    private fun handleVisibilityClick(view: View) {
        item.onMakePublicOrPrivateClick.invoke(!item.isPublic)
    }

    private lateinit var item: CategoryItem
    override fun bind(item: CategoryItem) {
        this.item = item
        binding.tvListName.text = item.name
        // PlaceTextFormatter builds the info line from the view's context, the editable flag, the
        // place count and the public flag.
        binding.tvListInfo.text = PlaceTextFormatter.format(binding.root.context, item.isEditable, item.count, item.isPublic)

        // A non-null title is loaded as a circular image. Without one, the view is hidden and its
        // drawable cleared so a recycled row does not keep the previous image.
        if (item.title != null) {
            val icon = binding.ivListImage
            icon.showIf(true)
            icon.loadImage(
                item.title,
                isCircular = true,
                showHardcodedProdPlaceholder = true
            )
        } else {
            val icon = binding.ivListImage
            icon.showIf(false)
            binding.ivListImage.setImageDrawable(null)
        }

        val description = binding.tvListDescription
        description.setTextOrHide(item.description)

        // Called with isButtonEnabled false, so the button is hidden and none of its text or
        // colors are set here.
        updateVisibilityButton(
            isButtonLoading = item.isPublic,
            isButtonEnabled = false
        )
    }

    /**
     * When enabled, the label, background, text color and icon tint all follow item.isPublic. For
     * example, a private list gets the private label, the private background and the default text
     * color for both text and icon.
     */
    private fun updateVisibilityButton(isButtonLoading: Boolean, isButtonEnabled: Boolean) {
        val visibilityBtn = binding.btnPublicPrivate
        if (!isButtonEnabled) {
            visibilityBtn.hide(false)
            return
        } else {
            visibilityBtn.show()
        }
        visibilityBtn.text = if (item.isPublic) {
            resolveString(StringRes.public_list_button)
        } else {
            resolveString(StringRes.private_list_button)
        }

        val colorBackgroundId = if (item.isPublic) ColorIds.public_button_background else ColorIds.private_button_background
        val color = ContextCompat.getColor(itemView.context, colorBackgroundId)
        val colorTintId = if (item.isPublic) ColorIds.public_button_tint else ColorIds.text_default
        val colorTint = ContextCompat.getColor(itemView.context, colorTintId)
        ViewCompat.setBackgroundTintList(visibilityBtn, ColorStateList.valueOf(color))
        visibilityBtn.setTextColor(colorTint)
        visibilityBtn.setIconTintResource(colorTintId)
    }

    private fun resolveString(@androidx.annotation.StringRes stringResource: Int): String = itemView.context.getString(stringResource)

}
