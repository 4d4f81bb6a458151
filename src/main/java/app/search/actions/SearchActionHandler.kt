package app.search.actions

import searchitems.AlertItem
import searchitems.BundleItem
import searchitems.EntryItem
import searchitems.FooterItem
import searchitems.HeaderItem
import searchitems.LinkItem
import searchitems.MoreItem
import searchitems.NoticeItem
import searchitems.PoiItem
import searchitems.PoiPreviewItem
import searchitems.QuickAccessItem
import searchitems.SearchItem
import searchitems.SectionItem
import searchitems.SuggestionItem
import searchitems.TagItem
import searchitems.WidgetItem
import dashboard.ActorScope
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.search.SearchInnerPoiItemEntity
import ir.obredex.domain.entity.search.SuggestedSearchType
import icons.InlineIcon

interface SearchActionHandler {

    fun onSearchItemSelected(searchItem: SearchItem) { TODO() }
    fun onClear() { TODO() }
    fun onInnerPoiSelected(searchInnerPoiItemEntity: SearchInnerPoiItemEntity) { TODO() }
    /**
     * Receives both the tapped icon and the item that shows it.
     */
    fun onInlineIconSelected(inlineIcon: InlineIcon, item: SearchItem) { TODO() }
    fun onAlertDismissed(searchAlertItem: AlertItem) { TODO() }
    fun onRetry() { TODO() }
    /**
     * Receives an id and a suggestion type rather than a list item.
     */
    fun onSuggestedSearch(id: String, suggestion: SuggestedSearchType) { TODO() }
    fun onExpand() { TODO() }
    fun onFooterShown(item: FooterItem) { TODO() }
    fun onTagSelected(searchItem: TagItem) { TODO() }
    fun onSuggestionSelected(searchItem: SuggestionItem) { TODO() }
    fun onWidgetSelected(searchItem: WidgetItem) { TODO() }
    /**
     * Receives the search id together with the chosen ActorScope and the item it was chosen on.
     */
    fun onSearchItemAction(searchId: String, actionItem: ActorScope, item: SearchItem) { TODO() }
    fun onLinkSelected(searchItem: LinkItem) { TODO() }
    /**
     * Receives the list item together with the preview entity it represents.
     */
    fun onPoiPreviewSelected(item: PoiPreviewItem, poi: PoiEntity.Preview) { TODO() }
    fun onQuickAccessSelected(quickAccessItem: QuickAccessItem) { TODO() }
    fun onCollapse() { TODO() }
    fun onPoiSelected(item: PoiItem, poi: PoiEntity.Preview) { TODO() }
    fun onSectionSelected(item: SectionItem) { TODO() }
    fun onHeaderSelected(item: HeaderItem) { TODO() }
    /**
     * Like onSearchItemAction, but limited to entry items.
     */
    fun onSearchEntryAction(searchId: String, actionItem: ActorScope, item: EntryItem) { TODO() }
    fun onAlertShown(searchAlertItem: AlertItem) { TODO() }
    fun onNoticeShown(item: NoticeItem) { TODO() }
    fun onMoreSelected(item: MoreItem) { TODO() }
    fun onBundleSelected(bundleItem: BundleItem) { TODO() }
    fun onDismissed() { TODO() }
}
