/*
 * Turns store-change events into ordered lists of fragment actions and publishes each list through
 * a LiveData, where a UI-side observer runs them against a PoiNavigator. handleEvent picks a
 * builder by the event's first value. The state builders read the current and pending AppStateItem
 * from appNavigationStore, the route builder reads the routing store's status, and the discover
 * builder reads discoverStore.pageIndex. Each builder returns NavigatorAction lambdas that call
 * FragmentNavigation helpers or the private show, hide and remove helpers, so fragment work
 * happens only when the observer runs them, while the analytics and poiActor calls happen at build
 * time. The instance registers with flux when it is constructed and is detached through
 * unregisterFromDispatcher.
 */
package app.event

import ralnorix.MissingPlaceFragment
import android.os.Looper
import androidx.lifecycle.LiveData
import app.binding.ImageGalleryFragment
import app.bottomsheet.ExploreFeedFragment
import app.component.screen.MainPreviewFragment
import app.component.screen.SavedPlaceCategoryFragment
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.di.injection.PoiListFragment
import app.di.wiring.FacilitiesFragment
import app.domain.PoiActor
import app.filter.FilterSelectionFragment
import app.history4.AppStateItem
import app.history4.AppStateSource
import app.history4.isPinOrDiscoverState
import app.imageupload.UploadImageFragment
import app.injection.PoiProductMenuFragment
import app.injection2.ContributeYesNoFragment
import app.injection2.ContributionsFragment
import app.navigation.transition.isDashboard
import navigation.walk.WalkNavigationFragment
import app.notifications.NotificationsFragment
import app.poi.PoiDetailsFragment
import app.poi.delete.RemovePoiFragment
import poi.questionanswer.PoiQuestionAnswerFragment
import app.poi.questions.PoiQuestionsFragment
import app.poi.reviews.PoiReviewsFragment
import app.poi.questionanswer.PoiQuestionAnswerFragment as PoiSubmitAnswerFragment
import app.zennetro.StopTripsFragment
import app.res.AppComponent
import app.res.ColorIds
import app.res.ResourceIds
import app.savedplaces.ui.FavoritesFragment
import app.savedplaces.ui.SavedPlacesFragment
import app.savedplaces.ui2.PublicPlaceCategoryDetailsFragment
import app.search.results.SearchResultsFragment
import app.search2.SearchFragment
import app.search5.GalleryFragment
import app.store.BundleSearchState
import app.store.IntPair
import app.support.chat.SupportChatFragment
import app.suggestion.SuggestedRestaurantsFragment
import app.taster.TasterFragment
import app.taster.TasterMediaFragment
import app.taxi.TaxiPlanFragment
import commune.chat.CommuneChatFragment
import contribute.ContributeFragment
import cyvano.ContributeMoreFragment
import contributetutorial.ContributeTutorialFragment
import explore.ExploreFragment
import favorite.publiccategory.PublicPlaceCategoryFragment
import app.navigation.history2.NavigationHistoryFragment
import history.HistoryFragment
import ir.obredex.domain.store.appnavigation.AppState
import app.livedata.SingleLiveEvent
import logging.Logger2
import dorlenex.QuestionDetailFragment
import app.calsato.PoiCategoriesFragment
import raldatia.PoiReviewFragment
import profile.EditProfileFragment
import profile.ProfileFragment
import search.poi.SearchPoiFragment
import di.viewmodel.NavigationInfoFragment
import ui.pt.steps.PtRouteFragment
import ui.transit.TransitFragment
import webview.WebViewFragment

/**
 * Keeps no navigation state of its own beyond the last emitted list. Every decision is made from
 * the injected stores at the moment an event arrives, so the same event can yield different lists
 * as those stores change. flux provides registration and the routing store, appNavigationStore
 * provides the current and pending state items plus isBusy(), discoverStore provides the results
 * page index, and poiActor and analyticsManager are only notified while lists are built.
 */
