/*
 * Shows a chat conversation with a message list, a row of suggestion chips and a text input with a
 * send button. After the view is created, setupViews wires the widgets and listeners, and
 * observeViewModel then subscribes to the fragment-scoped message view model. That view model's
 * LiveData emissions drive the list, chips, loading state, input visibility and navigation. Two
 * activity-scoped view models take phone calls, routes and error messages to screens outside this
 * fragment. The binding, scroll listener, data observer and position callback live only between
 * onCreateView and onDestroyView, which detaches and clears them.
 */
package commune.chat

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.KeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chips.ChipsAdapter
import app.commune.message.CommuneMessageAdapter
import app.commune.message.MessageSpacingDecoration
import app.history2.BaseLayoutFragment
import app.mapscreen.NavigationViewModel
import app.module.AppUtils
import app.reports.createAppViewIntent
import app.res.ColorRes
import app.res.DimenRes
import app.res.LayoutRes
import app.ui.binding.RecyclerListBinding
import app.ui.util2.getDimensionPixelSize as getDimensionPixelSize2
import app.ui.util2.hideKeyboard
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import app.ui.util2.setVisible
import chips.CommuneChipsItem
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.commune.CommuneConnectionStateEntity
import ir.obredex.domain.entity.commune.CommuneConversationEntity
import poi.phone.feedback.PoiPhoneFeedbackViewModel

