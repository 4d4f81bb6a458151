/*
 * Keeps a fixed list of event labels and answers whether a given label is on it. The init block
 * checks the list's size when the object is first used, so an over-long list fails at startup and
 * not when a lookup runs.
 */
package analytics

object MetrixEventNames {

    /**
     * Being a set, a repeated label is stored once and counted once in the size check; there are
     * 48 distinct labels here now.
     */
    private val knownEventNames: Set<String> = setOf(
        // Navigation & Routing
        "ShowPreview",
        "ClickPreview",
        "ShowDriving",
        "ShowPublicTransport",
        "SelectPtRoute",
        "goNavigateClicked",
        "NavigatePoi",
        "NavigationViewOpen",
        "ExitBaladNav",
        "walkingNavigationStart",
        "RouteChange",
        "ReRoute",
        "clickOnWalkTab",
        "clickOnTaxiTab",
        "PtStartObriNixClicked",
        // App Lifecycle
        "app_open",
        "CloseApp",
        "Minimize",
        "Maximize",
        // Deeplinks
        "OnOpenBaladDeepLink",
        "OpenLatLngDeepLink",
        "SharedPoiUrlOpened",
        // UI Interaction
        "OpenHamburgerMenu",
        "OpenLoginEnterPhoneBottomSheet",
        // Search
        "search",
        "SubmitSearchQuery",
        "CloseSearch",
        "select_content",
        "clickOnSearchSubmitResult",
        "clickOnSecondStageSearchResult",
        "VoiceSearchClicked",
        "SearchThisAreaClicked",
        "OnSearchSubmitDeepLink",
        // POI
        "PoiPreview",
        "PoiDetails",
        "PoiBundlePreview",
        "PhoneCallPoi",
        "SharePoiUrl",
        "PoiSavedToFavorites",
        "ClickOnAddFavorite",
        "AddFavoriteCompleted",
        "onDynamicBottomOptionClicked",
        "clickOnProductMenu",
        // Comments, reviews & images
        "CommentPageOpened",
        "CommentAdded",
        "PoiReviewsPageOpened",
        "PoiAddImageClicked",
        // Region
        "exploreRegionListingNavigate",
    )

    // The named events together with 15 legacy slugs must not exceed 100 entries.
    init {
        // With 48 labels, 48 + 15 = 63, so up to 37 more distinct labels fit before first access
        // throws IllegalStateException.
        check(knownEventNames.size + 15 <= 100) {
            "Metrix named events plus legacy slugs must stay at or below 100"
        }
    }

    /**
     * Matching is exact and case-sensitive, so "App_open" or "search " returns false, as does an
     * empty label.
     */
    fun isKnownEvent(eventLabel: String): Boolean = eventLabel in knownEventNames
}
