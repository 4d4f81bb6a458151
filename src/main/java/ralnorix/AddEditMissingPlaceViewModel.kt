/*
 * Drives a WebView form for adding a missing place or editing an existing one, and exposes its
 * state to the screen as LiveData. On construction it registers itself with flux and publishes a
 * form URL built from the store's initializer object, serialized to JSON and URL-encoded into a
 * data query parameter. The WebView callbacks onPageStarted, onReceivedError and onPageFinished
 * update the loadRequested and failed flags, which drive the loading, error and exit-confirmation
 * outputs. Store events whose first value is 2600 send their second value through
 * handleActionCode. Images are read and base64-encoded on an IO thread, and ImageBase64Observer
 * posts the result back into this view model's LiveData.
 */
package ralnorix

import android.os.Build
import android.util.Pair
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.mapbox.geojson.Point

import app.history2.BaseViewModel

import app.res.AppComponent
import app.res.StringResources

import app.store.AddPlaceArguments
import app.store.ConfigState
import app.store.ContributionsStore
import app.store.IntPair
import app.store.UserSessionState

import app.routing.SavedPlacesViewModel
import app.receivers.MapUrlConfig
import app.domain.MissingPlacePresenter
import app.domain.PoiActor
import app.location3.AppNavigationActions
import app.contributions.ContributionsViewModel
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.geo.ImageFileReader
import app.geo.StringResolver
import app.reports.isValid

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.ralnorix.AddEditMissingPlaceInitializerObject

import app.livedata.SingleLiveEvent

import android.util.Base64
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.disposables.Disposable

import io.reactivex.SingleObserver

