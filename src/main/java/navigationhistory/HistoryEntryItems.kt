package navigationhistory

import app.search2.ListItemType
import ir.obredex.domain.entity.NavigationHistoryEntity

/** A pinned navigation history row; pinned rows head the list and count toward the favourites limit. */
data class PinnedItem(val entity: NavigationHistoryEntity) : ListItemType {
    val title: CharSequence get() = entity.showingTitle
}

/** A navigation history row that is not pinned, listed under its date range. */
data class UnpinnedItem(val entity: NavigationHistoryEntity) : ListItemType {
    val title: CharSequence get() = entity.showingTitle
}
