/*
 * Turns gRPC AppMeta replies into domain entities, and hands the app-open log and URL fetches to
 * RouteFeedbackApi. fetchAppConfig packs its arguments into a ClientInfo, calls getVersionCheck,
 * saves the reply's DNS fallback records and then maps the reply through the private toEntity
 * extensions. refreshDnsFallbackConfig fetches only the fallback records. Both paths write to the
 * same DnsFallbackCache through saveRecords. Neither path keeps any state of its own between
 * calls.
 */
package app.api

import app.config.AlertType
import app.config.AppMetaGrpc
import app.config.ClientInfo
import app.proto.EmptyMessage
import app.config.Gender
import app.config.GpsNetworkConfig
import app.config.MonitorConfig
import app.config.Platform
import app.config.RemoteConfig
import app.config.TextLength
import app.config.Voice
import app.config.VoiceType2
import app.dispatch.DispatcherProvider
import app.dns.DnsFallbackCache
import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.config.AppConfigEntity
import ir.obredex.domain.entity.config.BaladNetworkProviderConfigEntity
import ir.obredex.domain.entity.config.GnssIntegrityConfigEntity
import ir.obredex.domain.entity.config.DeepLinkReplacementEntity
import ir.obredex.domain.entity.config.OpenAppEntity
import ir.obredex.domain.entity.config.PerformanceMetricsConfig
import ir.obredex.domain.entity.config.VoiceConfigEntity
import ir.obredex.domain.entity.config.VoiceInstructionType
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * The version check and remote config go over gRPC (AppMeta), the app-open log and plain downloads
 * over REST. DNS fallback records that come with either answer are kept in the fallback cache.
 */
