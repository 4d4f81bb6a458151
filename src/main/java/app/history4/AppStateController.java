/*
 * Keeps the app's screen navigation as a stack of AppStateItem entries and changes it in response
 * to dispatched actions. run switches on the action type string and pushes, pops or unwinds items
 * through a small set of helpers, then notifies listeners through sendDefault or sendWithCode from
 * BaseRequest. Two fields outlive a single action: previousState holds the item last taken off (or
 * the one chosen to be reported) and pendingPayload holds the payload of the item revealed by a
 * pop. The getters expose both, and every push through setStateItem clears both. Some navigation
 * requests go first to TransitionResolver, and the local stack logic runs only when it declines.
 */
package app.history4;

import kotlin.Pair;

import app.search.action.HeaderItem;
import app.search.action.LocationItem;

import app.data.repository.ActionDispatcher;
import app.data.repository.AnalyticsTracker;

import app.navigation.transition.AppStateKt;
import app.navigation.transition.AppStateTransition;
import app.navigation.transition.AppStateTransitionContext;
import app.navigation.transition.TransitionResolver;

import app.store.BaseRequest;
import app.store.ErrorCodeException;

import ir.obredex.domain.entity.PayloadEntity;
import ir.obredex.domain.entity.RoutingDataEntity;
import ir.obredex.domain.entity.appnavigation.AppScreenDestination;
import ir.obredex.domain.entity.commune.CommuneConversationEntity;
import ir.obredex.domain.entity.deeplink.DeepLinkEntity;
import ir.obredex.domain.entity.deeplink.LocationUrlDeepLinkEntity;
import ir.obredex.domain.entity.discover.explore.ExploreRegionListingRequestEntity;
import ir.obredex.domain.entity.poi.PoiClickActionMeta;
import ir.obredex.domain.entity.poi.PoiRestorePayload;
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoryDetailsRequestEntity;
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenResponseEntity;
import ir.obredex.domain.entity.taster.TasterOpenPayload;
import ir.obredex.domain.store.appnavigation.AppState;

import static ir.obredex.domain.store.appnavigation.AppState.*;

import java.util.Locale;

import app.action.BaladAction;

public class AppStateController extends BaseRequest implements AppStateSource {
    /**
     * Shared controller created on the first getInstance call; later calls get it back unchanged.
     */
    private static AppStateController instance;
    /**
     * Receives the screen-open events logged by run and the "clear:" events logged by
     * onStateCleared.
     */
    private final AnalyticsTracker analytics;
    /**
     * Stored once at construction and returned unchanged by getToken.
     */
    private final String key;
    /**
     * Payload of the item left on top after a pop, set by dispatchPendingPayload and read through
     * getPayload. It is reset to null by setStateItem, replaceState, ACTION_APP_OPEN and
     * ACTION_POI_RESTORE_FINISHED, so a payload is reported only until the next push or restore.
     */
    private PayloadEntity pendingPayload;
    /**
     * Wall-clock time of the last ACTION_APP_OPEN, returned by getLastUpdateTime; it stays 0 until
     * that action arrives.
     */
    private long appOpenTimeMillis;
    private AppState appState = AppState.FreeRoam;
    /**
     * Set to true by ACTION_INITIALIZE and not set back to false anywhere in this class.
     */
    private boolean initialized = false;
    /**
     * The single navigation stack this controller reads and changes; each helper below acts on its
     * top item.
     */
    private AppStateStack stack;
    /**
     * Item most recently removed or chosen for reporting, exposed by getPendingStateItem. When it
     * is a Destroy item, getCurrentStateItem reports Destroy instead of the real top, until a push
     * or a later pop replaces it.
     */
    private AppStateItem previousState;

    private AppStateController(ActionDispatcher dispatcher, AnalyticsTracker analytics, String key) {
        // The public path always uses the shared stack from AppStateStack.getOrCreate; only the
        // package-visible constructor accepts a different one.
        this(dispatcher, analytics, key, AppStateStack.getOrCreate());
    }

    /**
     * The stack is passed in here; the private constructor takes it from AppStateStack.getOrCreate().
     */
    AppStateController(ActionDispatcher dispatcher, AnalyticsTracker analytics, String key, AppStateStack stack) {
        super(dispatcher, 20);
        this.analytics = analytics;
        this.key = key;
        this.stack = stack;
    }

    /**
     * Handles a swipe-away of the top screen, and the choice depends on what that screen is. A
     * RouteLoading or WaitForLocation top is removed on its own, like a back press. A POI sheet
     * that was opened from a dashboard state is closed through closePoiSheet. Anything else
     * unwinds to the initial state.
     */
    private void restoreAfterDismiss() {
        AppState dismissedState = stack.peekStateItem().getState();
        if (dismissedState == RouteLoading || dismissedState == WaitForLocation) {
            onStateCleared();
        } else if (hasStackedPoiPreview()) {
            closePoiSheet();
        } else {
            returnToInitialState();
        }
    }

    /**
     * True only when the top item is a POI sheet state and the stack also holds a
     * PoiBottomSheetPreview whose parent is a dashboard state, as judged by
     * AppStateKt.isDashboardAppState. If the stack has no preview, findStateItem's null result
     * yields false.
     */
    private boolean hasStackedPoiPreview() {
        if (!stack.peekStateItem().isPoiSheetState()) return false;
        AppStateItem preview = stack.findStateItem(PoiBottomSheetPreview);
        return preview != null && AppStateKt.isDashboardAppState(preview.getParentState());
    }

    /**
     * Removes every ContributeTutorial item sitting consecutively on top, silently; the first
     * other state stops the loop.
     */
    private void popContributionTutorials() {
        while (stack.peekStateItem().getState() == ContributeTutorial) {
            popStack();
        }
    }

    /**
     * Removes any run of DiscoverBundleResult and DiscoverBundleLoading items from the top, in
     * either order, without notifying listeners.
     */
    private void popDiscoverBundles() {
        while (stack.peekStateItem().getState() == DiscoverBundleResult || stack.peekStateItem().getState() == DiscoverBundleLoading) {
            popStack();
        }
    }

    /**
     * Silently removes ExploreFeed items from the top until another state shows up.
     */
    private void popExploreFeed() {
        while (stack.peekStateItem().getState() == ExploreFeed) {
            popStack();
        }
    }

    /**
     * Silent pop: records the removed item as previousState but sends nothing and does not refresh
     * pendingPayload, so a caller that needs listeners informed must send afterwards.
     */
    private void popStack() {
        previousState = stack.popStateItem();
    }

    /**
     * Pops one item at a time with a notification and payload dispatch on each step, until
     * isTransitioning reports a FreeRoam or ExploreFeed top. If the top is already one of those,
     * nothing happens.
     */
    private void popUntilFreeRoam() {
        while (!isTransitioning()) {
            popAndDispatch();
        }
    }

    /**
     * Same stopping rule as popUntilFreeRoam, but each pop is silent; callers send once at the end
     * so listeners see only the final stack.
     */
    private void popUntilFreeRoamSilently() {
        while (!(isTransitioning())) {
            popStack();
        }
    }

