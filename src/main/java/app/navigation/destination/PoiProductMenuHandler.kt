/*
 * Handles product-menu destinations by asking the product menu action to open the menu for the
 * destination's POI token.
 */
package app.navigation.destination

import app.di.destination.TypedAppScreenHandler
import app.domain.PoiProductMenuAction
import ir.obredex.domain.entity.appnavigation.AppScreenDestination

class PoiProductMenuHandler(
    private val poiProductActor: PoiProductMenuAction
) : TypedAppScreenHandler<AppScreenDestination.PoiProductMenu>(AppScreenDestination.PoiProductMenu::class.java) {

    override fun handleDestination(destination: AppScreenDestination.PoiProductMenu) {
        poiProductActor.openProductMenu(poiToken = destination.poiToken)
    }
}
