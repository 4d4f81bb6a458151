/*
 * Lists the offline map areas that can be downloaded and downloads one of them at a time. Areas
 * come from AreaRepository as a GeoJSON feature collection, which is parsed into AreaItem rows
 * holding sizes, file names, cache headers and a bounding box. A download first deletes any
 * existing Mapbox offline region with the same name and then fetches the area's files through
 * AreaRepository. It then creates three tile-pyramid regions for different map styles, downloads
 * them one after another, and links their ids in OfflineDao. Loading state, the index of the
 * changed row and one-off error messages reach the UI through LiveData fields, and currentArea
 * stops a second download from starting while one runs.
 */
package ir.obredex.presentation.settings.offline;

import timber.log.Timber;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.JsonArray;
import com.mapbox.geojson.BoundingBox;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.module.http.OfflineTileLoader;
import com.mapbox.mapboxsdk.offline.OfflineManager;
import com.mapbox.mapboxsdk.offline.OfflineRegion;
import com.mapbox.mapboxsdk.offline.OfflineRegionError;
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus;
import com.mapbox.mapboxsdk.offline.OfflineTilePyramidRegionDefinition;

import ir.obredex.AppContainer;
import ir.obredex.R;
import app.livedata.SingleLiveEvent;
import ir.obredex.data.error.ErrorMapper;
import ir.obredex.data.local.offline.AreaLocalSource;
import ir.obredex.data.source.db.OfflineDao;
import ir.obredex.domain.Analytics;
import ir.obredex.domain.AreaRepository;
import ir.obredex.domain.usecase.offline.database.FileDbUpdater;
import ir.obredex.domain.entity.exception.BaladException;
import ir.obredex.domain.entity.offline.OfflineAreaEntity;
import ir.obredex.domain.entity.offline.OfflineStaticMetaEntity;
import ir.obredex.presentation.BaladAndroidViewModel;
import ir.obredex.presentation.ResourceProvider;
import ir.weldazo.MapStyles;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class OfflineDownloadViewModel extends BaladAndroidViewModel {

    /**
     * Holds the area-load, file-download and navigation-copy subscriptions so that b() can dispose
     * them together.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    private final OfflineDao offlineDao;
    private final AreaRepository areaRepository;
    private final AreaLocalSource areaLocalSource;
    private final ErrorMapper errorMapper;
    private final OfflineManager offlineManager;
    private final FileDbUpdater fileDbUpdater;
    /**
     * Receives the events for download started, finished and canceled.
     */
    private final Analytics metaRepository;

    MutableLiveData<List<Area>> areasLiveData;
    MutableLiveData<Boolean> loadingLiveData;
    /**
     * Carries the position of currentArea in the area list each time its progress or state
     * changes, so the UI can refresh that row.
     */
    MutableLiveData<Integer> selectedIndexLiveData;
    SingleLiveEvent<String> errorMessageLiveData;

    /**
     * Paths passed to the main region as unsupported; refreshed from each loaded entity that
     * supplies them.
     */
    private List<String> unsupportedLinks;
    /**
     * The three regions created for the current download; the create callbacks set them
     * asynchronously, and cleanupRegions and removeObservers read them.
     */
    private OfflineRegion mainRegion;
    private OfflineRegion firstRegion;
    private OfflineRegion secondRegion;

    /**
     * The area being downloaded, or null when idle; while it is non-null, startDownload refuses
     * new requests, and updateProgress and onDownloadComplete act on it.
     */
    private AreaItem currentArea;
    /**
     * Static metadata from the latest area load; its file is requested with every area download,
     * so areas must have loaded before a download starts.
     */
    private OfflineStaticMetaEntity staticMeta;
    /**
     * downloadTrace spans the whole download and filesTrace starts once the area files are saved;
     * both are stopped in onDownloadComplete.
     */
    private Trace downloadTrace;
    private Trace filesTrace;

    /**
     * Time of the last accepted progress update, used to allow at most one update per second.
     */
    private long lastProgressTime;
    /**
     * Names of areas already stored locally, read once at construction to mark rows as downloaded.
     */
    private final Set<String> downloadedNames;
    /**
     * Holds only the file-download subscription, so cancelDownload can stop it without disposing
     * the rest.
     */
    private io.reactivex.disposables.Disposable downloadDisposable;

    public OfflineDownloadViewModel(
        Application application,
        AppContainer provider,
        ResourceProvider resourceProvider,
        OfflineDao offlineDao,
        AreaRepository areaRepository,
        ErrorMapper errorMapper,
        AreaLocalSource areaLocalSource,
        FileDbUpdater fileDbUpdater,
        Analytics metaRepository
    ) {
        super(application, provider, resourceProvider);
        disposables = new io.reactivex.disposables.CompositeDisposable();
        areasLiveData = new MutableLiveData<>();
        loadingLiveData = new MutableLiveData<>();
        selectedIndexLiveData = new MutableLiveData<>();
        errorMessageLiveData = new SingleLiveEvent<>();
        unsupportedLinks = new ArrayList<>();

        this.offlineDao = offlineDao;
        this.areaRepository = areaRepository;
        this.errorMapper = errorMapper;
        offlineManager = OfflineManager.getInstance(application);
        this.areaLocalSource = areaLocalSource;
        this.fileDbUpdater = fileDbUpdater;
        this.metaRepository = metaRepository;

        // Must be set before loadAreas, because parseFeatures checks each area name against this
        // set.
        downloadedNames = areaLocalSource.getDownloadedAreaNames();
        loadAreas();
    }

    /**
     * Fetches areas and parses them through toFeatureList on the io scheduler, then delivers the
     * result on the main thread; loadingLiveData stays true until either outcome arrives.
     */
    private void loadAreas() {
        loadingLiveData.setValue(true);
        io.reactivex.observers.DisposableSingleObserver disposable = areaRepository.getOfflineAreas()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map(this::toFeatureList)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWith(
                new io.reactivex.observers.DisposableSingleObserver<List<Area>>() {
                    @Override
                    public void a_(List<Area> areas) {
                        postAreas(areas);
                        loadingLiveData.setValue(false);
                    }

                    @Override
                    public void a(Throwable throwable) {
                        Timber.d(throwable);
                        loadingLiveData.setValue(false);
                        // Failures are mapped to a BaladException, so the message shown comes from
                        // that mapping rather than from the raw throwable.
                        BaladException exception = errorMapper.toBaladException(throwable);
                        errorMessageLiveData.a(settings.getErrorMessage(exception));
                    }
                }
            );
        disposables.add(disposable);
    }

    /**
     * Runs on the io thread and, besides parsing, stores side data that later downloads depend on.
     */
    private List toFeatureList(OfflineAreaEntity offlineAreaEntity) {
        // unsupportedLinks are replaced only when the entity carries unsupported links; otherwise
        // the previous values are kept.
        if (offlineAreaEntity.getUnsupportedLinks() != null) {
            unsupportedLinks.clear();
            unsupportedLinks.addAll(offlineAreaEntity.getUnsupportedLinks());
        }
        // Overwritten on every load, whatever the entity holds.
        staticMeta = offlineAreaEntity.getStaticMeta();
        return parseFeatures(offlineAreaEntity.getFeatureCollection());
    }

    private void postAreas(List<Area> areas) {
        areasLiveData.a(areas);
    }

    /**
     * Builds one AreaItem per feature. If a feature lacks any property read here or has no Polygon
     * geometry, an exception is thrown inside map, and the whole load ends in the observer's error
     * path.
     */
    private List<Area> parseFeatures(FeatureCollection featureCollection) {
        List<Area> areas = new ArrayList<>();
        Area area;
        for (Feature feature : featureCollection.features()) {
            String name = feature.getStringProperty("name");
            int id = feature.getNumberProperty("id").intValue();
            // Sizes add the map data and the navigation data, e.g. size 300 plus navigation_size
            // 50 gives 350.
            long size = feature.getProperty("size").getAsLong() + feature.getProperty("navigation_size").getAsLong();
            long compressedSize = feature.getProperty("compressed_size").getAsLong() + feature.getProperty("navigation_compressed_size").getAsLong();
            // Uses vertex 0 and vertex 2 of the outer ring, which are opposite corners when the
            // polygon is a rectangle; a ring with fewer than three points throws here.
            Point topLeft = Point.fromLngLat(((Polygon) feature.geometry()).coordinates().get(0).get(0).coordinates().get(0), ((Polygon) feature.geometry()).coordinates().get(0).get(0).coordinates().get(1));
            Point bottomRight = Point.fromLngLat(((Polygon) feature.geometry()).coordinates().get(0).get(2).coordinates().get(0), ((Polygon) feature.geometry()).coordinates().get(0).get(2).coordinates().get(1));
            // The downloaded flag comes from matching the feature's name against downloadedNames.
            areas.add(area = new AreaItem(id, name,
                compressedSize, size, feature,
                feature.getProperty("file").getAsString(),
                downloadedNames.contains(name),
                feature.getProperty("navigation_file").getAsString(),
                false,
                feature.getProperty("cache-control").getAsString(),
                feature.getProperty("expires").getAsString(),
                BoundingBox.fromPoints(topLeft, bottomRight)));
        }

        return areas;
    }

    /**
     * Refuses areas that are already downloaded and any request made while another download is
     * active. Otherwise it claims currentArea, starts the trace, posts 0% and removes stale
     * regions with the same name before downloading.
     */
    void startDownload(AreaItem area) {
        if (area.isDownloaded()) {
            errorMessageLiveData.a(settings.getString(R.string.holder_offline_area_downloaded, area.getFeature().getStringProperty("name")));
            return;
        }

        if (currentArea != null) {
            errorMessageLiveData.a(settings.getString(R.string.message_download_is_progress));
            return;
        }

        metaRepository.logOfflineDownloadStarted(area.getName());
        downloadTrace = FirebasePerformance.getInstance().newTrace("Download-Offline");
        downloadTrace.start();
        downloadTrace.putAttribute("AreaName", area.getName());
        // Set before updateProgress(0), because updateProgress ignores calls while currentArea is
        // null.
        currentArea = area;
        updateProgress(0);
        offlineManager.listOfflineRegions(new OfflineManager.ListOfflineRegionsCallback() {
            @Override
            public void onList(OfflineRegion[] offlineRegions) {
                // Matching regions are deleted without waiting for the result, so downloadTiles
                // can start while deletion is still running.
                for (OfflineRegion offlineRegion : offlineRegions) {
                    if (area.getName().equals(readRegionName(offlineRegion))) {
                        offlineRegion.delete(new OfflineRegion.OfflineRegionDeleteCallback() {
                            @Override
                            public void onDelete() {
                                //deleted, no need to do anything
                            }

                            @Override
                            public void onError(String s) {
                                //delete failed, nothing to do
                            }
                        });
                    }
                }
                downloadTiles(area);
            }

            @Override
            public void onError(String s) {
                // A failed listing does not block the download; it only skips removing old
                // regions.
                downloadTiles(area);
            }
        });
    }

    /**
     * Reads back the name written by encodeMetadata; on any decoding failure it logs a warning and
     * returns the initial value.
     */
    private String readRegionName(OfflineRegion offlineRegion) {
        String regionName = "";
        try {
            // Get the region name from the offline region metadata
            byte[] metadata = offlineRegion.getMetadata();
            String json = new String(metadata, "UTF-8");
            JSONObject jsonObject = new JSONObject(json);
            regionName = jsonObject.getString("FIELD_REGION_NAME");
        } catch (Exception exception) {
            Timber.w("Failed to decode metadata: %s", exception.getMessage());
        }
        return regionName;
    }

    /**
     * Prepares three region definitions, installs the tile loader, forwards repository progress
     * and then downloads the area's files; regions are created only after that file download
     * succeeds.
     */
    private void downloadTiles(AreaItem area) {
        byte[] metadata = encodeMetadata(area);

        LatLngBounds bounds = boundsOf(area.getFeature());
        // The first and last entries of the zoom array are taken as the minimum and maximum zoom,
        // e.g. [6, 8, 12] gives 6 to 12; an empty array throws.
        JsonArray zoomArray = area.getFeature().getProperty("zoom").getAsJsonArray();
        int zoomArrayLength = zoomArray.size();
        int minZoom = zoomArray.get(0).getAsInt();
        int maxZoom = zoomArray.get(zoomArrayLength - 1).getAsInt();
        // Screen density serves as the pixel ratio, so tiles match this device's resolution.
        float pixelRatio = getApplication().getResources().getDisplayMetrics().density;


        // Create offline definitions covering the area's bounds and zoom range
        OfflineTilePyramidRegionDefinition mainRegion = new OfflineTilePyramidRegionDefinition(
            MapStyles.MAIN_STYLE_URL,
            bounds,
            minZoom,
            maxZoom,
            pixelRatio);

        // The three definitions differ only in style URL and share the bounds, zoom range and
        // pixel ratio.
        OfflineTilePyramidRegionDefinition firstRegion = new OfflineTilePyramidRegionDefinition(
            MapStyles.FIRST_STYLE_URL,
            bounds,
            minZoom,
            maxZoom,
            pixelRatio);

        OfflineTilePyramidRegionDefinition secondRegion = new OfflineTilePyramidRegionDefinition(
            MapStyles.SECOND_STYLE_URL,
            bounds,
            minZoom,
            maxZoom,
            pixelRatio);

        // Points tile loading at an offline folder under the cache directory and uses this area's
        // cache-control and expires values; b() clears the loader again.
        Mapbox.setOfflineTileLoader(
            new OfflineTileLoader(a().getCacheDir() + File.separator + "offline",
                area.getCacheControl(),
                null,
                area.getExpires()));

        // Progress values from the repository go straight to updateProgress; errors and completion
        // of this stream are ignored.
        areaRepository.getDownloadProgress().a(new io.reactivex.e.b_2<Integer>() {
            @Override
            public void b(Integer integer) {
                updateProgress(integer);
            }

            @Override
            public void a(Throwable throwable) {

            }

            @Override
            public void s_() {

            }
        });

        // Requests the area file, the shared static meta file and the navigation file, together
        // with the area's bounding box and storage key.
        io.reactivex.observers.DisposableSingleObserver disposable = areaRepository.downloadArea(area.getFile(), staticMeta.getFile(), area.getNavigationFile(), area.getBoundingBox(), area.getStorageKey())
            .c(new io.reactivex.observers.DisposableSingleObserver<Boolean>() {
                @Override
                public void a_(Boolean saved) {
                    String file = areaRepository.getStoragePath(area.getStorageKey());
                    // The file database is updated from the saved storage path before any tile
                    // region is created.
                    fileDbUpdater.update(file, area.getBoundingBox());
                    filesTrace = FirebasePerformance.getInstance().newTrace("files-to-db");
                    filesTrace.start();
                    filesTrace.putAttribute("AreaName", area.getName());
                    // create main region
                    createMainRegion(mainRegion, metadata);
                    // All three regions are requested at once, but only the main region's callback
                    // starts a download; the other two wait for the chain that follows it.
                    createFirstRegion(firstRegion, metadata);
                    createSecondRegion(secondRegion, metadata);
                }

                @Override
                public void a(Throwable throwable) {
                    Timber.d(throwable);
                    // Resets only if this area is still current, since a cancel or a newer
                    // download may have replaced it; postSelectedIndex runs before clearing so
                    // that the row index is still found.
                    if (currentArea == area) {
                        currentArea.setDownloading(false);
                        currentArea.setProgress(0);
                        postSelectedIndex();
                        currentArea = null;
                    }
                }
            });

        downloadDisposable = disposable;
        disposables.add(disposable);
    }

    /**
     * Keeps the created region so observeSecondRegion can start it; on error the field keeps its
     * previous value and the failure is only logged.
     */
    private void createSecondRegion(OfflineTilePyramidRegionDefinition secondRegion, byte[] metadata) {
        offlineManager.createOfflineRegion(secondRegion, metadata, new OfflineManager.CreateOfflineRegionCallback() {
            @Override
            public void onCreate(OfflineRegion offlineRegion) {
                OfflineDownloadViewModel.this.secondRegion = offlineRegion;
            }

            @Override
            public void onError(String s) {
                Timber.w(s);
            }
        });
    }

    /**
     * Works like createSecondRegion for the first style; cleanupRegions and observeFirstRegion use
     * the stored region.
     */
    private void createFirstRegion(OfflineTilePyramidRegionDefinition firstRegion, byte[] metadata) {
        offlineManager.createOfflineRegion(firstRegion, metadata, new OfflineManager.CreateOfflineRegionCallback() {
            @Override
            public void onCreate(OfflineRegion offlineRegion) {
                OfflineDownloadViewModel.this.firstRegion = offlineRegion;
            }

            @Override
            public void onError(String s) {
                Timber.w(s);
            }
        });
    }

    /**
     * Unlike the other two, a successful creation here starts the main region's download at once.
     */
    private void createMainRegion(OfflineTilePyramidRegionDefinition mainRegion, byte[] metadata) {
        offlineManager.createOfflineRegion(mainRegion, metadata, new OfflineManager.CreateOfflineRegionCallback() {
            @Override
            public void onCreate(OfflineRegion offlineRegion) {
                OfflineDownloadViewModel.this.mainRegion = offlineRegion;
                observeMainRegion();
            }

            @Override
            public void onError(String s) {
                Timber.w(s);
            }
        });
    }

    /**
     * Writes the area name under FIELD_REGION_NAME as UTF-8 JSON, the format readRegionName
     * expects; returns null if encoding fails.
     */
    private byte[] encodeMetadata(AreaItem area) {
        byte[] metadata = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FIELD_REGION_NAME", area.getName());
            metadata = jsonObject.toString().getBytes("UTF-8");

        } catch (Exception exception) {
            Timber.d(exception);
        }
        return metadata;
    }


    /**
     * Includes every point of every ring, so the bounds enclose the whole polygon, not only the
     * two vertices used in parseFeatures.
     */
    private LatLngBounds boundsOf(Feature feature) {
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        List<List<Point>> points = ((Polygon) feature.geometry()).coordinates();
        for (List<Point> pointList : points) {
            for (Point point : pointList) {
                LatLng latLng = new LatLng(point.latitude(), point.longitude());
                boundsBuilder.include(latLng);
            }
        }
        return boundsBuilder.build();
    }

    /**
     * Main-region progress fills the 40 to 60 band: 50% complete gives 40 + 50 × 0.2 = 50. On
     * completion, control passes to duplicateForNavigation.
     */
    private void observeMainRegion() {
        mainRegion
            .setObserver(new OfflineRegion.OfflineRegionObserver() {
                @Override
                public void onStatusChanged(OfflineRegionStatus status) {
                    if (status.isComplete()) {
                        duplicateForNavigation();
                    } else if (status.isRequiredResourceCountPrecise()) {
                        double percentage = status.getRequiredResourceCount() >= 0
                            ? (100.0 * status.getCompletedResourceCount() / status.getRequiredResourceCount()) : 0.0;
                        updateProgress((int) (40 + percentage * 0.2));
                    }
                }

                @Override
                public void onError(OfflineRegionError offlineRegionError) {
                    Timber.w(offlineRegionError.getMessage());
                }

                @Override
                public void mapboxTileCountLimitExceeded(long count) {
                    Timber.w("Mapbox tile count limit exceeded: %s", count);
                }
            });
        // Applies the unsupported links from the last load and then sets the region active, which
        // starts its download.
        mainRegion.setUnsupportedPaths(unsupportedLinks.toArray(new String[0]));
        mainRegion.setDownloadState(OfflineRegion.STATE_ACTIVE);
    }

    /**
     * Links the region ids on the io scheduler and then starts the first region on the main
     * thread; if linking fails, the error is only logged and the chain stops.
     */
    private void duplicateForNavigation() {
        Timber.d("duplicateOfflineForNavigation: ");
        OfflineDownloadViewModel model = this;
        io.reactivex.disposables.Disposable disposable = io.reactivex.Completable.fromAction(() -> model.cleanupRegions())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .c(new io.reactivex.e.a_2() {
                @Override
                public void t_() {
                    observeFirstRegion();
                }

                @Override
                public void a(Throwable throwable) {
                    Timber.d(throwable);
                }
            });

        disposables.add(disposable);
    }

    /**
     * Records the first and second regions as linked to the main region's id in OfflineDao,
     * skipping any region that is still null; the DAO is opened before the writes and closed after
     * them.
     */
    private void cleanupRegions() {
        if (mainRegion != null) {
            offlineDao.open();
            long mainRegionId = mainRegion.getID();

            if (firstRegion != null) {
                long firstRegionId = firstRegion.getID();
                offlineDao.linkRegions(mainRegionId, firstRegionId);
            }

            if (secondRegion != null) {
                long secondRegionId = secondRegion.getID();
                offlineDao.linkRegions(mainRegionId, secondRegionId);
            }
            offlineDao.close();
        }
    }

    /**
     * Moves progress into the 60 to 80 band, e.g. 25% gives 65, and starts the second region on
     * completion; when firstRegion is null the chain stops here.
     */
    private void observeFirstRegion() {
        if (firstRegion == null) {
            return;
        }
        firstRegion
            .setObserver(new OfflineRegion.OfflineRegionObserver() {
                @Override
                public void onStatusChanged(OfflineRegionStatus status) {
                    if (status.isComplete()) {
                        observeSecondRegion();
                    } else if (status.isRequiredResourceCountPrecise()) {
                        double percentage = status.getRequiredResourceCount() >= 0
                            ? (100.0 * status.getCompletedResourceCount() / status.getRequiredResourceCount()) : 0.0;
                        updateProgress((int) (60 + percentage * 0.2));
                    }
                }

                @Override
                public void onError(OfflineRegionError offlineRegionError) {
                    Timber.w(offlineRegionError.getMessage());
                }

                @Override
                public void mapboxTileCountLimitExceeded(long count) {
                    Timber.w("Mapbox tile count limit exceeded: %s", count);
                }
            });
        // Unlike the main region, passes the single path "*" instead of unsupportedLinks.
        firstRegion.setUnsupportedPaths(new String[]{"*"});
        firstRegion.setDownloadState(OfflineRegion.STATE_ACTIVE);
    }

    /**
     * Covers the 80 to 100 band, e.g. 50% gives 90; completion finishes the download.
     */
    private void observeSecondRegion() {
        if (secondRegion == null) {
            return;
        }
        secondRegion
            .setObserver(new OfflineRegion.OfflineRegionObserver() {
                @Override
                public void onStatusChanged(OfflineRegionStatus status) {
                    if (status.isComplete()) {
                        onDownloadComplete();
                    } else if (status.isRequiredResourceCountPrecise()) {
                        double percentage = status.getRequiredResourceCount() >= 0
                            ? (100.0 * status.getCompletedResourceCount() / status.getRequiredResourceCount()) : 0.0;
                        updateProgress((int) (80 + percentage * 0.2));
                    }
                }

                @Override
                public void onError(OfflineRegionError offlineRegionError) {
                    Timber.w(offlineRegionError.getMessage());
                }

                @Override
                public void mapboxTileCountLimitExceeded(long count) {
                    Timber.w("Mapbox tile count limit exceeded: %s", count);
                }
            });
        secondRegion.setUnsupportedPaths(new String[]{"*"});
        secondRegion.setDownloadState(OfflineRegion.STATE_ACTIVE);
    }

    /**
     * Ignores calls while idle and accepts at most one call per 1000 ms: with lastProgressTime at
     * 5000, a call at 5600 is dropped and one at 6000 is accepted. Dropped values are not replayed
     * later.
     */
    private void updateProgress(int percentage) {
        long time = System.currentTimeMillis();
        if (currentArea != null && (time - lastProgressTime) >= 1000) {
            lastProgressTime = time;
            currentArea.setDownloading(true);
            currentArea.setProgress(percentage);
            postSelectedIndex();
        }
    }

    /**
     * Stops the traces and logs completion even when a cancel has already cleared currentArea;
     * only an active area is then marked downloaded, and its name is saved so later loads show it
     * as downloaded.
     */
    private void onDownloadComplete() {
        metaRepository.logOfflineDownloadFinished();
        if (downloadTrace != null) {
            downloadTrace.stop();
        }
        if (filesTrace != null) {
            filesTrace.stop();
        }
        if (currentArea == null) {
            return;
        }
        currentArea.setDownloading(false);
        currentArea.setProgress(0);
        currentArea.setDownloaded(true);
        areaLocalSource.addDownloadedAreaName(currentArea.getFeature().getStringProperty("name"));
        // Posted before currentArea is cleared, because indexOf(null) would not find the row.
        postSelectedIndex();
        currentArea = null;
    }

    /**
     * Sends the index of currentArea in the loaded list, which is -1 when the area is absent or
     * null, and only when that list is non-null.
     */
    private void postSelectedIndex() {
        List<Area> areas = areasLiveData.b();
        if (areas != null) {
            selectedIndexLiveData.a(areas.indexOf(currentArea));
        }
    }

    @Override
    protected void b() {
        super.b();
        disposables.dispose();
        currentArea = null;
        Mapbox.setOfflineTileLoader(null);
        removeObservers();
    }

    /**
     * Stops only the file download and the region observers; regions already created stay as they
     * are, and later progress calls are ignored because currentArea is null.
     */
    void cancelDownload() {
        if (currentArea != null) {
            metaRepository.logOfflineDownloadCanceled(currentArea.getId());
        }
        if (downloadDisposable != null) {
            downloadDisposable.dispose();
        }
        currentArea = null;
        removeObservers();
    }

    /**
     * Detaching the observers stops progress and completion callbacks from moving the region chain
     * forward.
     */
    void removeObservers() {
        if (mainRegion != null) {
            mainRegion.setObserver(null);
        }
        if(firstRegion != null){
            firstRegion.setObserver(null);
        }
        if(secondRegion != null){
            secondRegion.setObserver(null);
        }
    }

    /**
     * True from an accepted startDownload until completion, file-download failure, cancel or b().
     */
    boolean isDownloading() {
        return currentArea != null;
    }
}
