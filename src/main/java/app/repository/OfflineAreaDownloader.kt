/*
 * Loads the catalogue of offline areas and downloads and installs one selected area.
 * getOfflineAreas pairs the routing server's navigation regions with the offline area features and
 * copies navigation details onto the matching features. It caches that result, falls back to the
 * cache when the pipeline fails, and then joins it with stored rows. startOfflineDownload fetches
 * three files, reports their combined byte progress, unpacks them off the main thread and then
 * starts an OfflineRegionDownloader, whose callback stores the area through the DAO. All progress
 * goes out through publishProgress, which drops an event unless its area id matches
 * currentRequest, so cancelling or starting another area silences any older pipeline still
 * running.
 */
package app.repository

import androidx.core.util.Pair
import app.api.DownloadProgress as FileDownloadProgress
import app.api.RoutingApiServices
import app.api.OfflineMapApi
import app.api.ProgressTracker
import app.data.mapper.DataErrorMapper
import app.data.mapper.OfflineAreaMapper
import app.data.repository.OfflineRepository
import app.local.SettingsRepository
import app.local.ZipFileManager
import app.receivers.MapUrlConfig
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.offline.OfflineManager
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import ir.obredex.data.source.db.OfflineDatabase
import ir.obredex.data.source.db.PlaceHistoryDao
import ir.obredex.domain.entity.OfflineAreaCollectionEntity
import ir.obredex.domain.entity.offline.DownloadProgress
import ir.obredex.domain.entity.offline.Failed
import ir.obredex.domain.entity.offline.InProgress
import ir.obredex.domain.entity.offline.OfflineAreaCollectionResponse
import ir.obredex.domain.entity.offline.OfflineDownloadRequestEntity
import ir.obredex.domain.entity.offline.OfflineNavigationRegionEntity
import ir.obredex.domain.entity.offline.Succeeded
import ir.obredex.domain.entity.offline.navigation.OfflineNavigationAreaEntity
import java.io.File
import java.util.Locale
import offline.download.DownloadProgressCallback
import offline.download.OfflineRegionDownloader
import okhttp3.ResponseBody
import timber.log.Timber
import voiceconfig.NavigationFilesInfo

