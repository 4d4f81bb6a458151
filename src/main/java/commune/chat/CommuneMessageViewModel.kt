/*
 * Drives a chat screen by turning the commune state holder's snapshot into LiveData for messages,
 * chips, loading, errors and navigation requests. It registers with the app component and receives
 * store change events. Events tagged 8200 are routed by action code to handlers that rebuild the
 * message list or chip suggestions from state. Events tagged 2150 with value 2 retry the
 * conversation subscription. User actions go to the actors and the analytics tracker. Conversation
 * listening runs only between startViewScope and stopViewScope, and the message list first loads
 * when showingList is first read.
 */
package commune.chat

import commune.CommuneActor
import app.analytics.ChatSource
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import chips.CommuneChipsItem
import app.commune.state.CommuneStateHolder
import app.data.repository.AnalyticsTracker
import app.data.repository.BuildConfigProvider
import app.data.repository.MapEventHandler
import app.deeplink.DeepLinkHandler
import app.dispatch.DispatcherProvider
import app.res.AppComponent
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.commune.CommuneConnectionStateEntity
import ir.obredex.domain.entity.commune.CommuneConversationEntity
import ir.obredex.domain.entity.commune.CommuneMessageContentEntity
import ir.obredex.domain.entity.commune.CommuneMessageEntity
import ir.obredex.domain.entity.commune.CommuneOptionEntity
import ir.obredex.domain.entity.poi.PoiEntity
import app.commune.item.CommuneItem
import app.commune.item.CommuneItem.MessageItem.MyNotSupportedMessage
import app.commune.item.CommuneItem.MessageItem.MyTextMessage
import app.commune.item.CommuneItem.MessageItem.OtherNotSupportedMessage
import app.commune.item.CommuneItem.MessageItem.OtherTextMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.deeplink4.DeepLinkParser
import app.livedata.SingleLiveEvent
import app.location3.AppNavigationActions
import app.domain.PoiActor
import app.state2.CommuneSuggestionItem
import app.store.DeviceStateProvider
import app.store.IntPair
import app.store.NavigationLocationSource
import app.geo.StringResolver
import app.reports.intervalFlow
import android.net.Uri
import ir.obredex.domain.entity.deeplink.UnknownDeepLinkEntity

