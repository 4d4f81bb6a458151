/*
 * Holds the state of an image-upload screen, turns user actions into calls on an upload action
 * creator, and reads results back from a navigation state store. init registers with flux, so
 * store changes reach handleEvent as pairs, and loads the current image list. uploadImages
 * compresses every picked file off the main thread and then passes the resulting paths on. submit
 * requires at least one image and a premium user; otherwise it posts an error or a login request.
 * A successful login reruns submit through onLoginResult. onCleared disposes pending work, resets
 * the store's local paths and unregisters.
 */
package app.imageupload

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.geo.StringResolver
import app.image.ImageCompressor
import app.livedata.SingleLiveEvent
import app.location3.AppNavigationActions
import app.map.ImageUploadActionCreator
import app.reports.AppLogger
import app.res.AppComponent
import app.res.StringResources
import app.store.IntPair
import app.store.NavigationStateProvider
import app.store.UserSessionState
import io.reactivex.Observable
import ir.obredex.domain.entity.poi.BaladImage
import java.io.File

class UploadImageViewModel constructor(
    private val flux: AppComponent,
    private val uploadImageActor: ImageUploadActionCreator,
    private val appNavigationActionCreator: AppNavigationActions,
    private val uploadImageStore: NavigationStateProvider,
    private val analyticsManager: NavigationRepositories,
    private val stringMapper: StringResolver,
    private val userAccountStore: UserSessionState,
) : ViewModel(), MapEventHandler {

    /**
     * Set true when compression or a submit starts. Set false when compressed paths are handed
     * over, on a compression error, and on store states 2 and 3.
     */
    private val isLoading = MutableLiveData<Boolean>()
    private val _errorMessage = SingleLiveEvent<String>()
    private val _images = MutableLiveData<List<BaladImage>>(ArrayList())
    private val _loginRequest = SingleLiveEvent<Int>()
    /**
     * Holds the compression subscription and is also lent to the action creator for its upload
     * work, so one clear in onCleared stops both.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    val errorMessage: LiveData<String>
        get() = _errorMessage
    val images: LiveData<List<BaladImage>>
        get() = _images
    val loginRequest: LiveData<Int>
        get() = _loginRequest
    val loading: LiveData<Boolean>
        get() = isLoading

    init {
        // Until onCleared unregisters, every store change is delivered to handleEvent.
        flux.register(this)
        loadImages()
    }

    private fun loadImages() {
        _images.value = uploadImageStore.state.addImageEntities
    }

    /**
     * fromCallable defers compression until subscription, so it runs on the computation scheduler
     * chosen in uploadImages rather than on the caller's thread.
     */
    private fun compressFileAsync(appContext: Context, file: File) = Observable.fromCallable {
        compressFile(appContext, file)
    }

    private fun compressFile(appContext: Context, file: File): File {
        // Caps height at 2048 and uses quality 75; the output is named after the input with a .jpg
        // extension.
        val compressor = ImageCompressor(appContext)
            .maxHeight(2048)
            .quality(75)
        val compressedFile = compressor.compress(file, file.nameWithoutExtension + ".jpg")
        // When the compressor wrote to another path, the original is deleted and only the
        // compressed copy is kept; when the paths match, the file is the result and stays.
        if (file.absolutePath != compressedFile.absolutePath) {
            file.delete()
        }
        return compressedFile
    }

    private fun onImagesCompressed(files: List<File>) {
        val paths = files.map { it.path }
        uploadImageActor.uploadImages(paths, uploadImageStore.state.addImageInfo, disposables)
        // Loading ends as soon as the paths are handed to the action creator, without waiting for
        // the uploads to finish.
        isLoading.value = false
    }

    private fun onUploadError(e: Throwable) {
        AppLogger.getInstance().logError(e)
        isLoading.value = false
        _errorMessage.value = stringMapper.getString(StringResources.error_processing_images)
    }

    /**
     * flatMap may emit files in a different order from the input, and toList gathers them into one
     * list. If any single file fails, the whole batch goes to onUploadError and nothing is
     * uploaded. An empty input still emits an empty list to onImagesCompressed.
     */
    fun uploadImages(imageFiles: List<File>, appContext: Context) {
        isLoading.value = true
        disposables.add(
            Observable.fromIterable(imageFiles)
                .flatMap { file ->
                    compressFileAsync(appContext, file)
                }.toList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(::onImagesCompressed, ::onUploadError)
        )
    }

    fun goBack() {
        appNavigationActionCreator.backPressed()
    }

    fun deleteImage(deletableId: String) {
        uploadImageActor.deleteUploadImage(deletableId)
    }

    fun uploadImage(path: String) {
        // Retries one stored path without compressing it again.
        uploadImageActor.retryUploadImage(path, uploadImageStore.state.addImageInfo, disposables)
    }

    fun submit() {
        // Checks run in order. With no ids, only the error is posted. With ids but a non-premium
        // user, only the login request 1002 is posted. Only when both checks pass is the submit
        // logged and sent.
        val imageList = uploadImageStore.state.generalIds
        if (imageList.isEmpty()) {
            _errorMessage.value = stringMapper.getString(StringResources.no_image_to_upload)
            return
        }
        if (!userAccountStore.isPremium) {
            _loginRequest.value = 1002
            return
        }
        analyticsManager.logTripCancel()
        isLoading.value = true
        uploadImageActor.submitUploadedImages(
            uploadImageStore.state.generalIds,
            uploadImageStore.state.addImageInfo
        )
    }

    private fun onUploadStateChanged(uploadState: Int) {
        // Codes 2 and 3 end loading, and 3 also posts the store's error mapped to a message. Code
        // 1 refreshes the list from the store. Any other code is ignored.
        when (uploadState) {
            2 -> {
                isLoading.value = false
            }

            3 -> {
                isLoading.value = false
                val error = uploadImageStore.state.error
                _errorMessage.value = stringMapper.errorMessage(error)
            }

            1 -> {
                _images.value = uploadImageStore.state.addImageEntities
            }
        }
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        // Events from stores other than these two are ignored.
        when (storeChangeEvent.first) {
            // changes of the upload image store
            4850 -> {
                onUploadStateChanged(storeChangeEvent.second)
            }

            // changes of the user account store
            2300 -> {
                onLoginResult(storeChangeEvent.second)
            }
        }
    }

    private fun onLoginResult(requestCode: Int) {
        // resubmit once the login asked for by submit() has finished
        if (requestCode == 8 && userAccountStore.retryCount == 1002) {
            submit()
        }
    }

    override fun onCleared() {
        // Disposing first prevents in-flight compression from calling onImagesCompressed after the
        // model is cleared; unregistering stops further store events.
        disposables.clear()
        uploadImageActor.resetImagesToUpload(uploadImageStore.state.localPaths)
        flux.unregister(this)
        super.onCleared()
    }
}
