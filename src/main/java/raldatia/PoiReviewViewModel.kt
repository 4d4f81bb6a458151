/*
 * Holds the state of the review screen and sends user actions to poiReviewActor, while reading
 * data from poiReviewStore. It registers with AppComponent in init and gets IntPair events in
 * handleEvent: 2300 carries login results, and 5700 carries store changes whose second value
 * chooses what is republished through LiveData. The init block loads the POI from the store right
 * away, so the store must already hold one. A non-premium submit saves the input, asks the
 * fragment to show login, and replays the submit when a matching login result arrives. onCleared
 * stops the streams, clears the queued image paths and unregisters.
 */
package raldatia

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.MapEventHandler
import app.domain.PoiReviewActor
import app.geo.StringResolver
import app.image.ImageCompressor
import app.livedata.SingleLiveEvent
import app.reports.AppLogger
import app.res.AppComponent
import app.res.R
import io.reactivex.schedulers.Schedulers
import app.store.IntPair
import app.store.PoiReviewView
import app.store.UserSessionState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import ir.obredex.domain.entity.poi.BaladImage
import ir.obredex.domain.entity.poi.PoiEntity
import java.io.File

class PoiReviewViewModel constructor(
    private val flux: AppComponent,
    private val stringMapper: StringResolver,
    private val poiReviewActor: PoiReviewActor,
    private val poiReviewStore: PoiReviewView,
    private val userAccountStore: UserSessionState
) : ViewModel(), MapEventHandler {

    /**
     * Set by case 0 during init, before any submitReview call can read its id.
     */
    private lateinit var poiEntity: PoiEntity
    /**
     * Input saved while login is requested; replayed and cleared in onLoginResult.
     */
    private var pendingRating: Float? = null
    private var pendingComment: String? = null

    private val poiEntityLiveData = MutableLiveData<PoiEntity>()

    private val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * Error and login requests use SingleLiveEvent, so each is delivered as a one-shot event
     * rather than a state.
     */
    private val errorLiveData = SingleLiveEvent<String>()

    private val ratingLiveData = MutableLiveData<Float>()

    private val commentHintLiveData = MutableLiveData<String>()

    private val commentLiveData = MutableLiveData<String>()

    private val titleLiveData = MutableLiveData<String>()

    /**
     * Starts as an empty list, so the fragment's isNotEmpty check has a value before any review
     * loads.
     */
    private val imagesLiveData = MutableLiveData<List<BaladImage>>(mutableListOf())

    private val loginRequestLiveData = SingleLiveEvent<Int>()

    private val disposables: CompositeDisposable = CompositeDisposable()

    val rating: LiveData<Float>
        get() = ratingLiveData

    val comment: LiveData<String>
        get() = commentLiveData

    val error: LiveData<String>
        get() = errorLiveData

    val commentHint: LiveData<String>
        get() = commentHintLiveData

    val images: LiveData<List<BaladImage>>
        get() = imagesLiveData

    val loginRequest: LiveData<Int>
        get() = loginRequestLiveData

    val loading: LiveData<Boolean>
        get() = loadingLiveData

    val title: LiveData<String>
        get() = titleLiveData

    init {
        // onReviewStoreChanged(0) calls getPoi()!!, so this throws if the store holds no POI when
        // the ViewModel is built.
        flux.register(this)
        onReviewStoreChanged(0)
    }

    /**
     * A null name picks the noName format and any other name the title format.
     */
    private fun buildTitle(poiEntity: PoiEntity) =
        if (poiEntity.name == null) stringMapper.formatString(R.string.noName, poiEntity.name)
        else stringMapper.formatString(R.string.poiTitleFormat, poiEntity.name)

    fun uploadImages(imageFiles: List<File>, appContext: Context) {
        // Loading stays true until the whole batch succeeds or fails.
        loadingLiveData.value = true
        disposables.add(
            Observable.fromIterable(imageFiles)
                .flatMap {
                    Observable.fromCallable {
                        val compressedFile =
                            ImageCompressor(appContext)
                                .maxHeight(1024)
                                .quality(75)
                                .compress(it, it.nameWithoutExtension + ".jpg")
                        // The source is deleted only when the compressor wrote a new file; if the
                        // paths are equal, deleting would remove the result.
                        if (it.absolutePath != compressedFile.absolutePath) {
                            it.delete()
                        }
                        return@fromCallable compressedFile
                    }
                }
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        val imagePaths = it.map(File::getPath)
                        // Shares disposables so the actor's upload subscriptions are cleared in
                        // onCleared.
                        poiReviewActor.addReviewImagesToUpload(imagePaths, disposables)
                        loadingLiveData.value = false
                    },
                    {
                        AppLogger.getInstance().logError(it)
                        loadingLiveData.value = false
                        errorLiveData.value = stringMapper.getString(R.string.reviewSubmitError)
                    }
                )
        )
    }

    fun deleteImage(deletableId: String) {
        poiReviewActor.removeImageToUpload(deletableId)
    }

    fun uploadImage(path: String) {
        poiReviewActor.retryUploadImage(path, disposables)
    }

    fun submitReview(rating: Float?, comment: String?) {
        // A rating of null or 0 (rating bar untouched) is rejected before any login check.
        if (rating == null || rating == 0f) {
            errorLiveData.value = stringMapper.getString(R.string.ratingRequired)
            return
        }
        // Non-premium users get their input saved and a login request with point 1001.
        if (!userAccountStore.isPremium) {
            pendingRating = rating
            pendingComment = comment
            loginRequestLiveData.value = 1001
        } else {
            // The review goes out with the store's current image ids, not the local images list.
            poiReviewActor.submitReview(poiEntity.id, rating, comment, poiReviewStore.getImageIds())
        }
    }

    private fun onLoginResult(result: Int) {
        // Replays only when the result is 8 and retryCount equals 1001, the login point set in
        // submitReview.
        if (result == 8 && userAccountStore.retryCount == 1001) {
            submitReview(pendingRating, pendingComment)
            pendingComment = null
            pendingRating = null
        }
    }

    /**
     * The code selects the update: 0 loads the POI, title, rating and any selected review; 11 sets
     * loading; 7 clears it; 12 clears it and emits the store error; 13 refreshes images. Other
     * codes are ignored.
     */
    private fun onReviewStoreChanged(what: Int) {
        when (what) {
            0 -> {
                poiEntity = poiReviewStore.getPoi()!!
                poiEntity.commentHint?.let {
                    commentHintLiveData.value = it
                }
                poiEntityLiveData.value = poiEntity
                titleLiveData.value = buildTitle(poiEntity)
                // With no selected review, the rating comes from the store, defaulting to 0, and
                // comment and images stay unset.
                if (poiReviewStore.getSelectedReview() == null) {
                    ratingLiveData.value = poiReviewStore.getRating() ?: 0f
                } else {
                    // An existing review fills in rating, comment and images; null comment or
                    // images become empty.
                    val selectedReview = poiReviewStore.getSelectedReview()!!
                    ratingLiveData.value = selectedReview.rate
                    commentLiveData.value = selectedReview.comment ?: ""
                    imagesLiveData.value = selectedReview.images?.toMutableList() ?: mutableListOf()
                }
            }
            11 -> {
                loadingLiveData.value = true
            }
            12 -> {
                loadingLiveData.value = false
                errorLiveData.value = stringMapper.errorMessage(poiReviewStore.getError())
            }
            7 -> {
                loadingLiveData.value = false
            }
            13 -> {
                imagesLiveData.value = poiReviewStore.getImages2()
            }
        }
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        // Only 2300 and 5700 are handled; other event types are ignored.
        when(storeChangeEvent.first) {
            2300 -> {
                onLoginResult(storeChangeEvent.second)
            }
            5700 -> {
                onReviewStoreChanged(storeChangeEvent.second)
            }
        }
    }

    override fun onCleared() {
        // Disposing first stops in-flight compression and uploads before the queued paths are
        // cleared and events stop arriving.
        disposables.clear()
        poiReviewActor.clearReviewImagesToUpload(poiReviewStore.getState().imagePaths)
        flux.unregister(this)
        super.onCleared()
    }
}