class CommuneMessageViewModel(
    private val flux: AppComponent,
    private val communeActor: CommuneActor,
    private val communeStore: CommuneStateHolder,
    private val stringMapper: StringResolver,
    private val appNavigationActionCreator: AppNavigationActions,
    private val analyticsManager: AnalyticsTracker,
    private val poiActor: PoiActor,
    private val locationStore: NavigationLocationSource,
    private val deepLinkParser: DeepLinkParser,
    private val deepLinkActor: DeepLinkHandler,
    private val appBuildConfig: BuildConfigProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val connectivityStateStore: DeviceStateProvider
) : ViewModel(), MapEventHandler {

    /**
     * Identifies this screen as the source in the analytics calls below.
     */
    private val messageSource: ChatSource = ChatSource.ChatMessages
    /**
     * Passed to the deep link handler in onNewIntent and disposed in onCleared.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private val _conversation = MutableLiveData<CommuneConversationEntity>()
    private val conversation: LiveData<CommuneConversationEntity> = _conversation

    /**
     * The first read runs loadInitialState, which publishes the first message list and starts the
     * periodic connection check; later reads return the same LiveData without reloading.
     */
    val showingList: LiveData<CommuneMessageShowingListHolder> by lazy {
        _showingList.apply { loadInitialState() }
    }

    private val _showingList = MutableLiveData<CommuneMessageShowingListHolder>()

    private val _isLoading = MutableLiveData<Boolean>()
    private val isLoading: LiveData<Boolean> = _isLoading

    private val _connectionState = MutableLiveData<CommuneConnectionStateEntity>()
    private val connectionState: LiveData<CommuneConnectionStateEntity> = _connectionState

    /**
     * Set to true only by the handler for store action 5.
     */
    private val _sendCompleted = SingleLiveEvent<Boolean>()
    private val sendCompleted: LiveData<Boolean> = _sendCompleted

    private val _errorMessage = SingleLiveEvent<String>()

    private val errorMessage: LiveData<String> = _errorMessage

    /**
     * Exposed directly through getRoutingPoint with no separate read-only property; _phoneCall
     * below is handled the same way.
     */
    private val _routingPoint = SingleLiveEvent<RoutingPointEntity>()

    /**
     * First is the POI id, second its phone number.
     */
    private val _phoneCall = SingleLiveEvent<Pair<String, String>>()

    private val _internalLink = SingleLiveEvent<String>()
    private val internalLink: LiveData<String> = _internalLink

    private val _externalLink = SingleLiveEvent<String>()
    private val externalLink: LiveData<String> = _externalLink

    /**
     * Mirrors the state's isKeyboardDisable flag on each updateFromState.
     */
    private val _reminderEnabled = MutableLiveData<Boolean>()
    private val reminderEnabled: LiveData<Boolean> = _reminderEnabled

    /**
     * Chip suggestions, rewritten by updateFromState and applyHighlight and read back by
     * loadAllChipsComplete.
     */
    private val _messageItems = MutableLiveData<List<CommuneChipsItem>>()
    private val messageItems: LiveData<List<CommuneChipsItem>> = _messageItems


    /**
     * Registering makes handleEvent receive store change events, and onCleared undoes it.
     */
    init {
        flux.register(this)
    }

    override fun onCleared() {
        super.onCleared()
        flux.unregister(this)
        disposables.dispose()
    }

    /**
     * Set by startViewScope and cancelled by stopViewScope. updateConnectionState checks
     * isInitialized because the periodic check can fire before the view starts.
     */
    lateinit var viewStartStopScope: CoroutineScope

    fun retryLoad() {
        communeActor.consumeScroll()
    }

    fun getMessageItems(): LiveData<List<CommuneChipsItem>> {
        return messageItems
    }

    fun getSendCompleted(): LiveData<Boolean> {
        return sendCompleted
    }

    fun getConnectionState(): LiveData<CommuneConnectionStateEntity> {
        return connectionState
    }

    fun getConversation(): LiveData<CommuneConversationEntity> {
        return conversation
    }

    fun getReminderEnabled(): LiveData<Boolean> {
        return reminderEnabled
    }

    fun getRoutingPoint(): LiveData<RoutingPointEntity> {
        return _routingPoint
    }

    fun getInternalLink(): LiveData<String> {
        return internalLink
    }

    fun getPhoneCall(): LiveData<Pair<String, String>> {
        return _phoneCall
    }

    fun getExternalLink(): LiveData<String> {
        return externalLink
    }

    fun getErrorMessage(): LiveData<String> {
        return errorMessage
    }

    /**
     * The deep link handler gets the shared disposables, so its work is disposed in onCleared.
     */
    fun onNewIntent(intent: Intent) {
        val parsedDeepLink = deepLinkParser.parse(intent, null)
        deepLinkActor.handleDeepLink(parsedDeepLink, disposables)
    }

    fun getIsLoading(): LiveData<Boolean> {
        return isLoading
    }

    /**
     * Action 0 publishes the conversation, the connection state, the message list with its saved
     * scroll position and the loading flag. Each call also launches another periodic connection
     * check in viewModelScope.
     */
    fun loadInitialState() {
        handleStoreAction(0)
        startConnectionCheckInterval()
    }

    fun navigateBack() {
        appNavigationActionCreator.backPressed()
    }

    /**
     * A chip is sent only when no chip is loading, meaning loadingChips is null or empty. The
     * current conversation must be set, or the !! throws.
     */
    fun sendMessage(chipsTextSuggestion: String) {
        if (communeStore.state.loadingChips.isNullOrEmpty()) {
            communeActor.sendChipsMessage(
                chipsTextSuggestion,
                communeStore.state.currentConversationEntity!!.id
            )
            analyticsManager.logLocationSource(messageSource, chipsTextSuggestion)
        }
    }

    fun handleLinkClick(link: String) {
        // A link the app's deep link parser recognises opens in the app; any other opens outside.
        if (deepLinkParser.parse(Intent(Intent.ACTION_VIEW, Uri.parse(link)), null) != UnknownDeepLinkEntity) {
            _internalLink.value = link
            return
        }

        _externalLink.value = link
    }

    /**
     * Hands the scroll position to the actor to save.
     */
    fun handleOptionSelected(scrollPosition: Int) {
        communeActor.saveScrollState(scrollPosition)
    }

    /**
     * Events with any other first value are ignored.
     */
    override fun handleEvent(storeChangeEvent: IntPair) {
        when (storeChangeEvent.first) {
            2150 -> {
                handleConnectionChange(storeChangeEvent.second)
            }

            8200 -> {
                handleStoreAction(storeChangeEvent.second)
            }
        }
    }

    /**
     * Throws IllegalStateException when the POI has no phone. Otherwise it emits the id and phone
     * pair for the view to place the call.
     */
    fun onPoiCallClick(poi: PoiEntity.Preview) {
        if (poi.phone == null) {
            error("You can't click on the phoneCall if poi.phone is null, (we hide the button if it is null).")
        }

        analyticsManager.logSyncDetail(messageSource.source, poi.id)
        _phoneCall.value = Pair(poi.id, poi.phone!!)
    }

    fun onPoiClick(poi: PoiEntity.Preview) {
        analyticsManager.logTagRemoved(poi.id, messageSource.source)
        poiActor.onPoiSelected(
            poi,
            locationStore.location,
            null
        )
    }

    /**
     * The GPS state may be null, and its location flag is then logged as null.
     */
    fun onPoiRoutingClick(poi: PoiEntity.Preview) {
        analyticsManager.logWidgetFull(
            messageSource.source,
            connectivityStateStore.isGpsEnabled(),
            connectivityStateStore.getGpsState()?.isLocationEnabled(),
            poi.id,
            poi.name,
            poi.category,
            null,
            null
        )
        _routingPoint.value = poi.toRoutingPointEntity()
    }

    /**
     * Each call makes a fresh scope on the main dispatcher, and SupervisorJob keeps one failing
     * child from cancelling the others. The current conversation must be set, or the !! throws.
     */
    fun startViewScope() {
        viewStartStopScope = CoroutineScope(dispatcherProvider.main() + SupervisorJob())
        communeActor.listenToConversation(
            communeStore.state.currentConversationEntity!!,
            viewStartStopScope,
            communeStore.state.currentConnectionState
        )
    }

    /**
     * Must follow startViewScope, because reading the uninitialised lateinit scope throws.
     */
    fun stopViewScope() {
        viewStartStopScope.cancel()
    }

    /**
     * Blank input such as "" or "   " is dropped without sending or logging.
     */
    fun sendTextMessage(message: String, isPermissionGranted: Boolean) {
        if (message.isBlank()) return

        communeActor.sendMessage(
            message,
            communeStore.state.currentConversationEntity!!.id
        )
        analyticsManager.logPermission(messageSource, isPermissionGranted)
    }

    /**
     * Actions 3 and 10 rebuild the list with the default scroll position. Action 0 goes through
     * loadAllMessagesDraft and restores the state's saved position. Codes not listed do nothing.
     */
    private fun handleStoreAction(action: Int) {
        when (action) {
            0 -> initialize()
            2 -> checkChatConnection()
            1 -> loadConversation()
            4 -> isLoading()
            5 -> deleteTripCompletedEvent()
            6 -> showDeleteTripErrorMessage()
            11 -> loadAllChipsComplete()
            12 -> sendChipsCompleted()
            13 -> loadAllChipsFailed()
            3, 10 -> loadAllMessagesComplete()
        }
    }

    /**
     * Only value 2 acts. Posting to the main looper runs the retry on the main thread even when
     * the event arrives on another thread.
     */
    private fun handleConnectionChange(connectionState: Int) {
        when (connectionState) {
            2 -> {
                Handler(Looper.getMainLooper()).post {
                    updateConnectionState()
                }
            }
        }
    }

    /**
     * Retries only while a view scope exists and hasn't been cancelled, so checks between
     * stopViewScope and the next startViewScope do nothing.
     */
    private fun updateConnectionState() {
        if (this::viewStartStopScope.isInitialized && viewStartStopScope.isActive) {
            communeActor.retrySubscribe(
                viewStartStopScope,
                communeStore.state.currentConnectionState
            )
        }
    }

    /**
     * Conversation and connection state are published only when present, which keeps the !! in
     * checkChatConnection from failing on this path.
     */
    private fun initialize() {
        if (communeStore.state.currentConversationEntity != null) {
            loadConversation()
        }

        if (communeStore.state.currentConnectionState != null) {
            checkChatConnection()
        }

        loadAllMessagesDraft()
        _isLoading.value = communeStore.state.isSendingMessage
    }

    private fun loadConversation() {
        _conversation.value = communeStore.state.currentConversationEntity
    }

    /**
     * The connection state must be non-null when action 2 arrives.
     */
    private fun checkChatConnection() {
        publishConnectionState(communeStore.state.currentConnectionState!!)
    }

    private fun loadAllMessagesComplete() {
        _showingList.value = CommuneMessageShowingListHolder(buildGroupedItems())
    }

    /**
     * Unlike loadAllMessagesComplete, this also carries the state's latest messages page scroll
     * position.
     */
    private fun loadAllMessagesDraft() {
        _showingList.value = CommuneMessageShowingListHolder(
            buildGroupedItems(),
            communeStore.state.latestMessagesPageScrollPosition
        )
    }

    private fun isLoading() {
        _isLoading.value = communeStore.state.isSendingMessage
    }

    /**
     * Refreshes the loading flag, signals a completed send, logs the event and rebuilds the chips
     * from state.
     */
    private fun deleteTripCompletedEvent() {
        _isLoading.value = communeStore.state.isSendingMessage
        _sendCompleted.value = true
        analyticsManager.logTripDeleted()
        updateFromState()
    }

    /**
     * sendMessageError must be set when this action arrives; it is mapped to a user-facing string.
     */
    private fun showDeleteTripErrorMessage() {
        _isLoading.value = communeStore.state.isSendingMessage
        _errorMessage.value = stringMapper.errorMessage(
            communeStore.state.sendMessageError!!
        )
        updateFromState()
    }

    /**
     * Requires a chip list already published, for example by updateFromState during list building,
     * and a non-null loadingChips.
     */
    private fun loadAllChipsComplete() {
        applyHighlight(messageItems.value!!, communeStore.state.loadingChips!!)
    }

    private fun sendChipsCompleted() {
        analyticsManager.logTripDeleted()
        updateFromState()
    }

    private fun loadAllChipsFailed() {
        _errorMessage.value = stringMapper.errorMessage(
            communeStore.state.sendMessageError!!
        )
        updateFromState()
    }

    /**
     * When a chip is loading, the rebuilt suggestions go through applyHighlight so the matching
     * chip is marked; otherwise they are published as they are.
     */
    private fun updateFromState() {
        _reminderEnabled.value = communeStore.state.isKeyboardDisable
        val allChipsTextSuggestions = communeStore.state.allTextSuggestionEntity
        val highlightedText = communeStore.state.loadingChips

        if (!highlightedText.isNullOrEmpty()) {
            applyHighlight(
                newItems = allChipsTextSuggestions.toViewItems(),
                highlightText = highlightedText
            )
        } else {
            _messageItems.value = allChipsTextSuggestions.toViewItems()
        }
    }

    /**
     * Collects in viewModelScope, so it stops only when the ViewModel is cleared;
     * updateConnectionState itself skips work while no view scope is active.
     */
    private fun startConnectionCheckInterval() {
        viewModelScope.launch {
            intervalFlow(10000L).collect {
                updateConnectionState()
            }
        }
    }

    /**
     * Connection state reaches the view only when the build config enables logging; otherwise
     * connectionState never gets a value.
     */
    private fun publishConnectionState(connectionState: CommuneConnectionStateEntity) {
        if (!appBuildConfig.isLoggingEnabled()) return

        _connectionState.value = connectionState
    }

    /**
     * Items whose text equals highlightText get loading and enable set to true, and all others
     * false. With chips "A" and "B" and highlight "B", only "B" is true.
     */
    private fun applyHighlight(newItems: List<CommuneChipsItem>, highlightText: String) {
        val highlightedList = newItems.map { item ->
            val shouldHide = item.text == highlightText
            item.copy(loading = shouldHide, enable = shouldHide)
        }

        _messageItems.value = highlightedList

    }

    /**
     * Calls updateFromState first, so rebuilding the list also refreshes the chips and the
     * reminder flag.
     */
    private fun buildGroupedItems(): List<CommuneItem> {
        updateFromState()

        // groupBy keeps dates in the order they first appear, and keeps message order within each
        // date.
        val grouped = communeStore.state.allMessage.groupBy { it.displayDate }

        // Each date's messages come before their date header. For example, two messages on one
        // date yield bubble, bubble, header.
        return buildList {
            grouped.forEach { (date, messages) ->
                addAll(messages.toMessageBubbles())
                add(CommuneItem.DateHeader(date))
            }
        }
    }

    private fun List<CommuneSuggestionItem>.toViewItems(): List<CommuneChipsItem> {
        return map { CommuneChipsItem(it) }
    }

    /**
     * Runs within one date group, so the first and last message of a group have no neighbour
     * there.
     */
    private fun List<CommuneMessageEntity>.toMessageBubbles(): List<CommuneItem.MessageItem> {
        return mapIndexed { index, entity ->
            val previousMessageEntity = if (index == this.indices.first) {
                null
            } else {
                this[index - 1]
            }

            val nextMessageEntity = if (index == this.indices.last) {
                null
            } else {
                this[index + 1]
            }

            // Only the first POI list option decides whether the bubble stands alone
            val isPoiList = entity.options?.firstOrNull {
                it is CommuneOptionEntity.PoiList
            }?.let {
                // A PoiList whose pois are null or empty does not count as a POI list.
                !(it as CommuneOptionEntity.PoiList).pois.isNullOrEmpty()
            } ?: false

            // For example, three text messages from me in a row give the middle one true for both
            // flags, the first false/true and the last true/false. A change of sender or content
            // type, or a non-empty POI list on this message, makes the flag false.
            val isClosableMessagePrevious = previousMessageEntity?.let {
                it.content::class == entity.content::class &&
                        it.isFromMe == entity.isFromMe &&
                        !isPoiList
            } ?: false

            val isClosableMessageNext = nextMessageEntity?.let {
                it.content::class == entity.content::class &&
                        it.isFromMe == entity.isFromMe &&
                        !isPoiList
            } ?: false

            // Each content type maps to a My or Other bubble according to isFromMe.
            when (entity.content) {
                is CommuneMessageContentEntity.Text -> {
                    if (entity.isFromMe) {
                        MyTextMessage(
                            entity,
                            isClosableMessagePrevious,
                            isClosableMessageNext
                        )
                    } else {
                        OtherTextMessage(
                            entity,
                            isClosableMessagePrevious,
                            isClosableMessageNext
                        )
                    }
                }

                is CommuneMessageContentEntity.NotSupported -> {
                    if (entity.isFromMe) {
                        MyNotSupportedMessage(
                            entity,
                            isClosableMessagePrevious,
                            isClosableMessageNext
                        )
                    } else {
                        OtherNotSupportedMessage(
                            entity,
                            isClosableMessagePrevious,
                            isClosableMessageNext
                        )
                    }
                }
            }
        }
    }

}
