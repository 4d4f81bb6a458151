/*
 * Bundles app configuration, voice settings, voice download error, map advert, update alert and
 * token sync result into one immutable state.
 */
package app.state

import app.store.Consumable
import ir.obredex.domain.entity.config.AppConfigEntity
import ir.obredex.domain.entity.config.FcmTokenSyncResult
import ir.obredex.domain.entity.config.UpdateAlertEntity
import ir.obredex.domain.entity.config.VoiceConfigEntity
import ir.obredex.domain.entity.config.VoiceInstructionType
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.home.advert.MapAdvertResponseEntity

/**
 * isBusinessTabSeen defaults to true, so a fresh state treats the business tab as seen; every
 * other field starts null or false.
 */
data class AppConfigStoreState(
  val appConfigEntity: AppConfigEntity? = null,
  val voiceInstructionTypes: List<VoiceInstructionType>? = null,
  val selectedVoiceConfig: VoiceConfigEntity? = null,
  val voiceConfigEntities: List<VoiceConfigEntity>? = null,
  val downloadVoiceError: BaladException? = null,
  val isCleaned: Boolean = false,
  val mapAdvertResponseEntity: MapAdvertResponseEntity? = null,
  val consumableUpdateAlertEntity: Consumable<UpdateAlertEntity>? = null,
  val isBusinessTabSeen: Boolean = true,
  val lastFcmTokenSyncResult: FcmTokenSyncResult? = null,
)
