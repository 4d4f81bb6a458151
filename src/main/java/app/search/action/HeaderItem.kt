package app.search.action

/**
 * Carries only a title; only its type separates it from FooterItem.
 */
class HeaderItem(itemTitle: String) : TitledItem(itemTitle)