class AppConfigServiceImpl(
    private val routeFeedbackApi: RouteFeedbackApi,
    private val blockingStub: AppMetaGrpc.AppMetaStub,
    private val dnsFallbackCache: DnsFallbackCache,
    private val dispatcherProvider: DispatcherProvider,
) : AppConfigService {

    /**
     * Nothing runs until subscription, because Single.fromCallable defers the body. The blocking
     * gRPC call then runs on whatever scheduler the subscriber uses, and any exception it throws
     * reaches subscribers as onError.
     */
    override fun fetchAppConfig(
        deviceId: String,
        currentVersionCode: Int,
        isBazaarAvailable: Boolean,
        isMyketAvailable: Boolean,
        voiceVersion: Int,
        appVersionName: String,
        appPackageName: String,
        market: String,
        environment: String,
    ): Single<AppConfigEntity> = Single.fromCallable {
        val clientInfo = ClientInfo.newBuilder()
            .setAppVersionCode(currentVersionCode)
            .setOs(Platform.ANDROID)
            .setVoiceVersion(voiceVersion)
            .setHasBazaar(isBazaarAvailable)
            .setDeviceId(deviceId)
            .setAppVersionName(appVersionName)
            .setAppPackageName(appPackageName)
            .setMarket(market)
            .setEnvironment(environment)
            .setHasMyket(isMyketAvailable)
            .build()
        // getVersionCheck returns the reply directly and blocks this thread until it arrives. If
        // it throws, saveRecords is skipped and the cache keeps its earlier records.
        val remoteConfig = blockingStub.getVersionCheck(clientInfo)
        // The records are saved before mapping, so they stay saved even if toEntity throws
        // afterwards.
        dnsFallbackCache.saveRecords(remoteConfig.dnsFallbackList, remoteConfig.dnsFallbackTtlSeconds)
        remoteConfig.toEntity()
    }

    override fun logOpenApp(openAppEntity: OpenAppEntity): Completable =
        routeFeedbackApi.registerAppOpen(openAppEntity)

    override fun fetchUrl(url: String): Single<ResponseBody> = routeFeedbackApi.getByUrl(url)

    /**
     * The blocking call runs on the IO dispatcher so it does not hold the caller's dispatcher. A
     * failure propagates to the caller, and the cache is not written.
     */
    override suspend fun refreshDnsFallbackConfig() {
        withContext(dispatcherProvider.io()) {
            val config = blockingStub.getDnsFallbackRecords(EmptyMessage.getDefaultInstance())
            dnsFallbackCache.saveRecords(config.dnsFallbackList, config.dnsFallbackTtlSeconds)
        }
    }

    /**
     * Copies the fields one to one and maps nested messages with the extensions below.
     * dynamicBundlesRequestMinZoom is widened to Double. Protobuf getters return the default
     * instance for an unset message, so an absent deepLinkConfig yields default whitelist and
     * empty replacements. The two has-checks are what make an absent jamming config give a default
     * GnssIntegrityConfigEntity and an absent network provider give null.
     */
    private fun RemoteConfig.toEntity(): AppConfigEntity = AppConfigEntity(
        isForceUpdate = forceUpdate,
        isUpdateAvailable = updateAvailable,
        latestVersionCode = latestVersionCode,
        latestVersionName = latestVersionName,
        intentUrl = intentUrl,
        intentPackage = intentPackage,
        certificatePin = certificatePin,
        certificatePinSignature = certificatePinSignature,
        latestForceStyleVersionUpdate = latestForceStyleVersionUpdate,
        latestForceTilesVersionUpdate = latestForceTilesVersionUpdate,
        voiceVersion = voiceVersion,
        voiceConfigEntities = voicesList.map { it.toEntity() },
        voiceInstructionTypes = alertTypesList.map { it.toEntity() },
        isPtVisible = publicTransport,
        dynamicBundlesRequestMinZoom = dynamicBundlesRequestMinZoom.toDouble(),
        isInsiderEnabled = insiderEnabled,
        isLoginOptionalForAddEditPOI = isLoginOptionalForAddEditPOI,
        isLoginOptionalForCarServices = isLoginOptionalForCarServices,
        shouldDisplayCarServicesValue = shouldDisplayCarServicesInNavDrawer,
        performanceMetricsConfig = perfMetricsConfigsList.map { it.toEntity() },
        regexDeepLinkWhitelist = deepLinkConfig.whitelist,
        deepLinkReplacementList = deepLinkConfig.replacementsList.map { DeepLinkReplacementEntity(it.find, it.replace) },
        nullableSentrySampleRate = sentrySampleRate,
        gnssIntegrityConfigEntity = if (hasLocationJammingDetectorConfig()) locationJammingDetectorConfig.toEntity() else GnssIntegrityConfigEntity(),
        // BaladNetworkProvider carries no fields the client reads: its presence turns the defaults on.
        baladNetworkProviderConfigEntity = if (hasBaladNetworkProvider()) BaladNetworkProviderConfigEntity() else null,
        shouldDisplayBusinessDashboardInNavDrawer = shouldDisplayBusinessDashboardInNavDrawer,
        shouldDisplayBusinessDashboardInBottomNavigation = shouldDisplayBusinessDashboardInBottomNavigation,
        nullableSentryReplaySampleRate = sentryReplaySampleRate,
    )

    /**
     * Any proto enum value other than the two named cases maps to null. For example, length LONG,
     * type HUMAN and an unrecognized gender give VoiceLength.LONG, VoiceType.HUMAN and a null
     * gender. filePath always starts null here.
     */
    private fun Voice.toEntity(): VoiceConfigEntity = VoiceConfigEntity(
        version = version,
        language = language,
        link = link,
        id = id,
        length = when (length) {
            TextLength.LONG -> VoiceConfigEntity.VoiceLength.LONG
            TextLength.SHORT -> VoiceConfigEntity.VoiceLength.SHORT
            else -> null
        },
        type = when (type) {
            VoiceType2.MACHINE -> VoiceConfigEntity.VoiceType.MACHINE
            VoiceType2.HUMAN -> VoiceConfigEntity.VoiceType.HUMAN
            else -> null
        },
        gender = when (gender) {
            Gender.MALE -> VoiceConfigEntity.VoiceGender.MALE
            Gender.FEMALE -> VoiceConfigEntity.VoiceGender.FEMALE
            else -> null
        },
        name = name,
        filePath = null,
    )

    /**
     * The arguments are positional: voiceInstructionType first, then name.
     */
    private fun AlertType.toEntity(): VoiceInstructionType = VoiceInstructionType(voiceInstructionType, name)

    /**
     * Copies each monitor field straight across, and passes excludedComponentsList as it is.
     */
    private fun MonitorConfig.toEntity(): PerformanceMetricsConfig = PerformanceMetricsConfig(
        enabled = isEnabled,
        sourceName = sourceName,
        samplingIntervalMs = samplingIntervalMs,
        threshold = threshold,
        excludedComponents = excludedComponentsList,
    )

    /**
     * The global thresholds and each bounding box's own thresholds are copied side by side. An
     * empty boundingBoxConfigsList gives an empty boundingBoxConfigEntity list.
     */
    private fun GpsNetworkConfig.toEntity(): GnssIntegrityConfigEntity = GnssIntegrityConfigEntity(
        isGnssIntegrityEnabled = isGnssJammingDetectionEnabled,
        gpsJumpDistanceMeters = gpsJumpDistanceMeters,
        gpsToNetworkDistanceMeters = gpsToNetworkDistanceMeters,
        gpsToNetworkMonitorMaxDistanceMeters = gpsToNetworkMonitorMaxDistanceMeters,
        gpsToNetworkAlertMinDistanceMeters = gpsToNetworkAlertMinDistanceMeters,
        accuracyMultiplier = accuracyMultiplier,
        accuracyMaximumMeters = accuracyMaximumMeters,
        boundingBoxConfigEntity = boundingBoxConfigsList.map {
            // Each box keeps its corners and its thresholds, in the same order as the proto list.
            GnssIntegrityConfigEntity.BoundingBoxConfigEntity(
                minLat = it.minLat,
                minLon = it.minLon,
                maxLat = it.maxLat,
                maxLon = it.maxLon,
                gpsToNetworkMonitorMaxDistanceMeters = it.gpsToNetworkMonitorMaxDistanceMeters,
                gpsToNetworkAlertMinDistanceMeters = it.gpsToNetworkAlertMinDistanceMeters,
                accuracyMultiplier = it.accuracyMultiplier,
                accuracyMaximumMeters = it.accuracyMaximumMeters,
            )
        },
        verboseEventLog = isVerboseEventLog,
    )
}
