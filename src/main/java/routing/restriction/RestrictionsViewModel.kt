/*
 * Holds the state of the restriction sheet and turns a pick into a settings change. While
 * registered with the AppComponent, it rebuilds the raw restriction list on each route-result
 * event by pairing the route's restriction options with the saved settings. restrictionItems maps
 * that list into three selectable rows. Tapping a row calls updateRestrictionSettings, which sends
 * a change action and posts a message only when the pick differs from the saved settings. It fires
 * the confirmation in every case.
 */
package routing.restriction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.geo.StringResolver
import app.navigation2.RestrictedRoutingActions
import app.offline.SettingsActor
import app.res.AppComponent
import app.res.StringResources
import app.settings.SelectableSettingItem
import app.settings.Event
import app.settings.SettingItemInfo
import app.store.IntPair
import app.store.RoutingDataSource
import app.store.SettingsState
import com.mapbox.api.directions.v5.models.RestrictionOptions
import decoration2.DividerInfoProvider
import ir.obredex.domain.entity.RestrictionSettingsEntity
import app.livedata.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable

class RestrictionsViewModel(
        private val flux: AppComponent,
        private val settingsActor: SettingsActor,
        private val settingsStore: SettingsState,
        private val navigationRouteStore: RoutingDataSource,
        private val stringMapper: StringResolver,
        private val routingOptionChangeActionCreator: RestrictedRoutingActions,
        private val analyticsManager: NavigationRepositories,
) : ViewModel(), MapEventHandler {

    private val actionCallback: CompositeDisposable = CompositeDisposable()

    private val confirmEvent: SingleLiveEvent<Unit> = SingleLiveEvent()

    private val messageEvent: SingleLiveEvent<String> = SingleLiveEvent()

    /**
     * Reading this starts a settings load as a side effect. restrictionItems reads it during
     * construction, and initializers run in declaration order, so actionCallback must stay
     * declared above both.
     */
    private val restrictionsLazy: MutableLiveData<List<RestrictionOptionItem>> by lazy { createRestrictionsLive() }

    val confirmed: LiveData<Unit> = confirmEvent

    val message: LiveData<String> = messageEvent

    val restrictionItems: LiveData<List<SettingItemInfo>> =
            getRestrictionsLive().map { buildRestrictionItems(it) }

    /**
     * Registration is paired with unregistering in onCleared, so events stop once the view model
     * is cleared.
     */
    init {
        flux.register(this)
    }

    override fun onCleared() {
        super.onCleared()
        flux.unregister(this)
    }

    private fun getRestrictionsLive(): MutableLiveData<List<RestrictionOptionItem>> {
        return restrictionsLazy
    }

    private fun loadRestrictions() {
        settingsActor.loadSettings(actionCallback)
    }

    private fun mapRestrictions(options: RestrictionOptions, entity: RestrictionSettingsEntity): List<RestrictionOptionItem> {
        return options.restrictions.map { restriction ->
            val isAvoided: Boolean = when (restriction.slug()) {
                "avoid_restriction_daily" -> entity.isDailyAvoided
                "avoid_restriction_even" -> entity.isEvenOddAvoided
                "avoid_restriction_pollution" -> entity.isPollutionAvoided
                else -> false
            }
            // A missing title becomes an empty string, while a missing slug throws. Slugs other
            // than the three known ones are never marked as avoided.
            RestrictionOptionItem(restriction.title() ?: "", isAvoided, restriction.slug()!!)
        }
    }

    private fun onRouteResultChanged(routeIndex: Int) {
        // Returns without change when there is no route result or it has no restriction options,
        // so the previous list stays. The saved settings are read again on each event.
        val routeOptions = navigationRouteStore.getRouteResult()?.restrictionOptions ?: return
        val entity = settingsStore.restrictionSettings
        getRestrictionsLive().value = mapRestrictions(routeOptions, entity)
    }

    /**
     * Clicked on "None" Select means we would like to avoid all restrictions. then we send (true, true, true).
     */
    private fun onNoneSelected() {
        analyticsManager.logFavoriteToggled("NONE", true)
        updateRestrictionSettings(true, true, true)
    }

    /**
     * if we only have select "Only Pollution" restriction option then we send (true, false, false).
     */
    private fun onOnlyPollutionSelected() {
        analyticsManager.logFavoriteToggled("ONLY_POLLUTION", true)
        updateRestrictionSettings(true, false, false)
    }

    /**
     * if we select "All" option then we send (false, false, false)
     */
    private fun onAllSelected() {
        analyticsManager.logFavoriteToggled("ALL", true)
        updateRestrictionSettings(false, false, false)
    }

    /**
     * applies the selected restriction option when it differs from the current settings, then confirms the selection.
     */
    private fun updateRestrictionSettings(dailyAvoided: Boolean, evenOddAvoided: Boolean, pollutionAvoided: Boolean) {

        val currentAppliedOption = settingsStore.restrictionSettings
        val appliedOption = RestrictionSettingsEntity(currentAppliedOption.isDailyAvoided, currentAppliedOption.isEvenOddAvoided, currentAppliedOption.isPollutionAvoided)
        val selectedOption = RestrictionSettingsEntity(dailyAvoided, evenOddAvoided, pollutionAvoided)

        // Example: the saved flags are (false, false, false) and the user taps All, which sends
        // the same triple, so neither an action nor a message is sent. When routing data is null,
        // the action is skipped but the message is still posted.
        if (selectedOption != appliedOption) {
            val routingOptions = navigationRouteStore.getRoutingData()
            routingOptions?.run {
                routingOptionChangeActionCreator.changeRestrictionOption(this, selectedOption, actionCallback)
            }
            messageEvent.value = stringMapper.getString(StringResources.restrictionOptionChanged)
        }

        // Fired on every pick, changed or not, and the sheet dismisses itself when it sees this
        // event.
        confirmEvent.value = Unit
    }

    private fun buildRestrictionItems(routingOptions: List<RestrictionOptionItem>): List<SettingItemInfo> {
        // Throws if the list has no daily item. Traced outcomes: daily true with even or pollution
        // also true gives None. Daily true alone gives Only Pollution, which matches the (true,
        // false, false) sent by onOnlyPollutionSelected. All false gives All. Daily false with
        // another flag true marks no row.
        val onlyDailySelected = routingOptions.find { it.slug == "avoid_restriction_daily" }!!.isAvoided
        val otherSelected = routingOptions.any { it.slug.let { slug -> slug == "avoid_restriction_even" || slug == "avoid_restriction_pollution" } && it.isAvoided }

        val isNoneSelected = onlyDailySelected && otherSelected
        val isOnlyPollutionSelected = !otherSelected && onlyDailySelected
        val isAllSelected = !otherSelected && !onlyDailySelected

        return listOf(
                SettingItemInfo(
                        DividerInfoProvider.DividerPosition.Start,
                        SelectableSettingItem(0, stringMapper.getString(StringResources.restrictionOptionNone), isNoneSelected, Event(::onNoneSelected))
                ),
                SettingItemInfo(
                        DividerInfoProvider.DividerPosition.Middle,
                        SelectableSettingItem(1, stringMapper.getString(StringResources.restrictionOptionOnlyPollution), isOnlyPollutionSelected, Event(::onOnlyPollutionSelected))
                ),
                SettingItemInfo(
                        DividerInfoProvider.DividerPosition.End,
                        SelectableSettingItem(2, stringMapper.getString(StringResources.restrictionOptionAll), isAllSelected, Event(::onAllSelected))
                )
        )
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        // Any other event code is ignored.
        when (storeChangeEvent.first) {
            // route result change event
            1500 -> onRouteResultChanged(storeChangeEvent.second)
        }
    }

    companion object {
        private fun RestrictionsViewModel.createRestrictionsLive(): MutableLiveData<List<RestrictionOptionItem>> {
            // Starts the settings load once, on first read of the lazy holder. It returns an empty
            // holder that onRouteResultChanged fills later.
            loadRestrictions()
            return MutableLiveData()
        }
    }

}
