/*
 * Turns store change events into batches of deferred fragment operations that a UI-side observer
 * runs with a FragmentNavigator. onResultReceived picks a builder by store id. The id-20 branch
 * reads appNavigationStore and yields show-and-clear actions for the current state, search actions
 * and clean-up for the previous state. The id-200 branch turns the route store's selected tab into
 * route-panel actions, and the id-4400 branch turns discover store changes into results-sheet
 * actions. Builders only wrap FragmentManager work in NavigationAction lambdas, while analytics
 * and poiActor calls fire during the build itself. Fragments are found by string tag, so a tag
 * used to show a fragment must match every tag used elsewhere to hide or remove it.
 */
package app.navigation

import android.os.Looper
import androidx.lifecycle.LiveData
import poi.action.PoiActor
import app.data.repository.NavigationRepositories
import analytics.ResultHandler
import app.appnavigation.AppNavigationState
import app.appnavigation.AppNavigationStore
import app.appnavigation.NavigationStateChecks
import app.categoryplaces.CategoryPlacesEditFragment
import app.categoryplaces.CategoryPlacesFragment
import app.citylisting.ExploreCityListingFragment
import app.commune.CommuneMessageFragment
import app.cyvano.ContributeMoreFragment
import app.contributetab.ContributeTabFragment
import app.injection2.ContributionsFragment
import app.contributions.YesNoQuestionFragment
import app.core.Dispatcher
import app.resource.ResourceIds
import app.core.TransitionAnimations
import app.bottomsheet.ExploreFeedFragment
import app.explorepoilist.ExplorePoiListFragment
import app.filters.FiltersFragment
import app.gallery.GalleryFragment
import app.gonavigate.GoNavigateFragment
import history.HistoryFragment
import gallery2.ImagePagerFragment
import app.livedata.SingleLiveEvent
import logging.Logger
import app.missingplace.AddEditMissingPlaceFragment
import app.navigationstate.StateChecks
import app.notifications.NotificationsPageFragment
import app.onlinetaxi.OnlineTaxiFragment
import app.poi.PoiDetailsFragment
import app.poi.catalog.PoiCatalogFragment
import app.poicatalog.PoiCatalogItemDetailFragment
import app.calsato.PoiCategoriesFragment
import app.di.wiring.FacilitiesFragment
import app.image.PoiCostFragment
import app.poiremove.PoiRemoveFragment
import app.productmenu.PoiProductMenuFragment
import app.profile.EditProfileFragment
import app.profile.GeneralProfileFragment
import app.ptdetails.PtNavigationDetailsBottomSheet
import app.ptroutedetail.PtRouteDetailBottomSheet
import app.ptroutes.PtRoutesFragment
import app.zennetro.StopTripsFragment
import app.publicplacedetails.PublicPlaceCategoryDetailsFragment
import app.publicplaces.PublicPlaceCategoriesFragment
import app.questiondetail.PoiQuestionDetailFragment
import app.questions.PoiQuestionsFragment
import app.restaurants.SuggestedRestaurantsBottomSheet
import app.review.SubmitReviewFragment
import app.reviews.ReviewsFragment
import app.savedplaces.SavedPlaceCategoriesFragment
import app.savedplaces.SavedPlaceCategorySelectorFragment
import app.search2.SearchFragment
import app.searchpoi.SearchPoiFragment
import app.search.results.SearchResultsFragment
import app.placeinfo.PlaceInfoFragment
import app.store.DiscoverStore
import app.store.StoreChangeEvent
import app.submitanswer.PoiSubmitAnswerFragment
import app.submitquestion.PoiSubmitQuestionFragment
import app.supportchat.SupportChatFragment
import app.taster.TasterMediaFragment
import taster.ui.TasterPageFragment
import app.tutorial.ContributeTutorialFragment
import app.uploadimage.UploadImageFragment
import webview.WebViewFragment
import ir.obredex.domain.store.appnavigation.AppState

/**
 * Implements ResultHandler, whose onResultReceived is the one entry point for store changes. The
 * injected stores are read while a batch is built and, inside some lambdas, again when the batch
 * runs, so one batch can see the state at two different moments.
 */
