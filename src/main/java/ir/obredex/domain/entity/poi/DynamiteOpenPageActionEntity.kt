/*
 * Carries a direct in-app screen destination as an action entity whose type is always the fixed
 * "open_page" constant from its companion.
 */
package ir.obredex.domain.entity.poi

import ir.obredex.domain.entity.appnavigation.AppScreenDestination

data class DynamiteOpenPageActionEntity(val destination: AppScreenDestination.DirectDestination) :
    DynamiteActionEntity() {
    override val type: String
        get() = TYPE

    companion object {
        const val TYPE = "open_page"
    }
}
