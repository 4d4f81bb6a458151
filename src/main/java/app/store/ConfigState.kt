/*
 * Read-only view of app configuration: the received app config, the selected voice and its
 * download error, the loaded voice and instruction lists, an optional update alert, and login
 * flags taken from the config.
 */
package app.store

import app.state2.AppConfigStoreState
import ir.obredex.domain.entity.config.AppConfigEntity
import ir.obredex.domain.entity.config.UpdateAlertEntity
import ir.obredex.domain.entity.config.VoiceConfigEntity
import ir.obredex.domain.entity.config.VoiceInstructionType
import ir.obredex.domain.entity.exception.BaladException

interface ConfigState {
    val voiceConfig: VoiceConfigEntity?
    val appConfig: AppConfigEntity?
    val error: BaladException?
    val state: AppConfigStoreState
    val isLoginOptionalForAddEditPOI: Boolean
    /**
     * Null until an update alert is required. The alert then arrives wrapped in a Consumable.
     */
    val updateAlert: Consumable<UpdateAlertEntity>?
    val isFavoriteShortcutsCleaned: Boolean
    /**
     * voiceConfigs holds every loaded voice configuration, while voiceConfig is only the one
     * selected from them.
     */
    val voiceConfigs: List<VoiceConfigEntity>?
    val voiceInstructionTypes2: List<VoiceInstructionType>?
    val isLoginOptionalForCarServices: Boolean
}
