/*
 * Builds a card-shaped search bar from an inflated layout holding a text field, a search icon, a
 * progress bar, a right button and an inner button. Every edit passes through the private text
 * watcher to dispatchTextChanged. That method first picks the inner button: clear while text
 * exists, voice when a voice callback is set, otherwise hidden. It then calls the caller's text
 * callback. The right button's icon and click target follow an integer state that may only hold
 * one of the two companion constants, and an unset callback lambda makes its click do nothing.
 */
package ir.obredex.boom.toolbar

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import com.google.android.material.button.MaterialButton
import app.ui.util2.setVisible
import app.ui.util2.showKeyboard
import ir.obredex.boom.view.SearchInputView
import resources.IconRes
import resources.R

class SearchToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    enum class ButtonState {
        VOICE, CLOSE, GONE
    }

    /**
     * One watcher instance is added in init and never swapped; clearTextChangedListener only drops
     * the lambda, so the inner button keeps updating after it.
     */
    private val textWatcher = SearchTextWatcher()

    private var onTextChangedListener: ((String) -> Unit)? = null
    private var onVoiceClickListener: (() -> Unit)? = null

    private val rightButton: MaterialButton
    private val innerButton: MaterialButton
    private val progressBar: ProgressBar

    val searchInputView: SearchInputView

    val ivSearch: ImageView

    /**
     * Starts as hamburger, but only updateRightButtonIcon sets the icon, so the layout's own icon
     * shows until setRightButtonState is first called.
     */
    private var rightButtonState: Int = RIGHT_BUTTON_STATE_HAMBURGER

    /**
     * The inner button's icon and visibility come from the layout until the first text change or
     * setOnVoiceClickListener call updates them.
     */
    private var innerButtonState: ButtonState = ButtonState.VOICE

    var onHamburgerButtonClicked: (() -> Unit)? = null
    var onBackButtonClicked: (() -> Unit)? = null

    val text: String
        get() = searchInputView.text.toString()

    init {
        // Inflate the layout file.
        View.inflate(context, R.layout.search_toolbar, this)

        // Find the views.
        rightButton = findViewById(R.id.btn_right)
        innerButton = findViewById(R.id.btn_inner)
        searchInputView = findViewById(R.id.search_input)
        progressBar = findViewById(R.id.progress_bar)
        ivSearch = findViewById(R.id.iv_search)

        // Tapping the search icon forwards to the input view's own click listener, so both react
        // the same way.
        ivSearch.setOnClickListener {
            onSearchIconClick(it)
        }

        // Load attributes.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchToolbar, 0, 0)
        // A missing hint attribute gives null, which leaves the layout's hint in place.
        val hint = typedArray.getString(R.styleable.SearchToolbar_hint)
        hint?.let {
            searchInputView.hint = it
        }
        typedArray.recycle()

        // Set listeners.
        innerButton.setOnClickListener { onInnerButtonClick(it) }
        rightButton.setOnClickListener { onRightButtonClick(it) }
        searchInputView.addTextChangedListener(textWatcher)
    }

    private fun onSearchIconClick(view: View) {
        searchInputView.callOnClick()
    }

    private fun onInnerButtonClick(view: View) {
        val text = searchInputView.text
        // Non-empty text makes this a clear action; only empty text triggers voice, matching the
        // icon chosen in updateInnerButtonState.
        if (text != null && text.isNotEmpty()) {
            // Setting empty text fires the watcher, which switches this button to voice or hides
            // it and passes an empty string to the text callback.
            clearSearchText()
        } else {
            onVoiceClickListener?.invoke()
        }
    }

    private fun onRightButtonClick(view: View) {
        // Any value other than the two constants throws here; setRightButtonState already throws
        // for such a value through updateRightButtonIcon, though the value stays stored.
        when (rightButtonState) {
            RIGHT_BUTTON_STATE_HAMBURGER -> onHamburgerButtonClicked?.invoke()
            RIGHT_BUTTON_STATE_BACK -> onBackButtonClicked?.invoke()
            else -> throw IllegalStateException("Invalid right button state")
        }
    }

    private fun updateRightButtonIcon() {
        val icon = when (rightButtonState) {
            RIGHT_BUTTON_STATE_HAMBURGER -> IconRes.ic_hamburger
            RIGHT_BUTTON_STATE_BACK -> IconRes.ic_back
            else -> throw IllegalStateException("Invalid right button state")
        }
        rightButton.setIconResource(icon)
    }

    private fun updateInnerButtonState() {
        // Text takes priority over the voice callback: text "ab" with a voice callback gives
        // CLOSE, and empty text with no callback gives GONE.
        val state = when {
            text.isNotEmpty() -> ButtonState.CLOSE
            onVoiceClickListener != null -> ButtonState.VOICE
            else -> ButtonState.GONE
        }

        setInnerButtonStateState(state)
    }

    private fun setInnerButtonStateState(buttonState: ButtonState) {
        when (buttonState) {
            ButtonState.VOICE -> innerButton.setIconResource(IconRes.ic_voice)
            ButtonState.CLOSE -> innerButton.setIconResource(IconRes.ic_close)
            // GONE keeps the previous icon and only changes visibility below.
            ButtonState.GONE -> Unit
        }
        innerButton.visibility = if (buttonState == ButtonState.GONE) View.GONE else View.VISIBLE
        innerButtonState = buttonState
    }


    private fun dispatchTextChanged(s: String) {
        // The button is updated before the callback runs, so the callback already sees the new
        // button state.
        updateInnerButtonState()
        onTextChangedListener?.invoke(s)
    }


    fun setOnVoiceClickListener(onVoiceClick: () -> Unit) {
        onVoiceClickListener = onVoiceClick
        // Re-evaluated now so the voice button appears at once instead of on the next edit.
        updateInnerButtonState()
    }

    fun clearSearchText() {
        searchInputView.showKeyboard(true)
        searchInputView.setText("")
    }

    fun setOnTextChangedListener(onTextChanged: (String) -> Unit) {
        onTextChangedListener = onTextChanged
    }

    fun setProgressVisible(visible: Boolean) {
        progressBar.setVisible(visible)
    }

    fun clearTextChangedListener() {
        onTextChangedListener = null
    }

    /**
     * Only RIGHT_BUTTON_STATE_HAMBURGER or RIGHT_BUTTON_STATE_BACK are accepted; anything else
     * throws from updateRightButtonIcon.
     */
    fun setRightButtonState(state: Int) {
        rightButtonState = state
        updateRightButtonIcon()
    }

    private inner class SearchTextWatcher : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            dispatchTextChanged(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

    }

    companion object {
        const val RIGHT_BUTTON_STATE_HAMBURGER = 1
        const val RIGHT_BUTTON_STATE_BACK = 2
    }
}
