package ir.obredex.presentation.custom

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View.LAYOUT_DIRECTION_RTL
import android.widget.HorizontalScrollView
import androidx.core.content.ContextCompat
import reports.logMessage
import app.res.DimenIds
import res.Drawables
import app.res.StringResources
import app.ui.binding.ButtonRowBinding
import util.getThemeColor
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import util.removeViewsByTag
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

    /**
     * Setting true hides all five fixed buttons; setting false does not bring them back, so each
     * must be re-enabled through its setter.
     */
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
     * The default handlers only log, so a tap does nothing visible until a handler is assigned.
     */
    var onCallClicked: () -> Unit = { "Setup call click listener".logMessage() }

    var onNavigateClicked: () -> Unit = { "Setup navigate click listener".logMessage() }

    var onSaveClicked: () -> Unit = { "Setup save click listener".logMessage() }

    var onShareClicked: () -> Unit = { "Setup share click listener".logMessage() }

    var onMenuClicked: () -> Unit = { "Setup menu click listener".logMessage() }

    /**
     * Tint, icon and label are switched together so a button never shows half of the saved state.
     */
    private fun applySavedState(btn: MaterialButton, isSaved: Boolean) {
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
        // Forces right-to-left child order whatever the device locale.
        this.layoutDirection = LAYOUT_DIRECTION_RTL
        this.isHorizontalScrollBarEnabled = false
        binding.btnCall.setOnClickListener {
            onCallClicked()
        }
        binding.btnNavigate.setOnClickListener {
            onNavigateClicked()
        }
        binding.btnSave.setOnClickListener {
            onSaveClicked()
        }
        binding.btnShare.setOnClickListener {
            onShareClicked()
        }
        binding.btnMenu.setOnClickListener {
            onMenuClicked()
        }
    }

    /**
     * Adds a dynamic button to the options row.
     */
    fun addDynamicButton(button: MaterialButton) {
        // Dynamic buttons follow the fixed ones; only buttons tagged "dynamic_action_button" are
        // removed by removeDynamicButtons.
        binding.llOptions.addView(button)
    }

    /**
     * Removes the dynamic buttons from the options row.
     */
    fun removeDynamicButtons() {
        // Children without this tag, including the fixed buttons, stay in the row.
        binding.llOptions.removeViewsByTag("dynamic_action_button")
    }

    /**
     * "Enabled" here means visible; the button's isEnabled flag is never changed.
     */
    fun setCallBtnEnabled(enabled: Boolean) {
        if (enabled)
            binding.btnCall.makeVisible()
        else
            binding.btnCall.hideView(false)
    }

    fun setFavBtnEnabled(enabled: Boolean) {
        if (enabled)
            binding.btnSave.makeVisible()
        else
            binding.btnSave.hideView(false)
    }

    fun setMenuBtnEnabled(enabled: Boolean) {
        if (enabled)
            binding.btnMenu.makeVisible()
        else
            binding.btnMenu.hideView(false)
    }

    fun setNavigateBtnEnabled(enabled: Boolean) {
        if (enabled)
            binding.btnNavigate.makeVisible()
        else
            binding.btnNavigate.hideView(false)
    }

    /**
     * Updates the fixed save button and every MaterialButton in the row whose tag contains the
     * FAVORITE key.
     */
    fun setSavedState(isSaved: Boolean) {
        //apply to global save button
        applySavedState(binding.btnSave, isSaved)

        // Traverse buttons to find ones with FAVORITE type
        val childCount = binding.llOptions.childCount
        for (i in 0 until childCount) {
            val child = binding.llOptions.getChildAt(i)
            if (child is MaterialButton) {
                // A missing tag becomes an empty string, which contains no key and so never
                // matches.
                val tag = child.tag?.toString() ?: ""
                if (tag.contains(Button.Type.FAVORITE.key)) {
                    applySavedState(child, isSaved)
                }
            }
        }
    }

    fun setShareBtnEnabled(enabled: Boolean) {
        if (enabled)
            binding.btnShare.makeVisible()
        else
            binding.btnShare.hideView(false)
    }
}
