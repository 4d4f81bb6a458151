/*
 * Holds the remote app configuration that Gson decodes from JSON, including update flags,
 * certificate pin values, voice settings, feature toggles, deep-link rewrite rules, Sentry
 * sampling rates and nested config objects. @SerializedName maps short or differently named JSON
 * keys onto clearer property names. The private nullable rates and the car-services flag are read
 * only through accessors that turn them into plain values.
 */
package ir.obredex.domain.entity.config

import com.google.gson.annotations.SerializedName

/**
 * The trailing properties have defaults, so Kotlin callers may omit them. The voice list, zoom and
 * network provider config are nullable, while the others are declared non-null.
 */
class AppConfigEntity(
    val isForceUpdate: Boolean,
    val isUpdateAvailable: Boolean,
    val latestVersionCode: Int,
    val latestVersionName: String,
    val intentUrl: String,
    val intentPackage: String,
    @SerializedName("cp") val certificatePin: String,
    @SerializedName("cps") val certificatePinSignature: String,
    val latestForceStyleVersionUpdate: Int,
    val latestForceTilesVersionUpdate: Int,
    @SerializedName("voice_version") val voiceVersion: Int,
    @SerializedName("voices") val voiceConfigEntities: List<VoiceConfigEntity>?,
    @SerializedName("alert_types") val voiceInstructionTypes: List<VoiceInstructionType>,
    @SerializedName("public") val isPtVisible: Boolean,
    @SerializedName("dynamic-bundles-request-min-zoom") val dynamicBundlesRequestMinZoom: Double?,
    @SerializedName("insider_enabled") val isInsiderEnabled: Boolean,
    val isLoginOptionalForAddEditPOI: Boolean,
    val isLoginOptionalForCarServices: Boolean,
    @SerializedName("shouldDisplayCarServices") private val shouldDisplayCarServicesValue: Boolean,
    @SerializedName("perf_metrics_config") val performanceMetricsConfig: List<PerformanceMetricsConfig>,
    val regexDeepLinkWhitelist: String,
    val deepLinkReplacementList: List<DeepLinkReplacementEntity>,
    @SerializedName("sentrySampleRate") private val nullableSentrySampleRate: Float?,
    @SerializedName("locationJammingDetectorConfigEntity") val gnssIntegrityConfigEntity: GnssIntegrityConfigEntity,
    val baladNetworkProviderConfigEntity: BaladNetworkProviderConfigEntity?,

    @SerializedName("shouldDisplayBusinessDashboardInNavDrawer") val shouldDisplayBusinessDashboardInNavDrawer: Boolean = false,

    @SerializedName("shouldDisplayBusinessDashboardInBottomNavigation") val shouldDisplayBusinessDashboardInBottomNavigation: Boolean = false,
    @SerializedName("sentryReplaySampleRate") private val nullableSentryReplaySampleRate: Float? = null
) {
    // This is declared in the body rather than the constructor, so only reflective decoding of
    // firebase_perf_enabled can fill it. Nothing in the class assigns it.
    @SerializedName("firebase_perf_enabled")
    var isFirebasePerfEnabled: Boolean = false
        private set

    // A missing or null sentryReplaySampleRate gives 0f, so callers always get a non-null Float. A
    // value of 0.25 passes through unchanged.
    val sentryReplaySampleRate
        get() = nullableSentryReplaySampleRate ?: 0f

    // This uses the same fallback as the replay rate, so an absent sentrySampleRate reads as 0f.
    val sentrySampleRate
        get() = nullableSentrySampleRate ?: 0f

    // Exposes the private shouldDisplayCarServices flag through a function rather than a property.
    fun shouldDisplayCarServices() = shouldDisplayCarServicesValue

    override fun toString(): String {
        // Prints the raw nullable rates, so a missing rate shows as null here even though the
        // getters return 0f. The GNSS config is labelled braneNorConfigEntity, and isPtVisible,
        // isInsiderEnabled and isFirebasePerfEnabled are left out.
        return "AppConfigEntity{" +
            "forceUpdate=" + isForceUpdate +
            ", updateAvailable=" + isUpdateAvailable +
            ", latestVersionCode=" + latestVersionCode +
            ", latestVersionName='" + latestVersionName + '\'' +
            ", intentUrl='" + intentUrl + '\'' +
            ", intentPackage='" + intentPackage + '\'' +
            ", certificatePin='" + certificatePin + '\'' +
            ", certificatePinSignature='" + certificatePinSignature + '\'' +
            ", latestForceStyleVersionUpdate=" + latestForceStyleVersionUpdate +
            ", latestForceTilesVersionUpdate=" + latestForceTilesVersionUpdate +
            ", voiceVersion=" + voiceVersion +
            ", voiceInstructionTypes=" + voiceInstructionTypes +
            ", voiceConfigEntities=" + voiceConfigEntities +
            ", dynamicBundlesRequestMinZoom=" + dynamicBundlesRequestMinZoom +
            ", isLoginOptionalForAddEditPOI=" + isLoginOptionalForAddEditPOI +
            ", isLoginOptionalForCarServices=" + isLoginOptionalForCarServices +
            ", shouldDisplayCarServices=" + shouldDisplayCarServicesValue +
            ", shouldDisplayBusinessDashboardInNavDrawer=" + shouldDisplayBusinessDashboardInNavDrawer +
            ", shouldDisplayBusinessDashboardInBottomNavigation=" + shouldDisplayBusinessDashboardInBottomNavigation +
            ", performanceMetricsConfig=" + performanceMetricsConfig +
            ", regexDeepLinkWhiteList=" + regexDeepLinkWhitelist +
            ", deepLinkReplacements=" + deepLinkReplacementList +
            ", sentrySampleRate=" + nullableSentrySampleRate +
            ", sentryReplaySampleRate=" + nullableSentryReplaySampleRate +
            ", braneNorConfigEntity=" + gnssIntegrityConfigEntity +
            ", baladNetworkProviderConfigEntity=" + baladNetworkProviderConfigEntity +
            '}'
    }
}
