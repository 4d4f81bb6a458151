/*
 * A form section for editing a saved-place category header: a title, a description and a
 * public/private choice. Each user edit replaces `showingItem` with a copy holding the changed
 * field and passes it to `onSomethingChanged`. Both `showingItem` and the callback are `lateinit`,
 * so the callback must be assigned before `bind`, and `bind` must be called before any input
 * event, or the access throws `UninitializedPropertyAccessException`.
 */
package ir.obredex.presentation.favorite.category

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.savedplaces.ui.SavedPlaceCategoryHeaderSectionItem
import app.ui.binding.RadioOptionFormBinding
import app.ui.util2.setVisible

class EditSavedPlaceCategoryHeaderSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: RadioOptionFormBinding

    lateinit var onSomethingChanged: (item: SavedPlaceCategoryHeaderSectionItem) -> Unit

    lateinit var showingItem: SavedPlaceCategoryHeaderSectionItem
        private set

    init {
        initViews(attrs)
    }

    private fun initViews(attrs: AttributeSet?) {
        binding = RadioOptionFormBinding.inflate(LayoutInflater.from(context), this, true)
        // `secondOption` stands for public and `firstOption` for private; `setPublicChecked` keeps
        // exactly one of them checked.
        binding.secondOption.setOnClickListener {
            onPublicClicked()
        }
        binding.firstOption.setOnClickListener {
            onPrivateClicked()
        }
        binding.etListTitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // `setText` in `bind` also triggers this, so binding an item reports it through
                // `onSomethingChanged` once for the title and once for the description.
                showingItem = showingItem.copy(name = p0.toString())
                onSomethingChanged(showingItem)
            }
        })

        binding.etListDescription.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                showingItem = showingItem.copy(description = p0.toString())
                onSomethingChanged(showingItem)
            }
        })
    }

    private fun onPublicClicked() {
        // The radio state is updated by hand before the item copy, because the two options are
        // plain views that don't uncheck each other.
        setPublicChecked(true)
        showingItem = showingItem.copy(isPublic = true)
        onSomethingChanged(showingItem)
    }

    private fun onPrivateClicked() {
        setPublicChecked(false)
        showingItem = showingItem.copy(isPublic = false)
        onSomethingChanged(showingItem)
    }

    // The disabled overlay is shown when the value is false
    private fun setOverlayVisible(value: Boolean) {
        binding.disabledOverlayView.setVisible(!value)
    }

    private fun setPublicChecked(value: Boolean) {
        binding.secondOption.setChecked(value)
        binding.firstOption.setChecked(!value)
    }

    fun bind(item: SavedPlaceCategoryHeaderSectionItem) {
        // This assignment must come before the `setText` calls, because their watchers read
        // `showingItem` to copy it.
        showingItem = item
        binding.etListTitle.setText(item.name)
        binding.etListDescription.setText(item.description)
        setPublicChecked(item.isPublic)
        setOverlayVisible(item.isEditable)
    }
}
