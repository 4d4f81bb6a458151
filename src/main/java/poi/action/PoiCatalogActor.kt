/*
 * Turns catalog requests for a point of interest into actions passed to execute, after checking
 * them against the POI store and the current navigation state. loadCatalog sends a loading action,
 * then fetches the catalog in a coroutine on the provided scope. It then sends a received or error
 * action, and all three actions carry one request id. openExternalMenu only records analytics,
 * while openCatalogItem records analytics and then sends an open action. loadCatalog and
 * openExternalMenu require the store to name the token as both the shown POI and the catalog POI,
 * but openCatalogItem checks only the shown POI.
 */
package poi.action

import coroutines.CoroutineScopeProvider
import app.data.repository.ActionDispatcher
import app.data.repository.NavigationRepositories
import analytics.PoiSearchApi
import app.action.BaladAction
import app.action.UseCase
import store.PoiStore
import ir.obredex.domain.entity.PayloadEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.store.appnavigation.AppState.PoiBottomSheetDetails
import ir.obredex.domain.store.appnavigation.AppState.PoiBottomSheetPreview
import ir.obredex.domain.store.appnavigation.AppState.PoiCatalog
import kotlinx.coroutines.launch
import navigation.AppNavigationStore
import java.util.UUID

class PoiCatalogActor(
    dispatcher: ActionDispatcher,
    private val poiStore: PoiStore,
    private val navigationStore: AppNavigationStore,
    private val repository: PoiSearchApi,
    private val scopeProvider: CoroutineScopeProvider,
    private val analyticsManager: NavigationRepositories
) : UseCase(dispatcher) {

    /**
     * Starts at most one catalog request for poiToken; besides the checks below, the store must
     * already hold this token as catalogPoiToken, otherwise the call does nothing.
     */
    fun loadCatalog(poiToken: String, forceReload: Boolean = false) {
        val state = poiStore.state

        // Only load for the POI currently shown, and not while a load is already running
        if (poiToken.isBlank() ||
            state.catalogPoiToken != poiToken ||
            state.poiEntity?.id != poiToken ||
            state.isCatalogLoading
        ) {
            return
        }

        // A catalog already stored for this token is reused unless forceReload is true; a stored
        // catalog for another token does not block the load.
        if (!forceReload && state.catalog?.poiToken == poiToken) {
            return
        }

        // The same random id goes into the loading action and into whichever result action
        // follows, so a consumer can match a result to the request that produced it.
        val requestId = UUID.randomUUID().toString()
        execute(
            BaladAction(
                ACTION_POI_CATALOG_LOADING,
                PoiCatalogResult(
                    token = poiToken,
                    requestId = requestId
                )
            )
        )

        // The fetch runs on the provider's scope, so loadCatalog returns right after the loading
        // action; the result arrives later and is sent without checking the store again.
        scopeProvider.scope.launch {
            val result = repository.getPoiCatalog(poiToken)

            // A result that is neither Success nor Failed sends no follow-up action, so only the
            // loading action is sent for that request.
            if (result is Result.Success) {
                execute(
                    BaladAction(
                        ACTION_POI_CATALOG_RECEIVED,
                        PoiCatalogResult(
                            token = poiToken,
                            requestId = requestId,
                            catalog = result.data
                        )
                    )
                )
            }

            if (result is Result.Failed) {
                execute(
                    BaladAction(
                        ACTION_POI_CATALOG_ERROR,
                        PoiCatalogResult(
                            token = poiToken,
                            requestId = requestId,
                            error = result.exception
                        )
                    )
                )
            }
        }
    }

    /**
     * Records the external menu tap only when the POI is shown and is the catalog POI, navigation
     * is in PoiCatalog, the stored catalog matches the token, and url equals the menu's url; no
     * action is sent.
     */
    fun openExternalMenu(poiToken: String, url: String) {
        val state = poiStore.state
        if (state.poiEntity?.id != poiToken) return
        if (state.catalogPoiToken != poiToken) return
        if (navigationStore.currentState.state != PoiCatalog) return

        val catalog = state.catalog?.takeIf { it.poiToken == poiToken } ?: return
        val externalMenu = catalog.externalMenu ?: return
        if (externalMenu.url != url) return

        analyticsManager.trackExternalMenu(
            poiToken,
            url,
            externalMenu.label
        )
    }

    /**
     * A null itemId opens the whole catalog, and a non-null itemId opens one item from it.
     */
    fun openCatalogItem(poiToken: String, itemId: String? = null) {
        val state = navigationStore.currentState.state

        // Allowed cases are details or preview state with or without itemId, or PoiCatalog state
        // only with an itemId; for example, PoiCatalog with a null itemId returns here.
        if (state != PoiBottomSheetDetails && state != PoiBottomSheetPreview &&
            (state != PoiCatalog || itemId == null)) {
            return
        }

        val appState = poiStore.state
        if (appState.poiEntity?.id != poiToken) {
            return
        }

        // In PoiCatalog the list comes from the stored catalog; in details or preview it is the
        // menu's preview items, and an entity that is not Details or a missing or hidden menu
        // stops the open.
        val items = if (state == PoiCatalog) {
            appState.catalog?.items() ?: emptyList()
        } else {
            val details = appState.poiEntity as? PoiEntity.Details ?: return
            val menu = details.menu
            if (menu == null || !menu.isVisible) {
                return
            }
            menu.previewItems ?: emptyList()
        }

        if (itemId != null) {
            // An id not found in the chosen list stops the method, so neither analytics nor the
            // open action happen.
            val item = items.firstOrNull { it.id == itemId } ?: return

            analyticsManager.trackCatalogItemClick(
                poiToken,
                item.id,
                item.name,
                item.categoryId,
                if (state == PoiCatalog) "catalog_list" else "poi_details_preview"
            )
        } else {
            analyticsManager.trackPoiCatalogOpen(poiToken)
        }

        // The item id key is added only when present, so a payload without it marks a
        // whole-catalog open.
        val payload = PayloadEntity().apply {
            putString(EXTRA_CATALOG_POI_TOKEN, poiToken)
            if (itemId != null) {
                putString(EXTRA_CATALOG_ITEM_ID, itemId)
            }
        }
        execute(BaladAction(ACTION_POI_CATALOG_OPEN, payload))
    }

    companion object {
        const val ACTION_POI_CATALOG_LOADING = "ACTION_POI_CATALOG_LOADING"
        const val ACTION_POI_CATALOG_RECEIVED = "ACTION_POI_CATALOG_RECEIVED"
        const val ACTION_POI_CATALOG_ERROR = "ACTION_POI_CATALOG_ERROR"
        const val ACTION_POI_CATALOG_OPEN = "ACTION_POI_CATALOG_OPEN"
        const val EXTRA_CATALOG_POI_TOKEN = "catalog_poi_token"
        const val EXTRA_CATALOG_ITEM_ID = "catalog_item_id"
    }
}
