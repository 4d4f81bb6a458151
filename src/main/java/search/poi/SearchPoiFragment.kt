/*
 * Searches POIs as the user types: each text change is sent to the view model, and results, a
 * loading flag and a delayed-query message come back through LiveData observers. The binding
 * exists only between onViewCreated and onDestroyView, and requireBinding throws outside that
 * window. Clicking a result hides the keyboard, then passes the item and the current query text to
 * the view model after 100 ms.
 */
package search.poi

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.history2.BaseLayoutFragment
import app.ui.binding.ToolbarSearchListBinding
import keyboard.hideSoftKeyboard
import app.res.LayoutRes
import search.items.SearchPoiItem
import searchpoi.SearchPoiAdapter
import app.toast.Toaster
import app.ui.util2.hideKeyboard
import app.ui.util2.setVisible
import app.ui.util2.toggleKeyboard

class SearchPoiFragment : BaseLayoutFragment() {

    /**
     * This stays null while no view exists, so callbacks that may run late use binding?. instead
     * of requireBinding.
     */
    private var binding: ToolbarSearchListBinding? = null
    private lateinit var searchAdapter: SearchPoiAdapter
    /**
     * Lazy creation means the view model and its factory are only touched on first access, not
     * when the fragment is constructed.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(SearchPoiViewModel::class.java)
    }

    override fun getLayoutId(): Int = LayoutRes.fragmentSearchPoi

    private val textWatcher = object : TextWatcher {
        // Every edit submits the full current text. A null Editable would arrive as the string
        // "null", since toString is called on a nullable value.
        override fun afterTextChanged(s: Editable?) = viewModel.submitQuery(s.toString())

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) = Unit

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) = Unit
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ToolbarSearchListBinding.bind(view)
        // setupViews must run first, because the observers call submitSearchResults, which uses
        // the lateinit searchAdapter.
        setupViews()
        observeViewModel()
    }

    private fun observeViewModel() {
        with(viewModel) {
            // When results are empty, the title shows and the list is hidden. The adapter keeps
            // its previous items, because nothing new is submitted.
            getSearchResultsLiveData().observe(viewLifecycleOwner) { searchResults ->
                requireBinding().title.setVisible(searchResults.isEmpty())
                requireBinding().list.setVisible(searchResults.isNotEmpty())

                if (searchResults.isNotEmpty()) {
                    submitSearchResults(searchResults)
                }
            }
            getDelayedQuery().observe(viewLifecycleOwner) { text ->
                Toaster.showStyledToast(requireContext(), text, false, 1)
            }
            getIsLoading().observe(viewLifecycleOwner) {
                requireBinding().progress.setVisible(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setupViews() {
        searchAdapter = SearchPoiAdapter(this::onSearchResultItemClicked)
        requireBinding().apply {
            list.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            list.itemAnimator = DefaultItemAnimator()
            list.adapter = searchAdapter

            searchInput.addTextChangedListener(textWatcher)
            // Returning true consumes the search action after hiding the keyboard. Any other
            // action returns false and falls through to default handling.
            searchInput.setOnEditorActionListener { text, actionId, _ ->
                onEditorAction(actionId, text)
            }
            // Posting defers the keyboard toggle until the input has been attached and laid out.
            searchInput.post {
                searchInput.toggleKeyboard()
            }

            toolbar.setOnRightButtonClickListener { requireActivity().onBackPressed() }
        }
    }

    private fun onEditorAction(actionId: Int, text: TextView): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            text.hideKeyboard()
            return true
        }
        return false
    }

    fun onSearchResultItemClicked(item: SearchPoiItem) {
        requireActivity().hideSoftKeyboard()
        val text = requireBinding().searchInput.text.toString()
        // The query text is captured before the delay, so edits made during the 100 ms do not
        // change what is passed along. Handler() posts to the calling thread's looper.
        Handler().postDelayed({
            viewModel.onItemSelected(item, text)
        }, 100L)
    }

    private fun submitSearchResults(items: List<SearchPoiItem>) {
        searchAdapter.submitList(items) {
            // This runs after the diff is applied, which can be after the view is gone. It
            // therefore checks isAdded and uses a null-safe binding before scrolling back to the
            // first result.
            if (isAdded) binding?.list?.scrollToPosition(0)
        }
    }

    private fun requireBinding(): ToolbarSearchListBinding {
        return checkNotNull(binding) {
            "Binding was not set for ${SearchPoiFragment::class.java.simpleName}"
        }
    }

    override fun onStop() {
        // The keyboard is hidden while the activity is still available, before the base onStop
        // runs.
        requireActivity().hideSoftKeyboard()
        super.onStop()
    }

    companion object
}
