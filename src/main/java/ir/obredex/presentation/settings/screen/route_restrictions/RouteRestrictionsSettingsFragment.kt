/*
 * Route restrictions settings screen on the base explore fragment, using a
 * RestrictionSettingsPresenter from the injected factory and a title resource.
 */
package ir.obredex.presentation.settings.screen.route_restrictions

import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import app.resource.StringRes
import app.di.settings.RestrictionSettingsPresenter
import deeplink.BaseExploreFragment

class RouteRestrictionsSettingsFragment : BaseExploreFragment<RestrictionSettingsPresenter>() {
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    public override val titleResId: Int = StringRes.routeRestrictionsSettingsTitle

    /**
     * Fixed at zero, while the other screens here read their spacing from dimension resources.
     */
    override val itemSpacing: Int
        get() = 0

    override fun createViewModel(): RestrictionSettingsPresenter = ViewModelProvider(this, factory).get(RestrictionSettingsPresenter::class.java)

    companion object
}
