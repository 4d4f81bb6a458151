/*
 * Routes a GeneralProfile destination to the profile actor, passing along only its user id.
 */
package app.navigation.destination

import app.di.destination.TypedAppScreenHandler
import app.login.ProfileActor
import ir.obredex.domain.entity.appnavigation.AppScreenDestination.GeneralProfile

class GeneralProfileDestinationHandler(
    private val profileActor: ProfileActor
) : TypedAppScreenHandler<GeneralProfile>(GeneralProfile::class.java) {

    override fun handleDestination(destination: GeneralProfile) {
        profileActor.openGeneralProfile(destination.userId)
    }
}