class FragmentNavigationController(
    private val flux: Dispatcher,
    private val appNavigationStore: AppNavigationStore,
    private val discoverStore: DiscoverStore,
    private val poiActor: PoiActor,
    private val analyticsManager: NavigationRepositories
) : NavigationControllerBase(), ResultHandler {
    /**
     * Carries the most recent batch; every published change sets a fresh list, so a batch is never
     * merged with the one before it.
     */
    private val actions = SingleLiveEvent<List<NavigationAction>>()

    /**
     * Read-only view for the observer, which receives whole NavigationAction batches and must
     * supply the FragmentNavigator each lambda takes.
     */
    fun getActions(): LiveData<List<NavigationAction>> = actions

    /**
     * Must stay below the actions property: Kotlin runs property initializers and init blocks top
     * to bottom, and the call below publishes into actions.
     */
    init {
        // Builds a first batch as if the id-20 branch had fired with type 0. Since 0 is not 1002,
        // this covers the current state's actions, the search actions and the previous state's
        // clean-up. It runs before register, so the dispatcher has not yet been given this
        // controller.
        onResultReceived(StoreChangeEvent(20, 0))
        this.flux.register(this)
    }

    /**
     * Reverses the register call made in init.
     */
    fun unregister() {
        flux.unregister(this)
    }

    /**
     * Routes an event by store id to one builder, collects its actions in order and publishes them
     * as a single list. Ids other than 20, 200 and 4400 produce no actions, and nothing is
     * published for them.
     */
    override fun onResultReceived(event: StoreChangeEvent) {
        Logger.log("storeChanged() called with: storeChangeEvent = [$event]")
        // A new list per event, handed to the LiveData as the batch.
        val newNavigationActions = ArrayList<NavigationAction>()
        when (event.storeId()) {
            20 -> {
                // Event type 1002 skips the current-state build, and with it the search actions
                // appended there, leaving only clean-up for the previous state. Example: previous
                // state ShowReviews with type 1002 gives one action that removes ReviewsFragment.
                // Any other type also puts the current state's actions and the search show or
                // removal first.
                if (event.eventType() != 1002) {
                    newNavigationActions.addAll(buildNavigationActions(appNavigationStore.currentState()))
                }
                // Clean-up follows the current state's actions in the list, so the new state's
                // fragment is requested before the old state's fragment is removed or hidden.
                // previousState may be null, which buildSingleActions turns into no actions.
                newNavigationActions.addAll(buildSingleActions(appNavigationStore.previousState()))
            }
            // The selected tab is not carried by the event; buildSuggestedActions reads it from
            // flux.routeStore().
            200 -> {
                newNavigationActions.addAll(buildSuggestedActions(event.eventType()))
            }
            // Even on this branch, buildDiscoverActions adds nothing unless the app navigation
            // state is DiscoverBundleResult.
            4400 -> {
                newNavigationActions.addAll(buildDiscoverActions(event.eventType()))
            }
        }
        // Skips publishing when nothing matched, for example an id-200 event whose type is neither
        // 6 nor 14, so observers are not handed an empty batch. For id 20 with any type other than
        // 1002 the list is never empty, because buildSearchActions always adds at least one
        // action.
        if (newNavigationActions.isEmpty()) return
        // LiveData.setValue may only be called on the main thread and delivers at once. From other
        // threads, postValue hands the value to the main thread, and if two posts happen before
        // delivery only the later list is delivered.
        if (Looper.getMainLooper().thread == Thread.currentThread()) actions.setValue(newNavigationActions)
        else actions.postValue(newNavigationActions)
    }

    /**
     * Reacts to discover store changes only while the app state is DiscoverBundleResult. Change
     * types 6, 14, 15 and 16 either show or remove the search results sheet, depending on
     * discoverStore.resultType(). Other change types, other states, or result types outside 0 to 4
     * return an empty list.
     */
    private fun buildDiscoverActions(changeType: Int): List<NavigationAction> {
        val result = ArrayList<NavigationAction>()
        when (changeType) {
            6, 14, 15, 16 -> {
                // Read at build time. The sheet belongs to DiscoverBundleResult, whose clean-up in
                // buildSingleActions removes the same SearchResultBottomSheet tag when that state
                // is left.
                if (appNavigationStore.currentState().appState() == AppState.DiscoverBundleResult) {
                    when (discoverStore.resultType()) {
                        // Result types 0 and 1 show SearchResultsFragment in searchResultContainer
                        // with addToBackStack false. Example: change type 14 with result type 1
                        // yields exactly one show action.
                        0, 1 -> {
                            result.add(NavigationAction { navigator ->
                                NavigationHelper.showFragment(
                                    navigator,
                                    SearchResultsFragment::class.java,
                                    "SearchResultBottomSheet",
                                    containerId = ResourceIds.searchResultContainer,
                                    addToBackStack = false
                                )
                            })
                        }
                        // Result types 2, 3 and 4 remove the sheet under the same tag, passing
                        // false as the extra argument, as other bottom-sheet removals in this
                        // class do.
                        2, 3, 4 -> {
                            result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SearchResultBottomSheet", false) })
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Handles route store changes: only change types 6 and 14 pass, and then the selected tab
     * decides which route panels appear. Example: type 14 with selectedTab 3 yields three actions,
     * which hide PtRoutesFragment, show the online taxi fragment and remove
     * PtRouteDetailBottomSheet.
     */
    private fun buildSuggestedActions(changeType: Int): List<NavigationAction> {
        val result = ArrayList<NavigationAction>()
        // Any other change type returns the empty list, which onResultReceived then declines to
        // publish.
        if (changeType != 6 && changeType != 14) return result
        // The tab is read at build time, not when the actions run, so the batch reflects the tab
        // as of this event.
        addStepActions(result, flux.routeStore().selectedTab())
        return result
    }

    // Clean-up for the state that was left.
    private fun buildSingleActions(appNavigationState: AppNavigationState?): List<NavigationAction> {
        // A null previous state yields no clean-up. States that have no branch below fall to else
        // and also yield none; FreeRoam, RouteLoading and the origin and destination editing
        // states are among them.
        if (appNavigationState == null) return emptyList()
        val result = ArrayList<NavigationAction>()
        // Only the previous state's enum value is used here. Several branches below consult
        // appNavigationStore.currentState() instead, to decide whether the old fragment is still
        // wanted.
        val state = appNavigationState.appState()
        when (state) {
            // Each branch mirrors a show in buildNavigationActions: the tag removed here is the
            // tag that state's show used, so a new state needs both halves with the same string.
            AppState.SavedPlaces -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SavedPlaceCategoriesFragment") })
            }
            // FavoriteNamePick shows SavedPlaceCategorySelectorFragment. The three PickLocation
            // states never show it, but leaving them also clears it.
            AppState.FavoriteNamePick, AppState.PickLocationForSavedPlaces, AppState.PickLocationForHomeFavoritePlaces, AppState.PickLocationForWorkFavoritePlaces -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SavedPlaceCategorySelectorFragment") })
            }
            // Clears the same two category-places tags that entering GoNavigateFavoritePick
            // removes. SavedPlaceCategoriesFragment, which that state shows, is left in place
            // here.
            AppState.GoNavigateFavoritePick -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "CategoryPlacesFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "CategoryPlacesEditFragment") })
            }
            AppState.SelectFavoriteCategory, AppState.SearchFavoritePlace -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SavedPlaceCategorySelectorFragment") })
            }
            // The hasPoi check runs when the action runs, not when the batch is built, and reads
            // the current state afresh. If that state still reports a POI, PoiFragment stays, and
            // the Details and Preview branches show the same tag. Example: PoiBottomSheetPreview
            // to PoiBottomSheetDetails keeps the sheet when hasPoi is true.
            AppState.PoiBottomSheetPreview, AppState.PoiBottomSheetDetails -> {
                result.add(NavigationAction { navigator ->
                    if (!NavigationStateChecks.hasPoi(appNavigationStore.currentState())) {
                        NavigationHelper.removeFragment(navigator, "PoiFragment", false)
                    }
                })
            }
            // Unlike the POI check above, this test reads the current state at build time and
            // decides whether any action is added at all. Moving between web states, such as
            // BusinessDashboard to AskWeb, keeps the single GenericWebviewFragment whenever
            // isWebViewState accepts the new state.
            AppState.CarServicesDashboard, AppState.BusinessDashboard, AppState.AskWeb -> {
                if (!StateChecks.isWebViewState(appNavigationStore.currentState().appState())) {
                    result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "GenericWebviewFragment") })
                }
            }
            AppState.AddEditMissingPlace, AppState.PickLocationForRalnoRixInitialize -> {
                // Leaving either state uses the animated helper. PoiBottomSheetDetails and
                // PickLocationForRalnoRixUpdate go through
                // removeAddEditMissingPlaceFragment, which has no custom animations.
                result.add(NavigationAction { navigator -> hideAddEditMissingPlaceAction(navigator) })
            }
            // Uses the fragment's own FRAGMENT_TAG constant, which is also the tag its show
            // passes, rather than a literal.
            AppState.PoiRemove -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, PoiRemoveFragment.FRAGMENT_TAG) })
            }
            AppState.ShowReviews -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "ReviewsFragment") })
            }
            // Leaving the catalog for an item detail keeps PoiCatalogFragment, which the detail
            // branch hides instead; any other next state removes it. Example: PoiCatalog to
            // PoiCatalogItemDetail adds nothing here, while PoiCatalogItemDetail back to
            // PoiCatalog removes only the detail fragment.
            AppState.PoiCatalog -> {
                if (appNavigationStore.currentState().appState() != AppState.PoiCatalogItemDetail) {
                    result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "PoiCatalogFragment") })
                }
            }
            AppState.PoiCatalogItemDetail -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "PoiCatalogItemDetailFragment") })
            }
            // TasterFragment is the tag TasterReview gives TasterPageFragment, so the literal
            // differs from the class name.
            AppState.TasterReview -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "TasterFragment") })
            }
            AppState.TasterMedia -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "TasterMediaFragment") })
            }
            // The tag submitReviewFragment starts with a lowercase letter, exactly as AddReview
            // shows it. Tag lookup compares strings exactly, so the case must match.
            AppState.AddReview -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "submitReviewFragment") })
            }
            // Both states show PlaceInfoFragment under the SelectedPointFragment tag, so leaving
            // either one removes that tag.
            AppState.DiscoverGeometryResult, AppState.PinSelected -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SelectedPointFragment", false) })
            }
            AppState.GoNavigate -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "GO_NAVIGATE_FRAGMENT") })
            }
            // NavigationInfo shows nothing itself. Its clean-up goes through
            // removePtRoutesFragment, which hides the panel, so showPtRoutes can later show the
            // same instance.
            AppState.NavigationInfo -> {
                result.add(NavigationAction { navigator -> removePtRoutesFragment(navigator) })
            }
            AppState.CalsaTo -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "POI_CATEGORIES_FRAGMENT") })
            }
            // Removes the results sheet that buildDiscoverActions shows only while this state is
            // current.
            AppState.DiscoverBundleResult -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SearchResultBottomSheet") })
            }
            AppState.ContributeTab -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "contribute_tab_Fragment") })
                // Logged while the batch is built, before the removal action has run. EditProfile
                // and Contributions below follow the same pattern.
                analyticsManager.logContributeTabExit()
            }
            AppState.EditProfile -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "EditProfileFragment") })
                analyticsManager.logEditProfileExit()
            }
            AppState.Contributions -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "contributeFragment") })
                analyticsManager.logContributionsExit()
            }
            // cyvaNoFragment is the tag MoreContribution uses for ContributeMoreFragment.
            AppState.MoreContribution -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "cyvaNoFragment") })
            }
            // ZenneTroFragment is the tag PtIncomingTrips uses for StopTripsFragment.
            AppState.PtIncomingTrips -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "ZenneTroFragment") })
            }
            AppState.ExploreRegionCityListings -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "ExploreCityListingFragment") })
            }
            // imageFragment is the tag ShowImage uses for ImagePagerFragment.
            AppState.ShowImage -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "imageFragment") })
            }
            AppState.FiltersPage -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "filtersFragment") })
            }
            AppState.Notifications -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "NotificationsPageFragment") })
            }
            AppState.SupportChat -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SupportChatFragment") })
            }
            AppState.ContributeTutorial -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "contributeTutorialFragment") })
            }
            // ExploreFeedFragment and PoiPostsListingExploreFeedFragment are two tags for the same
            // ExploreFeedFragment class, so each state removes only its own instance.
            AppState.ExploreFeed -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "ExploreFeedFragment", false) })
            }
            AppState.PoiPostsListing -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "PoiPostsListingExploreFeedFragment", false) })
            }
            AppState.AddImage -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "uploadImageFragment") })
            }
            AppState.AllHistory -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "HistoryFragment") })
            }
            AppState.ExplorePoiList -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "ExplorePoiListFragment") })
            }
            AppState.YesNoQuestion -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "YesNoQuestionFragment") })
            }
            AppState.ShowMenu -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "PoiProductMenuFragment") })
            }
            // ShowFacilities' clean-up only hides its fragment when PoiCost follows. Leaving
            // PoiCost therefore removes PoiCostFragment while the hidden facilities fragment stays
            // in the fragment manager.
            AppState.PoiCost -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "PoiCostFragment") })
            }
            // The check reads the current state when the action runs. If the next state is
            // PoiCost, the facilities fragment is only hidden and remains in the fragment manager;
            // any other next state removes it.
            AppState.ShowFacilities -> {
                result.add(NavigationAction { navigator ->
                    if (appNavigationStore.currentState().appState() == AppState.PoiCost) {
                        NavigationHelper.hideFragment(navigator, "PoiFacilitiesFragment")
                    } else {
                        NavigationHelper.removeFragment(navigator, "PoiFacilitiesFragment")
                    }
                })
            }
            AppState.ShowGallery -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "GalleryFragment") })
            }
            AppState.PoiSubmitQuestion -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "PoiSubmitQuestionFragment") })
            }
            AppState.PoiSubmitAnswer -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "PoiSubmitAnswerFragment") })
            }
            AppState.PoiQuestions -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "PoiQuestionsFragment") })
            }
            AppState.PoiQuestionDetail -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "PoiQuestionDetailFragment") })
            }
            AppState.SearchPoi -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SearchPoiFragment") })
            }
            AppState.GeneralProfile -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "GeneralProfileFragment") })
            }
            AppState.CommuneMessages -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "CommuneMessageFragment") })
            }
            AppState.PublicPlaceCategories -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "PublicPlaceCategoriesFragment") })
            }
            AppState.PublicPlaceCategoryDetails -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "PublicPlaceCategoryDetailsFragment") })
            }
            AppState.ShowSuggestedRestaurants -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SuggestedRestaurantsBottomSheet") })
            }
            // NavigationPtDetails shows PtNavigationDetailsBottomSheet under the
            // PtRouteDetailBottomSheet tag, which addStepActions also uses for
            // PtRouteDetailBottomSheet. This removal therefore targets whichever fragment holds
            // the tag.
            AppState.NavigationPtDetails -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "PtRouteDetailBottomSheet") })
            }
            else -> {
            }
        }
        return result
    }

    /**
     * Hides the add/edit fragment rather than removing it, using the shared enter and exit
     * animations, so its instance stays in the fragment manager and showAddEditMissingPlace can
     * show it again. Does nothing when no fragment holds the tag.
     */
    private fun hideAddEditMissingPlaceAction(fragmentNavigator: FragmentNavigator) {
        val fragment = fragmentNavigator.fragmentManager().findFragmentByTag("AddEditMissingPlaceFragment")
        if (fragment != null) {
            fragmentNavigator.fragmentManager()
                .beginTransaction()
                .setCustomAnimations(TransitionAnimations.enter, TransitionAnimations.exit)
                .hide(fragment)
                .commit()
        }
    }

    // Fragments to show and to clear for the current state.
    private fun buildNavigationActions(appNavigationState: AppNavigationState): List<NavigationAction> {
        // Branches clear fragments of unrelated flows and show the state's own fragment, in the
        // order listed. States that match no branch still get the search actions appended at the
        // end, so this method never returns an empty list.
        val result = ArrayList<NavigationAction>()
        val state = appNavigationState.appState()
        when (state) {
            // Clears web, contribution and category-place fragments, then shows the saved-place
            // categories page in pageContainer.
            AppState.SavedPlaces -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "GenericWebviewFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "contributeTutorialFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "contributeFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "contribute_tab_Fragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SavedPlaceCategorySelectorFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "CategoryPlacesFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "CategoryPlacesEditFragment") })
                result.add(NavigationAction { navigator ->
                    NavigationHelper.showFragment(
                        navigator,
                        SavedPlaceCategoriesFragment::class.java,
                        "SavedPlaceCategoriesFragment",
                        containerId = ResourceIds.pageContainer
                    )
                })
            }
            // Passes no container or back stack argument and leaves both to NavigationHelper's
            // defaults, as the other short show calls below do.
            AppState.FavoriteNamePick -> {
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, SavedPlaceCategorySelectorFragment::class.java, "SavedPlaceCategorySelectorFragment") })
            }
            // Shows the categories list without a containerId, unlike SavedPlaces, and clears the
            // explore feed and history fragments after it.
            AppState.GoNavigateFavoritePick -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "CategoryPlacesFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "CategoryPlacesEditFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, SavedPlaceCategoriesFragment::class.java, "SavedPlaceCategoriesFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "ExploreFeedFragment", false) })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "HistoryFragment") })
            }
            // Drops the selected-point card before opening the category selector.
            AppState.SelectFavoriteCategory -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SelectedPointFragment", false) })
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, SavedPlaceCategorySelectorFragment::class.java, "SavedPlaceCategorySelectorFragment") })
            }
            // Both states share CategoryPlacesFragment. The edit variant and the categories list
            // are removed before it is shown.
            AppState.ShowFavoritePickForCategory, AppState.ShowFavoriteListForCategory -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "CategoryPlacesEditFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SavedPlaceCategoriesFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, CategoryPlacesFragment::class.java, "CategoryPlacesFragment") })
            }
            // Swaps the places list for its edit variant; the two ShowFavorite states above do the
            // reverse.
            AppState.ShowSavedPlaceEditCategory -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "CategoryPlacesFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, CategoryPlacesEditFragment::class.java, "CategoryPlacesEditFragment") })
            }
            // Picking a location clears every saved-place fragment and the GoNavigate fragment,
            // and shows nothing for these states.
            AppState.PickLocationForSavedPlaces, AppState.PickLocationForHomeFavoritePlaces, AppState.PickLocationForWorkFavoritePlaces -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SavedPlaceCategoriesFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SavedPlaceCategorySelectorFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "CategoryPlacesFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "CategoryPlacesEditFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "GO_NAVIGATE_FRAGMENT") })
            }
            // When isFromWebView holds, the web view is only hidden and stays in the fragment
            // manager. The explore feed is dismissed rather than removed, with the flag arguments
            // false and true.
            AppState.PoiBottomSheetPreview -> {
                if (StateChecks.isFromWebView(appNavigationState)) {
                    result.add(NavigationAction { navigator -> NavigationHelper.hideFragment(navigator, "GenericWebviewFragment") })
                }
                result.add(NavigationAction { navigator -> NavigationHelper.dismissFragment(navigator, "ExploreFeedFragment", false, true) })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "NotificationsPageFragment", false) })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "PublicPlaceCategoryDetailsFragment", false) })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "ExploreCityListingFragment", false) })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SelectedPointFragment", false) })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SavedPlaceCategoriesFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SavedPlaceCategorySelectorFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "CategoryPlacesFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "CategoryPlacesEditFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "cyvaNoFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "contribute_tab_Fragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "contributeFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "GeneralProfileFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "ExplorePoiListFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "CommuneMessageFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "ExploreCityListingFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "HistoryFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "CommuneMessageFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "GO_NAVIGATE_FRAGMENT") })
                // The POI sheet goes into bottomSheetContainer with addToBackStack true here,
                // while PoiBottomSheetDetails shows the same PoiFragment tag with false.
                result.add(NavigationAction { navigator ->
                    NavigationHelper.showFragment(
                        navigator,
                        PoiDetailsFragment::class.java,
                        "PoiFragment",
                        containerId = ResourceIds.bottomSheetContainer,
                        addToBackStack = true
                    )
                })
                // Called while the batch is built, before any action above has run, so the actor
                // is told of the preview before the fragment transaction exists.
                poiActor.onPreviewShown()
            }
            // The show comes first in this list, then the clearing. The add/edit fragment is
            // removed outright through removeAddEditMissingPlaceFragment, not hidden.
            AppState.PoiBottomSheetDetails -> {
                result.add(NavigationAction { navigator ->
                    NavigationHelper.showFragment(
                        navigator,
                        PoiDetailsFragment::class.java,
                        "PoiFragment",
                        containerId = ResourceIds.bottomSheetContainer,
                        addToBackStack = false
                    )
                })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "ExploreFeedFragment", false) })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "PublicPlaceCategoryDetailsFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SavedPlaceCategorySelectorFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SavedPlaceCategoriesFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "CategoryPlacesFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "CategoryPlacesEditFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "cyvaNoFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "ExploreCityListingFragment") })
                result.add(NavigationAction { navigator -> removeAddEditMissingPlaceFragment(navigator) })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "ExplorePoiListFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "CommuneMessageFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "GO_NAVIGATE_FRAGMENT") })
            }
            // The three web states share one GenericWebviewFragment tag. The matching clean-up
            // branch keeps that fragment when the next state is also a web state.
            AppState.CarServicesDashboard, AppState.BusinessDashboard, AppState.AskWeb -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SavedPlaceCategoriesFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "contributeTutorialFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "contributeFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "contribute_tab_Fragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, WebViewFragment::class.java, "GenericWebviewFragment") })
            }
            // showAddEditMissingPlace shows an existing hidden instance if there is one, or adds a
            // new one; both paths use animations.
            AppState.AddEditMissingPlace -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SelectedPointFragment", false) })
                result.add(NavigationAction { navigator -> showAddEditMissingPlace(navigator) })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "cyvaNoFragment") })
            }
            // Removes the add/edit fragment outright, so a later AddEditMissingPlace state has to
            // create a fresh instance.
            AppState.PickLocationForRalnoRixUpdate -> {
                result.add(NavigationAction { navigator -> removeAddEditMissingPlaceFragment(navigator) })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SelectedPointFragment", false) })
            }
            AppState.PoiRemove -> {
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, PoiRemoveFragment::class.java, PoiRemoveFragment.FRAGMENT_TAG) })
            }
            AppState.ShowReviews -> {
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, ReviewsFragment::class.java, "ReviewsFragment") })
            }
            AppState.PoiCatalog -> {
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, PoiCatalogFragment::class.java, "PoiCatalogFragment") })
            }
            // Hides the catalog instead of removing it, in the same action as the detail show, so
            // the catalog instance stays for when PoiCatalog is shown again. The PoiCatalog
            // clean-up skips its removal for this next state.
            AppState.PoiCatalogItemDetail -> {
                result.add(NavigationAction { navigator ->
                    NavigationHelper.hideFragment(navigator, "PoiCatalogFragment")
                    NavigationHelper.showFragment(navigator, PoiCatalogItemDetailFragment::class.java, "PoiCatalogItemDetailFragment")
                })
            }
            AppState.TasterReview -> {
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, TasterPageFragment::class.java, "TasterFragment") })
            }
            AppState.TasterMedia -> {
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, TasterMediaFragment::class.java, "TasterMediaFragment") })
            }
            // The open event is logged at build time, before the show action is added to the list.
            AppState.AddReview -> {
                analyticsManager.logAddReviewOpened()
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, SubmitReviewFragment::class.java, "submitReviewFragment") })
            }
            // Clears lists, feeds and saved-place fragments, then shows PlaceInfoFragment in
            // selectedPointContainer under the SelectedPointFragment tag with addToBackStack
            // false.
            AppState.DiscoverGeometryResult, AppState.PinSelected -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SavedPlaceCategoriesFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "HistoryFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "ExploreFeedFragment", false) })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "NotificationsPageFragment", false) })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "CommuneMessageFragment", false) })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SavedPlaceCategoriesFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SavedPlaceCategorySelectorFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "CategoryPlacesFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "CategoryPlacesEditFragment") })
                result.add(NavigationAction { navigator ->
                    NavigationHelper.showFragment(
                        navigator,
                        PlaceInfoFragment::class.java,
                        "SelectedPointFragment",
                        containerId = ResourceIds.selectedPointContainer,
                        addToBackStack = false
                    )
                })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "HistoryFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "PublicPlaceCategoryDetailsFragment") })
            }
            // The selected-point card is removed before GoNavigateFragment is shown. Saved-place,
            // feed, history, message and list fragments are cleared after it.
            AppState.GoNavigate -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SelectedPointFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, GoNavigateFragment::class.java, "GO_NAVIGATE_FRAGMENT") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SavedPlaceCategoriesFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SavedPlaceCategorySelectorFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "CategoryPlacesFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "CategoryPlacesEditFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "ExploreFeedFragment", false) })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "PublicPlaceCategoryDetailsFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "HistoryFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "CommuneMessageFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "ExplorePoiListFragment") })
            }
            // Editing or searching an endpoint hides GoNavigateFragment instead of removing it, so
            // the instance stays in the fragment manager. These states have no clean-up branch of
            // their own.
            AppState.OriginModify, AppState.DestinationModify, AppState.FavoritePlaceModify, AppState.SearchDestination, AppState.SearchOrigin -> {
                result.add(NavigationAction { navigator -> NavigationHelper.hideFragment(navigator, "GO_NAVIGATE_FRAGMENT") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SelectedPointFragment", false) })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SavedPlaceCategoriesFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SavedPlaceCategorySelectorFragment") })
            }
            // Only CategoryPlacesFragment is removed here. The search fragment itself comes from
            // buildSearchActions, which gives it no back stack entry in this state.
            AppState.SearchFavoritePlace -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "CategoryPlacesFragment") })
            }
            // All removals are unconditional except in the last-but-one lambda, which checks the
            // state when it runs.
            AppState.RouteLoading -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SavedPlaceCategoriesFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SavedPlaceCategorySelectorFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "CategoryPlacesFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "CategoryPlacesEditFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "GO_NAVIGATE_FRAGMENT") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SavedPlaceCategoriesFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "ExplorePoiListFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "CommuneMessageFragment") })
                // Reads the current state once when the action runs, so both checks see the same
                // state. Example: with hasPoi true and hasSelectedPoint false, only
                // SelectedPointFragment is removed and the POI sheet stays.
                result.add(NavigationAction { navigator ->
                    val currentState = appNavigationStore.currentState()
                    if (!NavigationStateChecks.hasPoi(currentState)) {
                        NavigationHelper.removeFragment(navigator, "PoiFragment")
                    }
                    if (!NavigationStateChecks.hasSelectedPoint(currentState)) {
                        NavigationHelper.removeFragment(navigator, "SelectedPointFragment", false)
                    }
                })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "PublicPlaceCategoryDetailsFragment") })
            }
            // NavigationInfo shows nothing; it only clears the web view and the selected-point
            // card. Its own clean-up hides the route panel.
            AppState.NavigationInfo -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "GenericWebviewFragment", false) })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SelectedPointFragment", false) })
            }
            AppState.CalsaTo -> {
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, PoiCategoriesFragment::class.java, "POI_CATEGORIES_FRAGMENT") })
            }
            AppState.DiscoverBundleLoading -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SavedPlaceCategoriesFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "ExploreFeedFragment", false) })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "HistoryFragment") })
            }
            // Clears the POI sheet and other sheets but shows nothing. The results sheet comes
            // from buildDiscoverActions on discover store events while this state is current.
            AppState.DiscoverBundleResult -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SavedPlaceCategoriesFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "PoiFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "NotificationsPageFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "CommuneMessageFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SuggestedRestaurantsBottomSheet") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "POI_CATEGORIES_FRAGMENT") })
            }
            // The contribute tab is shown partway through the list: after the web, saved-place,
            // notification and message fragments are cleared, and before the feed, history and
            // tutorial fragments are.
            AppState.ContributeTab -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "GenericWebviewFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SavedPlaceCategoriesFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "NotificationsPageFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "CommuneMessageFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, ContributeTabFragment::class.java, "contribute_tab_Fragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "ExploreFeedFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "HistoryFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "contributeTutorialFragment") })
            }
            // The contribute tab is removed after the profile editor is shown. Leaving EditProfile
            // logs its exit in the clean-up.
            AppState.EditProfile -> {
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, EditProfileFragment::class.java, "EditProfileFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "contribute_tab_Fragment") })
            }
            AppState.Contributions -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SavedPlaceCategoriesFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, ContributionsFragment::class.java, "contributeFragment") })
            }
            // Shows nothing and leaves the add/edit fragment untouched. Leaving this state hides
            // that fragment with animation, through the clean-up branch.
            AppState.PickLocationForRalnoRixInitialize -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SavedPlaceCategoriesFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SavedPlaceCategorySelectorFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "contribute_tab_Fragment") })
            }
            AppState.MoreContribution -> {
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, ContributeMoreFragment::class.java, "cyvaNoFragment") })
            }
            AppState.PtIncomingTrips -> {
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, StopTripsFragment::class.java, "ZenneTroFragment") })
            }
            // The city listing goes into bottomSheetContainer after the feed, history, POI and
            // saved-place fragments are removed.
            AppState.ExploreRegionCityListings -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "ExploreFeedFragment", false) })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "HistoryFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "PoiFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SavedPlaceCategoriesFragment") })
                result.add(NavigationAction { navigator ->
                    NavigationHelper.showFragment(
                        navigator,
                        ExploreCityListingFragment::class.java,
                        "ExploreCityListingFragment",
                        containerId = ResourceIds.bottomSheetContainer
                    )
                })
            }
            AppState.ShowImage -> {
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, ImagePagerFragment::class.java, "imageFragment") })
            }
            AppState.FiltersPage -> {
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, FiltersFragment::class.java, "filtersFragment") })
            }
            AppState.Notifications -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "ExploreFeedFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, NotificationsPageFragment::class.java, "NotificationsPageFragment") })
            }
            AppState.SupportChat -> {
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, SupportChatFragment::class.java, "SupportChatFragment") })
            }
            AppState.ContributeTutorial -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "GenericWebviewFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SavedPlaceCategoriesFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, ContributeTutorialFragment::class.java, "contributeTutorialFragment") })
            }
            // Only removes the contribute tab; this state has no clean-up branch.
            AppState.PickLocationForObvoTo -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "contribute_tab_Fragment") })
            }
            // Entering free roam drops the selected-point card and the POI sheet; this state has
            // no clean-up branch.
            AppState.FreeRoam -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SelectedPointFragment", false) })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "PoiFragment") })
            }
            // Clears the other bottom-sheet occupants, then shows the feed in bottomSheetContainer
            // with addToBackStack false.
            AppState.ExploreFeed -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "cyvaNoFragment", false) })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SavedPlaceCategoriesFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SelectedPointFragment", false) })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "PoiFragment") })
                result.add(NavigationAction { navigator ->
                    NavigationHelper.showFragment(
                        navigator,
                        ExploreFeedFragment::class.java,
                        "ExploreFeedFragment",
                        containerId = ResourceIds.bottomSheetContainer,
                        addToBackStack = false
                    )
                })
            }
            // A second ExploreFeedFragment instance under its own tag, so it does not share a tag
            // with the main feed.
            AppState.PoiPostsListing -> {
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, ExploreFeedFragment::class.java, "PoiPostsListingExploreFeedFragment") })
            }
            // One action shows the upload screen and then removes two fragments, so all three
            // calls run together in that order.
            AppState.AddImage -> {
                result.add(NavigationAction { navigator ->
                    NavigationHelper.showFragment(navigator, UploadImageFragment::class.java, "uploadImageFragment")
                    NavigationHelper.removeFragment(navigator, "cyvaNoFragment")
                    NavigationHelper.removeFragment(navigator, "PublicPlaceCategoryDetailsFragment")
                })
            }
            // History goes into pageContainer, the container also used by SavedPlaces and by the
            // search fragment.
            AppState.AllHistory -> {
                result.add(NavigationAction { navigator ->
                    NavigationHelper.showFragment(
                        navigator,
                        HistoryFragment::class.java,
                        "HistoryFragment",
                        containerId = ResourceIds.pageContainer
                    )
                })
            }
            AppState.ExplorePoiList -> {
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, ExplorePoiListFragment::class.java, "ExplorePoiListFragment") })
            }
            AppState.YesNoQuestion -> {
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, YesNoQuestionFragment::class.java, "YesNoQuestionFragment") })
            }
            // Same web view rule as PoiBottomSheetPreview: the web view is hidden only when
            // isFromWebView holds for this state.
            AppState.ShowMenu -> {
                if (StateChecks.isFromWebView(appNavigationState)) {
                    result.add(NavigationAction { navigator -> NavigationHelper.hideFragment(navigator, "GenericWebviewFragment") })
                }
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "PublicPlaceCategoryDetailsFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, PoiProductMenuFragment::class.java, "PoiProductMenuFragment") })
            }
            AppState.PoiCost -> {
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, PoiCostFragment::class.java, "PoiCostFragment") })
            }
            // Its clean-up hides rather than removes this fragment when the next state is PoiCost.
            AppState.ShowFacilities -> {
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, FacilitiesFragment::class.java, "PoiFacilitiesFragment") })
            }
            AppState.ShowGallery -> {
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, GalleryFragment::class.java, "GalleryFragment") })
            }
            AppState.PoiSubmitQuestion -> {
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, PoiSubmitQuestionFragment::class.java, "PoiSubmitQuestionFragment") })
            }
            AppState.PoiSubmitAnswer -> {
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, PoiSubmitAnswerFragment::class.java, "PoiSubmitAnswerFragment") })
            }
            // Opening the questions list also removes the submit-question form. PoiQuestionDetail
            // below treats the submit-answer form the same way.
            AppState.PoiQuestions -> {
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, PoiQuestionsFragment::class.java, "PoiQuestionsFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "PoiSubmitQuestionFragment") })
            }
            AppState.PoiQuestionDetail -> {
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, PoiQuestionDetailFragment::class.java, "PoiQuestionDetailFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "PoiSubmitAnswerFragment") })
            }
            AppState.SearchPoi -> {
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, SearchPoiFragment::class.java, "SearchPoiFragment") })
            }
            // The profile show and the contribute tab removal share one action, so they run back
            // to back.
            AppState.GeneralProfile -> {
                if (StateChecks.isFromWebView(appNavigationState)) {
                    result.add(NavigationAction { navigator -> NavigationHelper.hideFragment(navigator, "GenericWebviewFragment") })
                }
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "ExploreFeedFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "PublicPlaceCategoryDetailsFragment") })
                result.add(NavigationAction { navigator ->
                    NavigationHelper.showFragment(navigator, GeneralProfileFragment::class.java, "GeneralProfileFragment")
                    NavigationHelper.removeFragment(navigator, "contribute_tab_Fragment")
                })
            }
            AppState.CommuneMessages -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "ExploreFeedFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, CommuneMessageFragment::class.java, "CommuneMessageFragment") })
            }
            AppState.PublicPlaceCategories -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SavedPlaceCategoriesFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, PublicPlaceCategoriesFragment::class.java, "PublicPlaceCategoriesFragment") })
            }
            // The categories list is removed before the details page is shown.
            AppState.PublicPlaceCategoryDetails -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SavedPlaceCategoriesFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "PublicPlaceCategoriesFragment") })
                result.add(NavigationAction { navigator -> NavigationHelper.showFragment(navigator, PublicPlaceCategoryDetailsFragment::class.java, "PublicPlaceCategoryDetailsFragment") })
            }
            // Replaces the search results sheet with the restaurant suggestions in the same
            // searchResultContainer.
            AppState.ShowSuggestedRestaurants -> {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SearchResultBottomSheet") })
                result.add(NavigationAction { navigator ->
                    NavigationHelper.showFragment(
                        navigator,
                        SuggestedRestaurantsBottomSheet::class.java,
                        "SuggestedRestaurantsBottomSheet",
                        containerId = ResourceIds.searchResultContainer
                    )
                })
            }
            // Uses the PtRouteDetailBottomSheet tag for PtNavigationDetailsBottomSheet, a tag that
            // addStepActions also uses; the matching clean-up branch removes whichever fragment
            // holds it.
            AppState.NavigationPtDetails -> {
                result.add(NavigationAction { navigator ->
                    NavigationHelper.showFragment(
                        navigator,
                        PtNavigationDetailsBottomSheet::class.java,
                        "PtRouteDetailBottomSheet",
                        containerId = ResourceIds.bottomSheetContainer,
                        addToBackStack = false
                    )
                })
            }
            else -> {
            }
        }
        // Search actions always go last, so they come after whatever the state branch did with the
        // same tags.
        result.addAll(buildSearchActions())
        return result
    }

    /**
     * Depends on appNavigationStore.isSearchOpen() at build time. When search is open it adds four
     * actions, or five in SearchState; when it is closed it adds exactly one. Example: with search
     * open in SearchState, it adds the show, three removals and the GO_NAVIGATE_FRAGMENT removal.
     */
    private fun buildSearchActions(): List<NavigationAction> {
        val result = ArrayList<NavigationAction>()
        if (appNavigationStore.isSearchOpen()) {
            // Computed before the lambda, so the value is fixed at build time. Example: in
            // SearchFavoritePlace this is true and addToBackStack is false; in any other state the
            // search fragment gets a back stack entry.
            val isFavoritePlacePick = appNavigationStore.currentState().appState() == AppState.SearchFavoritePlace
            result.add(NavigationAction { navigator ->
                NavigationHelper.showFragment(
                    navigator,
                    SearchFragment::class.java,
                    "SearchFragment",
                    containerId = ResourceIds.pageContainer,
                    addToBackStack = !isFavoritePlacePick
                )
            })
            result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "ExploreFeedFragment", false) })
            result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "CategoryPlacesFragment", false) })
            result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "PublicPlaceCategoryDetailsFragment", false) })
            // Only SearchState also drops GoNavigateFragment; other states with search open keep
            // it.
            if (appNavigationStore.currentState().appState() == AppState.SearchState) {
                result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "GO_NAVIGATE_FRAGMENT") })
            }
        } else {
            // With search closed, the search fragment is removed on every build that reaches this
            // method.
            result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "SearchFragment") })
        }
        return result
    }

    /**
     * Always adds exactly three actions, one per route panel: PtRoutes, online taxi and the route
     * detail sheet. Step 1 shows PtRoutes, step 3 shows the taxi panel and step 6 shows the detail
     * sheet; each panel not chosen is hidden or removed. Example: step 6 hides PtRoutes and the
     * taxi panel, then removes the explore feed and shows PtRouteDetailBottomSheet in one action.
     */
    private fun addStepActions(result: MutableList<NavigationAction>, step: Int) {
        if (step == 1) {
            result.add(NavigationAction { navigator -> showPtRoutes(navigator) })
        } else {
            result.add(NavigationAction { navigator -> removePtRoutesFragment(navigator) })
        }
        if (step == 3) {
            result.add(NavigationAction { navigator -> showOnlineTaxi(navigator) })
        } else {
            result.add(NavigationAction { navigator -> removeOnlineTaxiFragment(navigator) })
        }
        // Step 6 returns early, so the detail sheet it just showed is not removed by the final
        // line.
        if (step == 6) {
            result.add(NavigationAction { navigator ->
                NavigationHelper.removeFragment(navigator, "ExploreFeedFragment", false)
                NavigationHelper.showFragment(
                    navigator,
                    PtRouteDetailBottomSheet::class.java,
                    "PtRouteDetailBottomSheet",
                    containerId = ResourceIds.bottomSheetContainer
                )
            })
            return
        }
        // Any step other than 6, including steps 1 and 3, removes the detail sheet.
        result.add(NavigationAction { navigator -> NavigationHelper.removeFragment(navigator, "PtRouteDetailBottomSheet") })
    }

    /**
     * Removes the fragment outright with a plain commit and no animations, so a later
     * AddEditMissingPlace state builds a new instance in showAddEditMissingPlace. Nothing happens
     * when the tag is not found.
     */
    private fun removeAddEditMissingPlaceFragment(tr: FragmentNavigator) {
        val fragment = tr.fragmentManager().findFragmentByTag("AddEditMissingPlaceFragment")
        if (fragment != null) {
            tr.fragmentManager()
                .beginTransaction()
                .remove(fragment)
                .commit()
        }
    }

    /**
     * Hides the taxi fragment rather than removing it, and uses commitNow, so the hide is applied
     * before the method returns. The commit calls elsewhere only schedule their transactions. The
     * hidden instance stays for showOnlineTaxi to show again.
     */
    private fun removeOnlineTaxiFragment(tr: FragmentNavigator) {
        val fragment = tr.fragmentManager().findFragmentByTag("ONLINE_TAXI_FRAGMENT")
        if (fragment != null) {
            tr.fragmentManager()
                .beginTransaction()
                .hide(fragment)
                .commitNow()
        }
    }

    /**
     * Hides the PtRoutes panel with an ordinary commit, so the change is scheduled rather than
     * applied at once. The instance remains for showPtRoutes.
     */
    private fun removePtRoutesFragment(tr: FragmentNavigator) {
        val fragment = tr.fragmentManager().findFragmentByTag("PtRoutesFragment")
        if (fragment != null) {
            tr.fragmentManager()
                .beginTransaction()
                .hide(fragment)
                .commit()
        }
    }

    /**
     * Reuses an instance that already holds the tag, so that fragment and its state survive;
     * otherwise adds a new fragment to addEditMissingPlaceContainer. Both paths use the same enter
     * and exit animations as hideAddEditMissingPlaceAction.
     */
    private fun showAddEditMissingPlace(tr: FragmentNavigator) {
        val existingFragment = tr.fragmentManager()
            .findFragmentByTag("AddEditMissingPlaceFragment")
        if (existingFragment != null) {
            tr.fragmentManager()
                .beginTransaction()
                .setCustomAnimations(TransitionAnimations.enter, TransitionAnimations.exit)
                .show(existingFragment)
                .commit()
            return
        }
        // The tag given to add must match the lookups in this method, in
        // hideAddEditMissingPlaceAction and in removeAddEditMissingPlaceFragment.
        val newFragment = AddEditMissingPlaceFragment()
        tr.fragmentManager().beginTransaction()
            .setCustomAnimations(TransitionAnimations.enter, TransitionAnimations.exit)
            .add(ResourceIds.addEditMissingPlaceContainer, newFragment, "AddEditMissingPlaceFragment")
            .commit()
    }

    /**
     * Shows an existing taxi fragment, or adds one built by OnlineTaxiFragment.newInstance() to
     * onlineTaxiContainer, with no animations and a plain commit.
     */
    private fun showOnlineTaxi(tr: FragmentNavigator) {
        val existingFragment = tr.fragmentManager().findFragmentByTag("ONLINE_TAXI_FRAGMENT")
        if (existingFragment != null) {
            tr.fragmentManager().beginTransaction().show(existingFragment).commit()
            return
        }
        val newFragment = OnlineTaxiFragment.newInstance()
        tr.fragmentManager().beginTransaction()
            .add(ResourceIds.onlineTaxiContainer, newFragment, "ONLINE_TAXI_FRAGMENT")
            .commit()
    }

    /**
     * Same show-or-add pattern for the PtRoutes panel in ptRoutesContainer; its tag must match the
     * one removePtRoutesFragment looks up.
     */
    private fun showPtRoutes(tr: FragmentNavigator) {
        val existingFragment = tr.fragmentManager().findFragmentByTag("PtRoutesFragment")
        if (existingFragment != null) {
            tr.fragmentManager().beginTransaction().show(existingFragment).commit()
            return
        }
        val newFragment = PtRoutesFragment.newInstance()
        tr.fragmentManager().beginTransaction()
            .add(ResourceIds.ptRoutesContainer, newFragment, "PtRoutesFragment")
            .commit()
    }
}