    /**
     * Unwinds to a FreeRoam or ExploreFeed top, sending code 1002 for each removed item, then
     * sends one default notification for the final state.
     */
    private void resetToFreeRoam() {
        while (!isTransitioning()) {
            popWithRequest();
        }
        sendDefault();
    }

    /**
     * Pop that reports the removed item with code 1002 instead of the default notification.
     */
    private void popWithRequest() {
        previousState = stack.popStateItem();
        sendWithCode(1002);
    }

    /**
     * Prepares origin search. Temporary items are dropped first; then a RouteLoading item left on
     * top is removed directly, without being recorded as previousState. SearchOrigin is then
     * pushed with a notification through setStateItem.
     */
    private void clearToSearchOrigin() {
        stack.popTemporaryStates();
        if (stack.peekStateItem().getState() == RouteLoading) {
            stack.popStateItem();
        }
        setStateItem(AppStateItem.createState(SearchOrigin));
    }

    /**
     * Runs after a pop: the payload of the newly exposed top becomes pendingPayload and is
     * announced with code 1003. When that item has no payload, pendingPayload is overwritten with
     * null and nothing extra is sent.
     */
    private void dispatchPendingPayload() {
        pendingPayload = stack.peekStateItem().getPayload();

        if (pendingPayload != null) {
            sendWithCode(1003);
        }
    }

    /**
     * Push without any notification and without clearing previousState or pendingPayload; callers
     * send later if needed.
     */
    private void pushState(AppStateItem stateItem) {
        stack.pushState(stateItem);
    }

    /**
     * Push that clears previousState and pendingPayload like setStateItem but does not notify, so
     * several stack edits can be finished before one send.
     */
    private void replaceState(AppStateItem stateItem) {
        previousState = null;
        pendingPayload = null;
        stack.pushState(stateItem);
    }

    /**
     * Lets TransitionResolver decide the move from the current top item to the requested
     * destination. A PushWithRetainedParent result pushes the item it carries and notifies. The
     * KeepCurrentTransition singleton pops the top item with dispatch. Either case returns true.
     * Any other result changes nothing and returns false, so callers such as ACTION_POI_CLICKED or
     * ACTION_OPEN_GENERAL_PROFILE run their own stack logic instead.
     */
    private boolean openDestination(AppScreenDestination destination, PayloadEntity payloadEntity) {
        AppStateTransitionContext context = new AppStateTransitionContext(stack.peekStateItem(), destination, payloadEntity);
        AppStateTransition transition = TransitionResolver.resolve(context);
        // Checked by type because this transition carries its own state item; the keep-current
        // case is a single shared instance and is compared by identity.
        if (transition instanceof AppStateTransition.PushWithRetainedParent) {
            setStateItem(((AppStateTransition.PushWithRetainedParent) transition).getStateItem());
            return true;
        }
        if (transition == AppStateTransition.KeepCurrentTransition.INSTANCE) {
            popAndDispatch();
            return true;
        }
        return false;
    }

    /**
     * Asks the resolver for a navigation preview only when the routing data has a destination
     * point; with no destination the stack is untouched. Whether the resolver acted is ignored.
     */
    private void previewRoutingDestination(RoutingDataEntity routingData) {
        if (routingData.getDestinationPoint() != null) {
            openDestination(new AppScreenDestination.NavigationPreview(routingData.getDestinationPoint()), null);
        }
    }

    /**
     * Closes the POI sheet in up to two steps. A details item on top is removed silently first. If
     * a preview is then on top, it is popped with notification and payload dispatch; otherwise
     * only a default notification is sent. Example: a stack ending in preview, details ends one
     * item shorter than the preview, with a single pop reported.
     */
    private void closePoiSheet() {
        if (stack.peekStateItem().getState() == PoiBottomSheetDetails) {
            popStack();
        }
        if (stack.peekStateItem().getState() == PoiBottomSheetPreview) {
            popAndDispatch();
        } else {
            sendDefault();
        }
    }

    /**
     * Builds a preview item carrying the click's payload, so the payload can be restored when this
     * item is exposed again by a pop.
     */
    private AppStateItem buildPoiPreviewState(PoiClickActionMeta meta) {
        return AppStateItem.createStateWithPayload(PoiBottomSheetPreview, meta.getPayload());
    }

    /**
     * Lazy singleton: the dispatcher, analytics and key passed on the first call are kept, and the
     * arguments of any later call are ignored.
     */
    public static AppStateController getInstance(ActionDispatcher dispatcher, AnalyticsTracker analytics, String key) {
        if (instance == null) {
            instance = new AppStateController(dispatcher, analytics, key);
        }
        return instance;
    }

    /**
     * One-step back. Pops the top, records it, and logs "clear:" plus the state's enum name,
     * formatted with Locale.US so the text does not vary with the device locale. A popped Destroy
     * item is reported only with code 1001 and no payload dispatch. Any other item gets the
     * default notification, then the payload of the new top.
     */
    private void onStateCleared() {
        previousState = stack.popStateItem();
        analytics.logEventTarget(String.format(Locale.US, "clear:%s", previousState.getState().name()));
        if (previousState.getState() == Destroy) {
            sendWithCode(1001);
        } else {
            sendDefault();
            dispatchPendingPayload();
        }
    }

    /**
     * Unwinds either to an AddEditMissingPlace item, when one is in the stack, or silently to a
     * FreeRoam or ExploreFeed top. The item that was on top before unwinding, not the last one
     * popped, is then stored as previousState, so listeners learn which screen was left. One
     * notification is sent at the end.
     */
    private void returnToInitialState() {
        AppStateItem stateAfterPop = stack.peekStateItem();
        if (stack.containsState(AppState.AddEditMissingPlace)) {
            stack.popUntil(AppState.AddEditMissingPlace);
        } else {
            popUntilFreeRoamSilently();
        }
        previousState = stateAfterPop;
        sendDefault();
    }

    @Override
    public void clearStack() {
        stack.clear();
        sendDefault();
    }

    /**
     * Standard back step: pop, record, notify, then publish the new top's payload through
     * dispatchPendingPayload. The order matters, because the payload has to be read after the pop.
     */
    public void popAndDispatch() {
        previousState = stack.popStateItem();
        sendDefault();
        dispatchPendingPayload();
    }

    @Override
    public AppStateItem getCurrentStateItem() {
        // A popped Destroy item overrides the stack view, so isBusy and run's checks see Destroy
        // instead of whatever item is left on top.
        if (previousState != null && previousState.getState() == Destroy) {
            return AppStateItem.createDestroy();
        }

        return stack.peekStateItem();
    }

    @Override
    public long getLastUpdateTime() {
        return appOpenTimeMillis;
    }

    @Override
    public boolean isBusy() {
        // True only when the current item is SearchState, SearchOrigin, SearchDestination or
        // SearchFavoritePlace; a Destroy override counts as not busy.
        return getCurrentStateItem().getState() == SearchState ||
                getCurrentStateItem().getState() == SearchOrigin ||
                getCurrentStateItem().getState() == SearchDestination ||
                getCurrentStateItem().getState() == SearchFavoritePlace;
    }

