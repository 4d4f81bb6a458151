/*
 * Item for actions the app cannot perform; handleAction returns false for it.
 */
package app.factory3

import ir.obredex.domain.entity.poi.DynamiteUnsupportedAction

data class DynamiteUnsupportedActionItem(override val entity: DynamiteUnsupportedAction) : DynamiteActionItem()
