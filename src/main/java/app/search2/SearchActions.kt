package app.search2

import app.factory3.DynamiteActionItem
import app.inlineicon.InlineIcon
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.search.SearchInnerPoiItemEntity
import ir.obredex.domain.entity.search.SuggestedSearchType
import search.items.PlaceholderItem
import search.items.SearchAdvertBannerItem
import search.items.SearchAlertItem
import search.items.SearchBundleExactItem
import search.items.SearchBundleItem
import search.items.SearchCityExactItem
import search.items.SearchPassageExactItem
import search.items.SearchPoiExactItem
import search.items.SearchProductItem
import search.items.SearchQaItem
import search.items.SearchQuickAccessItem
import search.items.SearchSubmitQueryViewItem
import search.items.SuggestionTextItem
import search.items.TrendItem
import search.items.TrendPoiItem
import search.items.ViewTypedItem

/**
 * Any callback an implementation leaves out compiles fine but throws the moment it is invoked.
 */
interface SearchActions {
  fun onClearSearch() { TODO() }
  fun onInlineIconClick(inlineIcon: InlineIcon, item: ViewTypedItem) { TODO() }
  fun onAlertClick(searchAlertItem: SearchAlertItem) { TODO() }
  fun onRetry() { TODO() }
  fun onCategoryClick(item: SearchPassageExactItem) { TODO() }
  fun onAlertDismiss(searchAlertItem: SearchAlertItem) { TODO() }
  fun onInnerPoiClick(searchInnerPoiItemEntity: SearchInnerPoiItemEntity) { TODO() }
  fun onSuggestionClick(searchItem: SearchSubmitQueryViewItem) { TODO() }
  fun onRecentClick(item: PlaceholderItem) { TODO() }
  fun onItemClick(searchItem: ViewTypedItem) { TODO() }
  fun onScrollEnd() { TODO() }
  fun onSuggestedTypeClick(id: String, suggestion: SuggestedSearchType) { TODO() }
  fun onCityClick(item: SearchCityExactItem) { TODO() }
  fun onHeaderClick(item: SearchBundleExactItem) { TODO() }
  /**
   * Receives both the containing row and the tapped preview, so the handler need not find the
   * preview within the item.
   */
  fun onPoiClick(item: SearchProductItem, poi: PoiEntity.Preview) { TODO() }
  fun onQuickAccessClick(quickAccessItem: SearchQuickAccessItem) { TODO() }
  fun onTrendClick(searchItem: TrendItem) { TODO() }
  fun onDismiss() { TODO() }
  fun onLinkClick(item: SearchPoiExactItem) { TODO() }
  fun onRefresh() { TODO() }
  fun onBundleClick(bundleItem: SearchBundleItem) { TODO() }
  fun onPoiPreviewClick(item: SearchQaItem, poi: PoiEntity.Preview) { TODO() }
  /**
   * Both action callbacks carry the search id with the DynamiteActionItem; onEntityAction accepts
   * only advert banner items, while this one takes any ViewTypedItem.
   */
  fun onItemAction(searchId: String, actionItem: DynamiteActionItem, item: ViewTypedItem) { TODO() }
  fun onEntityAction(searchId: String, actionItem: DynamiteActionItem, item: SearchAdvertBannerItem) { TODO() }
  fun onSearchItemClick(searchItem: SuggestionTextItem) { TODO() }
  fun onHistoryItemClick(searchItem: TrendPoiItem) { TODO() }
}
