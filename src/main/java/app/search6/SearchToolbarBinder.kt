/*
 * Connects a search toolbar view and a search view model in both directions. The init block
 * subscribes to the view model's LiveData streams, all tied to the given lifecycle owner, to drive
 * toolbar visibility, progress, hint, focus, keyboard and right-button state. It then installs
 * view listeners that pass typing, focus changes, IME search actions, voice clicks, back and
 * hamburger taps to the view model or the activity. Typed text reaches startSearch through one
 * shared listener. Text pushed from the view model goes through setQuery, which detaches that
 * listener while it writes, so the write does not come back as a new search.
 */
package app.search6

import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LifecycleOwner
import app.data.repository.NavigationRepositories
import logging.Logger2
import app.reports.CrashLogger
import app.res.StringResources
import app.ui.util2.hideKeyboard
import app.ui.util2.setVisible
import app.ui.util2.showKeyboard
import ir.obredex.boom.toolbar.SearchToolbar
import ir.weldazo.MainActivity

class SearchToolbarBinder(
    private val lifecycleOwner: LifecycleOwner,
    private val searchViewModel: SearchViewModel,
    private val searchToolbar: SearchToolbar,
    private val analyticsManager: NavigationRepositories,
    private val activity: MainActivity
) {

    /**
     * Kept as one field so setQuery can reattach the same lambda after a programmatic write; each
     * text change passes the whole current string to startSearch.
     */
    private val queryListener: (String) -> Unit = {
        searchViewModel.startSearch(it)
    }

    init {
        searchViewModel.searchHeaderLoadingLive.observe(lifecycleOwner) {
            searchToolbar.setVisible(it)
        }
        searchViewModel.selectedTabLive.observe(lifecycleOwner) {
            setQuery(it)
        }
        // Any emission refocuses the input; the emitted value itself is ignored.
        searchViewModel.searchResultsStatus2.observe(lifecycleOwner) {
            searchToolbar.searchInputView.requestFocus()
        }
        searchViewModel.showMapLive.observe(lifecycleOwner) {
            updateRightButton(it)
        }
        searchViewModel.searchVisibleLive.observe(lifecycleOwner) {
            // The keyboard is hidden only when search turns invisible while the input still has
            // focus; turning visible does nothing here.
            if (!it && searchToolbar.searchInputView.hasFocus()) {
                searchToolbar.searchInputView.hideKeyboard(true)
            }
        }
        searchViewModel.hasResultsLive.observe(lifecycleOwner) {
            searchToolbar.setProgressVisible(it)
        }
        // Any emission hides the keyboard, whatever the value.
        searchViewModel.searchItemsStatus2.observe(lifecycleOwner){
            searchToolbar.searchInputView.hideKeyboard(true)
        }
        searchViewModel.searchReadyLive.observe(lifecycleOwner) {
            searchToolbar.searchInputView.setHint(
                if (it) {
                    StringResources.searchHintReady
                } else {
                    StringResources.searchHintNotReady
                }
            )
        }
        searchToolbar.setOnTextChangedListener(queryListener)
        searchToolbar.searchInputView.setOnFocusChangeListener { v, hasFocus ->
            onFocusChanged(hasFocus, v)
        }
        searchToolbar.setOnVoiceClickListener {
            onVoiceButtonClicked()
        }
        searchToolbar.searchInputView.setOnEditorActionListener { v, actionId, event ->
            handleEditorAction(actionId, v)
        }
        searchToolbar.onBackButtonClicked = { activity.onBackPressed() }
        searchToolbar.onHamburgerButtonClicked = {
            activity.openNavDrawer()
        }
        // Called last, after every observer and listener above is in place.
        searchViewModel.onSearchResumed()
    }

    /**
     * The view model hears about every focus change, with the current text, before any keyboard
     * work; losing focus does nothing beyond that. If v no longer has focus by the time the gain
     * is handled, a warning is logged and showKeyboard is called with true instead of false.
     */
    private fun onFocusChanged(hasFocus: Boolean, v: View) {
        searchViewModel.onSearchFocusChanged(hasFocus, searchToolbar.text)
        if (hasFocus) {
            if (!v.hasFocus()) {
                Logger2.Instance.warn("SearchToolbar view focus was changed during onFocusChanged")
                v.showKeyboard(true)
                return
            }
            v.showKeyboard(false)
        }
    }

    /**
     * Only the IME search action is consumed, returning true after submitting the full text; any
     * other action returns false so the default handling still runs.
     */
    private fun handleEditorAction(actionId: Int, v: TextView): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchViewModel.submitSearch(v.text.toString())
            return true
        }
        return false
    }

    /**
     * The voice-start analytics event is logged before the launch, so it is recorded even when the
     * launch fails. The request asks for the fa-IR language tag with request code 0. Exceptions,
     * such as no activity handling the intent, are logged and reported instead of crashing.
     */
    private fun onVoiceButtonClicked() {
        analyticsManager.logVoiceStarted()
        try {
            val voiceInputIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa-IR")
            }
            ActivityCompat.startActivityForResult(
                activity, voiceInputIntent,
                0, null
            )
        } catch (e: Exception) {
            Logger2.error(e)
            CrashLogger.getInstance().report(e)
        }
    }

    private fun setQuery(query: String) {
        // Skipping identical text avoids moving the cursor and needless listener churn.
        if (searchToolbar.searchInputView.text.toString() == query) return
        // The listener is detached so this programmatic setText is not reported to startSearch as
        // user input.
        searchToolbar.clearTextChangedListener()
        searchToolbar.searchInputView.setText(query)
        searchToolbar.searchInputView.setSelection(query.length)
        searchToolbar.setOnTextChangedListener(queryListener)
    }


    /**
     * showMap true gives state 2 and hides ivSearch; false gives state 1 and shows it.
     */
    private fun updateRightButton(showMap: Boolean) {
        searchToolbar.setRightButtonState(
            if (showMap) 2 else 1
        )
        searchToolbar.ivSearch.setVisible(!showMap)
    }

    /**
     * Unlike setQuery, this requests focus first, never skips unchanged text and leaves
     * queryListener attached during the write.
     */
    fun setSearchText(text: String) {
        searchToolbar.searchInputView.requestFocus()
        searchToolbar.searchInputView.setText(text)
        searchToolbar.searchInputView.setSelection(text.length)
    }
}