class OfflineAreaDownloader(
    private val offlineApiServices: OfflineMapApi,
    private val fileUnzipperDataSource: ZipFileManager,
    private val routeApiDataSource: RoutingApiServices,
    private val offlineAreaDao: PlaceHistoryDao,
    private val errorMapper: DataErrorMapper,
    private val localSettingsDataSource: SettingsRepository,
    private val offlineAreaMapper: OfflineAreaMapper,
    private val offlineManager: OfflineManager,
    private val mapboxAmbientCacheHelper: OfflineDatabase,
    private val dataErrorMapper: DataErrorMapper,
    private val downloadProgressDataSource: ProgressTracker,
    private val servicesConfig: MapUrlConfig
) : OfflineRepository {

    /**
     * A hot subject, so observers only receive progress emitted after they subscribe.
     */
    private val progressSubject: PublishSubject<DownloadProgress> = PublishSubject.create()
    /**
     * Created in startDownloader once the files are unpacked, set back to null in onFinish, and
     * asked to delete its regions on cancel.
     */
    private var downloader: OfflineRegionDownloader? = null

    private var downloadDisposable: Disposable? = null
    private var progressDisposable: Disposable? = null
    /**
     * The single source of truth for which area is active; isDifferentRequest compares against its
     * area id, and null means none is active.
     */
    private var currentRequest: OfflineDownloadRequestEntity? = null
    /**
     * Used as the monitor when isDifferentRequest reads currentRequest.
     */
    private val lock = Any()

    override fun getOfflineNavigationAreas(): Maybe<List<OfflineNavigationAreaEntity>?> {
        // firstElement takes only the DAO's first emission, so the Maybe completes instead of
        // following later database changes.
        return offlineAreaDao.flowAll().firstElement()
            .map { offlineAreaMapper.toOfflineNavigationAreas(it) }
    }

    override fun getOfflineAreas(): Single<OfflineAreaCollectionEntity> {
        val offlineNavigationAreasSingle = routeApiDataSource.getOfflineNavigationRegions()
        val offlineAreaDownloadsSingle = offlineApiServices.getOfflineAreas()
        // Both remote calls must succeed for the zip to emit; any failure here or in
        // attachNavigationFeatures is handled by fallbackToCachedAreas further down.
        return Single.zip(
            offlineNavigationAreasSingle,
            offlineAreaDownloadsSingle,
            BiFunction { navigationMeta: List<OfflineNavigationRegionEntity>, offlineResponse: OfflineAreaCollectionResponse ->
                Pair(navigationMeta, offlineResponse)
            })
            .flatMap { attachNavigationFeatures(it) }
            .map { it.second }
            .doOnSuccess { response ->
                // Keeps the latest response so it can be served when the network fails
                try {
                    // The save blocks the calling thread, and a failure is only logged, so a cache
                    // write error never fails the result.
                    localSettingsDataSource.saveOfflineAreas(response).blockingAwait()
                } catch (ex: Exception) {
                    Timber.e(ex)
                }
            }
            .onErrorResumeNext { error: Throwable -> fallbackToCachedAreas(error) }
            .flatMap { combineWithCachedAreas(it) }
    }

    override fun startOfflineDownload(requestEntity: OfflineDownloadRequestEntity) {
        // Set before the first publish, because publishProgress and every later stage check the id
        // against this field.
        currentRequest = requestEntity
        publishProgress(requestEntity, InProgress(0, 0))
        downloadProgressDataSource.clear()

        val mapDownloadLink = requestEntity.offlineAreaEntity.downloadUrl
        val poiDownloadLink = requestEntity.staticMetaUrl
        val routeDownloadLink = requestEntity.offlineAreaEntity.navigationDownloadUrl
        val requestTotalSize = requestEntity.offlineAreaEntity.size
        // Each emission is a map keyed by download URL, so the three links from the request pick
        // out this download's entries.
        downloadProgressDataSource.progressObservable
            .subscribe(object : Observer<Map<String, FileDownloadProgress>> {
                override fun onSubscribe(d: Disposable) {
                    progressDisposable = d
                }

                // Example: map 40 of 100 bytes, POI 10 of 10, route absent, area size 200 gives
                // (40+10)*100/200 = 25, so InProgress(25, 0). A missing entry adds nothing and is
                // not counted as finished.
                override fun onNext(progressMap: Map<String, FileDownloadProgress>) {
                    val downloadProgress = progressMap[mapDownloadLink]
                    val poiProgress = progressMap[poiDownloadLink]
                    val routeProgress = progressMap[routeDownloadLink]
                    var totalProgress = 0L
                    var shouldMapBeSeen = false
                    var shouldPoiBeSeen = false
                    var shouldRouteBeSeen = false
                    if (downloadProgress != null) {
                        totalProgress += downloadProgress.progressBytes
                        shouldMapBeSeen =
                            downloadProgress.progressBytes == downloadProgress.totalBytes
                    }
                    if (poiProgress != null) {
                        totalProgress += poiProgress.progressBytes
                        shouldPoiBeSeen =
                            poiProgress.progressBytes == poiProgress.totalBytes
                    }
                    if (routeProgress != null) {
                        totalProgress += routeProgress.progressBytes
                        shouldRouteBeSeen =
                            routeProgress.progressBytes == routeProgress.totalBytes
                    }

                    publishProgress(
                        requestEntity,
                        InProgress((totalProgress * 100 / requestTotalSize).toInt(), 0)
                    )
                    // All three files must be present with progressBytes equal to totalBytes
                    // before the byte phase is closed and 100 is reported.
                    if (shouldMapBeSeen && shouldPoiBeSeen && shouldRouteBeSeen) {
                        progressDisposable?.dispose()
                        downloadProgressDataSource.clear()
                        publishProgress(requestEntity, InProgress(100, 0))
                    }
                }

                // Tracker errors and completion are ignored, so progress reporting simply stops.
                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })


        val mapResponse = offlineApiServices.downloadFile("true", mapDownloadLink)
        val poiResponse = offlineApiServices.downloadFile("true", poiDownloadLink)
        val routeResponse = offlineApiServices.downloadFile("true", routeDownloadLink)
        // Subscribes on the io scheduler and delivers to the observer on the main thread.
        // extractDownloadResponses runs only once all three bodies have arrived, and a failure of
        // any one of them reaches RequestDownloadObserver.onError.
        downloadDisposable = Single.zip(
            Single.just(requestEntity),
            mapResponse,
            poiResponse,
            routeResponse,
            Function4 { p1: OfflineDownloadRequestEntity, p2: ResponseBody, p3: ResponseBody, p4: ResponseBody ->
                extractDownloadResponses(p1, p2, p3, p4)
            }
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(RequestDownloadObserver(requestEntity))
    }

    override fun observeDownloadProgress(): Observable<DownloadProgress> {
        // Consecutive events that are equal by DownloadProgress equality are dropped. Errors are
        // passed through dataErrorMapper before they reach observers.
        return progressSubject
            .distinctUntilChanged()
            .onErrorResumeNext { t: Throwable ->
                return@onErrorResumeNext Observable.error(dataErrorMapper.map(t))
            }
    }

    override fun cancelOfflineDownload(requestEntity: OfflineDownloadRequestEntity) {
        // Clearing this first makes extractDownloadResponses, startDownloader and publishProgress
        // treat any callbacks still in flight as stale.
        currentRequest = null
        downloadDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        progressDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        // Only has an effect if the map region stage has already started.
        downloader?.deleteRegions()
    }

    /**
     * Expects at least one navigation region and non-null features. The first region's matching
     * feature seeds a new collection and is removed from the original list, and each remaining
     * region that matches is appended in order. Example: regions [A,B,C] and features [a,b,c,d]
     * with A↔c and B↔a give [c,a]. The returned index is the last match's and is discarded by the
     * caller.
     */
    private fun attachNavigationFeatures(
        pair: Pair<List<OfflineNavigationRegionEntity>, OfflineAreaCollectionResponse>,
    ): Single<Pair<Int, OfflineAreaCollectionResponse>> {
        val mutableNavigation = pair.first.toMutableList()
        val offlineResponse = pair.second
        val navigationIndex =
            findNavigationIndex(mutableNavigation[0], offlineResponse.featureCollection.features()!!)
        val singleFeatureCollection = FeatureCollection.fromFeature(
            offlineResponse.featureCollection.features()!![navigationIndex]
        )
        // Removing the seed feature means later regions are matched against the remaining features
        // only, and the indexes they produce refer to this shortened list.
        offlineResponse.featureCollection.features()!!.removeAt(navigationIndex)
        val modifiedP2 =
            OfflineAreaCollectionResponse(
                singleFeatureCollection,
                offlineResponse.unsupportedLinks,
                offlineResponse.staticMeta
            )
        mutableNavigation.removeAt(0)
        // With a single-item first source, combineLatest pairs that response with each remaining
        // region in turn. Unmatched regions (-1) are filtered out before the reduce.
        val preReducePairs: Observable<Pair<Int, OfflineAreaCollectionResponse>> =
            Observable.combineLatest(
                Observable.just(offlineResponse),
                Observable.fromIterable(mutableNavigation),
                BiFunction { t1: OfflineAreaCollectionResponse, t2: OfflineNavigationRegionEntity ->
                    matchNavigationRegion(t2, t1)
                })
                .filter { it.first != -1 }
        return preReducePairs.reduce(
            Pair(navigationIndex, modifiedP2),
            BiFunction { aggregate: Pair<Int, OfflineAreaCollectionResponse>, pair1: Pair<Int, OfflineAreaCollectionResponse> ->
                mergeFeatureIntoPair(aggregate, pair1)
            })
    }

    /**
     * Copies the aggregate's features into a fresh list, so the earlier collection is not mutated.
     * The unsupportedLinks and staticMeta of the seed response are carried through.
     */
    private fun mergeFeatureIntoPair(
        aggregatedPair: Pair<Int, OfflineAreaCollectionResponse>,
        newPair: Pair<Int, OfflineAreaCollectionResponse>
    ): Pair<Int, OfflineAreaCollectionResponse> {
        // newPair's index is valid here because newPair holds the same shortened feature list that
        // it was computed against.
        val navigationFeature = newPair.second.featureCollection.features()!![newPair.first]
        val currentFeatures = ArrayList<Feature>(aggregatedPair.second.featureCollection.features()!!)
        currentFeatures.add(navigationFeature)
        val aggregatedFeatureCollection = FeatureCollection.fromFeatures(currentFeatures)
        return Pair(
            newPair.first,
            OfflineAreaCollectionResponse(
                aggregatedFeatureCollection,
                aggregatedPair.second.unsupportedLinks,
                aggregatedPair.second.staticMeta
            )
        )
    }

    /**
     * Wraps the same FeatureCollection instance in a new response, so the returned index can be
     * read from it directly.
     */
    private fun matchNavigationRegion(
        region: OfflineNavigationRegionEntity,
        collection: OfflineAreaCollectionResponse
    ): Pair<Int, OfflineAreaCollectionResponse> {
        val index = findNavigationIndex(region, collection.featureCollection.features()!!)
        val newCollection = OfflineAreaCollectionResponse(collection.featureCollection,
            collection.unsupportedLinks, collection.staticMeta)
        return Pair(index, newCollection)
    }

    /**
     * Compares each feature's numeric "id" property, truncated to Int, with the region id, and the
     * first match wins. As a side effect the matched feature gets the region's navigation file,
     * size and compressed size, which is how the properties reach the catalogue. Returns -1 when
     * nothing matches.
     */
    private fun findNavigationIndex(
        region: OfflineNavigationRegionEntity,
        features: MutableList<Feature>
    ): Int {
        for ((index, vectorRegion) in features.withIndex()) {
            if (vectorRegion.getNumberProperty("id").toInt() == region.id) {
                vectorRegion.addStringProperty("navigation_file", region.file)
                vectorRegion.addNumberProperty("navigation_size", region.size)
                vectorRegion.addNumberProperty("navigation_compressed_size", region.compressedSize)
                return index
            }
        }
        return -1
    }

    /**
     * If reading the cache also throws, the original pipeline error, not the cache error, is
     * mapped and emitted.
     */
    private fun fallbackToCachedAreas(it: Throwable): Single<OfflineAreaCollectionResponse> {
        return try {
            val cachedArea = localSettingsDataSource.getOfflineAreas().blockingGet()
            Single.just(cachedArea)
        } catch (ex: Exception) {
            Single.error(errorMapper.map(it))
        }
    }

    private fun combineWithCachedAreas(
        response: OfflineAreaCollectionResponse
    ): Single<OfflineAreaCollectionEntity> {
        // The DAO's Single must emit before the mapper runs, and an error from it fails the whole
        // call.
        return Single.zip(
            Single.just(response),
            offlineAreaDao.observeAll(),
            BiFunction { t1: OfflineAreaCollectionResponse, t2: List<NavigationFilesInfo> ->
                offlineAreaMapper.toOfflineAreaCollection(t1, t2)
            })
    }

    /**
     * Runs the unpack stages in order while the second InProgress argument steps from 0 to 5. Map
     * and POI archives go into the "offline" cache directory. The route archive goes into the
     * files directory under the same relative path that buildNavigationPath returns.
     */
    private fun extractDownloadResponses(
        requestEntity: OfflineDownloadRequestEntity,
        mapResponse: ResponseBody,
        poiResponse: ResponseBody,
        routeResponse: ResponseBody
    ): OfflineDownloadRequestEntity {
        try {
        // Checked once at the start; a cancel during the unpacking does not stop it, but its
        // publishes are dropped and startDownloader checks again.
        if (isDifferentRequest(requestEntity)) return requestEntity

        publishProgress(requestEntity, InProgress(100, 0))
        val mapPath = File.separator + "offline"
        // Cleared once, before the map archive, so the POI archive unzipped later shares the
        // directory with the map files.
        fileUnzipperDataSource.clearCacheDirectory(mapPath)
        val areasZipFile = fileUnzipperDataSource.writeStreamToCacheZip(mapResponse.byteStream())
        publishProgress(requestEntity, InProgress(100, 1))
        fileUnzipperDataSource.unzipToCache(areasZipFile, mapPath)
        publishProgress(requestEntity, InProgress(100, 2))
        val routeZipFile = fileUnzipperDataSource.writeStreamToCacheZip(routeResponse.byteStream())
        publishProgress(requestEntity, InProgress(100, 3))
        fileUnzipperDataSource.unzipToFilesDir(
            routeZipFile,
            File.separator + "offline-nav" + File.separator + "sgh-data-android-${requestEntity.offlineAreaEntity.id}-3"
        )
        publishProgress(requestEntity, InProgress(100, 4))
        val poiZipFile =
            fileUnzipperDataSource.writeStreamToCacheZip(poiResponse.byteStream())
        fileUnzipperDataSource.unzipToCache(
            poiZipFile,
            mapPath
        )
        publishProgress(requestEntity, InProgress(100, 5))

        return requestEntity
        } finally {
            mapResponse.close()
            poiResponse.close()
            routeResponse.close()
        }
    }

    private fun isDifferentRequest(requestEntity: OfflineDownloadRequestEntity): Boolean {
        synchronized(lock) {
            // When currentRequest is null, the left side is null and never equals an id, so every
            // request counts as different after a cancel.
            return currentRequest?.offlineAreaEntity?.id != requestEntity.offlineAreaEntity.id
        }
    }

    private fun publishProgress(
        requestEntity: OfflineDownloadRequestEntity,
        progress: DownloadProgress
    ) {
        if (isDifferentRequest(requestEntity)) {
            return
        }
        progressSubject.onNext(progress)
    }

    private fun startDownloader(requestEntity: OfflineDownloadRequestEntity) {
        // Checked again because the request may have been cancelled or replaced while the files
        // were unpacking.
        if (isDifferentRequest(requestEntity)) {
            return
        }

        downloader = OfflineRegionDownloader(
            requestEntity.offlineAreaEntity,
            requestEntity.pixelRatio,
            requestEntity.cacheDir,
            offlineManager,
            requestEntity.unsupportedLinks,
            mapboxAmbientCacheHelper,
            servicesConfig
        )
        downloader?.let {
            it.startDownload(DownloadProgressReporter(requestEntity))
        }
    }

    /**
     * Example: areaId 12 gives "<filesDir>/offline-nav/sgh-data-android-12-3", the same directory
     * the route archive is unzipped into. Locale.ENGLISH keeps the digits in ASCII.
     */
    fun buildNavigationPath(areaId: Int): String =
        String.format(
            Locale.ENGLISH,
            "%s%soffline-nav%ssgh-data-android-%s-3",
            fileUnzipperDataSource.getFilesDirPath(),
            File.separator,
            File.separator,
            areaId
        )

    /**
     * Failures are published only while this request is still current, through publishProgress.
     */
    private inner class RequestDownloadObserver(private val requestEntity: OfflineDownloadRequestEntity) :
        DisposableSingleObserver<OfflineDownloadRequestEntity>() {
        override fun onError(throwable: Throwable) {
            publishProgress(
                requestEntity,
                Failed(dataErrorMapper.map(throwable))
            )
        }

        // Receives the entity returned by extractDownloadResponses; startDownloader repeats the
        // staleness check.
        override fun onSuccess(requestEntity: OfflineDownloadRequestEntity) =
            startDownloader(requestEntity)
    }

    private inner class DownloadProgressReporter(private val requestEntity: OfflineDownloadRequestEntity) :
        DownloadProgressCallback {
        /**
         * The last percentage published, used to suppress repeats.
         */
        private var progress = 0


        override fun onFinish() {
            // A failed insert is logged and published as Failed instead of Succeeded.
            try {
                // The record stores 0L and the absolute navigation path built from the same area
                // id.
                offlineAreaDao.insertAll(NavigationFilesInfo.fromBoundingBox(
                    requestEntity.offlineAreaEntity.id,
                    requestEntity.offlineAreaEntity.name,
                    requestEntity.offlineAreaEntity.version,
                    0L,
                    buildNavigationPath(requestEntity.offlineAreaEntity.id),
                    requestEntity.offlineAreaEntity.boundingBox
                ))
                publishProgress(requestEntity, Succeeded)
            } catch (ex: Exception) {
                Timber.e(ex)
                publishProgress(requestEntity, Failed(dataErrorMapper.map(ex)))
            }
            // Cleared after success or failure, so a later cancel has no downloader to delete
            // regions from.
            downloader = null
        }

        override fun onProgress(percent: Int) {
            // Shifts the map download percentage into the 5..100 range
            val newPercent = (percent.div(1.05)).toInt() + 5
            // Because several input percentages map to the same value, this check keeps duplicate
            // events from being published.
            if (progress != newPercent) {
                progress = newPercent
                publishProgress(requestEntity, InProgress(100, newPercent))
            }
        }
    }
}
