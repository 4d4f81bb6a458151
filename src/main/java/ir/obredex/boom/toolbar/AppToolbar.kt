/*
 * Draws a flat card toolbar from an inflated layout with a left icon button, left secondary and
 * primary text buttons, a right icon button and a title. The constructor reads the XML attributes
 * once and reveals each optional button only when its attribute is present. It also tints the left
 * icon and applies the title text, gravity and end margin. After that, setters change the title,
 * listeners, visibility, enabled state and elevation. The three left views share one click
 * listener and one enabled state.
 */
package ir.obredex.boom.toolbar

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.annotation.StyleableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import databinding.AppToolbarBinding
import res.AppColors
import res.AppDimens
import res.ToolbarStyleable
import app.ui.util2.setVisible

class AppToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CardView(context, attrs, defStyle) {

    /**
     * Declared before init so the layout is already inflated and attached to this card when the
     * attribute block runs. Moving it below init would leave binding unset there.
     */
    private val binding = AppToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        radius = 0F
        // Elevation is reset here and then set again by setHasElevation, which defaults to true.
        // So the toolbar gets CARD_ELEVATION unless the attribute is false.
        cardElevation = 0f
        val typedArray =
            context.obtainStyledAttributes(attrs, ToolbarStyleable.APP_TOOLBAR, 0, 0)
        val leftIcon: Drawable? =
            typedArray.loadDrawableResource(ToolbarStyleable.APP_TOOLBAR_LEFT_ICON)
        val leftSecondaryText: String? =
            typedArray.getString(ToolbarStyleable.APP_TOOLBAR_LEFT_SECONDARY_TEXT)
        val leftPrimaryText: String? =
            typedArray.getString(ToolbarStyleable.APP_TOOLBAR_LEFT_PRIMARY_TEXT)
        // Falls back to DEFAULT_ICON_TINT when the attribute is absent; only the left button
        // receives this tint.
        val materialIconTint: Int =
            typedArray.getColor(
                ToolbarStyleable.APP_TOOLBAR_ICON_TINT,
                ContextCompat.getColor(context, AppColors.DEFAULT_ICON_TINT)
            )
        val rightIcon: Drawable? = typedArray
            .loadDrawableResource(ToolbarStyleable.APP_TOOLBAR_RIGHT_ICON)
        val titleEndMargin = typedArray
            .getDimensionPixelSize(ToolbarStyleable.APP_TOOLBAR_TITLE_END_MARGIN, 0)

        setHasElevation(
            typedArray.getBoolean(ToolbarStyleable.APP_TOOLBAR_HAS_ELEVATION, true)
        )

        // Views whose attribute is missing are left as the layout declares them.
        leftIcon?.let {
            with(binding.btnLeft) {
                isVisible = true
                icon = it
            }
        }
        leftSecondaryText?.let {
            with(binding.btnLeftSecondary) {
                isVisible = true
                text = it
            }
        }
        leftPrimaryText?.let {
            with(binding.btnLeftPrimaryText) {
                isVisible = true
                text = it
            }
        }

        binding.btnLeft.iconTint = ColorStateList.valueOf(materialIconTint)
        rightIcon?.let {
            with(binding.btnRight) {
                isVisible = true
                icon = it
            }
        }

        binding.tvTitle.text = typedArray.getString(ToolbarStyleable.APP_TOOLBAR_TITLE)
        binding.tvTitle.gravity = foregroundGravity

        // A margin of 0, the default, keeps the layout's own margins. Only a positive value
        // replaces the right margin, and the other three are kept.
        if (titleEndMargin > 0) {
            // The cast requires the title's parent to be a LinearLayout.
            val layoutParams = binding.tvTitle.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin,
                titleEndMargin,
                layoutParams.bottomMargin
            )
            binding.tvTitle.layoutParams = layoutParams
        }

        // Must come after every read from typedArray, including the title string above.
        typedArray.recycle()
    }

    fun setTitle(title: CharSequence?) {
        binding.tvTitle.text = title
    }

    fun setTitle(@StringRes titleId: Int) {
        binding.tvTitle.setText(titleId)
    }

    /**
     * One listener is shared by all three left views, so a tap on any of them runs the same
     * action.
     */
    fun setOnLeftButtonClickListener(listener: View.OnClickListener) {
        with(binding) {
            btnLeft.setOnClickListener(listener)
            btnLeftSecondary.setOnClickListener(listener)
            btnLeftPrimaryText.setOnClickListener(listener)
        }
    }

    fun setOnRightButtonClickListener(listener: View.OnClickListener) {
        binding.btnRight.setOnClickListener(listener)
    }

    /**
     * A null icon hides the right button; a non-null one replaces its icon and shows it.
     */
    fun setRightButtonIcon(icon: Drawable?) {
        if (icon != null) {
            binding.btnRight.apply {
                this.icon = icon
                isVisible = true
            }
        } else {
            binding.btnRight.isVisible = false
        }
    }

    /**
     * -1 marks an unset attribute. For example, with no left icon set, getResourceId returns -1,
     * the result is null and the button is left untouched. Drawables load through
     * AppCompatResources using the view's context.
     */
    private fun TypedArray.loadDrawableResource(
        @StyleableRes stylableResId: Int
    ): Drawable? {
        return getResourceId(stylableResId, -1)
            .takeIf { it != -1 }
            ?.let { resId -> AppCompatResources.getDrawable(context, resId) }
    }

    fun setLeftPrimaryTextVisible(isVisible: Boolean) {
        binding.btnLeftPrimaryText.setVisible(isVisible)
    }

    fun setLeftButtonVisible(visible: Boolean) {
        binding.btnLeft.setVisible(visible)
    }

    fun setTitleGravity(gravity: Int) {
        binding.tvTitle.gravity = gravity
    }

    fun disableLeftButtons() {
        with(binding) {
            btnLeft.isEnabled = false
            btnLeftSecondary.isEnabled = false
            btnLeftPrimaryText.isEnabled = false
        }
    }

    fun enableLeftButtons() {
        with(binding) {
            btnLeft.isEnabled = true
            btnLeftSecondary.isEnabled = true
            btnLeftPrimaryText.isEnabled = true
        }
    }

    fun hideLeftSecondaryButton() {
        binding.btnLeftSecondary.isVisible = false
    }

    fun showLeftSecondaryButton() {
        binding.btnLeftSecondary.isVisible = true
    }

    /**
     * Used by both the constructor and callers. false sets the elevation to 0 rather than keeping
     * the earlier value.
     */
    fun setHasElevation(hasElevation: Boolean) {
        cardElevation =
            if (hasElevation) resources.getDimension(AppDimens.CARD_ELEVATION) else 0f
    }

    /**
     * Passing false has the same effect as disableLeftButtons, and passing true the same as
     * enableLeftButtons.
     */
    fun setLeftButtonIsActive(isActive: Boolean) {
        with(binding) {
            btnLeft.isEnabled = isActive
            btnLeftSecondary.isEnabled = isActive
            btnLeftPrimaryText.isEnabled = isActive
        }
    }
}