    @Override
    public String getToken() {
        return key;
    }

    @Override
    public void setStateItem(AppStateItem stateItem) {
        previousState = null;
        pendingPayload = null;
        stack.pushState(stateItem);
        sendDefault();
    }

    @Override
    public boolean isTransitioning() {
        return stack.peekStateItem().getState() == FreeRoam || stack.peekStateItem().getState() == ExploreFeed;
    }

    @Override
    public AppStateItem getPendingStateItem() {
        return previousState;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public AppState getState() {
        return stack.containsState(ExploreFeed) ? ExploreFeed : FreeRoam;
    }

    @Override
    protected void run(BaladAction<?> action) throws ErrorCodeException {
        switch (action.getType()) {
            // Reset or restore
            case "ACTION_USER_ACCOUNT_LOGOUT":
                resetToFreeRoam();
                break;
            case "ACTION_INITIALIZE":
                initialized = true;
                break;
            case "ACTION_PICK_LOCATION":
            case "ACTION_PICK_LOCATION_FOR_SAVED_HOME":
            case "ACTION_PICK_LOCATION_FOR_SAVED_WORK":
            case "ACTION_PICK_LOCATION_FOR_CUSTOM_SAVED_PLACE":
                // All four pick-location variants lead to the same name-picking screen; the
                // variant is not kept on the stack.
                setStateItem(AppStateItem.createState(FavoriteNamePick));
                break;
            case "ACTION_POI_RESTORE_FINISHED":
                // Only the payload is dropped; previousState and the stack stay as they are.
                pendingPayload = null;
                break;
            case "ACTION_SEARCH_TO_ADD_FAVORITE_PLACE":
                setStateItem(AppStateItem.createState(SearchFavoritePlace));
                break;
            case "ACTION_BACK_PRESSED":
                this.onStateCleared();
                break;
            case "ACTION_SEARCH_SUBMIT_ERROR":
            case "ACTION_SEARCH_POI_BUNDLE_ERROR":
                // A failed search or bundle request closes the loading screen only while it is
                // still current; a failure that arrives after the user has moved on changes
                // nothing.
                if (getCurrentStateItem().getState() == AppState.DiscoverBundleLoading) {
                    popAndDispatch();
                }
                break;
            case "ACTION_SEARCH_DISPLAY_GEOMETRY":
                setStateItem(AppStateItem.createState(AppState.DiscoverGeometryResult));
                break;
            case "ACTION_CLICK_ON_SEARCH_FILTERS":
                setStateItem(AppStateItem.createState(FiltersPage));
                break;
            case "ACTION_APP_NAVIGATE_DEEP_LINK_RECEIVED":
                // Deep links are handled only when TransitionResolver accepts them; otherwise the
                // action has no effect here.
                openDestination(new AppScreenDestination.DeepLink((DeepLinkEntity) action.getData()), null);
                break;
            case "ACTION_BACK_TO_INITIAL_STATE":
                returnToInitialState();
                break;
            case "ACTION_POP_TO_INITIAL_STATE":
            case "ACTION_EXPLORE_LISTING_BOTTOM_SHEET_CLOSE_CLICKED":
                // The screen being closed is captured before unwinding and reported as
                // previousState, in the same way returnToInitialState reports its own.
                AppStateItem topBeforeReset = stack.peekStateItem();
                popUntilFreeRoamSilently();
                previousState = topBeforeReset;
                sendDefault();
                break;
            case "ACTION_ZOOM_TO_CITY_BOUNDS":
                // Unlike the previous case, previousState keeps whatever the last silent pop
                // stored, which is the last item removed, or its old value if nothing was popped.
                popUntilFreeRoamSilently();
                sendDefault();
                break;
            case "ACTION_APP_NAVIGATION_CLEAR_STATES":
                clearStack();
                break;

            case "ACTION_APP_OPEN":
                // A fresh app open stamps the time and forgets any pop or payload still pending
                // from before.
                appOpenTimeMillis = System.currentTimeMillis();
                previousState = null;
                pendingPayload = null;
                break;
            case "ACTION_OPEN_SUPPORT_CHAT_PAGE":
                this.setStateItem(AppStateItem.createState(SupportChat));
                break;
            case "ACTION_POINT_SELECTED":
                // Pins chosen from search, a category's favorite list, notifications or public
                // place category details push a plain PinSelected. From any other screen the pin
                // gets getState() as its parent, so from a stack containing ExploreFeed the parent
                // is ExploreFeed, and otherwise FreeRoam.
                switch (getCurrentStateItem().getState()) {
                    case SearchState:
                    case ShowFavoriteListForCategory:
                    case Notifications:
                    case PublicPlaceCategoryDetails:
                        setStateItem(AppStateItem.createState(PinSelected));
                        break;
                    default:
                        setStateItem(AppStateItem.createWithParent(PinSelected, getState()));
                        break;
                }
                break;
            case "ACTION_SHOW_MAP_FEEDBACK":
                // Map feedback finishing while the feedback location picker is on top closes that
                // picker with a normal back step.
                if (stack.peekStateItem().getState() == PickLocationForObvoTo) {
                    popAndDispatch();
                }
                break;
            case "ACTION_MAP_FEEDBACK_START_PICK_LOCATION":
                // A selected pin is closed with its own notification first, so the temporary
                // picker replaces it instead of stacking on top of it.
                if (stack.peekStateItem().getState() == PinSelected) {
                    popAndDispatch();
                }
                this.setStateItem(AppStateItem.createTempState(PickLocationForObvoTo));
                break;

            // Navigate
            case "ACTION_OPEN_GO_NAVIGATION":
                setStateItem(AppStateItem.createState(GoNavigate));
                break;
            case "ACTION_SET_MANUAL_DESTINATION_WITHOUT_AVAILABLE_ORIGIN":
                // The destination preview is requested before the stack is cleared to
                // SearchOrigin, so the origin search ends up as the last item pushed.
                previewRoutingDestination((RoutingDataEntity) action.getData());
                clearToSearchOrigin();
                break;
            case "ACTION_NAVIGATION_CONFIRM_DEST":
            case "ACTION_SET_MANUAL_DESTINATION":
                previewRoutingDestination((RoutingDataEntity) action.getData());
                break;
            // A public-transport route's card opens its steps over the route preview; back returns to it.
            case "ACTION_NAVIGATION_SHOW_PT_DETAIL":
                setStateItem(AppStateItem.createState(NavigationPtDetails));
                break;
            case "ACTION_NAVIGATION_END":
                // Saved before the stack is emptied, because clearStack leaves previousState alone
                // and listeners can then tell which screen was ended.
                previousState = stack.peekStateItem();
                clearStack();
                break;
            case "ACTION_SEARCH_DESTINATION_FROM_SUGGESTION":
                this.setStateItem(AppStateItem.createWithParent(GoNavigate, getState()));
                break;
            case "ACTION_GO_NAVIGATE_FAVORITE_PAGE":
                // The favorite picker always records GoNavigate as its parent, whatever getState()
                // returns.
                this.setStateItem(AppStateItem.createWithParent(GoNavigateFavoritePick, GoNavigate));
                break;
            case "ACTION_SUGGESTION_ON_APP_OPEN_RECEIVED":
                SuggestionOnAppOpenResponseEntity suggestionEntity = (SuggestionOnAppOpenResponseEntity) action.getData();
                // With no suggestion in the response nothing changes. From a FreeRoam screen,
                // ExploreFeed is pushed silently underneath, so closing the suggestion dialog with
                // a back step leaves the explore feed showing. A single notification is sent, by
                // the SuggestOnAppOpen push.
                if (suggestionEntity.getSuggestion() != null) {
                    if (getCurrentStateItem().getState() == FreeRoam) {
                        this.pushState(AppStateItem.createState(ExploreFeed));
                    }

                    this.setStateItem(AppStateItem.createState(SuggestOnAppOpen));
                }
                break;
            case "ACTION_SUGGESTION_ON_APP_OPEN_DIALOG_CLOSE":
                this.popAndDispatch();
                break;
            case "ACTION_SUGGESTION_ON_APP_OPEN_RESUME_LAST_NAVIGATION":
                // Same layering as the suggestion-received case, without the null check, because
                // this action carries no suggestion to test.
                if (getCurrentStateItem().getState() == FreeRoam) {
                    this.pushState(AppStateItem.createState(ExploreFeed));
                }
                this.setStateItem(AppStateItem.createState(SuggestOnAppOpen));
                break;
            case "ACTION_SUGGESTED_RESTAURANTS_OPEN":
                // Checked against the top so that repeated opens do not stack duplicate restaurant
                // screens.
                if (this.stack.peekStateItem().getState() != ShowSuggestedRestaurants) {
                    this.setStateItem(AppStateItem.createState(ShowSuggestedRestaurants));
                }

                break;
            case "ACTION_CONTRIBUTE_MORE_TRIGGER":
                // When MoreContribution is already in the stack, the stack unwinds to it instead
                // of adding a second one. From POI details it is pushed with details as parent. An
                // AddEditMissingPlace top is swapped for it silently: popStack records that item
                // as previousState, pushState keeps that record, and one notification follows.
                // From anywhere else it is pushed plainly.
                if (stack.containsState(MoreContribution)) {
                    stack.popUntil(MoreContribution);
                    sendDefault();
                } else {
                    if (stack.peekStateItem().getState() == PoiBottomSheetDetails) {
                        this.setStateItem(AppStateItem.createWithParent(MoreContribution, PoiBottomSheetDetails));
                    } else if (stack.peekStateItem().getState() == AddEditMissingPlace) {
                        this.popStack();
                        this.pushState(AppStateItem.createState(MoreContribution));
                        this.sendDefault();
                    } else {
                        this.setStateItem(AppStateItem.createState(MoreContribution));
                    }
                }
                break;
            case "ACTION_ADD_TEMP_STATE":
                // The caller supplies a ready AppStateItem as the action data and it is pushed as
                // is.
                this.setStateItem((AppStateItem) action.getData());
                break;

            case "ACTION_POI_DELETE_SUBMITTED":
            case "ACTION_ADD_MISSING_PLACE_LOCATION_PICKED_FOR_UPDATE":
                // Both actions close the current screen like a back press, including the "clear:"
                // log.
                this.onStateCleared();
                break;

            case "ACTION_ADD_MISSING_PLACE_START_PICK_LOCATION_FOR_UPDATE":
                this.setStateItem(AppStateItem.createTempState(PickLocationForRalnoRixUpdate));
                break;
            case "ACTION_EDIT_MISSING_PLACE_LOCATION_PICKED_NO_CONTRIBUTE_MORE":
            case "ACTION_EDIT_MISSING_PLACE_LOCATION_PICKED_FOR_INITIALIZE":
            case "ACTION_ADD_MISSING_PLACE_LOCATION_PICKED_FOR_INITIALIZE":
                this.setStateItem(AppStateItem.createState(AddEditMissingPlace));
                break;
            case "ACTION_ADD_MISSING_PLACE_START_PICK_LOCATION_FOR_INITIALIZE":
                this.setStateItem(AppStateItem.createTempState(PickLocationForRalnoRixInitialize));
                break;
            case "ACTION_PICK_LOCATION_GO_NAVIGATE":
                this.setStateItem(AppStateItem.createState(GoNavigate));
                break;

            // Favorite places
            case "ACTION_ADD_SAVED_PLACE_ERROR":
                // Unwinds to SearchFavoritePlace and then pops one more item with dispatch, so the
                // search-to-add screen is closed as well.
                stack.popUntil(SearchFavoritePlace);
                this.popAndDispatch();
                break;
            case "ACTION_CHOOSE_FAVORITE_PLACE_OPEN":
                this.setStateItem(AppStateItem.createTempState(FavoritePlaceModify));
                break;
            case "ACTION_ADD_SAVED_PLACE_CLICKED":
                // An open add/edit form is closed first, with its own notification and log, before
                // the kind is read; an unsupported kind therefore throws after that pop has
                // already happened.
                if (stack.peekStateItem().getState() == AppState.AddEditMissingPlace) {
                    this.onStateCleared();
                }
                // Favorite place kind: 0 home, 1 work, 2 custom place
                int kind = (Integer) action.getData();
                AppState result;
                switch (kind) {
                    case 0:
                        result = PickLocationForHomeFavoritePlaces;
                        break;
                    case 1:
                        result = PickLocationForWorkFavoritePlaces;
                        break;
                    case 2:
                        result = PickLocationForSavedPlaces;
                        break;
                    default:
                        throw new IllegalStateException("FavoritePlacesEntity.Kind is not supported");
                }
                // The parent defaults to getState(). Home and work picks started from a
                // SearchState top take SearchState as parent; a custom place (kind 2) keeps
                // getState(). Example: top SearchState with kind 1 gives
                // PickLocationForWorkFavoritePlaces with parent SearchState.
                AppState parent = getState();
                if (this.stack.peekStateItem().getState() == SearchState && (kind == 0 || kind == 1)) {
                    parent = SearchState;
                }

                this.setStateItem(AppStateItem.createWithParent(result, parent));
                break;
            case "ACTION_SAVED_PLACE_CATEGORY_SELECT":
                // Compared with the current item, so a repeated select action does not push a
                // second category picker.
                if (getCurrentStateItem().getState() != SelectFavoriteCategory) {
                    this.setStateItem(AppStateItem.createState(SelectFavoriteCategory));
                }
                break;
            case "ACTION_SHOW_ALL_PT_TRIP_TIMINGS":
                this.setStateItem(AppStateItem.createState(PtIncomingTrips));
                break;
            case "ACTION_SAVED_PLACE_EDIT_CATEGORY":
                this.setStateItem(AppStateItem.createState(ShowSavedPlaceEditCategory));
                break;
            case "ACTION_SAVED_PLACE_PICK_FOR_CATEGORY":
                this.setStateItem(AppStateItem.createState(ShowFavoritePickForCategory));
                break;
            case "ACTION_SAVED_PLACE_LIST_FOR_CATEGORY":
                this.setStateItem(AppStateItem.createState(ShowFavoriteListForCategory));
                break;
            case "ACTION_BACK_TO_POI_PREVIEW":
                // Acts only when details are on top. The details item is dropped silently, and a
                // fresh preview without payload is pushed unless the item now on top is already a
                // preview or an add/edit form. A single notification covers both steps.
                if (stack.peekStateItem().getState() == PoiBottomSheetDetails) {
                    popStack();
                    AppState currentState = stack.peekStateItem().getState();
                    if (!(currentState == AddEditMissingPlace) && !(currentState == PoiBottomSheetPreview)) {
                        stack.pushState(AppStateItem.createState(PoiBottomSheetPreview));
                    }
                    sendDefault();
                }
                break;
            case "ACTION_ADD_SAVED_PLACE_OK":
                // After naming a pick, the stack unwinds to a FreeRoam or ExploreFeed top, and the
                // name-pick item is reported as previousState. After choosing a category, the
                // stack unwinds to the search-to-add screen if there is one, and then one more pop
                // with dispatch removes the item left on top.
                if (stack.peekStateItem().getState() == FavoriteNamePick) {
                    AppStateItem temp = stack.peekStateItem();
                    popUntilFreeRoamSilently();
                    previousState = temp;
                    sendDefault();
                } else if (stack.peekStateItem().getState() == SelectFavoriteCategory) {
                    if (stack.containsState(SearchFavoritePlace)) {
                        stack.popUntil(SearchFavoritePlace);
                    }
                    popAndDispatch();
                }
                break;
            case "ACTION_CHOOSE_ORIGIN_OPEN":
                this.setStateItem(AppStateItem.createState(OriginModify));
                break;
            case "ACTION_SET_ORIGIN_AS_MY_LOCATION":
                // Without a destination there is no route to load yet, so the stack unwinds to
                // GoNavigate; with a destination a RouteLoading screen is pushed.
                if (((RoutingDataEntity) action.getData()).getDestinationPoint() == null) {
                    this.stack.popUntil(GoNavigate);
                    this.sendDefault();
                } else {
                    this.setStateItem(AppStateItem.createState(RouteLoading));
                }
                break;
            case "ACTION_CHOOSE_DESTINATION_OPEN":
                this.setStateItem(AppStateItem.createState(DestinationModify));
                break;
            case "ACTION_SET_MANUAL_ORIGIN":
            case "ACTION_NAVIGATION_ROUTES_RESULT":
                // Both actions end run by throwing this exception to its caller instead of
                // changing the stack.
                throw new ErrorCodeException(200);
            case "ACTION_NAVIGATION_ROUTES_ERROR":
                // Only a RouteLoading top is removed; other screens are left alone. PinSelected and
                // DiscoverGeometryResult stay as the screens the route was asked from. Otherwise
                // the stack unwinds to the root.
                if (stack.peekStateItem().getState() == RouteLoading) {
                    // Removed directly on the stack, so previousState still holds its older value
                    // and is not set to the RouteLoading item.
                    stack.popStateItem();
                    if (!(stack.peekStateItem().getState() == PinSelected) && !(stack.peekStateItem().getState() == DiscoverGeometryResult)) {
                        popUntilFreeRoamSilently();
                    }
                    sendDefault();
                }
                break;
            case "ACTION_POI_OPEN_DETAILS_CLICKED":
                // A details request while details or MoreContribution is already on top is
                // ignored, leaving the stack and listeners untouched.
                if (stack.peekStateItem().getState() == PoiBottomSheetDetails
                        || stack.peekStateItem().getState() == MoreContribution) {
                    // do nothing
                    break;
                }
                // The action data is a Pair whose second element tells whether the click came from
                // search. Outside search, a preview is placed under the details when one is not
                // already on top, so a back step lands on the preview. Example: from FreeRoam the
                // stack grows by preview and then details; from search it grows by details only.
                boolean isFromSearch = (Boolean) ((Pair) action.getData()).getSecond();
                if (!isFromSearch) {
                    AppState previousPreview = stack.peekStateItem().getState();
                    if (previousPreview != PoiBottomSheetPreview) {
                        stack.pushState(AppStateItem.createState(PoiBottomSheetPreview));
                    }
                }
                setStateItem(AppStateItem.createState(AppState.PoiBottomSheetDetails));
                break;

            // Saved places
            case "ACTION_SAVED_PLACES_OPEN":
                // Already showing saved places, or a category list: listeners are simply notified
                // again. Saved places deeper in the stack: the stack unwinds to them. Otherwise
                // the drawer-open event is logged and a new item is pushed.
                if (getCurrentStateItem().getState() == SavedPlaces || getCurrentStateItem().getState() == ShowFavoriteListForCategory) {
                    sendDefault();
                } else if (stack.containsState(SavedPlaces)) {
                    stack.popUntil(SavedPlaces);
                    sendDefault();
                } else {
                    AppStateItem appStateItem = AppStateItem.createState(SavedPlaces);
                    analytics.logDrawerOpened();
                    this.setStateItem(appStateItem);
                }
                break;

            // Search Filters and History
            case "ACTION_SEARCH_DESTINATION_OPEN":
                this.setStateItem(AppStateItem.createState(SearchDestination));
                break;
            case "ACTION_SEARCH_ORIGIN_OPEN":
                this.clearToSearchOrigin();
                break;
            case "ACTION_SEARCH_POI_OPEN":
                this.setStateItem(AppStateItem.createState(SearchPoi));
                break;
            case "ACTION_SEARCH_OPEN":
                // Leaving a discover result, loading, history or geometry screen: that top is
                // popped, then any bundle items and ExploreFeed items beneath it. Example:
                // FreeRoam, SearchState, DiscoverBundleLoading, DiscoverBundleResult loses the
                // last two and only resends, since SearchState is then on top. If no SearchState
                // is exposed, a plain one is pushed.
                if (this.stack.peekStateItem().getState() == AppState.DiscoverBundleResult || this.stack.peekStateItem().getState() == AppState.DiscoverBundleLoading || this.stack.peekStateItem().getState() == AppState.AllHistory || this.stack.peekStateItem().getState() == AppState.DiscoverGeometryResult) {
                    this.popStack();
                    this.popDiscoverBundles();
                    this.popExploreFeed();
                    if (this.stack.peekStateItem().getState() == SearchState) {
                        this.sendDefault();
                    } else {
                        AppStateItem appStateItem = AppStateItem.createState(SearchState);
                        this.setStateItem(appStateItem);
                    }
                } else if (stack.peekStateItem().getState() == SavedPlaces) {
                    AppStateItem appStateItem = AppStateItem.createState(SearchState);
                    this.setStateItem(appStateItem);
                } else {
                    // From any other screen the search item records getState() as its parent.
                    AppStateItem appStateItem = AppStateItem.createWithParent(SearchState, getState());
                    this.setStateItem(appStateItem);
                }
                break;
            case "ACTION_SEARCH_SUBMIT_SUCCESS":
            case "ACTION_SEARCH_SUBMIT_LOAD_MORE_SUCCESS":
            case "ACTION_SEARCH_POI_BUNDLE_LOAD_MORE_RECEIVE":
            case "ACTION_SEARCH_POI_BUNDLE_RECEIVE":
                // Results push the result screen only while the loading screen is current; results
                // arriving after the user navigated away leave the stack as it is.
                if (getCurrentStateItem().getState() == DiscoverBundleLoading) {
                    setStateItem(AppStateItem.createState(DiscoverBundleResult));
                }
                break;
            case "ACTION_SEARCH_SUBMIT_CLICKED":
                // A shown result is popped silently before the new loading screen, so repeated
                // searches replace the result screen instead of piling them up.
                if (this.getCurrentStateItem().getState() == DiscoverBundleResult) {
                    this.popStack();
                }
                this.setStateItem(AppStateItem.createTempState(DiscoverBundleLoading));
                break;
            case "ACTION_BUNDLE_SHORTCUT_CLICKED":
            case "ACTION_EXPLORE_FEED_GET_BUNDLES_TO_SHOW":
            case "ACTION_BUNDLE_DEEP_LINK_CONSUME":
                if (getCurrentStateItem().getState() == DiscoverBundleResult) {
                    this.popStack();
                }
                this.setStateItem(AppStateItem.createTempState(DiscoverBundleLoading));
                break;
            case "ACTION_SEARCH_TEXT_CHANGED":
                String keyword = (String) action.getData();
                // Clearing the query (null or empty text) unwinds back to SearchState, but only
                // when a SearchState exists and the current screen is not one of the four search
                // screens that isBusy checks.
                if ((keyword == null || keyword.isEmpty()) && stack.containsState(SearchState) && !isBusy() ) {
                    stack.popUntil(SearchState);
                    sendDefault();
                }
                break;
            case "ACTION_SEARCH_ITEM_CLICKED":
                // The item type decides the screen. A header item opens a POI preview, with
                // SearchState as parent when a preview is already current. A location item starts
                // a bundle load that replaces any shown result. Other item types leave the stack
                // untouched.
                if (action.getData() instanceof HeaderItem) {
                    if (getCurrentStateItem().getState() == AppState.PoiBottomSheetPreview) {
                        this.setStateItem(AppStateItem.createWithParent(AppState.PoiBottomSheetPreview, SearchState));
                    } else {
                        this.setStateItem(AppStateItem.createState(AppState.PoiBottomSheetPreview));
                    }
                } else if (action.getData() instanceof LocationItem) {
                    if (this.getCurrentStateItem().getState() == DiscoverBundleResult) {
                        this.popStack();
                    }
                    this.setStateItem(AppStateItem.createTempState(DiscoverBundleLoading));
                }
                break;
            case "ACTION_SEARCH_POI_SELECT_ITEM":
                this.popAndDispatch();
                break;

            // Create and Edit
            case "ACTION_REMOVE_TEMP_STATE":
                // Drops every temporary item, such as pickers and loading screens created with
                // createTempState, and notifies once.
                stack.popTemporaryStates();
                sendDefault();
                break;

            case "ACTION_OPEN_APP_STATE":
                // The target state is taken directly from the action data and pushed without a
                // parent.
                this.setStateItem(AppStateItem.createState((AppState) action.getData()));
                break;
            case "ACTION_OPEN_ASK_WEB":
                this.setStateItem(AppStateItem.createState(AppState.AskWeb));
                break;
            case "ACTION_OPEN_POI_ADD_IMAGE":
                // A MoreContribution top is replaced by the image screen instead of staying under
                // it.
                if (stack.peekStateItem().getState() == MoreContribution) {
                    popStack();
                }
                this.setStateItem(AppStateItem.createState(AddImage));
                analytics.logTripLabel("poi");
                break;
            case "ACTION_TASTER_OPEN_MEDIA_FROM_POI":
            case "ACTION_TASTER_OPEN_MEDIA":
                this.setStateItem(AppStateItem.createState(TasterMedia));
                break;
            case "ACTION_EXPLORE_FEED_PAGE_OPEN":
                // Opening the feed from elsewhere pops with dispatch until FreeRoam is on top;
                // each pop notifies on its own, and any ExploreFeed deeper in the stack is removed
                // on the way. The feed is then pushed, and the second element of the Pair data is
                // logged as the source. Nothing is logged when the feed is already current.
                if (getCurrentStateItem().getState() != ExploreFeed) {
                    while (this.stack.peekStateItem().getState() != FreeRoam) {
                        this.popAndDispatch();
                    }
                    this.setStateItem(AppStateItem.createState(ExploreFeed));
                    String feedSource = (String) ((Pair) action.getData()).getSecond();
                    analytics.logExploreFeedOpened(feedSource);
                }
                break;
            case "ACTION_EXPLORE_LISTING_PAGE_OPEN":
                // The request is cast before the check, so it must have the right type even when
                // the listing screen is already on top; the title is logged only when a new screen
                // is pushed.
                ExploreRegionListingRequestEntity requestEntity = (ExploreRegionListingRequestEntity) action.getData();
                if (this.stack.peekStateItem().getState() != AppState.ExploreRegionCityListings) {
                    this.setStateItem(AppStateItem.createState(AppState.ExploreRegionCityListings));
                    String regionName = requestEntity.getTitle();
                    analytics.logDownloadFailed(regionName);
                }
                break;
            case "ACTION_OPEN_BUSINESS_DASHBOARD":
                this.setStateItem(AppStateItem.createState(AppState.BusinessDashboard));
                break;
            case "ACTION_OPEN_CAR_SERVICES_DASHBOARD":
                this.setStateItem(AppStateItem.createState(AppState.CarServicesDashboard));
                break;
            case "ACTION_RESOLVE_DEEP_LINK_LOADING":
                // The resolver is consulted first, then a temporary loading item whose parent is
                // getState() is pushed silently. Listeners are notified by this case only if the
                // resolver pushed or popped something.
                openDestination((new AppScreenDestination.DeepLink((LocationUrlDeepLinkEntity) action.getData())), null);
                pushState(AppStateItem.createTempWithParent(DeepLinkLoading, getState()));
                break;
            case "ACTION_RESOLVE_DEEP_LINK_ERROR":
            case "ACTION_RESOLVE_DEEP_LINK_SUCCESS":
                // Either outcome removes the temporary loading items; the item returned by
                // popTemporaryStates becomes previousState before one notification.
                previousState = stack.popTemporaryStates();
                sendDefault();
                break;
            case "ACTION_EXPLORE_POI_LIST_PAGE_OPEN":
                this.setStateItem(AppStateItem.createState(AppState.ExplorePoiList));
                break;
            case "ACTION_POI_IMAGE_CLICKED":
            case "ACTION_SELECT_SINGLE_IMAGE":
            case "ACTION_GALLERY_IMAGE_CLICKED":
            case "ACTION_SELECT_REVIEW_IMAGES":
                // Several image entry points share one viewer; the story-end event is logged and
                // the viewer pushed only when it is not already on top.
                if (stack.peekStateItem().getState() != AppState.ShowImage) {
                    analytics.logStoryEnd();
                    setStateItem(AppStateItem.createState(AppState.ShowImage));
                }
                break;
            case "ACTION_OPEN_GALLERY":
                if (this.stack.peekStateItem().getState() != AppState.ShowGallery) {
                    this.setStateItem(AppStateItem.createState(AppState.ShowGallery));
                }
                break;
            case "ACTION_POI_CLICKED":
                // The resolver gets the first chance with the POI id and click payload; when it
                // handles the click, the local steps below are skipped.
                PoiClickActionMeta clickMeta = (PoiClickActionMeta) action.getData();
                if (openDestination(new AppScreenDestination.PoiBottomSheetPreview(clickMeta.getPoi().getId()), clickMeta.getPayload())) {
                    break;
                }

                // A selected pin gives way to the POI preview and is removed silently.
                if (this.stack.peekStateItem().getState() == PinSelected) {
                    this.popStack();
                }
                // MoreContribution opened from details: MoreContribution and the details below it
                // are popped, then a preview below them if present, and MoreContribution is pushed
                // again without a parent, silently, with previousState and pendingPayload cleared.
                if (this.stack.peekStateItem().getState() == MoreContribution) {
                    if (this.stack.peekStateItem().getParentState() == PoiBottomSheetDetails) {
                        this.popStack();
                        this.popStack();
                        if (this.stack.peekStateItem().getState() == PoiBottomSheetPreview) {
                            this.popStack();
                        }
                        this.replaceState(AppStateItem.createState(MoreContribution));
                    }
                } else {
                    // The contribute tab gets the same treatment: it is popped with any details
                    // and preview under it and then pushed back alone, so the new preview can be
                    // placed relative to a clean tab.
                    if (this.stack.peekStateItem().getState() == ContributeTab) {
                        this.popStack();
                        if (this.stack.peekStateItem().getState() == PoiBottomSheetDetails) {
                            this.popStack();
                        }
                        if (this.stack.peekStateItem().getState() == PoiBottomSheetPreview) {
                            this.popStack();
                        }
                        this.replaceState(AppStateItem.createState(ContributeTab));
                    }
                }
                if (this.stack.peekStateItem().getState() == GeneralProfile) {
                    this.popStack();
                }
                // When a preview is already on top, this whole block is skipped and the case sends
                // nothing.
                if (this.stack.peekStateItem().getState() != PoiBottomSheetPreview) {
                    if (this.stack.peekStateItem().getState() == ExploreFeed) {
                        // An ExploreFeed top is reported as previousState; a previously reported
                        // preview is cleared below, so the old sheet is not reported next to the
                        // new one.
                        previousState = this.stack.peekStateItem();
                    }
                    if (this.previousState != null && this.previousState.getState() == PoiBottomSheetPreview) {
                        this.previousState = null;
                        this.pendingPayload = null;
                    }
                    // Stacking keeps the old POI sheet under the new preview. The click must carry
                    // a restore payload, or an IllegalStateException is thrown. That payload is
                    // merged into the top item's payload before the new preview is pushed.
                    // Example: when the user goes back, popAndDispatch exposes the old sheet, and
                    // its merged payload is sent with code 1003 so the old POI can be restored.
                    if (clickMeta.getAllowToStack() &&
                            stack.peekStateItem().isPoiSheetState()
                    ) {
                        PayloadEntity payloadEntity = clickMeta.getPayload();
                        if (!PoiRestorePayload.hasRestorePayload(payloadEntity)) {
                            throw new IllegalStateException("A POI restore payload is needed to keep the previous poi state to stack the new one.");
                        }
                        stack.updatePayload(PayloadEntity.merge(stack.peekStateItem().getPayload(), payloadEntity));
                        stack.pushState(AppStateItem.createState(PoiBottomSheetPreview));
                    } else {
                        // Without stacking, details are dropped and a preview carrying the click's
                        // payload is pushed, unless dropping the details already exposed a
                        // preview.
                        if (this.stack.peekStateItem().getState() == PoiBottomSheetDetails) {
                            this.popStack();
                        }
                        if (this.stack.peekStateItem().getState() != PoiBottomSheetPreview) {
                            stack.pushState(buildPoiPreviewState(clickMeta));
                        }
                    }
                    sendDefault();
                }
                break;

            case "ACTION_OPEN_POI_QUESTIONS":
                this.setStateItem(AppStateItem.createState(PoiQuestions));
                analytics.logFeedbackHidden();
                break;

            case "ACTION_OPEN_POI_QUESTION_DETAIL_WITH_ID":
            case "ACTION_OPEN_POI_QUESTION_DETAIL":
                this.setStateItem(AppStateItem.createState(PoiQuestionDetail));
                analytics.logBannerDismissed();
                break;
            case "ACTION_SUBMIT_POI_QUESTION_SUCCESS":
                // A successful question submission replaces the submit screen with a newly pushed
                // questions list, whether or not a list is already below.
                if (this.stack.peekStateItem().getState() == AppState.PoiSubmitQuestion) {
                    this.popStack();
                    this.setStateItem(AppStateItem.createState(PoiQuestions));
                }
                break;
            case "ACTION_OPEN_POI_SUBMIT_QUESTION":
                this.setStateItem(AppStateItem.createState(PoiSubmitQuestion));
                analytics.logPermissionGranted();
                break;
            case "ACTION_EDIT_PROFILE_OPEN":
                this.setStateItem(AppStateItem.createState(EditProfile));
                break;
            case "ACTION_OPEN_GENERAL_PROFILE":
                String userId = (String) action.getData();
                // The resolver handles the profile first; otherwise a plain GeneralProfile item is
                // pushed. The user id is logged in both cases.
                if (!openDestination(new AppScreenDestination.GeneralProfile(userId), null)) {
                    this.setStateItem(AppStateItem.createState(GeneralProfile));
                }
                analytics.logLocationCleared(userId);
                break;
            case "ACTION_CONTRIBUTE_TUTORIAL_OPEN":
                this.setStateItem(AppStateItem.createState(ContributeTutorial));
                analytics.logFontChanged();
                break;

            // Communities
            case "ACTION_COMMUNE_CONVERSATION_SELECTED":
                CommuneConversationEntity conversation = (CommuneConversationEntity) action.getData();
                analytics.logTrackingStopped(conversation.getId());
                // Selecting another conversation while messages are showing only logs the
                // conversation id; the stack grows only when coming from another screen.
                if (getCurrentStateItem().getState() != AppState.CommuneMessages) {
                    this.setStateItem(AppStateItem.createState(CommuneMessages));
                }
                break;

            // Contribution
            case "ACTION_CONTRIBUTE_IMAGE_DELETE_SUCCESS":
                if (this.stack.peekStateItem().getState() == AppState.ShowImage) {
                    this.popAndDispatch();
                }
                break;
            case "ACTION_CONTRIBUTE_TAB_OPEN":
                analytics.logErrorDismissed();
                // From MoreContribution, or with Contributions current, the top is swapped for the
                // tab silently, with a single notification. From a profile, the stack unwinds with
                // dispatch to a FreeRoam or ExploreFeed top; otherwise tutorial screens are
                // dropped silently. The tab is then pushed unless it is already on top. The
                // analytics event above is logged in every path.
                if (this.stack.peekStateItem().getState() == AppState.MoreContribution || this.getCurrentStateItem().getState() == Contributions) {
                    this.popStack();
                    this.pushState(AppStateItem.createState(ContributeTab));
                    this.sendDefault();
                } else {
                    if (this.stack.peekStateItem().getState() == GeneralProfile) {
                        this.popUntilFreeRoam();
                    } else {
                        this.popContributionTutorials();
                    }
                    if (this.stack.peekStateItem().getState() != ContributeTab) {
                        this.setStateItem(AppStateItem.createState(ContributeTab));
                    }
                }
                break;
            case "ACTION_CONTRIBUTE_ANSWER_YES_NO_QUESTION_SUCCESS":
                if (this.stack.peekStateItem().getState() == YesNoQuestion) {
                    this.popAndDispatch();
                }
                break;

            case "ACTION_CONTRIBUTE_TEMP_ANSWER_YES_NO_QUESTION":
                this.setStateItem(AppStateItem.createState(YesNoQuestion));
                break;
            case "ACTION_CONTRIBUTIONS_OPEN":
                analytics.logMapSaved();
                this.setStateItem(AppStateItem.createState(Contributions));
                break;

            // POI details
            case "ACTION_POI_DEEP_LINK_SUCCESS":
                // From notifications the preview is pushed plainly. From anywhere else the stack
                // is first reset, with code 1002 for each removed item, and a preview is pushed
                // with getState() as parent unless one is already on top.
                if (stack.peekStateItem().getState() == Notifications) {
                    this.setStateItem(AppStateItem.createState(PoiBottomSheetPreview));
                } else {
                    resetToFreeRoam();
                    if (this.stack.peekStateItem().getState() != PoiBottomSheetPreview) {
                        this.setStateItem(AppStateItem.createWithParent(PoiBottomSheetPreview, getState()));
                    }
                }
                break;
            case "ACTION_POI_OPEN_PRODUCT_MENU":
                // Menu opening goes through the resolver with the id string from the action data;
                // only when it declines is a plain ShowMenu item pushed.
                if (!openDestination(new AppScreenDestination.PoiProductMenu((String) action.getData()), null)) {
                    this.setStateItem(AppStateItem.createState(ShowMenu));
                }
                break;
            case "ACTION_POI_REMOVE_CLICKED":
                this.setStateItem(AppStateItem.createState(PoiRemove));
                break;
            case "ACTION_POI_SWIPE_DISMISSED":
                restoreAfterDismiss();
                break;
            case "ACTION_POI_CLOSE_PAGES":
                // clearStack already notifies, so listeners receive two default notifications for
                // this action.
                this.clearStack();
                this.sendDefault();
                break;
            case "ACTION_POI_CLOSE_CLICKED":
                closePoiSheet();
                break;
            case "ACTION_OPEN_POI_POSTS_LISTING":
                // An already current posts listing is refreshed by notifying again instead of
                // pushing a duplicate.
                if (getCurrentStateItem().getState() == PoiPostsListing) {
                    this.sendDefault();
                } else {
                    this.setStateItem(AppStateItem.createState(PoiPostsListing));
                }
                break;
            case "ACTION_NOTIFICATIONS_OPEN":
                if (this.stack.peekStateItem().getState() != Notifications) {
                    this.setStateItem(AppStateItem.createState(Notifications));
                }
                break;
            case "ACTION_POI_FACILITIES_PAGE_OPEN":
                if (stack.peekStateItem().getState() != AppState.ShowFacilities) {
                    this.analytics.logTripSnapshot();
                    this.setStateItem(AppStateItem.createState(ShowFacilities));
                }
                break;

            case "ACTION_OPEN_PUBLIC_PLACE_CATEGORIES":
                if (getCurrentStateItem().getState() != AppState.PublicPlaceCategories) {
                    this.analytics.logTripOpened();
                    this.setStateItem(AppStateItem.createState(PublicPlaceCategories));
                }
                break;
            case "ACTION_PUBLIC_PLACE_CATEGORY_PAGE_OPEN":
                if (getCurrentStateItem().getState() != PublicPlaceCategoryDetails) {
                    PublicPlaceCategoryDetailsRequestEntity entity = (PublicPlaceCategoryDetailsRequestEntity) action.getData();
                    analytics.logHomeTapped(entity.getId());
                    this.setStateItem(AppStateItem.createState(PublicPlaceCategoryDetails));
                }
                break;
            case "ACTION_OPEN_REVIEWS":
                analytics.logPushOpened();
                this.setStateItem(AppStateItem.createState(ShowReviews));
                break;

            case "ACTION_GO_TO_POI_SUBMIT_REVIEW":
            case "ACTION_GO_TO_POI_SUBMIT_REVIEW_WITH_CONTRIBUTE_MORE":
                this.setStateItem(AppStateItem.createState(AddReview));
                break;
            case "ACTION_OPEN_POI_SUBMIT_ANSWER":
                this.setStateItem(AppStateItem.createState(PoiSubmitAnswer));
                analytics.logAppIdle();
                break;
            case "ACTION_SUBMIT_POI_ANSWER_SUCCESS":
                // After a submitted answer the submit screen is removed silently. The question
                // detail is then pushed only when it is not already underneath, otherwise
                // listeners are just notified.
                if (this.stack.peekStateItem().getState() == AppState.PoiSubmitAnswer) {
                    this.popStack();
                    if (this.stack.peekStateItem().getState() != AppState.PoiQuestionDetail) {
                        this.setStateItem(AppStateItem.createState(PoiQuestionDetail));
                    } else {
                        this.sendDefault();
                    }
                }
                break;

            case "ACTION_SUBMIT_UPLOADED_IMAGES_SUCCESS":
                if (this.stack.peekStateItem().getState() == AppState.AddImage) {
                    this.popAndDispatch();
                }
                break;
            case "ACTION_POI_SUBMIT_REVIEW_DONE":
                if (this.stack.peekStateItem().getState() == AppState.AddReview) {
                    this.popAndDispatch();
                }
                break;

            case "ACTION_POI_CATEGORIES_OPEN":
                this.setStateItem(AppStateItem.createState(CalsaTo));
                break;

            // History
            case "ACTION_HISTORY_OPEN":
                this.setStateItem(AppStateItem.createState(AllHistory));
                break;

            // Taster
            case "ACTION_TASTER_OPEN":
                if (getCurrentStateItem().getState() != TasterReview) {
                    // Only a TasterOpenPayload has its POI token logged; other data still opens
                    // the review screen, unless that screen is already current.
                    if (action.getData() instanceof TasterOpenPayload) {
                        analytics.logUserTag(((TasterOpenPayload) action.getData()).getPoiToken());
                    }
                    this.setStateItem(AppStateItem.createState(TasterReview));
                }
                break;
            default:
                // Unhandled action types leave the stack and both reported fields untouched and
                // send nothing.
                return;
        }
    }

    @Override
    public PayloadEntity getPayload() {
        return pendingPayload;
    }
}
