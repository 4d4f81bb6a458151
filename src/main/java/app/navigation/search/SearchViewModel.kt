package app.navigation.search

import app.analytics.SearchActionType
import app.bundle.detail.BundleDetailItem
import app.listadapter.ListItem
import app.search.bundle.PoiDetailItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

class SearchViewModel {
	// Ids whose advert impression has already been reported, shared by vertical and horizontal adverts.
	private val processedImpressionIds = mutableSetOf<String>()
	
	private class AdvertBannerVisibleCoroutine(private val items: List<ListItem>, private val viewModel: SearchViewModel) {
		suspend operator fun invoke() {
			// Each item passes the whole chain before the next, so a repeated id is already in the
			// set and skipped. Ids are marked before tracking, so a failed report is never
			// retried.
			items
				.asFlow()
				.filterIsInstance<BundleDetailItem>()
				.filterNot { it.bundleDetailItem.id2 in viewModel.processedImpressionIds }
				.onEach { viewModel.processedImpressionIds.add(it.bundleDetailItem.id2) }
				.collect { emitAdvert(it) }
		}
		
		private suspend fun emitAdvert(bundleDetailItem: BundleDetailItem) {
			// Collect waits for each report, so reports go out one at a time in list order.
			withContext(Dispatchers.IO) {
				val bundleDetail = bundleDetailItem.bundleDetailItem
				viewModel.trackSearchAction(bundleDetail.id2, bundleDetail.viewType, bundleDetail.searchAdvertProperties.impressionUrl, SearchActionType.SubmitVertical)
			}
		}
	}
	
	/**
	 * Used as the onEach action, marking the id before its report is sent.
	 */
	private class HorizontalImpressionCollector(private val viewModel: SearchViewModel) : suspend (PoiDetailItem.AdvertDetailItem) -> Unit {
		override suspend fun invoke(advertDetailItem: PoiDetailItem.AdvertDetailItem) {
			viewModel.processedImpressionIds.add(advertDetailItem.id)
		}
	}
	
	private class HorizontalAdvertPoiVisibleCoroutine(private val items: List<ListItem>, private val viewModel: SearchViewModel) {
		suspend operator fun invoke() {
			items
				.asFlow()
				.filterIsInstance<PoiDetailItem.AdvertDetailItem>()
				.filterNot { it.id in viewModel.processedImpressionIds }
				.onEach(HorizontalImpressionCollector(viewModel))
				.collect { emitAdvert(it) }
		}
		
		private suspend fun emitAdvert(advertDetailItem: PoiDetailItem.AdvertDetailItem) {
			withContext(Dispatchers.IO) {
				val id = advertDetailItem.id
				val viewType = advertDetailItem.viewType
				val searchAdvertProperties = advertDetailItem.searchAdvertProperties
				// searchAdvertProperties may be null here, so the impression URL passed on can be
				// null.
				viewModel.trackSearchAction(id, viewType, searchAdvertProperties?.impressionUrl, SearchActionType.SubmitHorizontal)
			}
		}
	}
}
