/*
 * Holds the gallery state for ImageGalleryFragment, reading images from imageStore and sending
 * actions to the POI, image, contribution, profile, gallery and navigation actors. init registers
 * it with flux and onCleared unregisters it. Between those two calls, handleEvent routes store
 * changes to handleImageEvent or handlePoiEvent, which refresh the LiveData. currentIndex is an
 * index into the store's image list, never a pager position. If the store has no images at start,
 * it navigates back instead of showing anything.
 */
package app.binding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.contributions.ContributionsViewModel
import app.data.repository.NavigationRepositories
import app.data.repository.MapEventHandler
import app.domain.PoiActor
import app.gallery.GalleryActionCreator
import app.geo.StringResolver
import app.location3.AppNavigationActions
import app.login.ProfileActor
import app.map.PoiImageActionCreator
import app.res.AppComponent
import app.state2.ImageGalleryType
import app.store.IntPair
import app.store.PoiImageState
import app.store.PoiDetailsState
import app.ui.util2.emitUnit
import ir.obredex.domain.entity.poi.ImageEntity
import app.livedata.SingleLiveEvent

class ImageGalleryViewModel(
    private val flux: AppComponent,
    private val appNavigationActor: AppNavigationActions,
    private val contributionsActor: ContributionsViewModel,
    private val poiActor: PoiActor,
    private val imageActor: PoiImageActionCreator,
    private val profileActor: ProfileActor,
    private val poiStore: PoiDetailsState,
    private val imageStore: PoiImageState,
    private val galleryActor: GalleryActionCreator,
    private val analyticsManager: NavigationRepositories,
    private val stringMapper: StringResolver,
) : ViewModel(), MapEventHandler {
    private val imageUrls = MutableLiveData<List<String>>()
    private val editImageEvent = SingleLiveEvent<ImageEntity>()
    private val deleteRequestEvent = SingleLiveEvent<Unit>()
    private val loadingEvent = SingleLiveEvent<Boolean>()
    private val lastPageEvent = SingleLiveEvent<Boolean>()
    private val errorMessage = SingleLiveEvent<String>()
    /**
     * Index of the image on screen, updated by onPageChanged and read by each like, dislike, edit
     * and delete action.
     */
    private var currentIndex: Int = 0

    private val currentImage = MutableLiveData<ImageEntity>()

    private val scrollPosition = SingleLiveEvent<Int>()
    val errorLiveData: LiveData<String> get() = errorMessage
    val imageUrlsLiveData: LiveData<List<String>> get() = imageUrls
    val scrollPositionLiveData: LiveData<Int> get() = scrollPosition
    val loadingLiveData: LiveData<Boolean> get() = loadingEvent
    val lastPageLiveData: LiveData<Boolean> get() = lastPageEvent
    val currentImageLiveData: LiveData<ImageEntity> get() = currentImage
    val deleteRequestLiveData: LiveData<Unit> get() = deleteRequestEvent
    val editImageLiveData: LiveData<ImageEntity> get() = editImageEvent

    init {
        flux.register(this)
        loadInitialImages()
    }

    /**
     * Reads images4 and restores the selected index; an empty list leaves the LiveData empty and
     * goes back. It is also rerun by the store events that clear the loading state.
     */
    private fun loadInitialImages() {
        imageUrls.value =
            imageStore.images4.map { it.full }
        if (imageUrls.value.isNullOrEmpty()) {
            navigateBack()
        } else {
            scrollPosition.value = imageStore.selectedIndex
            currentIndex = imageStore.selectedIndex
            currentImage.value = imageStore.images4[currentIndex]
        }
    }

    /**
     * Blocks repeat page requests until refreshImages or the pagination reset event clears it.
     */
    private var paginationRequested: Boolean = false

    /**
     * Keeps the user on the same image after the list grows. scrollPosition is set before
     * imageUrls, so the fragment's posted scroll runs after the new list has been submitted.
     */
    private fun refreshImages() {
        paginationRequested = false
        lastPageEvent.value = false
        scrollPosition.value = currentIndex
        imageUrls.value = imageStore.state.imageEntities.map { it.full }
        currentImage.value = imageStore.state.imageEntities[currentIndex]
    }

    /**
     * Requests the next page once the image is among the last three, at most once per request, and
     * marks the last page at the final image. With 10 images, position 7 gives 2 and starts a
     * load, while position 9 gives 0 and also sets lastPageEvent. Nothing happens when there is no
     * next page. A null poiToken or galleryTagSlug throws.
     */
    private fun checkPagination(position: Int) {
        imageStore.state.paginatedData?.nextPage?.let { nextPage ->
            val reversedPosition = imageStore.state.imageEntities.size - position - 1
            if (reversedPosition <= 2 && paginationRequested.not()) {
                paginationRequested = true
                galleryActor.loadImages(
                    imageStore.state.poiToken!!,
                    imageStore.state.galleryTagSlug!!,
                    nextPage.toInt()
                )
            }
            if (reversedPosition == 0) {
                lastPageEvent.value = true
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        flux.unregister(this)
    }

    fun navigateBack() {
        appNavigationActor.backPressed()
    }

    fun onCopyrightClicked() {
        analyticsManager.logLanguageChanged()
    }

    fun dislikeImage() {
        val item = imageStore.state.imageEntities[currentIndex]
        imageActor.dislikeImage(item.feedbackEntity!!, item.id)
        analyticsManager.logTagTapped(item.id)
    }

    fun onPageChanged(position: Int) {
        // Takes an image index from the fragment; -1 means no visible page and is dropped.
        if (position == -1) return
        currentIndex = position
        currentImage.value = imageStore.images4[currentIndex]
        // Only the GALLERY type paginates.
        if (imageStore.state.imageGalleryType == ImageGalleryType.GALLERY) {
            checkPagination(position)
        }
    }

    fun onEditClicked() {
        // The owner gets a delete confirmation, and anyone else gets the report dialog.
        if (imageStore.images4[currentIndex].owner) {
            deleteRequestEvent.emitUnit()
        } else {
            editImageEvent.value = imageStore.images4[currentIndex]
        }
    }

    fun likeImage() {
        val item = imageStore.state.imageEntities[currentIndex]
        // feedbackEntity must be non-null here; bindImage hides the vote views when it is null.
        imageActor.likeImage(item.feedbackEntity!!, item.id)
        analyticsManager.logMapDeleted(item.id)
    }

    fun openProfile() {
        // Does nothing unless the current image, its profile and the profile id are all present.
        currentImage.value?.let {
            it.profile?.let { profile ->
                profile.id?.let { id ->
                    profileActor.openGeneralProfile(id)
                }
            }
        }
    }

    fun confirmDelete() {
        // Cleared by the success or error events that follow the delete. The else branch sends no
        // request, so it clears the loading at once.
        loadingEvent.value = true
        analyticsManager.logNetworkLost()
        when (imageStore.imageSource) {
            app.state2.ImageGalleryType.POI -> {
                poiActor.deletePoiImage(
                    imageStore.images4[currentIndex].id,
                    imageStore.images4[currentIndex].type
                )
            }

            app.state2.ImageGalleryType.REVIEW -> {
                imageActor.deleteReviewImage(
                    imageStore.images4[currentIndex].id,
                    imageStore.images4[currentIndex].type
                )
            }

            app.state2.ImageGalleryType.CONTRIBUTION -> {
                contributionsActor.deleteImage(imageStore.images4[currentIndex].id)
            }

            else -> loadingEvent.value = false
        }
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        // 4800: image store events, 2000: POI store events
        when (storeChangeEvent.first) {
            4800 -> handleImageEvent(storeChangeEvent.second)
            2000 -> handlePoiEvent(storeChangeEvent.second)
        }
    }

    private fun handleImageEvent(type: Int) {
        // Events 7 and 8 rebind the current image, and 8 also shows the store error. 9 reloads the
        // list and 10 resets pagination. 2 and 1 end the loading state, 2 with an error and 1 with
        // a reload.
        when (type) {
            7 -> currentImage.value =
                imageStore.state.imageEntities[currentIndex]
            8 -> {
                currentImage.value = imageStore.state.imageEntities[currentIndex]
                errorMessage.value = stringMapper.errorMessage(imageStore.error)
            }
            9 -> refreshImages()
            10 -> {
                // Lets the next page change request again, and hides the pagination frame.
                paginationRequested = false
                lastPageEvent.value = false
            }
            2 -> {
                loadingEvent.value = false
                errorMessage.value = stringMapper.errorMessage(imageStore.error)
            }
            1 -> {
                loadingEvent.value = false
                loadInitialImages()
            }
        }
    }

    private fun handlePoiEvent(type: Int) {
        // Ends the loading state set by confirmDelete, reloading the images on one event and
        // showing poiStore.error on the other.
        when (type) {
            28 -> {
                loadingEvent.value = false
                loadInitialImages()
            }
            29 -> {
                loadingEvent.value = false
                errorMessage.value = stringMapper.errorMessage(poiStore.error)
            }
        }
    }
}
