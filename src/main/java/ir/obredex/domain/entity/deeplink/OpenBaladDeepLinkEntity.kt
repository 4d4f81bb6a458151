package ir.obredex.domain.entity.deeplink

import android.content.Intent
import android.net.Uri
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.ask.AskWebParameters

/**
 * Sample Schema: balad://open/{AppState_Name}?{Query_Param}={Query_Value}&...
 */
sealed class OpenBaladDeepLinkEntity(
  open val appStateName: String? = null,
  open val uri: Uri,
  open val queryParams: Map<String, String> = emptyMap(),
  open val isMappedFromWebLink: Boolean
) :
  DeepLinkEntity() {

  data class OpenAppState(
    override val appStateName: String? = null,
    override val uri: Uri,
    override val queryParams: Map<String, String> = emptyMap(),
    override val isMappedFromWebLink: Boolean
  ) : OpenBaladDeepLinkEntity(appStateName, uri, queryParams, isMappedFromWebLink)

  data class OpenCarServices(
    override val appStateName: String? = null,
    override val uri: Uri,
    override val queryParams: Map<String, String> = emptyMap(),
    override val isMappedFromWebLink: Boolean
  ) : OpenBaladDeepLinkEntity(appStateName, uri, queryParams, isMappedFromWebLink) {
    companion object {
      const val OPEN_CAR_SERVICES = "CarServices"
    }
  }

  data class OpenBusinessDashboard(
    override val appStateName: String? = null,
    override val uri: Uri,
    override val queryParams: Map<String, String> = emptyMap(),
    override val isMappedFromWebLink: Boolean
  ) : OpenBaladDeepLinkEntity(appStateName, uri, queryParams, isMappedFromWebLink) {
    companion object {
      const val OPEN_BUSINESS_DASHBOARD = "BusinessDashboard"
    }
  }

  /**
   * Passes no query map to the parent, so queryParams is always empty; its parameters live in
   * webParameters instead.
   */
  data class OpenAskBalad(
    override val uri: Uri,
    val webParameters: AskWebParameters = AskWebParameters(),
  ) : OpenBaladDeepLinkEntity(PATH, uri, isMappedFromWebLink = false) {
    companion object {
      const val PATH = "AskBalad"

      @JvmStatic
      fun matches(uri: Uri?): Boolean {
        return uri != null && uri.scheme == "balad"
            && uri.host == "open"
            && uri.pathSegments == listOf(PATH)
      }
    }

    /**
     * The fixed string keeps the URI and parameters out of string output.
     */
    override fun toString(): String {
      return "OpenAskBalad"
    }
  }

  /**
   * Shared by the add and edit paths: location is set only when both lat and lng parse, and poiId
   * only when editing.
   */
  data class OpenAddEditMissingPlace(
    override val appStateName: String? = null,
    override val uri: Uri,
    override val queryParams: Map<String, String> = emptyMap(),
    override val isMappedFromWebLink: Boolean,
    val location: LatLngEntity? = null,
    val poiId: String? = null,
  ) : OpenBaladDeepLinkEntity(appStateName, uri, queryParams, isMappedFromWebLink) {
    companion object {
      const val ADD_MISSING_PLACE = "RalnoRix"
      const val EDIT_POI = "EditPoi"
    }
  }

  companion object {
    fun tryToParse(intent: Intent): OpenBaladDeepLinkEntity? {
      val uri = intent.data ?: return null
      val intentUri = intent.data
      // This runs before the scheme check, so a URI with any scheme and a matching host becomes
      // OpenCarServices.
      if (intentUri?.host?.contains("car.example") == true) {
        return OpenCarServices(uri = uri, isMappedFromWebLink = true)
      }
      if (uri.scheme != "balad" || uri.host != "open") return null
      val appStateName = uri.pathSegments.firstOrNull()
      val queryParams = mutableMapOf<String, String>()
      // A name with no value maps to "", and for a repeated name only the first value is kept.
      uri.queryParameterNames.forEach {
        queryParams[it] = uri.getQueryParameter(it) ?: ""
      }
      return when (appStateName) {
        OpenBusinessDashboard.OPEN_BUSINESS_DASHBOARD -> OpenBusinessDashboard(
          appStateName,
          uri,
          queryParams,
          false
        )
        OpenCarServices.OPEN_CAR_SERVICES -> OpenCarServices(
          appStateName,
          uri,
          queryParams,
          false
        )
        OpenAskBalad.PATH -> OpenAskBalad(uri, AskWebParameters.fromDeepLink(uri))
        OpenAddEditMissingPlace.EDIT_POI, OpenAddEditMissingPlace.ADD_MISSING_PLACE -> {
          // For example, lat=35.7&lng=51.4 gives LatLngEntity(35.7, 51.4), while lat=abc or a
          // missing lng leaves location null.
          val lat = queryParams["lat"]?.toDoubleOrNull()
          val lng = queryParams["lng"]?.toDoubleOrNull()
          val location = if (lat != null && lng != null) LatLngEntity(lat, lng) else null
          // The POI id follows the app state name in the path when editing
          val poiId = if (appStateName == OpenAddEditMissingPlace.EDIT_POI) {
            uri.pathSegments.getOrNull(1)
          } else {
            null
          }
          OpenAddEditMissingPlace(
            appStateName,
            uri,
            queryParams,
            false,
            location,
            poiId
          )
        }
        else -> OpenAppState(
          appStateName,
          uri,
          queryParams,
          false
        )
      }
    }
  }
}