import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class AddEditMissingPlaceViewModel(
    stringMapper: StringResolver,
    private val flux: AppComponent,
    private val contributionsStore: ContributionsStore,
    private val addEditMissingPlaceStore: AddPlaceArguments,
    private val gson: Gson,
    private val addEditMissingPlaceActor: MissingPlacePresenter,
    private val appNavigationActor: AppNavigationActions,
    private var contributionsActor: ContributionsViewModel,
    private val poiActor: PoiActor,
    private val savedPlacesActionCreator: SavedPlacesViewModel,
    private val servicesConfig: MapUrlConfig,
    private val analyticsManager: NavigationRepositories,
    private val appConfigStore: ConfigState,
    private val userAccountStore: UserSessionState
) : BaseViewModel(stringMapper), MapEventHandler {

    private val _urlData = MutableLiveData<String>()
    val urlData: LiveData<String> = _urlData

    private val _errorData = SingleLiveEvent<Boolean>()
    val errorData: LiveData<Boolean> = _errorData

    private val _confirmExitData = SingleLiveEvent<Boolean>()
    val confirmExitData: LiveData<Boolean> = _confirmExitData

    private val _locationData = MutableLiveData<LatLngEntity>()
    val locationData: LiveData<LatLngEntity> = _locationData

    private val _toastData = SingleLiveEvent<ToastState?>()
    val toastData: LiveData<ToastState?> = _toastData

    private val _messageData = SingleLiveEvent<String>()
    val messageData: LiveData<String> = _messageData

    private val _formVisibleData = MutableLiveData<Boolean>()
    val formVisibleData: LiveData<Boolean> = _formVisibleData

    private val _pageLoadingData = MutableLiveData<Boolean>()
    val pageLoadingData: LiveData<Boolean> = _pageLoadingData

    private val _errorTypeData = MutableLiveData<Int>()
    val errorTypeData: LiveData<Int> = _errorTypeData

    private val _imageResultData = SingleLiveEvent<android.util.Pair<String, String>>()
    val imageResultData: LiveData<android.util.Pair<String, String>> = _imageResultData

    private val _imageErrorData = SingleLiveEvent<String>()
    val imageErrorData: LiveData<String> = _imageErrorData

    /**
     * Set to true by the first onPageStarted and never reset. From then on onReceivedError ignores
     * errors, and onBackPressed may ask for confirmation.
     */
    private var loadRequested: Boolean = false
    /**
     * Set only when an error arrives before any page has started. It is cleared when the published
     * URL finishes loading.
     */
    private var failed: Boolean = false

    init {
        flux.register(this)
        // Publishes the form URL as soon as the view model exists; nothing is published if the
        // store has no initializer.
        handleActionCode(12)
    }

    private fun publishEditUrl() {
        addEditMissingPlaceStore.initializer?.let { initializerObject ->
            val data = encodeObjectToQuery(initializerObject)
            // A non-null poiId selects the edit endpoint, otherwise the missing-place endpoint;
            // both receive the same data parameter.
            val url = if (initializerObject.poiId != null)
                servicesConfig.poiEditUrl + "?data=" + data
            else
                servicesConfig.missingPoiUrl + "?data=" + data

            _urlData.setValue(url)
            _formVisibleData.setValue(true)
            _pageLoadingData.setValue(true)
        }

    }

    private fun encodeObjectToQuery(initializerObject: AddEditMissingPlaceInitializerObject): String {
        val initializerObjectString = gson.toJson(initializerObject)
        try {
            // URLEncoder uses form encoding, which turns spaces into '+'. Replacing them gives
            // "%20", e.g. "a b" becomes "a+b" then "a%20b". A literal plus is already encoded as
            // "%2B", so the replace does not touch it.
            return URLEncoder.encode(initializerObjectString, "utf-8").replace("+", "%20")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        // If encoding fails, the URL ends with an empty "?data=" value.
        return ""
    }

    // 12 publishes the edit url, 13 publishes the store's location
    private fun handleActionCode(code: Int) {
        when (code) {
            12 -> publishEditUrl()
            13 -> _locationData.setValue(addEditMissingPlaceStore.getLatLng())
        }
    }

    override fun onCleared() {
        flux.unregister(this)
        super.onCleared()
    }

    fun navigateBack() {
        appNavigationActor.backPressed()
    }

    fun showPoiPreview(
        poiId: String,
        latitude: Double,
        longitude: Double
    ) {
        // Point.fromLngLat takes longitude first, so the arguments are in the reverse order of
        // this method's parameters.
        val poiPreview = PoiEntity.Preview
            .fromIdPointName(poiId, Point.fromLngLat(longitude, latitude), null)
        poiActor.showPoi(
            poiPreview,
            flux.getLocationStore().location,
            io.reactivex.disposables.CompositeDisposable(),
            true
        )
    }

    fun uploadImage(
        imageFile: File,
        name: String?
    ) {
        // Base64.DEFAULT wraps output lines, so the string contains line breaks. Reading and
        // encoding run on the IO scheduler, and results reach the observer on the main thread.
        Single.fromCallable { Base64.encodeToString(ImageFileReader.readBytes(imageFile), Base64.DEFAULT) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ImageBase64Observer(imageFile, this, name))
    }

    fun onBackPressed() {
        // Confirmation is asked only after a page has started and while no failure is recorded;
        // otherwise navigation goes back directly.
        if (loadRequested && !failed) {
            _confirmExitData.postValue(true)
        } else {
            appNavigationActor.backPressed()
        }
    }

    fun selectLocation(latLngEntity: LatLngEntity?) {
        addEditMissingPlaceActor.startPickLocationForUpdate(latLngEntity)
    }

    fun postMessage(message: String?) {
        _messageData.setValue(message)
    }

    fun onPageStarted(url: String?) {
        // This is set before the failed check, so later errors are ignored even when this start
        // follows a failure.
        loadRequested = true
        if (!failed) {
            addEditMissingPlaceStore.initializer?.let { initializerObject ->
                val latitude = initializerObject.lat
                val longitude = initializerObject.lng
                // The location is published only when both coordinates are present in the
                // initializer.
                if (latitude != null && longitude != null) {
                    _locationData.setValue(LatLngEntity(latitude, longitude))
                }
            }
            // Sets both flags to false, reversing the true values that publishEditUrl set.
            _formVisibleData.setValue(false)
            _pageLoadingData.setValue(false)
        }
    }

    fun onReceivedError(
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // Only errors before the first page start count; once loading has begun, errors change no
        // state.
        if (!loadRequested) {
            failed = true
            _errorData.setValue(true)
            _pageLoadingData.setValue(true)
            // error type 1 marks timeout or connection failures, 2 any other error
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val errorErrorCode = error!!.errorCode
                if (errorErrorCode == WebViewClient.ERROR_TIMEOUT || errorErrorCode == WebViewClient.ERROR_CONNECT) {
                    _errorTypeData.setValue(1)
                    return
                }
            }
            // Reached for every other error code, and always on devices below API M, where the
            // error code is not read.
            _errorTypeData.setValue(2)
        }
    }

    fun onPageFinished(url: String?) {
        val currentUrl: String? = try {
            _urlData.value
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // Only a finish for exactly the published URL clears the failure and resets the error type
        // to 0; other URLs, such as redirects, leave state unchanged.
        if (!currentUrl.isNullOrEmpty() && url == currentUrl) {
            failed = false
            _pageLoadingData.setValue(true)
            _errorTypeData.setValue(0)
        }
    }

    fun submitContribution(webViewResponse: String?) {
        val editMissingPlaceObj = addEditMissingPlaceStore.initializer
        // A missing initializer or a null poiId means a new place and logs one event; edits log
        // the initializer's focus field.
        if (editMissingPlaceObj?.poiId == null) {
            analyticsManager.logAlertDismissed()
        } else {
            analyticsManager.logSyncPending(editMissingPlaceObj.focusField)
        }

        val loginOptional = appConfigStore.isLoginOptionalForAddEditPOI
        val isPremium = userAccountStore.isPremium
        // The toast is skipped when login is optional and the user is not premium; premium users
        // always get the message.
        val noToastMessage = loginOptional && !isPremium
        // Only non-premium users forward the response, and only when isValid accepts it.
        if (!isPremium) {
            if (webViewResponse.isValid()) {
                contributionsActor.contributeSuccess(webViewResponse!!)
            }
        }
        _toastData.setValue(
            if (noToastMessage) ToastState.NoToast else ToastState.SimpleToast(stringMapper
                .getString(StringResources.submitContributionMessage))
        )
    }

    fun onContinueClicked() {
        // If no contribute-more flow is triggered, navigation goes back. The completion notice
        // below is sent in both cases.
        if (!contributionsActor.tryTriggerContributeMore(contributionsStore.contributeMoreType))
            appNavigationActor.backPressed()
        addEditMissingPlaceActor.onWebViewOperationCompleted()
    }

    fun onSavedPlacesClicked() {
        savedPlacesActionCreator.onSavedPlacesOpen()
    }

    // 2600 identifies events of the add/edit missing place store
    override fun handleEvent(storeChangeEvent: IntPair) {
        when (storeChangeEvent.first) {
            2600 -> handleActionCode(storeChangeEvent.second)
        }
    }

    /**
     * Delivers the encoding result by posting into the given view model's private LiveData.
     */
    class ImageBase64Observer internal constructor(private val imageFile: File,
                                                   private val viewModel: AddEditMissingPlaceViewModel,
                                                   private val name: String?) : SingleObserver<String> {

        override fun onSubscribe(d: Disposable) {}

        override fun onSuccess(imageBase64: String) {
            // The source file is deleted only on success; after an error it stays on disk.
            imageFile.delete()
            // A null name is sent as an empty string, so observers always receive two non-null
            // values.
            viewModel._imageResultData.postValue(Pair(imageBase64, name ?: ""))
        }

        override fun onError(e: Throwable) {
            // The throwable is dropped, and observers receive only the localized upload-error
            // string.
            viewModel._imageErrorData.postValue(viewModel.stringMapper.getString(StringResources.imageUploadError))
        }
    }

}
