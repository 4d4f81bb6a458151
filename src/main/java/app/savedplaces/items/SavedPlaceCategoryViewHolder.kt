/*
 * Binds a SavedPlaceCategoryItem to a card with the category name, a formatted subtitle, an
 * optional image and description, and a public/private button. Click listeners are set once in
 * init and read the currently bound item, so the public/private button asks the item's callback
 * for the opposite of its current state and leaves the change to the caller.
 */
package app.savedplaces.items

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.listing.ItemViewHolder
import app.telrarex.ProfileMessages
import app.res.ColorRes
import app.res.StringResources
import app.ui.binding.CardActionsBinding
import app.ui.util2.hide as hideView
import app.ui.util2.loadImage
import app.ui.util2.makeVisible
import app.ui.util2.setTextOrHide
import app.ui.util2.setVisible

class SavedPlaceCategoryViewHolder(
    private val binding: CardActionsBinding
) : ItemViewHolder<SavedPlaceCategoryItem>(binding) {

    init {
        binding.primaryButton.setOnClickListener {
            onEditClicked(it)
        }

        binding.btnPublicPrivate.setOnClickListener {
            onPublicPrivateClicked(it)
        }
    }

    /**
     * Set by bind; the click handlers read it, so a click before the first bind would throw.
     */
    private lateinit var item: SavedPlaceCategoryItem

    private fun onEditClicked(view: View) {
        item.onEditClick.invoke()
    }

    private fun onPublicPrivateClicked(view: View) {
        // Example: a public list (isPublic true) sends false, asking to make it private.
        item.onMakePublicOrPrivateClick.invoke(!item.isPublic)
    }

    private fun getLocalizedString(id: Int): String {
        return itemView.context.getString(id)
    }

    private fun bindPublicPrivateButton(isPublic: Boolean, hasPublicButton: Boolean) {
        val secondaryButton = binding.btnPublicPrivate

        // Without the button, the method returns after hiding it and leaves label and colours
        // untouched.
        if (!hasPublicButton) {
            secondaryButton.hideView(false)
            return
        }

        secondaryButton.makeVisible()

        // Label, background tint, text colour and icon tint all follow the bound item's isPublic,
        // each picking the public or the private resource.
        secondaryButton.text = if (item.isPublic) {
            getLocalizedString(StringResources.public_list_label)
        } else {
            getLocalizedString(StringResources.private_list_label)
        }

        val backgroundColors =
            if (item.isPublic) ColorRes.public_button_background else ColorRes.private_button_background
        val backgroundColor = ContextCompat.getColor(itemView.context, backgroundColors)

        val textColorsRes =
            if (item.isPublic) ColorRes.public_button_text else ColorRes.private_button_text
        val textColor = ContextCompat.getColor(itemView.context, textColorsRes)

        ViewCompat.setBackgroundTintList(secondaryButton, ColorStateList.valueOf(backgroundColor))
        secondaryButton.setTextColor(textColor)
        secondaryButton.setIconTintResource(textColorsRes)
    }

    override fun bind(item: SavedPlaceCategoryItem) {
        this.item = item
        binding.caption.text = item.name
        binding.subtitle.text =
            ProfileMessages.formatter.formatPassengerCount(
                binding.root.context,
                item.isEditable,
                item.count,
                item.isPublic
            )
        // A null title hides the image and clears its drawable so a reused card does not keep
        // showing the previous category's image.
        if (item.title != null) {
            binding.ivListImage.setVisible(true)
            binding.ivListImage.loadImage(item.title!!)
        } else {
            binding.ivListImage.setVisible(false)
            binding.ivListImage.setImageDrawable(null)
        }
        binding.tvListDescription.setTextOrHide(item.description)
        // bind passes false here, so the button is hidden on every bind.
        bindPublicPrivateButton(item.isPublic, hasPublicButton = false)
    }
}
