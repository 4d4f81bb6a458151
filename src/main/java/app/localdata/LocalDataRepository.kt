/*
 * Gathers app preferences, map-representation preferences, a shortcut manager and bundled style
 * files behind one repository. Most members read or write a single preference field.
 * saveFavoritePlaces uses the isDynamicShortcutsCleaned flag to clear existing shortcuts once
 * before its first update.
 */
package app.localdata

import ir.obredex.data.source.device.preference.AppPreferences
import ir.obredex.data.source.device.preference.MapRepresentationsPreferences
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import java.io.InputStream

class LocalDataRepository(
  private val appPreferenceHelper: AppPreferences,
  private val mapRepresentationsPreferenceHelper: MapRepresentationsPreferences,
  private val baladShortcutManager: ShortcutManager2,
  private val localFilesDataSource: LocalFilesDataSource,
) {
  /**
   * When the cleaned flag is false, shortcuts are cleared and the flag set, so later calls only
   * update. The input list is returned unchanged.
   */
  fun saveFavoritePlaces(favoritePlacesEntities: List<SavedPlaceEntity>): List<SavedPlaceEntity> {
    if (!isDynamicShortcutsCleaned()) {
      baladShortcutManager.clearShortcuts()
      setFavoritesSynced(true)
    }
    baladShortcutManager.updateShortcuts(favoritePlacesEntities)
    return favoritePlacesEntities
  }

  /**
   * Reads the lastAppReviewPrompt preference, the same field saveLastLocationTime writes.
   */
  fun getLastUpdateTime(): Long = appPreferenceHelper.lastAppReviewPrompt

  /**
   * The return type is taken from the styleForceVersion preference.
   */
  fun getStyleForceVersion() = appPreferenceHelper.styleForceVersion

  fun getTilesForceVersion(): Int = appPreferenceHelper.tilesForceVersion

  fun openDayNavigationStyle(): InputStream =
    localFilesDataSource.openDayNavigationStyle()

  fun openNightNavigationStyle(): InputStream =
    localFilesDataSource.openNightNavigationStyle()

  fun isNeedToShowSavedPlaceOnBoarding(): Boolean = appPreferenceHelper.isNeedToShowSavedPlaceOnBoarding

  /**
   * Uses the vs preview style when high-quality satellite is allowed, otherwise the gp preview
   * style. The caller must close the returned stream.
   */
  fun openMapStyleStream(): InputStream {
    return if (mapRepresentationsPreferenceHelper.isAllowedToUseHighQualitySatellite) {
      localFilesDataSource.openVsPreviewStyle()
    } else {
      localFilesDataSource.openGpPreviewStyle()
    }
  }

  /**
   * Returns the supportChatId preference, the same field saveSelectedId writes.
   */
  fun getAccessToken(): String = appPreferenceHelper.supportChatId

  fun getDateUpdatePopupLastSeen(): Long = appPreferenceHelper.dateUpdatePopupLastSeen

  fun isBusinessTabSeen() = appPreferenceHelper.isBusinessTabSeen

  fun isDynamicShortcutsCleaned(): Boolean = appPreferenceHelper.isDynamicShortcutsCleaned

  fun isNewStyleUpdated(): Boolean = appPreferenceHelper.isNewStyleUpdated

  fun isSavedPlaceMigrationChecked(): Boolean = appPreferenceHelper.isSavedPlaceMigrationChecked

  fun saveLocation(
    lat: Double,
    lon: Double,
    zoom: Double,
  ) {
    appPreferenceHelper.setCameraPosition(lat, lon, zoom)
  }

  fun saveLastLocationTime(time: Long) {
    appPreferenceHelper.lastAppReviewPrompt = time
  }

  /**
   * The zoom is stored in the migrationManagerVersion preference.
   */
  fun saveMapZoom(zoom: Int) {
    appPreferenceHelper.migrationManagerVersion = zoom
  }

  fun setNeedToShowSavedPlaceOnBoarding(status: Boolean) {
    appPreferenceHelper.isNeedToShowSavedPlaceOnBoarding = status
  }

  fun setSavedPlaceMigrationChecked(status: Boolean) {
    appPreferenceHelper.isSavedPlaceMigrationChecked = status
  }

  fun saveSelectedId(id: String) {
    appPreferenceHelper.supportChatId = id
  }

  fun setDateUpdatePopupLastSeen(newTimeOfUpdateDate: Long) {
    appPreferenceHelper.dateUpdatePopupLastSeen = newTimeOfUpdateDate
  }

  /**
   * Delegates to markBusinessTabSeen on the app preferences.
   */
  fun clearPreferences() {
    appPreferenceHelper.markBusinessTabSeen()
  }

  /**
   * Writes the flag that saveFavoritePlaces checks. Setting it to false makes the next save clear
   * the shortcuts again.
   */
  fun setFavoritesSynced(status: Boolean) {
    appPreferenceHelper.isDynamicShortcutsCleaned = status
  }

  fun setStyleForceVersion(version: Int) {
    appPreferenceHelper.styleForceVersion = version
  }

  fun setTilesForceVersion(version: Int) {
    appPreferenceHelper.tilesForceVersion = version
  }

  fun setLatestVoiceVersion(version: Int) {
    appPreferenceHelper.latestVoiceVersion = version
  }

  fun setNewStyleUpdated(status: Boolean) {
    appPreferenceHelper.isNewStyleUpdated = status
  }
}
