/*
 * Provides a horizontally scrolling, right-to-left row of five fixed buttons, wired in order to
 * the call, navigate, save, share and menu callbacks, plus any extra buttons added at runtime.
 * Each fixed button is shown or hidden through its own setter, and turning displayDynamicList on
 * hides all five at once. setSavedState restyles the fixed save button and every added
 * MaterialButton whose tag contains the favourite type key, so an added button joins that
 * restyling only through its tag.
 */
package ir.obredex.presentation.custom

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View.LAYOUT_DIRECTION_RTL
import android.widget.HorizontalScrollView
import androidx.core.content.ContextCompat
import app.reports.logMessage
import app.res.DimenIds
import res.Drawables
import app.res.StringResources
import app.ui.binding.ButtonRowBinding
import app.ui.util2.getThemeColor
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import app.ui.util2.removeViewsByTag
import com.google.android.material.button.MaterialButton
import ir.obredex.domain.entity.poi.Button

/**
 * Row of navigation option buttons.
 */
class NavigationOptionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    private val binding = ButtonRowBinding.inflate(LayoutInflater.from(context), this, true)

    var displayDynamicList = false
        set(value) {
            field = value
            if (value) {
                setCallBtnEnabled(false)
                setNavigateBtnEnabled(false)
                setMenuBtnEnabled(false)
                setFavBtnEnabled(false)
                setShareBtnEnabled(false)
            }
        }

    init {
        setupClickListeners()
    }

    /**
     * These callbacks are declared after the init block but are read only inside click listeners,
     * so each button calls whichever lambda is assigned at click time.
     */
    var onCallClicked: () -> Unit = { "Setup call click listener".logMessage() }

    var onNavigateClicked: () -> Unit = { "Setup navigate click listener".logMessage() }

    var onSaveClicked: () -> Unit = { "Setup save click listener".logMessage() }

    var onShareClicked: () -> Unit = { "Setup share click listener".logMessage() }

    var onMenuClicked: () -> Unit = { "Setup menu click listener".logMessage() }

    private fun applySavedState(btn: MaterialButton, isSaved: Boolean) {
        // Both colours come from getThemeColor; the saved branch pairs its colour with savedIcon
        // and savedText, and the other branch pairs its colour with saveIcon and saveText.
        val savedColor = context.getThemeColor(DimenIds.dimenSmall)
        val defaultColor = context.getThemeColor(DimenIds.dimenGutter)

        if (isSaved) {
            btn.iconTint = ColorStateList.valueOf(savedColor)
            btn.icon = ContextCompat.getDrawable(context, Drawables.savedIcon)
            btn.text = context.getString(StringResources.savedText)
        } else {
            btn.iconTint = ColorStateList.valueOf(defaultColor)
            btn.icon = ContextCompat.getDrawable(context, Drawables.saveIcon)
            btn.text = context.getString(StringResources.saveText)
        }
    }

    private fun setupClickListeners() {
        // Right-to-left direction lays the row out starting from the right edge.
        this.layoutDirection = LAYOUT_DIRECTION_RTL
        this.isHorizontalScrollBarEnabled = false
        binding.firstButton.setOnClickListener {
            onCallClicked()
        }
        binding.secondButton.setOnClickListener {
            onNavigateClicked()
        }
        binding.thirdButton.setOnClickListener {
            onSaveClicked()
        }
        binding.fourthButton.setOnClickListener {
            onShareClicked()
        }
        binding.fifthButton.setOnClickListener {
            onMenuClicked()
        }
    }

    /**
     * Adds a dynamic button to the options row.
     */
    fun addDynamicButton(button: MaterialButton) {
        // No tag is set here, yet removeDynamicButtons selects children by the tag
        // "dynamic_action_button" and setSavedState by a tag containing the favourite key, so the
        // button's tag decides which of them reach it.
        binding.buttonRow.addView(button)
    }

    /**
     * Removes the dynamic buttons from the options row.
     */
    fun removeDynamicButtons() {
        binding.buttonRow.removeViewsByTag("dynamic_action_button")
    }

    fun setCallBtnEnabled(enabled: Boolean) {
        if (enabled)
            binding.firstButton.makeVisible()
        else
            binding.firstButton.hideView(false)
    }

    fun setFavBtnEnabled(enabled: Boolean) {
        if (enabled)
            binding.thirdButton.makeVisible()
        else
            binding.thirdButton.hideView(false)
    }

    fun setMenuBtnEnabled(enabled: Boolean) {
        if (enabled)
            binding.fifthButton.makeVisible()
        else
            binding.fifthButton.hideView(false)
    }

    fun setNavigateBtnEnabled(enabled: Boolean) {
        if (enabled)
            binding.secondButton.makeVisible()
        else
            binding.secondButton.hideView(false)
    }

    fun setSavedState(isSaved: Boolean) {
        //apply to global save button
        applySavedState(binding.thirdButton, isSaved)

        // Traverse buttons to find ones with FAVORITE type
        val childCount = binding.buttonRow.childCount
        // Only direct children of the row are checked; a missing tag is turned into an empty
        // string so the contains check needs no null case.
        for (i in 0 until childCount) {
            val child = binding.buttonRow.getChildAt(i)
            if (child is MaterialButton) {
                val tag = child.tag?.toString() ?: ""
                if (tag.contains(Button.Type.FAVORITE.key)) {
                    // Matching is by substring, so any tag that includes the key, for example the
                    // key with a prefix, is restyled.
                    applySavedState(child, isSaved)
                }
            }
        }
    }

    fun setShareBtnEnabled(enabled: Boolean) {
        if (enabled)
            binding.fourthButton.makeVisible()
        else
            binding.fourthButton.hideView(false)
    }
}
