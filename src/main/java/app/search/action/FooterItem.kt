/*
 * A TitledItem subclass that adds nothing beyond the title.
 */
package app.search.action

class FooterItem(itemTitle: String) : TitledItem(itemTitle)
