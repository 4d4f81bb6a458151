/*
 * Builds a Material bottom sheet with a title, a message and up to three buttons. A layout must
 * first be set through setContentLayoutWith, which inflates it, binds the views and installs the
 * listener that expands the sheet on first layout. Until then every view field is null and the
 * setters silently do nothing. Setters return this for chaining. Res variants resolve a string
 * resource and delegate to the text variants, which end in setButton.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import app.R
import app.ui.util2.makeVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

/**
 * Bottom sheet dialog with title, message and button slots.
 */
open class SheetDialog(
    context: Context,
    themeRes: Int = R.style.SheetDialog,
) : BottomSheetDialog(context, themeRes) {

    // Factory default creator
    companion object Factory {
        /**
         * create is createWithFlag with destructive set to false; both return a dialog already
         * inflated with the default sheet layout.
         */
        @JvmStatic
        fun create(context: Context): SheetDialog =
            createWithFlag(context)

        @JvmStatic
        fun createWithFlag(
            context: Context,
            destructive: Boolean = false
        ): SheetDialog {
            // destructive only picks the theme; layout and behavior stay the same.
            val themeRes = if (destructive) R.style.SheetDialog_Destructive else R.style.SheetDialog
            return SheetDialog(context, themeRes)
                .setContentLayoutWith()
        }
    }

    // Views
    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var positiveButton: MaterialButton? = null
    private var negativeButton: MaterialButton? = null
    private var neutralButton: MaterialButton? = null
    /**
     * Nullable because they are bound after inflation, and a custom layout may lack any of them,
     * in which case the matching setter skips it.
     */
    private var guideline: Guideline? = null

    // Default listener: dismisses the dialog
    private val nil: (SheetDialog) -> Unit = { dialog -> dialog.dismiss() }

    // Keeps the sheet expanded once the user starts dragging it
    private class ExpandOnSettleCallback(
        private val behavior: BottomSheetBehavior<*>
    ) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Snaps back to expanded as soon as a drag starts; together with peekHeight 0, the
            // sheet has no collapsed resting height.
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }

    // Show-listener setup
    private fun setupShowListener() {
        setOnShowListener(::onShowExpand)
    }

    private fun onShowExpand(di: DialogInterface) {
        val sheet = (di as BottomSheetDialog)
            .findViewById<View>(R.id.design_bottom_sheet)
        // Waits for the first global layout after show, then unregisters, so the behavior is
        // configured once with real sizes.
        sheet?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                sheet.viewTreeObserver.removeOnGlobalLayoutListener(this)
                expandBehavior(sheet)
            }
        })
    }

    private fun expandBehavior(view: View) {
        BottomSheetBehavior.from(view).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            peekHeight = 0
            addBottomSheetCallback(ExpandOnSettleCallback(this))
        }
    }

    // Helpers to invoke button listeners
    private fun SheetDialog.invokeNegativeListener(
        callback: SheetDialog.() -> Unit, view: View?
    ) = callback()

    private fun SheetDialog.invokeNeutralListener(
        callback: SheetDialog.() -> Unit, view: View?
    ) = callback()

    // Bind view references after inflating
    private fun bindViews() {
        titleView      = findViewById(R.id.sheet_title)
        messageView    = findViewById(R.id.sheet_message)
        neutralButton  = findViewById(R.id.sheet_neutral_button)
        positiveButton = findViewById(R.id.sheet_positive_button)
        negativeButton = findViewById(R.id.sheet_negative_button)
        guideline      = findViewById(R.id.sheet_button_guideline)
    }

    // Public API: set the layout, bind views, run the optional callback,
    // then wire the neutral button and the show listener
    fun setContentLayout(layout: Int)=
        setContentLayoutWith(layout)

    /**
     * Order matters. Views can only be found after setContentView, and the callback runs after
     * bindViews so a subclass can bind its own views from the same layout. The neutral listener
     * also needs the bound button.
     */
    fun setContentLayoutWith(layout: Int = R.layout.dialog_sheet, callback: (() -> Unit)? = null): SheetDialog {
        setContentView(layout)
        bindViews()
        callback?.invoke()
        // Gives the neutral button a dismissing click listener, but unlike setButton it does not
        // make the button visible or set its text.
        setNeutralButton(nil)
        setupShowListener()
        return this
    }

    // Setters for the various slots...
    fun setButton(button: Button?, text: String, listener: SheetDialog.() -> Unit): SheetDialog {
        // Makes the button visible and sets its label. Clicks run the listener with this dialog as
        // receiver, and the default nil listener just dismisses.
        button?.makeVisible()
        button?.text = text
        button?.setOnClickListener { invokeNegativeListener(listener, it) }
        return this
    }
    fun setTitleRes(resid: Int) =
        setTitleText(context.getString(resid))
    fun setTitleText(text: CharSequence?): SheetDialog {
        titleView?.text = text
        return this
    }
    fun setMessageRes(resid: Int) =
        setMessage(context.getString(resid))
    fun setMessage(text: CharSequence?): SheetDialog {
        messageView?.text = text
        return this
    }
    fun setNegativeButtonRes(resid: Int) =
        setNegativeButtonResGuide(resid)
    fun setNegativeButtonResListener(
        resid: Int,
        listener: SheetDialog.() -> Unit
    ) = setNegativeButtonResGuide(resid, listener)
    fun setNegativeButtonResGuide(
        resid: Int,
        listener: SheetDialog.() -> Unit = nil,
        horizontalGuide: Float = 0.5f
    ): SheetDialog {
        val label = context.getString(resid)
        return setNegativeButtonTextGuide(label, listener, horizontalGuide)
    }
    fun setNegativeButtonTextGuide(
        label: String,
        listener: SheetDialog.() -> Unit = nil,
        horizontalGuide: Float = 0.5f
    ): SheetDialog {
        // Moves the layout guideline to the given fraction before showing the button; the default
        // 0.5f puts it at the middle.
        guideline?.setGuidelinePercent(horizontalGuide)
        return setButton(negativeButton, label, listener)
    }
    fun setNeutralButton(listener: SheetDialog.() -> Unit): SheetDialog {
        neutralButton?.setOnClickListener {
            invokeNeutralListener(listener, it)
        }
        return this
    }
    fun setPositiveButtonRes(resid: Int) =
        setPositiveButtonResListener(resid)
    fun setPositiveButtonResListener(
        resid: Int,
        listener: SheetDialog.() -> Unit = nil
    ): SheetDialog {
        val label = context.getString(resid)
        return setPositiveButton(label, listener)
    }
    fun setPositiveButton(
        text: String,
        listener: SheetDialog.() -> Unit
    ) = setButton(positiveButton, text, listener)
    /**
     * Has no effect before a layout is bound; InputDialog drives it from its validation predicate.
     */
    fun setPositiveEnabled(enabled: Boolean) {
        positiveButton?.isEnabled = enabled
    }
}
