/*
 * Sealed base of the action items; each exposes its source entity.
 */
package app.factory3

import ir.obredex.domain.entity.poi.DynamiteActionEntity

sealed class DynamiteActionItem {

    abstract val entity: DynamiteActionEntity
}
