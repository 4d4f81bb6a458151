/*
 * Builds a card toolbar like AppToolbar, with an added subtitle view. The constructor reads all
 * attributes inside one with block over the TypedArray and shows each optional button only when
 * its attribute is set. It hides the subtitle when it is empty and then recycles the array. Unlike
 * AppToolbar, elevation comes only from the attribute at construction. The setters cover only
 * listeners, title and subtitle.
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
import databinding.DetailedAppToolbarBinding
import res.AppColors
import res.AppDimens
import res.ToolbarStyleable
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible

class DetailedAppToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CardView(context, attrs, defStyle) {

    /**
     * Must stay above init so the views exist when the attribute block runs.
     */
    private val binding = DetailedAppToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        radius = 0F
        cardElevation = 0f
        // Inside this block, unqualified getString, getColor, getBoolean and recycle calls go to
        // the TypedArray, while binding and foregroundGravity still resolve to the view.
        with(context.obtainStyledAttributes(attrs, ToolbarStyleable.DETAILED_APP_TOOLBAR, 0, 0)) {
            val leftIcon = loadDrawableResource(ToolbarStyleable.DETAILED_APP_TOOLBAR_LEFT_ICON)
            val leftText =
                getString(ToolbarStyleable.DETAILED_APP_TOOLBAR_LEFT_SECONDARY_TEXT)
            val leftPrimaryText =
                getString(ToolbarStyleable.DETAILED_APP_TOOLBAR_LEFT_PRIMARY_TEXT)
            val materialIconTint: Int = getColor(
                ToolbarStyleable.DETAILED_APP_TOOLBAR_ICON_TINT,
                ContextCompat.getColor(context, AppColors.DEFAULT_ICON_TINT)
            )
            val rightIcon = loadDrawableResource(ToolbarStyleable.DETAILED_APP_TOOLBAR_RIGHT_ICON)
            val titleEndMargin =
                getDimensionPixelSize(ToolbarStyleable.DETAILED_APP_TOOLBAR_TITLE_END_MARGIN, 0)
            // Elevation stays at the 0 set above only when the attribute is explicitly false. When
            // it is absent or true, elevation becomes CARD_ELEVATION.
            if (getBoolean(ToolbarStyleable.DETAILED_APP_TOOLBAR_HAS_ELEVATION, true)) {
                cardElevation = resources.getDimension(AppDimens.CARD_ELEVATION)
            }
            leftIcon?.let {
                with(binding.btnLeft) {
                    isVisible = true
                    icon = it
                }
            }
            leftText?.let {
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

            // The tint is applied to the left button even when no left icon attribute was given.
            binding.btnLeft.iconTint = ColorStateList.valueOf(materialIconTint)
            rightIcon?.let {
                with(binding.btnRight) {
                    isVisible = true
                    icon = it
                }
            }

            binding.tvTitle.text = getString(ToolbarStyleable.DETAILED_APP_TOOLBAR_TITLE)
            binding.tvTitle.gravity = foregroundGravity
            binding.tvSubtitle.text = getString(ToolbarStyleable.DETAILED_APP_TOOLBAR_SUBTITLE)
            // Checked after assignment. A missing attribute gives null, which the TextView stores
            // as empty text, so both cases hide the subtitle.
            if (binding.tvSubtitle.text.isNullOrEmpty()) {
                binding.tvSubtitle.hideView(false)
            } else {
                binding.tvSubtitle.makeVisible()
            }
            binding.tvSubtitle.gravity = foregroundGravity
            // Only a positive margin replaces the right margin. The cast requires the title's
            // parent to be a LinearLayout.
            if (titleEndMargin > 0) {
                val layoutParams = binding.tvTitle.layoutParams as LinearLayout.LayoutParams
                layoutParams.setMargins(
                    layoutParams.leftMargin,
                    layoutParams.topMargin,
                    titleEndMargin,
                    layoutParams.bottomMargin
                )
                binding.tvTitle.layoutParams = layoutParams
            }
            // Recycled last, after every attribute read above.
            recycle()
        }
    }

    /**
     * One listener serves all three left views.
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
     * Only null hides the subtitle; any non-null text, even an empty string, is set and shown.
     */
    fun setSubTitle(subTitle: CharSequence?) {
        // Hidden when there is no subtitle or it could not be shown
        subTitle?.let {
            binding.tvSubtitle.text = it
            binding.tvSubtitle.makeVisible()
        } ?: binding.tvSubtitle.hideView(false)
    }

    fun setTitle(title: CharSequence?) {
        binding.tvTitle.text = title
    }

    fun setTitle(@StringRes titleId: Int) {
        binding.tvTitle.setText(titleId)
    }

    /**
     * Sets the text only and leaves visibility as it is, so a subtitle hidden earlier stays
     * hidden.
     */
    fun setSubTitle(@StringRes subTitleId: Int) {
        binding.tvSubtitle.setText(subTitleId)
    }

    /**
     * Returns null when the attribute is unset (-1), so the caller leaves that button untouched.
     */
    private fun TypedArray.loadDrawableResource(@StyleableRes stylableResId: Int): Drawable? =
        getResourceId(stylableResId, -1)
            .takeIf { it != -1 }
            ?.let { resId -> AppCompatResources.getDrawable(context, resId) }
}