class CommuneChatFragment : BaseLayoutFragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView; requireBinding throws if it is read outside
     * that window.
     */
    private var binding: RecyclerListBinding? = null

    private val requireBinding: RecyclerListBinding
        get() = binding!!

    /**
     * Scoped to this fragment, so it lives as long as the fragment and not only as long as its
     * view.
     */
    private val viewModel: CommuneMessageViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        ).get(CommuneMessageViewModel::class.java)
    }

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance;
     * activity!! throws if it is first read while the fragment is detached.
     */
    private val conversationViewModel: PoiPhoneFeedbackViewModel by lazy {
        ViewModelProvider(
            activity!!,
            viewModelFactory
        ).get(PoiPhoneFeedbackViewModel::class.java)
    }

    private val routingViewModel: NavigationViewModel by lazy {
        ViewModelProvider(
            activity!!,
            viewModelFactory
        ).get(NavigationViewModel::class.java)
    }

    private val resultsAdapter = CommuneMessageAdapter()
    private val chipsAdapter = ChipsAdapter()

    /**
     * Lazy because requireContext only works once the fragment is attached; the first read happens
     * in the updateSendButton call inside setupViews.
     */
    private val inactiveColor: Int
            by lazy { resolveInactiveColor() }
    private val activeColor: Int
            by lazy { resolveActiveColor() }

    /**
     * Captured at the end of setupViews so updateSendMessageLoading can restore typing after it
     * sets the key listener to null.
     */
    private lateinit var defaultKeyListener: KeyListener

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var scrollListener: RecyclerView.OnScrollListener
    private lateinit var dataObserver: RecyclerView.AdapterDataObserver
    /**
     * Nulled in onDestroyView so a scroll request posted before the view was torn down does
     * nothing.
     */
    private var positionCallback: ((Int) -> Unit)? = null

    /**
     * Returns true only for the send action, which consumes it; other actions return false so the
     * editor's default handling still runs.
     */
    private fun handleImeAction(actionId: Int): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_SEND -> {
                sendMessage(true)
                true
            }

            else -> false
        }
    }

    /**
     * createAppViewIntent can return null, in which case the link is dropped without forwarding
     * anything.
     */
    private fun onOpenBaladLink(deepLink: String) {
        requireContext().createAppViewIntent(deepLink)?.let(viewModel::onNewIntent)
    }

    private fun onOpenWebLink(url: String) {
        AppUtils.openChooserText(requireContext(), url)
    }

    /**
     * Trims surrounding whitespace before sending; fromQuery is true from the keyboard action and
     * false from the send icon.
     */
    private fun sendMessage(fromQuery: Boolean) {
        val text = requireBinding.etMessage.text.toString().trim()
        viewModel.sendTextMessage(text, fromQuery)
    }

    private fun resolveInactiveColor(): Int {
        return ContextCompat.getColor(requireContext(), ColorRes.iconInactive)
    }

    private fun resolveActiveColor(): Int {
        return ContextCompat.getColor(requireContext(), ColorRes.iconActive)
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so callbacks stop with the view and never
     * reach a null binding. Phone numbers go straight to the activity-scoped
     * conversationViewModel.
     */
    private fun observeViewModel() {
        viewModel.getConversation().observe(viewLifecycleOwner, ::updateConversation)
        viewModel.showingList.observe(viewLifecycleOwner, ::handleResultsUpdate)
        viewModel.getIsLoading().observe(viewLifecycleOwner, ::updateSendMessageLoading)
        viewModel.getConnectionState().observe(viewLifecycleOwner, ::updateConnectionStateInTestMode)
        viewModel.getSendCompleted().observe(viewLifecycleOwner, ::clearInput)
        viewModel.getMessageItems().observe(viewLifecycleOwner, ::updateChipsList)
        viewModel.getReminderEnabled().observe(viewLifecycleOwner, ::onInputHiddenChanged)
        viewModel.getErrorMessage().observe(viewLifecycleOwner, ::showSnackBarAboveInputMessageLayout)
        viewModel.getRoutingPoint().observe(viewLifecycleOwner, ::onRoutingPointChanged)
        viewModel.getPhoneCall().observe(viewLifecycleOwner, conversationViewModel::submitPhone)
        viewModel.getInternalLink().observe(viewLifecycleOwner, ::onOpenBaladLink)
        viewModel.getExternalLink().observe(viewLifecycleOwner, ::onOpenWebLink)
    }

    /**
     * The scroll runs in the adapter's completion callback, so it only happens once the new items
     * have been applied.
     */
    private fun handleResultsUpdate(result: CommuneMessageShowingListHolder) {
        resultsAdapter.submitItems(
            newItems = result.showingItems,
            callback = { scrollToResultsTop(result) }
        )
    }

    /**
     * post defers the scroll until after the next layout pass; binding?.apply skips it if the view
     * is already gone.
     */
    private fun scrollToResultsTop(result: CommuneMessageShowingListHolder) {
        binding?.apply {
            secondList.post {
                scrollToResult(
                    status = result,
                )
            }
        }
    }

    private fun scrollToResult(
        status: CommuneMessageShowingListHolder
    ) {
        // -1 means no saved position. For example, a value of 5 scrolls to item 5 and then calls
        // retryLoad through positionCallback.
        if (status.retrievedScrollPosition != -1) {
            positionCallback?.invoke(status.retrievedScrollPosition)
        }
    }

    /**
     * The emitted value is ignored; any emission clears the field, and the text watcher then
     * disables the send icon again.
     */
    private fun clearInput(@Suppress("UNUSED_PARAMETER") value: Boolean) {
        requireBinding.etMessage.setText("")
    }

    private fun updateChipsList(suggestions: List<CommuneChipsItem>?) {
        updateChips(suggestions)
    }

    private fun onInputHiddenChanged(hidden: Boolean) {
        setInputHidden(hidden)
    }

    private fun onRoutingPointChanged(point: RoutingPointEntity) {
        routingViewModel.routeTo(point, false)
    }

    private fun setupViews() {
        val listBinding = requireBinding

        // When scrolling settles, the index of the last fully visible item goes to
        // handleOptionSelected. It can be RecyclerView.NO_POSITION (-1) if no item is fully
        // visible.
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val index = layoutManager.findLastCompletelyVisibleItemPosition()
                    viewModel.handleOptionSelected(index)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The toolbar divider appears whenever the list's vertical scroll offset is
                // non-zero.
                requireBinding.toolbarStroke.setVisible(
                    recyclerView.computeVerticalScrollOffset() != 0
                )
            }
        }

        positionCallback = { position ->
            listBinding.secondList.scrollToPosition(position)
            viewModel.retryLoad()
        }

        listBinding.secondList.addOnScrollListener(scrollListener)

        resultsAdapter.onPoiClick = viewModel::onPoiClick
        resultsAdapter.onPoiCallClick = viewModel::onPoiCallClick
        resultsAdapter.onPoiNavigateClick = viewModel::onPoiRoutingClick
        resultsAdapter.onLinkClick = viewModel::handleLinkClick

        dataObserver = object : RecyclerView.AdapterDataObserver() {
            // Jumps back to the first position unless a saved scroll position is pending
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                // If showingList has no value yet, -1 is assumed, so the list still jumps to
                // position 0.
                val retrievedScrollPosition =
                    viewModel.showingList.value?.retrievedScrollPosition ?: -1
                if (retrievedScrollPosition == -1) {
                    listBinding.secondList.scrollToPosition(0)
                }
            }
        }
        resultsAdapter.registerAdapterDataObserver(dataObserver)

        listBinding.secondList.setAdapter(resultsAdapter)
        // reverseLayout true with stackFromEnd false puts item 0 at the bottom edge, with later
        // items stacked upward, so jumping to 0 shows the bottom of the list.
        layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            true
        ).apply {
            stackFromEnd = false
        }

        listBinding.secondList.setLayoutManager(
            layoutManager
        )

        val verticalSpacing = requireContext().getDimensionPixelSize2(DimenRes.messageVerticalSpacing)
        val horizontalSpacing = requireContext().getDimensionPixelSize2(DimenRes.messageHorizontalSpacing)
        listBinding.secondList.addItemDecoration(
            MessageSpacingDecoration(verticalSpacing, horizontalSpacing)
        )

        listBinding.rvChips.setAdapter(chipsAdapter)
        // Also reversed, so the first chip sits at the end side of the row.
        listBinding.rvChips.setLayoutManager(
            LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL,
                true
            )
        )

        // A chip click sends its item directly through the view model, bypassing the text field.
        chipsAdapter.onChipsClick = viewModel::sendMessage

        listBinding.etMessage.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = Unit
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    updateSendButton()
                }
            }
        )

        listBinding.etMessage.setOnEditorActionListener { v, actionId, event ->
            handleImeAction(actionId)
        }

        // Sets the icon state for the initial text before any edit happens, and forces the lazy
        // colors to resolve.
        updateSendButton()
        listBinding.ivSend.setOnClickListener(::onSendClick)
        listBinding.actionButton.setOnClickListener(::onCloseClick)

        // Stored before observeViewModel runs, because a loading emission may replace the field's
        // listener with null.
        defaultKeyListener = listBinding.etMessage.keyListener
    }

    private fun onSendClick(v: View) {
        sendMessage(false)
    }

    private fun onCloseClick(v: View) {
        viewModel.navigateBack()
    }

    private fun updateChips(suggestions: List<CommuneChipsItem>?) {
        val recyclerView = requireBinding.rvChips
        // Shows the row only for a non-empty list; null or empty hides it and leaves the adapter's
        // previous chips in place.
        if (!suggestions.isNullOrEmpty()) {
            recyclerView.makeVisible()
            chipsAdapter.submitChips(suggestions)
        } else {
            recyclerView.hideView(false)
        }
    }

    private fun showSnackBarAboveInputMessageLayout(message: String) {
        routingViewModel.showSearchQueryWithView(message, this.requireBinding.barrier)
    }

    /**
     * Each state makes the debug label visible and shows the state's class name. Connected and
     * Disconnected get their own colors; Connecting reuses the active icon color.
     */
    private fun updateConnectionStateInTestMode(state: CommuneConnectionStateEntity) {
        val textView = requireBinding.tvDebugConnectionState
        textView.makeVisible()
        when (state) {
            is CommuneConnectionStateEntity.Connected -> {
                requireBinding.tvDebugConnectionState.text = state::class.simpleName
                requireBinding.tvDebugConnectionState.setTextColor(
                    ContextCompat.getColor(requireContext(), ColorRes.stateConnected)
                )
            }
            is CommuneConnectionStateEntity.Disconnected -> {
                requireBinding.tvDebugConnectionState.text = state::class.simpleName
                requireBinding.tvDebugConnectionState.setTextColor(
                    ContextCompat.getColor(requireContext(), ColorRes.stateDisconnected)
                )
            }
            is CommuneConnectionStateEntity.Connecting -> {
                requireBinding.tvDebugConnectionState.text = state::class.simpleName
                requireBinding.tvDebugConnectionState.setTextColor(
                    ContextCompat.getColor(requireContext(), ColorRes.iconActive)
                )
            }
        }
    }

    private fun updateConversation(conversationEntity: CommuneConversationEntity) {
        requireBinding.firstText.text = conversationEntity.name
    }

    private fun updateSendButton() {
        // isBlank also catches whitespace-only text, matching the trim in sendMessage. For
        // example, "  " disables the icon and tints it with the inactive color.
        val isBlank = requireBinding.etMessage.text.isBlank()
        val icon = requireBinding.ivSend
        icon.isEnabled = !isBlank
        val color = if (isBlank) inactiveColor else activeColor
        // SRC_IN replaces the icon's own colors with the tint while keeping its shape.
        icon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    private fun updateSendMessageLoading(isLoading: Boolean) {
        val listBinding = requireBinding
        if (isLoading) {
            // A null key listener blocks typing but keeps the current text, so the field is
            // read-only while the progress indicator replaces the send icon.
            listBinding.etMessage.keyListener = null
            listBinding.ivSend.hideView(false)
            listBinding.pbSendMessageLoading.makeVisible()
        } else {
            listBinding.etMessage.keyListener = defaultKeyListener
            listBinding.ivSend.makeVisible()
            listBinding.pbSendMessageLoading.hideView(false)
            // Recomputed because the text may have changed during loading, for example after
            // clearInput emptied it.
            updateSendButton()
        }
    }

    private fun setInputHidden(hidden: Boolean) {
        requireBinding.etMessage.setVisible(!hidden)
        requireBinding.ivSend.setVisible(!hidden)
        requireBinding.space.setVisible(!hidden)
        // The chips row is not affected; only the input field, send icon and spacer are toggled,
        // and the keyboard is dismissed when they hide.
        if (hidden) {
            AppUtils.hideKeyboardFromView(requireBinding.etMessage)
        }
    }

    override fun getLayoutId(): Int = LayoutRes.communeChat

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RecyclerListBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    /**
     * The adapters are fields that outlive the view, so the observer is unregistered and both
     * lists drop their adapters to keep callbacks off the old views. binding is nulled last
     * because the steps before it use requireBinding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireBinding.secondList.removeOnScrollListener(scrollListener)
        resultsAdapter.unregisterAdapterDataObserver(dataObserver)
        requireBinding.secondList.adapter = null
        requireBinding.rvChips.adapter = null
        positionCallback = null
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Pairs with stopViewScope in onStop, so the view model's view scope is active only while
        // the fragment is started.
        viewModel.startViewScope()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopViewScope()
        requireBinding.etMessage.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must come first, so that layoutManager, positionCallback and
        // defaultKeyListener exist before LiveData replays its current values to the new
        // observers.
        setupViews()
        observeViewModel()
    }

    companion object
}
