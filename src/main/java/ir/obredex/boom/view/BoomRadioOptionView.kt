/*
 * Presents a radio-style option row from an inflated binding; title, description, showAction and
 * the checked state each push their value straight into the bound views. initView inflates the
 * binding first, then sets those properties from XML attributes through their setters. After that
 * it wires the action button and applies the enabled look. Clicks on the row go to the inner
 * container, while the action button invokes onActionClickListener.
 */
package ir.obredex.boom.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import databinding.BoomRadioOptionBinding
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import app.ui.util2.setVisible
import resources.R

/**
 * A selectable option with a radio button, a title, a description and an optional action button.
 *
 */
class BoomRadioOptionView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    var title: String = ""
        set(value) {
            field = value
            binding.tvTitle.text = value
        }
    var onActionClickListener: (() -> Unit)? = null
    /** Description text. */
    var description: String = ""
        set(value) {
            field = value

            // A blank value, empty or whitespace only, hides the description without updating its
            // text, so the old text stays inside the hidden view.
            if(value.isBlank()) {
                binding.tvDescription.hideView(false)
            } else {
                binding.tvDescription.makeVisible()
                binding.tvDescription.text = value
            }
        }


    /**
     * Inflated in initView; the title, description and showAction setters read it, so none may run
     * before that, and their initial values are assigned without calling the setters.
     */
    private lateinit var binding: BoomRadioOptionBinding
    var showAction = false
        set(value) {
            field = value
            binding.btnAction.setVisible(value)
        }
    private var checked = false

    init {
        initView(attributeSet)
    }

    private fun initView(attributeSet: AttributeSet?) {
        binding = BoomRadioOptionBinding.inflate(LayoutInflater.from(context), this, true)

        // Load attributes
        val typedArray = context.theme.obtainStyledAttributes(
            attributeSet, R.styleable.BoomRadioOptionView, 0, 0
        )

        title = typedArray.getString(R.styleable.BoomRadioOptionView_title) ?: ""
        description = typedArray.getString(R.styleable.BoomRadioOptionView_description) ?: ""
        showAction = typedArray.getBoolean(R.styleable.BoomRadioOptionView_showAction, false)
        // Routed through setChecked so the radio button matches the attribute; it defaults to
        // unchecked.
        setChecked(typedArray.getBoolean(R.styleable.BoomRadioOptionView_checked, false))
        // This is 0 when no actionIcon attribute is set, and it is still passed to
        // setIconResource.
        val actionIcon = typedArray.getResourceId(R.styleable.BoomRadioOptionView_actionIcon, 0)

        // Set values
        setActionIcon(actionIcon)

        // Recycle typed array
        typedArray.recycle()

        // Action button click listener.
        binding.btnAction.setOnClickListener(this::onActionButtonClick)

        // Update layout based upon enabled state.
        updateEnabledState(isEnabled)
    }

    private fun onActionButtonClick(view: View) {
        onActionClickListener?.invoke()
    }

    private fun setActionIcon(resId: Int) {
        binding.btnAction.setIconResource(resId)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The look is recomputed on every setEnabled call, so toggling at runtime restyles both
        // the row and the radio button.
        updateEnabledState(enabled)
    }

    private fun updateEnabledState(isEnabled: Boolean) {
        // Radio button state.
        binding.radioBtn.isEnabled = isEnabled

        // Container state.
        binding.container.isEnabled = isEnabled
        if (isEnabled) {
            val typedValue = TypedValue()
            // Resolves the theme's selectableItemBackground to a resource id, giving the enabled
            // row touch feedback; disabled rows get a flat white background at 30% opacity.
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
            binding.container.setBackgroundResource(typedValue.resourceId)
            binding.container.alpha = 1f
        } else {
            binding.container.setBackgroundColor(Color.WHITE)
            binding.container.alpha = 0.3f
        }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Attached to the container rather than this FrameLayout, so clicks arrive only through
        // the container, which updateEnabledState disables along with the row.
        binding.container.setOnClickListener(listener)
    }

    fun setChecked(isChecked: Boolean) {
        checked = isChecked
        binding.radioBtn.isChecked = isChecked
    }
}
