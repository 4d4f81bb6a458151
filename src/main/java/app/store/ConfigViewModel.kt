/*
 * Keeps app configuration in one AppConfigStoreState, which each handled action replaces with an
 * updated copy, and exposes it through the ConfigState getters. run matches the action type
 * string, casts the payload to the type that action carries, updates the matching fields, and then
 * passes a numeric code to sendWithCode, or calls sendDefault for update alerts, so observers can
 * tell which change happened. Every getter reads the current snapshot, so values change only after
 * run has handled an action. Action types not listed are ignored and trigger neither send call.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.data.repository.NavigationRepositories
import app.state2.AppConfigStoreState
import ir.obredex.domain.entity.config.AppConfigEntity
import ir.obredex.domain.entity.config.FcmTokenSyncResult
import ir.obredex.domain.entity.config.UpdateAlertEntity
import ir.obredex.domain.entity.config.VoiceConfigEntity
import ir.obredex.domain.entity.config.VoiceInstructionType
import ir.obredex.domain.entity.exception.BaladException

class ConfigViewModel(
    dispatcher: ActionDispatcher,
    private val analyticsManager: NavigationRepositories
) : BaseRequest(dispatcher, 2100), ConfigState {

    override val voiceConfig: VoiceConfigEntity?
        get() = configState.selectedVoiceConfig
    override val appConfig: AppConfigEntity?
        get() = configState.appConfigEntity
    override val error: BaladException?
        get() = configState.downloadVoiceError
    override val state: AppConfigStoreState
        get() = configState
    /**
     * Both login flags fall back to false while no app config is held, including after a config
     * payload of the wrong type cleared it.
     */
    override val isLoginOptionalForAddEditPOI: Boolean
        get() = configState.appConfigEntity?.isLoginOptionalForAddEditPOI ?: false
    override val updateAlert: Consumable<UpdateAlertEntity>?
        get() = configState.consumableUpdateAlertEntity
    override val isFavoriteShortcutsCleaned: Boolean
        get() = configState.isCleaned
    override val voiceConfigs: List<VoiceConfigEntity>?
        get() = configState.voiceConfigEntities

    override val voiceInstructionTypes2: List<VoiceInstructionType>?
        get() = configState.voiceInstructionTypes
    override val isLoginOptionalForCarServices: Boolean
        get() = configState.appConfigEntity?.isLoginOptionalForCarServices ?: false


    /**
     * Replaced as a whole by copy in run and never modified by this class, so a reference returned
     * earlier by state does not change when later actions arrive.
     */
    private var configState =
        AppConfigStoreState()


    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_APP_CONFIG_RECEIVED" -> {
                // The as? cast turns a payload of another type into null, which clears
                // appConfigEntity; the elvis fallback then keeps the previous voice instruction
                // types, as it also does when a valid config has none.
                val appConfigEntity = baladActions.payload as? AppConfigEntity

                configState = configState.copy(
                    appConfigEntity = appConfigEntity,
                    voiceInstructionTypes = appConfigEntity?.voiceInstructionTypes
                        ?: configState.voiceInstructionTypes
                )
                sendWithCode(1)
            }
            "ACTION_APP_CONFIG_FAILED" -> {
                // A failed config fetch leaves every field as it was; only the code is sent.
                sendWithCode(2)
            }
            "ACTION_ALL_VOICE_CONFIG_LOADED" -> {
                // Unlike the config case this cast throws on a non-List payload, and the element
                // type is not checked at runtime.
                configState = configState.copy(
                    voiceConfigEntities = baladActions.payload as List<VoiceConfigEntity>
                )
                sendWithCode(3)
            }
            "ACTION_VOICE_CONFIG_SELECTED" -> {
                // Choosing a voice clears any earlier download error, so error always refers to
                // the voice chosen last.
                configState = configState.copy(
                    selectedVoiceConfig = baladActions.payload as VoiceConfigEntity,
                    downloadVoiceError = null
                )
                sendWithCode(4)
            }
            "ACTION_VOICE_CONFIG_DOWNLOADED" -> {
                // A finished download only clears the error; the selected voice stays as it is.
                configState = configState.copy(downloadVoiceError = null)
                sendWithCode(5)
            }
            "ACTION_VOICE_CONFIG_DOWNLOAD_FAILED" -> {
                configState = configState.copy(
                    downloadVoiceError = baladActions.payload as BaladException
                )
                sendWithCode(6)

            }
            "ACTION_CLEAN_FAVORITE_SHORTCUTS" -> {
                // isCleaned only ever becomes true; no handled action sets it back to false.
                configState = configState.copy(isCleaned = true)
                sendWithCode(7)

            }
            "ACTION_VOICE_INSTRUCTION_TYPES_LOADED" -> {
                // This overwrites any list set by ACTION_APP_CONFIG_RECEIVED and is overwritten by
                // it in turn, so whichever of the two arrives last wins.
                configState = configState.copy(
                    voiceInstructionTypes = baladActions.payload as List<VoiceInstructionType>
                )
                sendWithCode(8)
            }
            "ACTION_IS_BUSINESS_TAB_SEEN" -> {
                configState = configState.copy(
                    isBusinessTabSeen = baladActions.payload as Boolean
                )
                sendWithCode(9)
            }
            "ACTION_PROMPT_TO_REVIEW_APP" -> {
                // This action and the three after it change no state; the code alone tells
                // observers what happened.
                sendWithCode(10)
            }
            "ACTION_IS_SAVED_PLACES_MIGRATION_CHECKED" -> {
                sendWithCode(11)
            }
            "ACTION_IS_NEED_TO_SHOW_SAVED_PLACE_ON_BOARDING" -> {
                sendWithCode(12)
            }

            "ACTION_SHOW_RATE_APP" -> {
                sendWithCode(13)
            }
            "ACTION_FCM_TOKEN_SYNC_COMPLETED" -> {
                configState = configState.copy(
                    lastFcmTokenSyncResult = baladActions.payload as FcmTokenSyncResult,
                )
                sendWithCode(14)
            }
            "ACTION_CACHED_APP_CONFIG_RESTORE_COMPLETED" -> {
                sendWithCode(16)
            }
            "ACTION_CACHED_APP_CONFIG_RESTORE_FAILED" -> {
                sendWithCode(15)
            }
            "ACTION_UPDATE_ALERT_REQUIRED" -> {
                // Each alert gets a fresh Consumable that replaces any earlier one. It is announced
                // with sendDefault, not a numbered code.
                val updateAlertStore =
                    Consumable(baladActions.payload as UpdateAlertEntity)
                configState = configState.copy(consumableUpdateAlertEntity = updateAlertStore)
                sendDefault()
            }

            else -> {
            }
        }
    }

}
