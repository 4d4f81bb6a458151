/*
 * Downloads one offline map area as three tile regions that share the same bounds, zoom range and
 * metadata and differ only in style URL: a main region, a day region and a night region.
 * startDownload asks the offline manager to create all three, but only the main region starts
 * downloading once it is created. When the main download completes, the three region ids are
 * linked in the database on an IO thread. After that the day region downloads, then the night
 * region, and then the callback's onFinish fires. Progress is mapped onto one scale: main covers 0
 * to 80, day 80 to 90 and night 90 to 100.
 */
package offline.download

import io.reactivex.observers.DisposableCompletableObserver
import app.receivers.MapUrlConfig
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.offline.OfflineManager
import com.mapbox.mapboxsdk.offline.OfflineRegion
import com.mapbox.mapboxsdk.offline.OfflineRegionError
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus
import com.mapbox.mapboxsdk.offline.OfflineTilePyramidRegionDefinition
import io.reactivex.Completable
import ir.obredex.data.source.db.OfflineDatabase
import ir.obredex.domain.entity.OfflineAreaEntity
import java.nio.charset.Charset
import logging.Logger2
import org.json.JSONObject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class OfflineRegionDownloader(
    offlineAreaEntity: OfflineAreaEntity,
    pixelRatio: Float,
    cacheDir: String,
    private val offlineManager: OfflineManager,
    private val unsupportedLinks: List<String>,
    private val cacheHelper: OfflineDatabase,
    servicesConfig: MapUrlConfig
) {
    /**
     * UTF-8 JSON bytes built once in init and attached to all three regions.
     */
    private val metadata: ByteArray
    private val mainRegionDefinition: OfflineTilePyramidRegionDefinition
    private val dayRegionDefinition: OfflineTilePyramidRegionDefinition
    private val nightRegionDefinition: OfflineTilePyramidRegionDefinition
    /**
     * Each done flag makes its region's completion handling run once, even if a complete status is
     * reported more than once.
     */
    private var mainRegionDone = false
    private var dayRegionDone = false
    private var nightRegionDone = false
    /**
     * Set by startDownload before any region is requested, so the progress observers always find
     * it assigned.
     */
    private lateinit var progressCallback: DownloadProgressCallback
    /**
     * These three are assigned in the create callbacks. The main download must not complete before
     * the day and night regions have been created, because checkDbAndDupRegion and the later
     * stages read them.
     */
    private lateinit var offlineRegion: OfflineRegion
    private lateinit var dayNavigationRegion: OfflineRegion
    private lateinit var nightNavigationRegion: OfflineRegion

    init {
        metadata = encodeMetadata(offlineAreaEntity)
        val bounds = computeBounds(offlineAreaEntity.feature)
        // The first entry of the zoom array is taken as the minimum and the last as the maximum,
        // without sorting, so [10, 12, 16] gives 10 to 16; an empty array fails here.
        val zoom = offlineAreaEntity.feature.getProperty("zoom").asJsonArray
        val minZoomLevel = zoom[0].asInt
        val maxZoomLevel = zoom[zoom.size() - 1].asInt
        // The three definitions share bounds, zoom range and pixel ratio; only the style URL from
        // the service config differs.
        mainRegionDefinition = OfflineTilePyramidRegionDefinition(
            servicesConfig.stylePreviewJsonUrl, bounds,
            minZoomLevel.toDouble(), maxZoomLevel.toDouble(), pixelRatio
        )
        dayRegionDefinition = OfflineTilePyramidRegionDefinition(
            servicesConfig.dayStyleJsonUrl, bounds,
            minZoomLevel.toDouble(), maxZoomLevel.toDouble(), pixelRatio
        )
        nightRegionDefinition = OfflineTilePyramidRegionDefinition(
            servicesConfig.nightStyleJsonUrl, bounds,
            minZoomLevel.toDouble(), maxZoomLevel.toDouble(), pixelRatio
        )
    }

    /**
     * Runs on an IO thread from duplicateForNavigation. Reading a region that was never created
     * throws, and that error ends up in the chain's onError.
     */
    private fun checkDbAndDupRegion() {
        // Records the ids of the main, day and night regions in the cache database.
        cacheHelper.linkTilesToRegions(
            offlineRegion.getID(),
                dayNavigationRegion.getID(),
                nightNavigationRegion.getID()
        )
    }

    /**
     * Moves the database write off the main thread, then returns to the main thread to start the
     * day download, so the stages run strictly one after another.
     */
    private fun duplicateForNavigation() {
        Logger2.log("duplicateOfflineForNavigation: ")
        Completable.fromAction { checkDbAndDupRegion() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableCompletableObserver() {
                // Runs on the main thread because of observeOn.
                override fun onComplete() {
                    downloadDayRegion()
                }

                // On failure only a log is written: the day and night downloads are not started
                // and onFinish is not called.
                override fun onError(e: Throwable) {
                    Logger2.e(e)
                }
            })
    }

    private fun notifyFinished() {
        progressCallback.onFinish()
    }

    /**
     * The bounds are the box around every point of every ring of the polygon, inner rings
     * included. The geometry must be a Polygon or the cast throws.
     */
    private fun computeBounds(feature: Feature): LatLngBounds {
        val builder = LatLngBounds.Builder()
        val polygon = feature.geometry() as Polygon
        for (points in polygon.coordinates()) {
            for (point in points) {
                builder.include(LatLng(point.latitude(), point.longitude()))
            }
        }
        return builder.build()
    }

    /**
     * Stores the area name under a single JSON key, so a name N becomes {"FIELD_REGION_NAME":"N"},
     * which is then encoded as UTF-8 bytes.
     */
    private fun encodeMetadata(offlineAreaEntity: OfflineAreaEntity): ByteArray {
        val json = JSONObject()
        json.put(FIELD_REGION_NAME, offlineAreaEntity.name)
        val result = json.toString()
        return result.toByteArray(Charset.forName(JSON_CHARSET))
    }

    /**
     * The three create requests go out in this order, but the region fields are assigned only in
     * their callbacks, and only the main region's callback starts a download.
     */
    fun startDownload(progressCallback: DownloadProgressCallback) {
        this.progressCallback = progressCallback
        createMainRegion(mainRegionDefinition, metadata)
        createDayRegion(dayRegionDefinition, metadata)
        createNightRegion(nightRegionDefinition, metadata)
    }

    /**
     * Second stage. It starts only after the main region is complete and the ids are linked.
     */
    private fun downloadDayRegion() {
        dayNavigationRegion.setObserver(object : OfflineRegion.OfflineRegionObserver {
            override fun onStatusChanged(status: OfflineRegionStatus) {
                // Percent is completed over required resources, so 40 of 80 gives 50.0, which is
                // reported as 50 * 0.1 + 80 = 85; this stage fills 80 to 90. A negative required
                // count gives 0, and an imprecise count reports nothing.
                val percent = if (!status.isComplete) {
                    if (status.isRequiredResourceCountPrecise) {
                        if (status.requiredResourceCount >= 0) 100.0 * status.completedResourceCount / status.requiredResourceCount else 0.0
                    } else {
                        return
                    }
                } else {
                    // Download complete
                    if (!dayRegionDone) {
                        dayRegionDone = true
                        // Clearing the observer stops further status callbacks for this region
                        // before the night stage starts.
                        dayNavigationRegion.setObserver(null)
                        downloadNightRegion()
                    }
                    return
                }
                reportProgress((percent * 0.1 + 80).toInt())
            }

            // Errors are only logged; nothing here stops or retries the download.
            override fun onError(error: OfflineRegionError) {

                Logger2.d(error.message)
            }

            override fun mapboxTileCountLimitExceeded(limit: Long) {
                Logger2.d("Mapbox tile count limit exceeded: %s", limit)
            }
        })
        // Setting the state to active starts the download. The observer is attached first so it
        // receives the first status updates.
        dayNavigationRegion.setDownloadState(OfflineRegion.STATE_ACTIVE)

    }


    /**
     * Last stage, and the only place that leads to onFinish.
     */
    private fun downloadNightRegion() {
        nightNavigationRegion.setObserver(object : OfflineRegion.OfflineRegionObserver {
            override fun onStatusChanged(status: OfflineRegionStatus) {
                val percent = if (!status.isComplete) {
                    if (status.isRequiredResourceCountPrecise) {
                        if (status.requiredResourceCount >= 0) 100.0 * status.completedResourceCount / status.requiredResourceCount else 0.0
                    } else {
                        return
                    }
                } else {
                    // Download complete
                    if (!nightRegionDone) {
                        nightRegionDone = true
                        nightNavigationRegion.setObserver(null)
                        notifyFinished()

                    }
                    return
                }

                // Same scaling shifted to 90 to 100, so 50 percent gives 95.
                reportProgress((percent * 0.1 + 90).toInt())
            }

            override fun onError(error: OfflineRegionError) {

                Logger2.d(error.message)
            }

            override fun mapboxTileCountLimitExceeded(limit: Long) {
                Logger2.d("Mapbox tile count limit exceeded: %s", limit)
            }
        })
        nightNavigationRegion.setDownloadState(OfflineRegion.STATE_ACTIVE)

    }

    /**
     * First stage, started from the main region's create callback.
     */
    private fun downloadMainRegion() {
        // Set the download state to STATE_ACTIVE to start downloading.
        offlineRegion.setObserver(object : OfflineRegion.OfflineRegionObserver {
            override fun onStatusChanged(status: OfflineRegionStatus) {
                // The full-range percent is scaled by 0.8, so 25 of 100 resources gives 25 * 0.8 =
                // 20 and the main stage stays within 0 to 80.
                val percent = if (!status.isComplete) {
                    if (status.isRequiredResourceCountPrecise) {
                        if (status.requiredResourceCount >= 0) 100.0 * status.completedResourceCount / status.requiredResourceCount else 0.0
                    } else {
                        // Progress is only reported when the resource count is precise.
                        return
                    }
                } else {
                    if (!mainRegionDone) {
                        mainRegionDone = true
                        offlineRegion.setObserver(null)
                        // The day and night downloads wait until this point, so they start only
                        // after the main region is complete.
                        duplicateForNavigation()
                    }
                    return
                }
                reportProgress((percent * 0.8).toInt())
            }

            override fun onError(error: OfflineRegionError) {
                Logger2.d(error.message)
            }

            override fun mapboxTileCountLimitExceeded(limit: Long) {
                Logger2.d("Mapbox tile count limit exceeded: %s", limit)
            }

        })
        offlineRegion.setDownloadState(OfflineRegion.STATE_ACTIVE)
    }

    private fun reportProgress(percent: Int) {
        progressCallback.onProgress(percent)
    }

    /**
     * Can be called at any point. Each delete skips a region whose create callback has not
     * assigned it yet.
     */
    fun deleteRegions() {
        deleteMainRegion()
        deleteDayRegion()
        deleteNightRegion()
    }

    private fun deleteDayRegion() {
        if (::dayNavigationRegion.isInitialized) {
            // The observer is removed before deleting, so status callbacks no longer drive
            // progress or later stages.
            dayNavigationRegion.setObserver(null)
            // The delete result, success or error, is ignored.
            dayNavigationRegion.delete(object : OfflineRegion.OfflineRegionDeleteCallback {
                override fun onDelete() {

                }

                override fun onError(error: String) {
                }
            })
        }
    }

    private fun deleteNightRegion() {
        if (::nightNavigationRegion.isInitialized) {
            nightNavigationRegion.setObserver(null)
            nightNavigationRegion.delete(object : OfflineRegion.OfflineRegionDeleteCallback {
                override fun onDelete() {

                }

                override fun onError(error: String) {
                }
            })
        }
    }

    private fun deleteMainRegion() {
        if (::offlineRegion.isInitialized) {
            offlineRegion.setObserver(null)
            offlineRegion.delete(object : OfflineRegion.OfflineRegionDeleteCallback {
                override fun onDelete() {

                }

                override fun onError(error: String) {
                }
            })
        }
    }

    private fun createDayRegion(
        offlineTilePyramidRegionDefinition: OfflineTilePyramidRegionDefinition,
        metadata: ByteArray
    ) {
        offlineManager.createOfflineRegion(
            offlineTilePyramidRegionDefinition,
            metadata,
            object : OfflineManager.CreateOfflineRegionCallback {
                // Only stores the region; its download waits until the main region has finished.
                override fun onCreate(offlineRegion: OfflineRegion) {
                    this@OfflineRegionDownloader.dayNavigationRegion = offlineRegion
                }

                override fun onError(error: String) {
                    Logger2.d(error)
                }
            })
    }

    private fun createNightRegion(
        offlineTilePyramidRegionDefinition: OfflineTilePyramidRegionDefinition,
        metadata: ByteArray
    ) {
        offlineManager.createOfflineRegion(
            offlineTilePyramidRegionDefinition,
            metadata,
            object : OfflineManager.CreateOfflineRegionCallback {
                override fun onCreate(offlineRegion: OfflineRegion) {
                    this@OfflineRegionDownloader.nightNavigationRegion = offlineRegion
                }

                override fun onError(error: String) {
                    Logger2.d(error)
                }
            })
    }

    private fun createMainRegion(
        offlineTilePyramidRegionDefinition: OfflineTilePyramidRegionDefinition,
        metadata: ByteArray
    ) {
        offlineManager.createOfflineRegion(
            offlineTilePyramidRegionDefinition,
            metadata,
            object : OfflineManager.CreateOfflineRegionCallback {
                override fun onCreate(offlineRegion: OfflineRegion) {
                    // The field is stored before downloadMainRegion runs because that method reads
                    // it.
                    this@OfflineRegionDownloader.offlineRegion = offlineRegion
                    downloadMainRegion()
                }

                override fun onError(error: String) {
                    Logger2.d(error)
                }
            })
    }



    /**
     * Key and charset used by encodeMetadata.
     */
    companion object {
        private const val FIELD_REGION_NAME = "FIELD_REGION_NAME"
        private const val JSON_CHARSET = "UTF-8"
    }

}