class NavigationFragmentStore(
    private val flux: AppComponent,
    private val appNavigationStore: AppStateSource,
    private val discoverStore: BundleSearchState,
    private val poiActor: PoiActor,
    private val analyticsManager: NavigationRepositories
) :
    BaseStore(),
    MapEventHandler {
    /**
     * Holds the latest batch of actions. Each batch is a new ArrayList built for one event and not
     * kept afterwards. The property must stay above the init block, because Kotlin runs property
     * initializers and init blocks in source order and init already emits into it; if it were
     * declared below, init would find it still null.
     */
    private val navigators: SingleLiveEvent<List<NavigatorAction>> = SingleLiveEvent()
    /**
     * Undoes the flux.register(this) call made in init. The owner calls it at teardown so that
     * flux stops routing events to this instance; the last emitted batch stays in the LiveData.
     */
    fun unregisterFromDispatcher() {
        flux.unregister(this)
    }

    init {
        // Builds and emits a first batch before any event arrives. IntPair(20, 0) takes the 20
        // branch with a second value other than 1002, so both state builders run.
        // buildStateNavigators always appends at least one search action, so this list is never
        // empty and is emitted during construction.
        handleEvent(IntPair(20, 0))
        // Registration comes after the initial build, so the first batch depends only on the
        // stores' state at construction and not on any event delivered by flux.
        flux.register(this)
    }

    /**
     * Returned under the read-only LiveData type, so observers can only receive batches; only
     * handleEvent writes to it.
     */
    fun getNavigators(): LiveData<List<NavigatorAction>> {
        return navigators
    }

    /**
     * Builds a batch for one event and emits it only if it is non-empty. event.first selects the
     * builder, and event.second is passed on. For 20, a second value of 1002 skips the
     * current-state builder. For 200 and 4400 it is the category the builder filters on. Any other
     * first value leaves the list empty, so nothing is emitted and observers keep the previous
     * batch.
     */
    override fun handleEvent(event: IntPair) {
        // Logs every incoming event, including the ones that end up producing no batch.
        Logger2.Instance.log("storeChanged() called with: storeChangeEvent = [$event]")
        val navigatorsList: MutableList<NavigatorAction> = ArrayList()

        when (event.first) {
            20 -> {
                // With second equal to 1002, only the pending-state actions are built. That also
                // skips the build-time side effects inside buildStateNavigators, namely
                // poiActor.onPoiPreviewShowing() for PoiBottomSheetPreview and the AddReview
                // analytics call.
                if (event.second != 1002) {
                    navigatorsList.addAll(
                        buildStateNavigators(appNavigationStore.getCurrentStateItem())
                    )
                }
                // Pending-state actions are appended after the current-state ones, so they come
                // later in the batch; a null pending item adds nothing. Example: current state
                // FreeRoam, pending item null and isBusy() false give three actions, two from the
                // FreeRoam branch and one from the search builder.
                navigatorsList.addAll(
                    buildPrimaryNavigators(appNavigationStore.getPendingStateItem())
                )
            }
            200 -> {
                // Example: IntPair(200, 6) with routeStatus 1 yields three actions: toggle the PT
                // routes fragment, hide the taxi fragment, and apply showFragmentByTag to
                // PtRouteDetailBottomSheet. IntPair(200, 7) yields none, so nothing is emitted.
                navigatorsList.addAll(
                    buildRouteLoadingNavigators(
                        event.second
                    )
                )
            }
            // Example: IntPair(4400, 15) while the current state is DiscoverBundleResult and
            // pageIndex is 0 yields one action that creates SearchResultsFragment. The same event
            // in any other current state yields nothing.
            4400 -> navigatorsList.addAll(
                buildDiscoverNavigators(
                    event.second
                )
            )
        }

        // An empty batch is dropped rather than emitted, so observers are not handed an empty list
        // and keep the batch they last received.
        if (navigatorsList.isEmpty()) return

        // setValue only works on the main thread; other threads must post
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            // In LiveData, setValue delivers to active observers before it returns, so on the main
            // thread the batch can already have run when handleEvent finishes.
            navigators.setValue(navigatorsList)
        } else {
            // The list passed here is not touched again by this class after the post, so the main
            // thread reads it as it was built.
            navigators.postValue(navigatorsList)
        }
    }

    /**
     * Builds actions for the item returned by getPendingStateItem(), while buildStateNavigators
     * works from the current item. Many branches apply FragmentNavigation.showFragmentByTag to the
     * same tag that buildStateNavigators gives the fragment it creates for that state, so both
     * builders act on one fragment. A null item, or a state with no branch, returns an empty list.
     * Three branches also call analyticsManager while the list is built, not when the actions run.
     */
    private fun buildPrimaryNavigators(pendingStateItem: AppStateItem?): List<NavigatorAction> {
        // Without a pending item there are no pending-side actions. For event 20 with 1002 this
        // makes the whole batch empty, and nothing is emitted.
        if (pendingStateItem == null) return emptyList<NavigatorAction>()
        val navigatorsList: MutableList<NavigatorAction> = ArrayList()
        val state = pendingStateItem.state

        when (state) {
            AppState.SavedPlaces -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "SavedPlaceCategoriesFragment")
            })
            // Four states share the selector tag here. In buildStateNavigators, FavoriteNamePick
            // (like SelectFavoriteCategory) creates FavoritesFragment under this tag, while the
            // three PickLocation states only apply showFragmentByTag to it.
            AppState.FavoriteNamePick, AppState.PickLocationForSavedPlaces, AppState.PickLocationForHomeFavoritePlaces, AppState.PickLocationForWorkFavoritePlaces -> navigatorsList.add(
                NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SavedPlaceCategorySelectorFragment")
                })
            // Two actions, one per tag, in this order. The same two tags are also the first two
            // actions that buildStateNavigators builds for GoNavigateFavoritePick as the current
            // state.
            AppState.GoNavigateFavoritePick -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "CategoryPlacesFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "CategoryPlacesEditFragment")
                })
            }
            // SelectFavoriteCategory creates FavoritesFragment under this tag as a current state.
            // SearchFavoritePlace only shares the tag here.
            AppState.SelectFavoriteCategory, AppState.SearchFavoritePlace -> navigatorsList.add(
                NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SavedPlaceCategorySelectorFragment")
                })
            // The state check runs when the action executes, not when the list is built, so it
            // reads the current item as it is at that moment. If isPoiSheetState() is true for it,
            // the action does nothing and the PoiFragment tag is left alone. The false argument is
            // passed through to FragmentNavigation unchanged.
            AppState.PoiBottomSheetPreview, AppState.PoiBottomSheetDetails -> navigatorsList.add(NavigatorAction { navigator ->
                if (!appNavigationStore.getCurrentStateItem().isPoiSheetState())
                    FragmentNavigation.showFragmentByTag(navigator, "PoiFragment", false)
            })
            // GenericWebviewFragment is the tag under which buildStateNavigators creates
            // WebViewFragment for these same three states.
            AppState.CarServicesDashboard, AppState.BusinessDashboard, AppState.AskWeb -> navigatorsList.add(
                NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "GenericWebviewFragment")
                })
            // Both states hide, rather than remove, the missing-place fragment through
            // replaceAddEditMissingPlaceFragment. A hidden fragment stays in the FragmentManager,
            // so the toggle in the AddEditMissingPlace current-state branch can later find it by
            // tag and show the same instance instead of adding a new one.
            AppState.AddEditMissingPlace, AppState.PickLocationForRalnoRixInitialize -> navigatorsList.add(NavigatorAction { navigator ->
                replaceAddEditMissingPlaceFragment(
                    navigator
                )
            })
            // Uses RemovePoiFragment.TAG, the same constant the PoiRemove current-state branch
            // uses to create the fragment, so the two sides cannot drift apart.
            AppState.PoiRemove -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, RemovePoiFragment.TAG)
            })
            // ShowReviews, TasterReview, TasterMedia and AddReview each apply showFragmentByTag to
            // the tag of the single fragment their current-state branch creates:
            // PoiReviewsFragment, TasterFragment, TasterMediaFragment and PoiReviewFragment.
            AppState.ShowReviews -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "ReviewsFragment")
            })
            AppState.TasterReview -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "TasterFragment")
            })
            AppState.TasterMedia -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "TasterMediaFragment")
            })
            AppState.AddReview -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "submitReviewFragment")
            })
            // SelectedPointFragment is the tag of the NavigationInfoFragment that the same two
            // states create in selectedPointContainer as current states. The false flag is passed
            // through unchanged.
            AppState.DiscoverGeometryResult, AppState.PinSelected -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "SelectedPointFragment", false)
            })
            // GO_NAVIGATE_FRAGMENT is the tag under which the GoNavigate current-state branch
            // creates NavigationHistoryFragment.
            AppState.GoNavigate -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "GO_NAVIGATE_FRAGMENT")
            })
            // Hides PtRoutesFragment directly instead of acting by tag. The hidden instance stays
            // registered, so togglePtRoutesFragment can show it again when a later route event
            // reports status 1.
            AppState.NavigationInfo -> navigatorsList.add(NavigatorAction { navigator ->
                removePtRoutesFragment(
                    navigator
                )
            })
            // POI_CATEGORIES_FRAGMENT is the tag under which the CalsaTo current-state branch
            // creates PoiCategoriesFragment.
            AppState.CalsaTo -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "POI_CATEGORIES_FRAGMENT")
            })
            // SearchResultBottomSheet is the tag under which buildDiscoverNavigators creates
            // SearchResultsFragment for pages 0 and 1. The DiscoverBundleResult current-state
            // branch does not create it.
            AppState.DiscoverBundleResult -> navigatorsList.add(
                NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SearchResultBottomSheet")
                })
            // The analytics call sits outside the lambda. It runs once for each event whose
            // pending item is ContributeTab, while the list is built, whether or not an observer
            // ever runs the action.
            AppState.ContributeTab -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "contribute_tab_Fragment")
                })
                analyticsManager.logContributeTabOpened()
            }
            // Same build-time pattern. A pending EditProfile calls
            // analyticsManager.logDownloadPaused() as the list is built, and the call is tied to
            // the state, not to the action running.
            AppState.EditProfile -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "EditProfileFragment")
                })
                analyticsManager.logDownloadPaused()
            }
            // A pending Contributions calls analyticsManager.logUnzipped() at build time.
            // contributeFragment is the tag of ContributionsFragment in buildStateNavigators.
            AppState.Contributions -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "contributeFragment")
                })
                analyticsManager.logUnzipped()
            }
            // cyvaNoFragment is the tag of ContributeMoreFragment, created by the MoreContribution
            // current-state branch.
            AppState.MoreContribution -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "cyvaNoFragment")
            })
            // ZenneTroFragment is the tag of StopTripsFragment, created by the PtIncomingTrips
            // current-state branch.
            AppState.PtIncomingTrips -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "ZenneTroFragment")
            })
            // ExploreRegionCityListings through ContributeTutorial follow the one-tag pattern.
            // Each tag matches the class their current-state branches create: ExploreFragment,
            // ImageGalleryFragment, FilterSelectionFragment, NotificationsFragment,
            // SupportChatFragment and ContributeTutorialFragment.
            AppState.ExploreRegionCityListings -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "ExploreCityListingFragment")
            })
            AppState.ShowImage -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "imageFragment")
            })
            AppState.FiltersPage -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "filtersFragment")
            })
            AppState.Notifications -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "NotificationsPageFragment")
            })
            AppState.SupportChat -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "SupportChatFragment")
            })
            AppState.ContributeTutorial -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "contributeTutorialFragment")
            })
            // ExploreFeed and PoiPostsListing both pass false. Both tags belong to
            // ExploreFeedFragment instances, which are told apart only by their tag.
            AppState.ExploreFeed -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "ExploreFeedFragment", false)
            })
            AppState.PoiPostsListing -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "PoiPostsListingExploreFeedFragment", false)
            })
            // AddImage through ShowFacilities use the tags of UploadImageFragment,
            // HistoryFragment, PoiListFragment, ContributeYesNoFragment, PoiProductMenuFragment
            // and FacilitiesFragment, as created by buildStateNavigators.
            AppState.AddImage -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "uploadImageFragment")
            })
            AppState.AllHistory -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "HistoryFragment")
            })
            AppState.ExplorePoiList -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "ExplorePoiListFragment")
            })
            AppState.YesNoQuestion -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "YesNoQuestionFragment")
            })
            AppState.ShowMenu -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "PoiProductMenuFragment")
            })
            AppState.ShowFacilities -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "PoiFacilitiesFragment")
            })
            // ShowGallery through GeneralProfile pair with GalleryFragment, the two
            // question-and-answer fragments, PoiQuestionsFragment, QuestionDetailFragment,
            // SearchPoiFragment and ProfileFragment from their current-state branches.
            AppState.ShowGallery -> navigatorsList.add(
                NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "GalleryFragment")
                })
            AppState.PoiSubmitQuestion -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "PoiSubmitQuestionFragment")
            })
            AppState.PoiSubmitAnswer -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "PoiSubmitAnswerFragment")
            })
            AppState.PoiQuestions -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "PoiQuestionsFragment")
            })
            AppState.PoiQuestionDetail -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "PoiQuestionDetailFragment")
            })
            AppState.SearchPoi -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "SearchPoiFragment")
            })
            AppState.GeneralProfile -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "GeneralProfileFragment")
            })
            // CommuneMessages, PublicPlaceCategories, PublicPlaceCategoryDetails and
            // ShowSuggestedRestaurants act on the tags of CommuneChatFragment,
            // PublicPlaceCategoryFragment, PublicPlaceCategoryDetailsFragment and
            // SuggestedRestaurantsFragment.
            AppState.CommuneMessages -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "CommuneMessageFragment")
            })
            AppState.PublicPlaceCategories -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "PublicPlaceCategoriesFragment")
            })
            AppState.PublicPlaceCategoryDetails -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "PublicPlaceCategoryDetailsFragment")
            })
            AppState.ShowSuggestedRestaurants -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "SuggestedRestaurantsBottomSheet")
            })
            // Two fragment classes use the PtRouteDetailBottomSheet tag: PtRouteFragment from the
            // NavigationPtDetails current state, and WalkNavigationFragment from route mode 6 in
            // addRouteNavigators. The tag alone does not tell the two apart.
            AppState.NavigationPtDetails -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "PtRouteDetailBottomSheet")
            })
            else -> {}
        }
        return navigatorsList
    }

    /**
     * Builds the search-related actions that buildStateNavigators appends to every current-state
     * batch, whatever the state. isBusy() and the current state are read now, at build time, and
     * their values are fixed into the lambdas. It always returns at least one action, which is why
     * event 20 yields a non-empty batch unless 1002 skips this builder.
     */
    private fun buildSearchNavigators(): List<NavigatorAction> {
        val navigatorsList: MutableList<NavigatorAction> = ArrayList()
        // In the busy branch there are four or five actions: SearchFragment is created in the
        // full-screen container first, three other tags are acted on, and GO_NAVIGATE_FRAGMENT is
        // acted on only in SearchState. When not busy, there is a single showFragmentByTag call on
        // the SearchFragment tag.
        if (appNavigationStore.isBusy()) {
            // Captured as a plain Boolean before the lambda, so the back-stack choice reflects the
            // state when the batch was built, even if the state changes before the action runs.
            // Example: a current state of SearchFavoritePlace gives addToBackStack = false, and
            // any other state gives true.
            val shouldClearSearchData =
                appNavigationStore.getCurrentStateItem().state == AppState.SearchFavoritePlace
            navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragment(
                    navigator,
                    SearchFragment::class.java,
                    "SearchFragment",
                    containerId = ResourceIds.fullScreenContainer,
                    addToBackStack = !shouldClearSearchData
                )
            })
            navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "ExploreFeedFragment", false)
            })
            navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "CategoryPlacesFragment", false)
            })
            navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "PublicPlaceCategoryDetailsFragment", false)
            })

            // Also read at build time. Only SearchState adds the fifth action.
            if (appNavigationStore.getCurrentStateItem().state == AppState.SearchState) {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "GO_NAVIGATE_FRAGMENT")
                })
            }
        } else {
            navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "SearchFragment")
            })
        }
        return navigatorsList
    }

    /**
     * Removes, rather than hides, the missing-place fragment, so the next
     * toggleAddEditMissingPlaceFragment finds nothing and adds a new MissingPlaceFragment. If no
     * fragment has that tag, no transaction is made. commit() only schedules the removal, so
     * findFragmentByTag still returns the fragment until the transaction runs.
     */
    private fun dismissAddEditMissingPlaceFragment(navigator: PoiNavigator) {
        val fragment =
            navigator.navigationFragmentManager.findFragmentByTag("AddEditMissingPlaceFragment")
        if (fragment != null) {
            navigator.navigationFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    /**
     * Builds at most one action for a discover event. It needs both a category of 6, 14, 15 or 16
     * and a current state of DiscoverBundleResult; then discoverStore.pageIndex decides between
     * creating the results fragment and acting on it by tag. Any other combination, including a
     * pageIndex outside 0 to 4, returns an empty list, and handleEvent then emits nothing.
     */
    private fun buildDiscoverNavigators(category: Int): List<NavigatorAction> {
        val navigatorsList: MutableList<NavigatorAction> = ArrayList()
        when (category) {
            6, 14, 15, 16 -> if (appNavigationStore.getCurrentStateItem().state == AppState.DiscoverBundleResult) {
                when (discoverStore.pageIndex) {
                    // Pages 0 and 1 create SearchResultsFragment under the SearchResultBottomSheet
                    // tag in searchResultContainer, without a back-stack entry. The pending
                    // DiscoverBundleResult branch and the ShowSuggestedRestaurants current-state
                    // branch act on this same tag.
                    0, 1 -> navigatorsList.add(
                        NavigatorAction { navigator ->
                            FragmentNavigation.showFragment(
                                navigator,
                                SearchResultsFragment::class.java,
                                "SearchResultBottomSheet",
                                containerId = ResourceIds.searchResultContainer,
                                addToBackStack = false
                            )
                        })
                    // Pages 2 to 4 create nothing; they only pass the existing tag to
                    // showFragmentByTag with false.
                    2, 3, 4 -> navigatorsList.add(
                        NavigatorAction { navigator ->
                            FragmentNavigation.showFragmentByTag(navigator, "SearchResultBottomSheet", false)
                        })
                }
            }
        }
        return navigatorsList
    }

    /**
     * Hides the missing-place fragment if it is present. A hidden fragment stays attached to the
     * FragmentManager, so a later toggle shows this same instance again. If the fragment is
     * absent, no transaction is made at all.
     */
    private fun replaceAddEditMissingPlaceFragment(navigator: PoiNavigator) {
        val missingPlaceFragment =
            navigator.navigationFragmentManager.findFragmentByTag("AddEditMissingPlaceFragment")
        if (missingPlaceFragment != null) {
            // setCustomAnimations takes enter and exit animation resource ids.
            // ColorIds.colorDivider and ColorIds.colorAccent fill those two slots here and in
            // toggleAddEditMissingPlaceFragment, so hiding and showing use the same pair.
            navigator.navigationFragmentManager.beginTransaction().setCustomAnimations(
                ColorIds.colorDivider,
                ColorIds.colorAccent
            ).hide(missingPlaceFragment).commit()
        }
    }

    /**
     * Only categories 6 and 14 produce actions. For them, the routing store's routeStatus is read
     * once at build time and decides all three actions. Other categories give an empty list, and
     * nothing is emitted.
     */
    private fun buildRouteLoadingNavigators(category: Int): List<NavigatorAction> {
        val navigatorsList: MutableList<NavigatorAction> = ArrayList()
        if (category == 6 || category == 14) {
            addRouteNavigators(
                navigatorsList,
                flux.getRoutingStore().routeStatus
            )
        }
        return navigatorsList
    }

    /**
     * Hides rather than removes, so toggleOnlineTaxiFragment can show the same instance later.
     * Unlike the other helpers, it uses commitNow(), which runs the hide before the method
     * returns, so later actions in the same batch already see it hidden. commitNow() does not
     * allow a back-stack entry, and none is added here.
     */
    private fun removeOnlineTaxiFragment(navigator: PoiNavigator) {
        val fragment =
            navigator.navigationFragmentManager.findFragmentByTag("ONLINE_TAXI_FRAGMENT")
        if (fragment != null) {
            navigator.navigationFragmentManager.beginTransaction().hide(fragment).commitNow()
        }
    }

    /**
     * Hides PtRoutesFragment if it is present, keeping it registered for togglePtRoutesFragment.
     * The NavigationInfo pending state and every route mode other than 1 use it.
     */
    private fun removePtRoutesFragment(navigator: PoiNavigator) {
        val fragment =
            navigator.navigationFragmentManager.findFragmentByTag("PtRoutesFragment")
        if (fragment != null) {
            navigator.navigationFragmentManager.beginTransaction().hide(fragment).commit()
        }
    }

    /**
     * Shows the existing AddEditMissingPlaceFragment, or adds a new MissingPlaceFragment under
     * that tag in ralnoRixContainer. The lookup only sees fragments whose add transaction
     * has already executed, because commit() schedules the add rather than running it.
     */
    private fun toggleAddEditMissingPlaceFragment(navigator: PoiNavigator) {
        val fragment =
            navigator.navigationFragmentManager.findFragmentByTag("AddEditMissingPlaceFragment")
        // An existing instance, hidden earlier by replaceAddEditMissingPlaceFragment, is shown
        // again with the same animation pair.
        if (fragment != null) {
            navigator.navigationFragmentManager.beginTransaction().setCustomAnimations(
                ColorIds.colorDivider,
                ColorIds.colorAccent
            ).show(fragment).commit()
        } else {
            val missingPlaceFragment =
                MissingPlaceFragment()
            // The tag written here is the string that all three missing-place helpers look up, so
            // renaming it means changing the dismiss and replace helpers too.
            navigator.navigationFragmentManager.beginTransaction().setCustomAnimations(
                ColorIds.colorDivider,
                ColorIds.colorAccent
            ).add(
                ResourceIds.ralnoRixContainer,
                missingPlaceFragment,
                "AddEditMissingPlaceFragment"
            ).commit()
        }
    }

    /**
     * Runs only for route mode 3. It shows the hidden taxi fragment, or adds
     * TaxiPlanFragment.create() to onlineTaxiContainer. Both paths use commit(), so a second call
     * made before the add has run still finds nothing and adds another instance. The hide side
     * uses commitNow().
     */
    private fun toggleOnlineTaxiFragment(navigator: PoiNavigator) {
        val fragment =
            navigator.navigationFragmentManager.findFragmentByTag("ONLINE_TAXI_FRAGMENT")
        if (fragment != null) {
            navigator.navigationFragmentManager.beginTransaction().show(fragment).commit()
        } else {
            val taxiPlanFragment = TaxiPlanFragment.create()
            navigator.navigationFragmentManager.beginTransaction().add(
                ResourceIds.onlineTaxiContainer,
                taxiPlanFragment,
                "ONLINE_TAXI_FRAGMENT"
            ).commit()
        }
    }

    /**
     * Runs only for route mode 1, with the same pattern: it shows PtRoutesFragment if registered,
     * or adds TransitFragment.create() to ptRoutesContainer under that tag. Neither path sets
     * custom animations.
     */
    private fun togglePtRoutesFragment(navigator: PoiNavigator) {
        val fragment =
            navigator.navigationFragmentManager.findFragmentByTag("PtRoutesFragment")
        if (fragment != null) {
            navigator.navigationFragmentManager.beginTransaction().show(fragment).commit()
        } else {
            val ptRoutesFragment = TransitFragment.create()
            navigator.navigationFragmentManager.beginTransaction().add(
                ResourceIds.ptRoutesContainer,
                ptRoutesFragment,
                "PtRoutesFragment"
            ).commit()
        }
    }

    /**
     * Always appends exactly three actions, one for each decision. PT routes are shown for mode 1
     * and hidden otherwise; the taxi fragment is shown for mode 3 and hidden otherwise; walk
     * navigation is created for mode 6, and otherwise the detail tag is acted on. Example:
     * routeMode 6 gives hide PT routes, hide taxi, then the walk action. routeMode 0 gives hide,
     * hide, then showFragmentByTag on PtRouteDetailBottomSheet.
     */
    private fun addRouteNavigators(navigatorsList: MutableList<NavigatorAction>, routeMode: Int) {
        if (routeMode == 1) {
            navigatorsList.add(NavigatorAction { navigator ->
                togglePtRoutesFragment(
                    navigator
                )
            })
        } else {
            navigatorsList.add(NavigatorAction { navigator ->
                removePtRoutesFragment(
                    navigator
                )
            })
        }
        if (routeMode == 3) {
            navigatorsList.add(NavigatorAction { navigator ->
                toggleOnlineTaxiFragment(
                    navigator
                )
            })
        } else {
            navigatorsList.add(NavigatorAction { navigator ->
                removeOnlineTaxiFragment(
                    navigator
                )
            })
        }
        // Mode 6 puts two calls into one action. The explore feed tag is handled first; then
        // WalkNavigationFragment is created under the PtRouteDetailBottomSheet tag in
        // bottomSheetContainer, the same tag and container that NavigationPtDetails uses for
        // PtRouteFragment.
        if (routeMode == 6) {
            navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "ExploreFeedFragment", false)
                FragmentNavigation.showFragment(
                    navigator,
                    WalkNavigationFragment::class.java,
                    "PtRouteDetailBottomSheet",
                    containerId = ResourceIds.bottomSheetContainer
                )
            })
        } else {
            // For every other mode, the detail tag is passed to showFragmentByTag without a flag.
            // This runs whether or not a fragment was ever created under that tag.
            navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "PtRouteDetailBottomSheet")
            })
        }
    }

    /**
     * Builds actions for the current state item. Branches combine showFragment, which is given a
     * fragment class and a tag for the state's own screen, with showFragmentByTag calls on the
     * tags of other screens; a few branches also remove fragments or use the private helpers.
     * States without a branch add nothing here, but the search actions are appended in every case,
     * so the result is never empty. Build-time side effects are poiActor.onPoiPreviewShowing() for
     * PoiBottomSheetPreview and analyticsManager.logMapShared() for AddReview.
     */
    private fun buildStateNavigators(currentStateEntry: AppStateItem): List<NavigatorAction> {
        val navigatorsList: MutableList<NavigatorAction> = ArrayList()
        when (currentStateEntry.state) {
            // Seven tags, including the web view tag and all three contribute tags, are handled
            // before SavedPlacesFragment is created in the full-screen container.
            AppState.SavedPlaces -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "GenericWebviewFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "contributeTutorialFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "contributeFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "contribute_tab_Fragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SavedPlaceCategorySelectorFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "CategoryPlacesFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "CategoryPlacesEditFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragment(
                        navigator,
                        SavedPlacesFragment::class.java,
                        "SavedPlaceCategoriesFragment",
                        containerId = ResourceIds.fullScreenContainer
                    )
                })
            }
            // Creates FavoritesFragment under the selector tag without a containerId argument, so
            // FragmentNavigation's default container applies.
            AppState.FavoriteNamePick -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragment(
                    navigator,
                    FavoritesFragment::class.java,
                    "SavedPlaceCategorySelectorFragment"
                )
            })
            // Creates SavedPlacesFragment under the SavedPlaceCategoriesFragment tag without the
            // containerId that the SavedPlaces branch passes, then acts on the explore feed and
            // history tags.
            AppState.GoNavigateFavoritePick -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "CategoryPlacesFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "CategoryPlacesEditFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragment(
                        navigator,
                        SavedPlacesFragment::class.java,
                        "SavedPlaceCategoriesFragment"
                    )
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "ExploreFeedFragment", false)
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "HistoryFragment")
                })
            }
            // Acts on the selected-point tag with false, then creates FavoritesFragment under the
            // selector tag, the same class and tag that FavoriteNamePick uses.
            AppState.SelectFavoriteCategory -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SelectedPointFragment", false)
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragment(
                        navigator,
                        FavoritesFragment::class.java,
                        "SavedPlaceCategorySelectorFragment"
                    )
                })
            }
            // Both states act on the edit and categories tags, then create MainPreviewFragment
            // under the CategoryPlacesFragment tag. The pending GoNavigateFavoritePick branch acts
            // on this same tag.
            AppState.ShowFavoritePickForCategory, AppState.ShowFavoriteListForCategory -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "CategoryPlacesEditFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SavedPlaceCategoriesFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragment(
                        navigator,
                        MainPreviewFragment::class.java,
                        "CategoryPlacesFragment"
                    )
                })
            }
            // Acts on the CategoryPlacesFragment tag, then creates SavedPlaceCategoryFragment
            // under the CategoryPlacesEditFragment tag.
            AppState.ShowSavedPlaceEditCategory -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "CategoryPlacesFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragment(
                        navigator,
                        SavedPlaceCategoryFragment::class.java,
                        "CategoryPlacesEditFragment"
                    )
                })
            }
            // The three PickLocation states create nothing; they only apply showFragmentByTag to
            // the four saved-place tags and to GO_NAVIGATE_FRAGMENT.
            AppState.PickLocationForSavedPlaces, AppState.PickLocationForHomeFavoritePlaces, AppState.PickLocationForWorkFavoritePlaces -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SavedPlaceCategoriesFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SavedPlaceCategorySelectorFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "CategoryPlacesFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "CategoryPlacesEditFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "GO_NAVIGATE_FRAGMENT")
                })
            }
            // This is the largest branch. The web view is removed only when
            // isDashboard(currentStateEntry) is true, and the explore feed goes through
            // removeFragmentWithOptions. After that, many tags are passed to showFragmentByTag,
            // and PoiDetailsFragment is created last in bottomSheetContainer with a back-stack
            // entry.
            AppState.PoiBottomSheetPreview -> {
                if (isDashboard(currentStateEntry)) {
                    navigatorsList.add(NavigatorAction { navigator ->
                        FragmentNavigation.removeFragment(navigator, "GenericWebviewFragment")
                    })
                }
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.removeFragmentWithOptions(
                        navigator, "ExploreFeedFragment", false, true
                    )
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "NotificationsPageFragment", false)
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "PublicPlaceCategoryDetailsFragment", false)
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "ExploreCityListingFragment", false)
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SelectedPointFragment", false)
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SavedPlaceCategoriesFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SavedPlaceCategorySelectorFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "CategoryPlacesFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "CategoryPlacesEditFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "cyvaNoFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "contribute_tab_Fragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "contributeFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "GeneralProfileFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "ExplorePoiListFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "CommuneMessageFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "ExploreCityListingFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "HistoryFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "CommuneMessageFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "GO_NAVIGATE_FRAGMENT")
                })
                // Created with addToBackStack = true. The PoiBottomSheetDetails branch below
                // creates the same class, under the same tag and in the same container, with
                // false.
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragment(
                        navigator,
                        PoiDetailsFragment::class.java,
                        "PoiFragment",
                        containerId = ResourceIds.bottomSheetContainer,
                        addToBackStack = true
                    )
                })
                // Called while the list is built, so it runs even if no observer ever executes the
                // actions. It is skipped entirely for event 20 with 1002.
                poiActor.onPoiPreviewShowing()
            }
            // Creates PoiDetailsFragment first, then acts on other tags. The missing-place
            // fragment is removed through dismissAddEditMissingPlaceFragment, so a later
            // AddEditMissingPlace state starts from a new MissingPlaceFragment.
            AppState.PoiBottomSheetDetails -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragment(
                        navigator,
                        PoiDetailsFragment::class.java,
                        "PoiFragment",
                        containerId = ResourceIds.bottomSheetContainer,
                        addToBackStack = false
                    )
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "ExploreFeedFragment", false)
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "PublicPlaceCategoryDetailsFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SavedPlaceCategorySelectorFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SavedPlaceCategoriesFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "CategoryPlacesFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "CategoryPlacesEditFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "cyvaNoFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "ExploreCityListingFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    dismissAddEditMissingPlaceFragment(navigator)
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "ExplorePoiListFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "CommuneMessageFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "GO_NAVIGATE_FRAGMENT")
                })
            }
            // Acts on the saved-place categories tag and the three contribute tags, then creates
            // WebViewFragment under GenericWebviewFragment. The isDashboard-gated removals in
            // other branches remove this same tag.
            AppState.CarServicesDashboard, AppState.BusinessDashboard, AppState.AskWeb -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SavedPlaceCategoriesFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "contributeTutorialFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "contributeFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "contribute_tab_Fragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragment(
                        navigator,
                        WebViewFragment::class.java,
                        "GenericWebviewFragment"
                    )
                })
            }
            // The middle action calls the toggle, which shows the hidden MissingPlaceFragment or
            // adds a new one. The selected-point tag is handled before it and the cyvaNo tag after
            // it.
            AppState.AddEditMissingPlace -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SelectedPointFragment", false)
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    toggleAddEditMissingPlaceFragment(
                        navigator
                    )
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "cyvaNoFragment")
                })
            }
            // Removes the missing-place fragment outright, whereas
            // PickLocationForRalnoRixInitialize on the pending side only hides it. After this
            // state, the toggle adds a new instance.
            AppState.PickLocationForRalnoRixUpdate -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    dismissAddEditMissingPlaceFragment(
                        navigator
                    )
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SelectedPointFragment", false)
                })
            }
            // PoiRemove, ShowReviews, TasterReview and TasterMedia each create one fragment, in
            // the default container, under the tag their pending-state branch uses.
            AppState.PoiRemove -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragment(
                    navigator,
                    RemovePoiFragment::class.java,
                    RemovePoiFragment.TAG
                )
            })
            AppState.ShowReviews -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragment(
                    navigator,
                    PoiReviewsFragment::class.java,
                    "ReviewsFragment"
                )
            })
            AppState.TasterReview -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragment(
                    navigator,
                    TasterFragment::class.java,
                    "TasterFragment"
                )
            })
            AppState.TasterMedia -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragment(
                    navigator,
                    TasterMediaFragment::class.java,
                    "TasterMediaFragment"
                )
            })
            AppState.AddReview -> {
                // The analytics call sits outside the lambda, so it fires at build time, before
                // the review fragment is created.
                analyticsManager.logMapShared()
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragment(
                        navigator,
                        PoiReviewFragment::class.java,
                        "submitReviewFragment"
                    )
                })
            }
            // Creates NavigationInfoFragment under SelectedPointFragment in
            // selectedPointContainer, without a back-stack entry. Around it, the explore feed,
            // notifications, messages, history and saved-place tags are handled.
            AppState.DiscoverGeometryResult, AppState.PinSelected -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SavedPlaceCategoriesFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "HistoryFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "ExploreFeedFragment", false)
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "NotificationsPageFragment", false)
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "CommuneMessageFragment", false)
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SavedPlaceCategoriesFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SavedPlaceCategorySelectorFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "CategoryPlacesFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "CategoryPlacesEditFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragment(
                        navigator,
                        NavigationInfoFragment::class.java,
                        "SelectedPointFragment",
                        containerId = ResourceIds.selectedPointContainer,
                        addToBackStack = false
                    )
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "HistoryFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "PublicPlaceCategoryDetailsFragment")
                })
            }
            // Acts on the selected-point tag, then creates NavigationHistoryFragment under
            // GO_NAVIGATE_FRAGMENT, then handles the saved-place, explore, history, messages and
            // POI-list tags.
            AppState.GoNavigate -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SelectedPointFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragment(
                        navigator,
                        NavigationHistoryFragment::class.java,
                        "GO_NAVIGATE_FRAGMENT"
                    )
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SavedPlaceCategoriesFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SavedPlaceCategorySelectorFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "CategoryPlacesFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "CategoryPlacesEditFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "ExploreFeedFragment", false)
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "PublicPlaceCategoryDetailsFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "HistoryFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "CommuneMessageFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "ExplorePoiListFragment")
                })
            }
            // These five states remove GO_NAVIGATE_FRAGMENT through
            // FragmentNavigation.removeFragment before acting on three other tags; nothing is
            // created.
            AppState.OriginModify, AppState.DestinationModify, AppState.FavoritePlaceModify, AppState.SearchDestination, AppState.SearchOrigin -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.removeFragment(navigator, "GO_NAVIGATE_FRAGMENT")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SelectedPointFragment", false)
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SavedPlaceCategoriesFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SavedPlaceCategorySelectorFragment")
                })
            }
            // There is one action here, but buildSearchNavigators also reads SearchFavoritePlace
            // and then, when busy, creates SearchFragment without a back-stack entry.
            AppState.SearchFavoritePlace -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "CategoryPlacesFragment")
            })
            // Creates nothing. All actions pass tags to showFragmentByTag, and the POI and
            // selected-point tags are guarded at run time.
            AppState.RouteLoading -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SavedPlaceCategoriesFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SavedPlaceCategorySelectorFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "CategoryPlacesFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "CategoryPlacesEditFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "GO_NAVIGATE_FRAGMENT")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SavedPlaceCategoriesFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "ExplorePoiListFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "CommuneMessageFragment")
                })
                // Both checks read the current state item again when the action runs, so they can
                // disagree with currentStateEntry if the state changed after the batch was built.
                // Each tag is acted on only when its check is false.
                navigatorsList.add(NavigatorAction { navigator ->
                    val currentStateItem = appNavigationStore.getCurrentStateItem()
                    if (!currentStateItem.isPoiSheetState()) {
                        FragmentNavigation.showFragmentByTag(navigator, "PoiFragment")
                    }
                    if (!currentStateItem.isPinOrDiscoverState()) {
                        FragmentNavigation.showFragmentByTag(navigator, "SelectedPointFragment", false)
                    }
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "PublicPlaceCategoryDetailsFragment")
                })
            }
            // Both calls pass false. Together with the pending NavigationInfo hide of
            // PtRoutesFragment, this state creates no fragment.
            AppState.NavigationInfo -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "GenericWebviewFragment", false)
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SelectedPointFragment", false)
                })
            }
            // The only fragment this state creates, PoiCategoriesFragment, goes into the default
            // container.
            AppState.CalsaTo -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragment(
                    navigator,
                    PoiCategoriesFragment::class.java,
                    "POI_CATEGORIES_FRAGMENT"
                )
            })
            // Creates nothing. The results fragment for DiscoverBundleResult comes from
            // buildDiscoverNavigators on a 4400 event, not from this builder.
            AppState.DiscoverBundleLoading -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SavedPlaceCategoriesFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "ExploreFeedFragment", false)
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "HistoryFragment")
                })
            }
            // Also creates nothing here; it acts on six tags, including the suggested-restaurants
            // tag and the POI categories tag.
            AppState.DiscoverBundleResult -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SavedPlaceCategoriesFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "PoiFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "NotificationsPageFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "CommuneMessageFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SuggestedRestaurantsBottomSheet")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "POI_CATEGORIES_FRAGMENT")
                })
            }
            // Acts on the web view, categories, notifications and messages tags, creates
            // ContributeFragment under contribute_tab_Fragment, then handles the explore feed,
            // history and tutorial tags.
            AppState.ContributeTab -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "GenericWebviewFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SavedPlaceCategoriesFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "NotificationsPageFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "CommuneMessageFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragment(
                        navigator,
                        ContributeFragment::class.java,
                        "contribute_tab_Fragment"
                    )
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "ExploreFeedFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "HistoryFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "contributeTutorialFragment")
                })
            }
            // Creates EditProfileFragment, then acts on the contribute tab tag.
            AppState.EditProfile -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragment(
                        navigator,
                        EditProfileFragment::class.java,
                        "EditProfileFragment"
                    )
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "contribute_tab_Fragment")
                })
            }
            // Creates ContributionsFragment under contributeFragment, the tag the pending
            // Contributions branch uses.
            AppState.Contributions -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SavedPlaceCategoriesFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragment(
                        navigator,
                        ContributionsFragment::class.java,
                        "contributeFragment"
                    )
                })
            }
            // Creates nothing. The missing-place fragment is hidden by the pending-side branch for
            // this state, not here.
            AppState.PickLocationForRalnoRixInitialize -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SavedPlaceCategoriesFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SavedPlaceCategorySelectorFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "contribute_tab_Fragment")
                })
            }
            // MoreContribution and PtIncomingTrips each create one fragment in the default
            // container.
            AppState.MoreContribution -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragment(
                    navigator,
                    ContributeMoreFragment::class.java,
                    "cyvaNoFragment"
                )
            })
            AppState.PtIncomingTrips -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragment(
                    navigator,
                    StopTripsFragment::class.java,
                    "ZenneTroFragment"
                )
            })
            // Creates ExploreFragment in bottomSheetContainer, the container also used for the POI
            // details and the explore feed, after acting on the feed, history, POI and categories
            // tags.
            AppState.ExploreRegionCityListings -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "ExploreFeedFragment", false)
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "HistoryFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "PoiFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SavedPlaceCategoriesFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragment(
                        navigator,
                        ExploreFragment::class.java,
                        "ExploreCityListingFragment",
                        containerId = ResourceIds.bottomSheetContainer
                    )
                })
            }
            // ShowImage and FiltersPage each create one fragment in the default container.
            AppState.ShowImage -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragment(
                    navigator,
                    ImageGalleryFragment::class.java,
                    "imageFragment"
                )
            })
            AppState.FiltersPage -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragment(
                    navigator,
                    FilterSelectionFragment::class.java,
                    "filtersFragment"
                )
            })
            // Acts on the explore feed tag without a flag, then creates NotificationsFragment.
            AppState.Notifications -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "ExploreFeedFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragment(
                        navigator,
                        NotificationsFragment::class.java,
                        "NotificationsPageFragment"
                    )
                })
            }
            AppState.SupportChat -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragment(
                    navigator,
                    SupportChatFragment::class.java,
                    "SupportChatFragment"
                )
            })
            // Acts on the web view and categories tags, then creates ContributeTutorialFragment.
            AppState.ContributeTutorial -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "GenericWebviewFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SavedPlaceCategoriesFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragment(
                        navigator,
                        ContributeTutorialFragment::class.java,
                        "contributeTutorialFragment"
                    )
                })
            }
            // Only acts on the contribute tab tag.
            AppState.PickLocationForObvoTo -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragmentByTag(navigator, "contribute_tab_Fragment")
            })
            // Creates nothing; it passes the selected-point tag with false and the POI tag without
            // a flag.
            AppState.FreeRoam -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SelectedPointFragment", false)
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "PoiFragment")
                })
            }
            // Acts on four tags, including PoiFragment, which uses the same bottomSheetContainer,
            // then creates ExploreFeedFragment there without a back-stack entry.
            AppState.ExploreFeed -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "cyvaNoFragment", false)
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SavedPlaceCategoriesFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SelectedPointFragment", false)
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "PoiFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragment(
                        navigator,
                        ExploreFeedFragment::class.java,
                        "ExploreFeedFragment",
                        containerId = ResourceIds.bottomSheetContainer,
                        addToBackStack = false
                    )
                })
            }
            // Same class as the ExploreFeed state, but under its own tag and in the default
            // container, so both can exist at once.
            AppState.PoiPostsListing -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragment(
                    navigator,
                    ExploreFeedFragment::class.java,
                    "PoiPostsListingExploreFeedFragment"
                )
            })
            // A single action runs three calls in order: create UploadImageFragment, then act on
            // the cyvaNo tag, then on the public category details tag.
            AppState.AddImage -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragment(
                    navigator,
                    UploadImageFragment::class.java,
                    "uploadImageFragment"
                )
                FragmentNavigation.showFragmentByTag(navigator, "cyvaNoFragment")
                FragmentNavigation.showFragmentByTag(navigator, "PublicPlaceCategoryDetailsFragment")
            })
            // HistoryFragment goes into the full-screen container. Many other branches act on this
            // tag.
            AppState.AllHistory -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragment(
                    navigator,
                    HistoryFragment::class.java,
                    "HistoryFragment",
                    containerId = ResourceIds.fullScreenContainer
                )
            })
            // ExplorePoiList and YesNoQuestion each create one fragment in the default container.
            AppState.ExplorePoiList -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragment(
                    navigator,
                    PoiListFragment::class.java,
                    "ExplorePoiListFragment"
                )
            })
            AppState.YesNoQuestion -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragment(
                    navigator,
                    ContributeYesNoFragment::class.java,
                    "YesNoQuestionFragment"
                )
            })
            AppState.ShowMenu -> {
                // Like PoiBottomSheetPreview and GeneralProfile, the web view is removed only when
                // isDashboard(currentStateEntry) is true; otherwise that action is not added.
                if (isDashboard(currentStateEntry)) {
                    navigatorsList.add(NavigatorAction { navigator ->
                        FragmentNavigation.removeFragment(navigator, "GenericWebviewFragment")
                    })
                }
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "PublicPlaceCategoryDetailsFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragment(
                        navigator,
                        PoiProductMenuFragment::class.java,
                        "PoiProductMenuFragment"
                    )
                })
            }
            // ShowFacilities and ShowGallery each create one fragment in the default container.
            AppState.ShowFacilities -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragment(
                    navigator,
                    FacilitiesFragment::class.java,
                    "PoiFacilitiesFragment"
                )
            })
            AppState.ShowGallery -> navigatorsList.add(
                NavigatorAction { navigator ->
                    FragmentNavigation.showFragment(
                        navigator,
                        GalleryFragment::class.java,
                        "GalleryFragment"
                    )
                })
            // PoiQuestionAnswerFragment here comes from poi.questionanswer. The alias
            // PoiSubmitAnswerFragment names a class with the same simple name from
            // app.poi.questionanswer, and the alias is what keeps the two apart.
            AppState.PoiSubmitQuestion -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragment(
                    navigator,
                    PoiQuestionAnswerFragment::class.java,
                    "PoiSubmitQuestionFragment"
                )
            })
            AppState.PoiSubmitAnswer -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragment(
                    navigator,
                    PoiSubmitAnswerFragment::class.java,
                    "PoiSubmitAnswerFragment"
                )
            })
            // Creates PoiQuestionsFragment, then acts on the submit-question tag.
            AppState.PoiQuestions -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragment(
                        navigator,
                        PoiQuestionsFragment::class.java,
                        "PoiQuestionsFragment"
                    )
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "PoiSubmitQuestionFragment")
                })
            }
            // Creates QuestionDetailFragment, then acts on the submit-answer tag.
            AppState.PoiQuestionDetail -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragment(
                        navigator,
                        QuestionDetailFragment::class.java,
                        "PoiQuestionDetailFragment"
                    )
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "PoiSubmitAnswerFragment")
                })
            }
            // SearchPoiFragment uses a tag separate from the SearchFragment that
            // buildSearchNavigators handles.
            AppState.SearchPoi -> navigatorsList.add(NavigatorAction { navigator ->
                FragmentNavigation.showFragment(
                    navigator,
                    SearchPoiFragment::class.java,
                    "SearchPoiFragment"
                )
            })
            AppState.GeneralProfile -> {
                // Removes the web view only on a dashboard entry, then acts on the explore and
                // category details tags.
                if (isDashboard(currentStateEntry)) {
                    navigatorsList.add(NavigatorAction { navigator ->
                        FragmentNavigation.removeFragment(navigator, "GenericWebviewFragment")
                    })
                }
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "ExploreFeedFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "PublicPlaceCategoryDetailsFragment")
                })
                // One action makes two calls: it creates ProfileFragment, then acts on the
                // contribute tab tag.
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragment(
                        navigator,
                        ProfileFragment::class.java,
                        "GeneralProfileFragment"
                    )
                    FragmentNavigation.showFragmentByTag(navigator, "contribute_tab_Fragment")
                })
            }
            // Acts on the explore feed tag, then creates CommuneChatFragment.
            AppState.CommuneMessages -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "ExploreFeedFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragment(
                        navigator,
                        CommuneChatFragment::class.java,
                        "CommuneMessageFragment"
                    )
                })
            }
            // Acts on the categories tag, then creates PublicPlaceCategoryFragment.
            AppState.PublicPlaceCategories -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SavedPlaceCategoriesFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragment(
                        navigator,
                        PublicPlaceCategoryFragment::class.java,
                        "PublicPlaceCategoriesFragment"
                    )
                })
            }
            // Acts on the saved and public categories tags, then creates
            // PublicPlaceCategoryDetailsFragment.
            AppState.PublicPlaceCategoryDetails -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SavedPlaceCategoriesFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "PublicPlaceCategoriesFragment")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragment(
                        navigator,
                        PublicPlaceCategoryDetailsFragment::class.java,
                        "PublicPlaceCategoryDetailsFragment"
                    )
                })
            }
            // Creates SuggestedRestaurantsFragment in searchResultContainer, the container of
            // SearchResultsFragment, after acting on that fragment's tag.
            AppState.ShowSuggestedRestaurants -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragmentByTag(navigator, "SearchResultBottomSheet")
                })
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragment(
                        navigator,
                        SuggestedRestaurantsFragment::class.java,
                        "SuggestedRestaurantsBottomSheet",
                        containerId = ResourceIds.searchResultContainer
                    )
                })
            }
            // Creates PtRouteFragment in bottomSheetContainer without a back-stack entry, under
            // the tag that route mode 6 also uses.
            AppState.NavigationPtDetails -> {
                navigatorsList.add(NavigatorAction { navigator ->
                    FragmentNavigation.showFragment(
                        navigator,
                        PtRouteFragment::class.java,
                        "PtRouteDetailBottomSheet",
                        containerId = ResourceIds.bottomSheetContainer,
                        addToBackStack = false
                    )
                })
            }
            else -> {}
        }
        // Appended for every current state, including states with no branch, after the state's own
        // actions.
        navigatorsList.addAll(buildSearchNavigators())
        return navigatorsList
    }
}
