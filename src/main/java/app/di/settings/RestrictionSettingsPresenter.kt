/*
 * Builds the radio list for choosing which driving restrictions to avoid, and writes the chosen
 * option back to settings. init prepares the linked footer text. loadData then reads the settings
 * store, works out which of the three options is checked and publishes the ordered items. Checking
 * an option logs analytics, saves a flag triple, and posts a saved message and a back event.
 * Matching store changes reload the list.
 */
package app.di.settings

import app.data.repository.NavigationRepositories
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import app.offline.SettingsActor
import app.geo.StringResolver
import app.res.AppComponent
import app.res.StringRes
import app.settings.Event
import app.settings.MessageSettingItem
import app.settings.RadioSettingItem
import app.settings.SettingItemInfo
import app.store.IntPair
import decoration2.DividerInfoProvider.DividerPosition
import deeplink.BaseViewModel
import ir.obredex.domain.entity.RestrictionSettingsEntity

class RestrictionSettingsPresenter(
    flux: AppComponent,
    settingsActor: SettingsActor,
    private val stringMapper: StringResolver,
    private val analyticsManager: NavigationRepositories
) : BaseViewModel(flux, settingsActor) {

    /**
     * Stays empty until init assigns it; the footer item reads it when the list is built.
     */
    private var subtitle: CharSequence = ""

    //region PRIVATE TOOLS
    private fun buildRestrictionItems(rawData: Map<String, *>): LinkedHashMap<String, SettingItemInfo> {
        // Insertion order is display order. Each item is keyed by its toString, so two items with
        // equal strings would share one entry and the later would replace the earlier.
        val items = LinkedHashMap<String, SettingItemInfo>()
        // If any key read here is missing or not a Boolean, the cast throws.
        val isRestrictionsAvoided = rawData["KEY_RESTRICTION_DAILY_AVOIDED"] as Boolean
        // the odd-even flag is only read when pollution is not avoided
        val isAnyAvoid = rawData["KEY_RESTRICTION_POLLUTION_AVOIDED"] as Boolean ||
            rawData["KEY_RESTRICTION_ODD_EVEN_AVOIDED"] as Boolean

        val start = SettingItemInfo(
            DividerPosition.Start,
            MessageSettingItem(stringMapper.getString(StringRes.restriction_settings_title))
        )
        items[start.toString()] = start

        // At most one option is checked. Example: daily avoided true and pollution avoided true
        // make isAnyAvoid true, so only this option is checked; daily false with isAnyAvoid true
        // leaves all three unchecked.
        val avoidNone = SettingItemInfo(
            DividerPosition.NoDivider,
            RadioSettingItem(
                id = "0",
                title = stringMapper.getString(StringRes.restriction_option_none),
                description = null,
                isChecked = isAnyAvoid && isRestrictionsAvoided,
                listener = Event { checked: Boolean -> if (checked) selectNoRestriction() }
            )
        )
        items[avoidNone.toString()] = avoidNone

        val pollutionOnly = SettingItemInfo(
            DividerPosition.Middle,
            RadioSettingItem(
                id = "1",
                title = stringMapper.getString(StringRes.restriction_option_only_pollution),
                description = null,
                isChecked = !isAnyAvoid && isRestrictionsAvoided,
                listener = Event { checked: Boolean -> if (checked) selectPollutionOnly() }
            )
        )
        items[pollutionOnly.toString()] = pollutionOnly

        val avoidAll = SettingItemInfo(
            DividerPosition.End,
            RadioSettingItem(
                id = "2",
                title = stringMapper.getString(StringRes.restriction_option_all),
                description = null,
                isChecked = !isRestrictionsAvoided && !isAnyAvoid,
                listener = Event { checked: Boolean -> if (checked) selectAllRestrictions() }
            )
        )
        items[avoidAll.toString()] = avoidAll

        val footer = SettingItemInfo(
            DividerPosition.End,
            MessageSettingItem(subtitle)
        )
        items[footer.toString()] = footer

        return items
    }

    /**
     * Each select method follows the same order: log the choice, request the save with the shared
     * disposables, then update the view. Only the analytics name and the entity triple differ.
     */
    private fun selectNoRestriction() {
        analyticsManager.selectRestrictions(
            "NONE",
            false
        )
        settingsActor.changeRestrictionSettings(
            disposables,
            RestrictionSettingsEntity(true, true, true)
        )
        // Runs as soon as changeRestrictionSettings returns, not after any store change that the
        // save causes.
        updateViewState()
    }

    private fun selectPollutionOnly() {
        analyticsManager.selectRestrictions(
            "ONLY_POLLUTION",
            false
        )
        settingsActor.changeRestrictionSettings(
            disposables,
            RestrictionSettingsEntity(true, false, false)
        )
        updateViewState()
    }

    private fun selectAllRestrictions() {
        analyticsManager.selectRestrictions(
            "ALL",
            false
        )
        settingsActor.changeRestrictionSettings(
            disposables,
            RestrictionSettingsEntity(false, false, false)
        )
        updateViewState()
    }

    /**
     * Formats the link text into the message and makes its first occurrence clickable. If the link
     * text is absent, indexOf gives -1 and setSpan rejects the range.
     */
    private fun buildSubtitle(context: Context): CharSequence {
        val link = context.getString(StringRes.restriction_faq_link)
        val msg = context.getString(StringRes.restriction_faq_message, link)
        val start = msg.indexOf(link)
        val spannableString = SpannableStringBuilder(msg)
        // Text inserted at the span start joins the link; text inserted at its end does not.
        spannableString.setSpan(URLSpan("https://help.example/faq"), start, start + link.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    private fun updateViewState() {
        mutableMessage.value = stringMapper.getString(StringRes.restriction_settings_saved)
        mutableBackEvent.value = true
    }
    //endregion PRIVATE TOOLS

    override fun init(context: Context) {
        // Set before super.init so the footer has text whenever the item list is built afterwards.
        subtitle = buildSubtitle(context)
        super.init(context)
    }

    override fun loadData() {
        mutableSettings.value = buildRestrictionItems(flux.settingsStore.settings)
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        // Only the pair 1500 and 11 triggers a reload; every other store change is ignored.
        if (storeChangeEvent.first == 1500 && storeChangeEvent.second == 11) {
            loadData()
        }
    }
}
