package app.di.settings

import app.data.repository.NavigationRepositories
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import app.decoration.DividerDecoration.NavigationStepPosition
import app.offline.SettingsActor
import app.mapper.StringMapper
import app.res.ColorIds
import app.resource.Dispatcher2
import app.res.StringRes
import app.settings.BaseViewModel
import app.settings.items.ClickAction
import app.settings.items.RadioItem
import app.settings.items.SettingsItem
import app.settings.items.SubtitleItem
import app.store.StoreChangeEvent
import ir.obredex.domain.entity.RestrictionSettingsEntity

/**
 * Settings screen with three radio options for route restrictions. Each choice saves the settings
 * and closes the screen.
 */
class RestrictionSettingsPresenter(
    flux: Dispatcher2,
    settingsActor: SettingsActor,
    private val stringMapper: StringMapper,
    private val analyticsManager: NavigationRepositories
) : BaseViewModel(flux, settingsActor) {

    private var subtitle: CharSequence = ""

    //region PRIVATE TOOLS
    private fun buildRestrictionItems(rawData: Map<String, *>): LinkedHashMap<String, SettingsItem> {
        // Insertion order is display order. An item whose toString matches an earlier key replaces
        // it but keeps the earlier slot.
        val items = LinkedHashMap<String, SettingsItem>()
        // Throws if the key is missing or holds something other than a Boolean; the same applies
        // to the casts below.
        val isRestrictionsAvoided = rawData["KEY_RESTRICTION_DAILY_AVOIDED"] as Boolean
        // the odd-even flag is only read when pollution is not avoided
        val isAnyAvoid = rawData["KEY_RESTRICTION_POLLUTION_AVOIDED"] as Boolean ||
            rawData["KEY_RESTRICTION_ODD_EVEN_AVOIDED"] as Boolean

        val start = SettingsItem(
            NavigationStepPosition.Start,
            SubtitleItem(
                text = stringMapper.getString(StringRes.restriction_settings_title),
                color = ColorIds.Transparent
            )
        )
        items[start.toString()] = start

        val avoidNone = SettingsItem(
            position = NavigationStepPosition.NoDivider,
            item = RadioItem(
                id = 0,
                text = stringMapper.getString(StringRes.restriction_option_none),
                isSelected = isAnyAvoid && isRestrictionsAvoided,
                secondaryAction = ClickAction { selectNoRestriction() }
            )
        )
        items[avoidNone.toString()] = avoidNone

        val pollutionOnly = SettingsItem(
            position = NavigationStepPosition.Middle,
            item = RadioItem(
                id = 1,
                text = stringMapper.getString(StringRes.restriction_option_only_pollution),
                isSelected = !isAnyAvoid && isRestrictionsAvoided,
                secondaryAction = ClickAction { selectPollutionOnly() }
            )
        )
        items[pollutionOnly.toString()] = pollutionOnly

        val avoidAll = SettingsItem(
            position = NavigationStepPosition.End,
            item = RadioItem(
                id = 2,
                text = stringMapper.getString(StringRes.restriction_option_all),
                isSelected = !isRestrictionsAvoided && !isAnyAvoid,
                secondaryAction = ClickAction { selectAllRestrictions() }
            )
        )
        items[avoidAll.toString()] = avoidAll

        val footer = SettingsItem(
            position = NavigationStepPosition.End,
            item = SubtitleItem(subtitle)
        )
        items[footer.toString()] = footer

        return items
    }

    private fun selectNoRestriction() {
        analyticsManager.selectRestrictions(
            "NONE",
            false
        )
        // These entity values are stored for the option, and the radio states in
        // buildRestrictionItems are derived back from them.
        settingsActor.changeRestrictionSettings(
            disposables,
            RestrictionSettingsEntity(true, true, true)
        )
        // Shows the saved message and requests going back right after the change is sent.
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

    private fun buildSubtitle(context: Context): CharSequence {
        val link = context.getString(StringRes.restriction_faq_link)
        val msg = context.getString(StringRes.restriction_faq_message, link)
        // Returns -1 if the message does not contain the link text, and setSpan then throws. For
        // example, in "See FAQ" with link "FAQ", start is 4 and the span covers 4 to 7.
        val start = msg.indexOf(link)
        val spannableString = SpannableStringBuilder(msg)
        spannableString.setSpan(URLSpan("https://help.example/faq"), start, start + link.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    private fun updateViewState() {
        message.value = stringMapper.getString(StringRes.restriction_settings_saved)
        backPressed.value = true
    }
    //endregion PRIVATE TOOLS

    override fun onContextAvailable(context: Context) {
        // Built here because the string lookup needs a Context.
        subtitle = buildSubtitle(context)
        super.onContextAvailable(context)
    }

    override fun loadData() {
        settingItems.value = buildRestrictionItems(flux.state.getRestrictionSettings())
    }

    override fun onResultReceived(storeChangeEvent: StoreChangeEvent) {
        // Only this one store and event pair triggers a reload; all other events are ignored.
        if (storeChangeEvent.storeId == 1500 && storeChangeEvent.eventType == 11) {
            loadData()
        }
    }
}
