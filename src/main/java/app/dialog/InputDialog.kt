/*
 * Turns the bottom sheet dialog into a text prompt. Construction inflates the input layout, binds
 * the field and its wrapper, keeps the sheet fully expanded once laid out, and hides the keyboard
 * on dismiss. Callers then set hint, text and a positive button. If a predicate is given, every
 * text change re-runs it and enables or disables that button. A press passes the trimmed text to
 * the SubmitListener.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import app.ui.util2.hideKeyboard
import app.ui.util2.toggleKeyboard

open class InputDialog(context: Context) : SheetDialog(context) {
    companion object {
        /**
         * Default rule: accepts any input with a non-whitespace character, so "" and "   " fail
         * while " a" passes.
         */
        private val validate: (String) -> Boolean = { input ->
            input.isNotBlank()
        }
        /**
         * Exposed through a getter so callers can pass it as validatePredicate; a (String) ->
         * Boolean value is accepted where String.() -> Boolean is expected.
         */
        val defaultValidator get() = validate
    }
    // Input callback
    fun interface SubmitListener {
        fun onSubmit(dialog: DialogInterface, text: String)
    }

    // Auto-expand behavior
    private class InputExpandCallback(
        private val behavior: BottomSheetBehavior<*>
    ) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(sheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                // Any drag forces the state back to expanded, so the sheet springs back instead of
                // settling lower.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        override fun onSlide(sheet: View, offset: Float) = Unit
    }

    // Views
    private var inputLayout : TextInputLayout? = null
    private var inputField  : EditText?        = null

    private fun setupShowListener() {
        setOnShowListener(::onShowExpand)
    }

    // Attach the expand logic when the dialog becomes visible
    private fun onShowExpand(di: DialogInterface) {
        // The cast holds because this class is a BottomSheetDialog; design_bottom_sheet is the
        // Material container that holds the inflated content.
        val sheet = (di as BottomSheetDialog)
            .findViewById<View>(R.id.design_bottom_sheet)
        sheet?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Unregistered on the first callback, so the behavior is set up once per show and
                // only after the sheet has real dimensions.
                sheet.viewTreeObserver.removeOnGlobalLayoutListener(this)
                expandBehavior(sheet)
            }
        })
    }

    private fun expandBehavior(view: View) {
        BottomSheetBehavior.from(view).apply {
            state      = BottomSheetBehavior.STATE_EXPANDED
            // Zero peek height leaves no partly visible collapsed position.
            peekHeight = 0
            addBottomSheetCallback(InputExpandCallback(this))
        }
    }

    // Bind layout after inflation
    private fun bindViews() {
        inputLayout = findViewById(R.id.input_layout)
        inputField  = findViewById(R.id.input_field)
    }

    // On dismiss: hide keyboard
    private fun hideKeyboard(di: DialogInterface) =
        inputField?.hideKeyboard()

    /**
     * Runs after SheetDialog's constructor; setContentLayoutWith installs the base show listener,
     * and setupShowListener then replaces it with this class's equivalent expand logic.
     */
    init {
        // Inflate the input layout and bind its views
        setContentLayoutWith(R.layout.dialog_input) { bindViews() }
        // Setup expand logic and keyboard listeners
        setupShowListener()
        inputField?.toggleKeyboard()
        setOnDismissListener(::hideKeyboard)
    }

    private fun setHint(hint: CharSequence) = apply {
        inputLayout?.hint = hint
    }
    fun setHintRes(resid: Int) =
        setHint(context.getString(resid))

    fun setSelection(index: Int) {
        inputField?.setSelection(index)
    }

    fun setText(text: CharSequence) = apply {
        inputField?.setText(text)
    }

    // Validated text input
    fun setValidatedInputRes(
        resid: Int,
        submitListener: SubmitListener,
        validatePredicate: (String.() -> Boolean)?
    ) = setValidatedInput(context.getString(resid), submitListener, validatePredicate)
    private fun setValidatedInput(
        positiveButtonText: String,
        submitListener: SubmitListener,
        validatePredicate: (String.() -> Boolean)?
    ) = apply {
        // Without a predicate the positive button keeps its enabled state and no watcher is added.
        // The first check uses the field's current text, so call setText before this. For example,
        // an empty field with defaultValidator starts disabled, and typing "a" enables it.
        validatePredicate?.let { predicate ->
            setPositiveEnabled(predicate(inputField?.text.toString()))
            inputField?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int) {
                    setPositiveEnabled(predicate(s.toString()))
                }
                override fun afterTextChanged(s: Editable?) = Unit
            })
        }
        // The click does not dismiss by itself; the SubmitListener receives the dialog and decides
        // whether to close it.
        setPositiveButton(positiveButtonText) { submitInput(submitListener, this) }
    }

    private fun submitInput(submitListener: SubmitListener, dialog: SheetDialog) {
        // Trimmed before submitting, so "  hi " arrives as "hi", while the predicate above sees
        // the untrimmed text.
        val text = inputField?.text.toString().trim()
        submitListener.onSubmit(dialog, text)
    }

    fun setSingleLine(singleLine: Boolean) = apply { inputField?.setSingleLine(singleLine) }
}
