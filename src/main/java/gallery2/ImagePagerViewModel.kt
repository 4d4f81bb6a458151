/*
 * Holds the pager's state by reading images from ImageStore and exposing them, the current index
 * and the current entity as LiveData. It registers with the dispatcher in init and unregisters in
 * onCleared. Between those points, onResultReceived routes store events by store id and action
 * code to handlers that reload the list, refresh the current entity or post an error.
 * `currentIndex` is a store index that the like, dislike, owner-action, delete and pagination
 * calls all share. In GALLERY origin, a settle near the end requests the next page once, guarded
 * by `requestingNextPage` until action 9 or 10 clears it.
 */
package gallery2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resource.Dispatcher2
import app.store.ImageStore
import app.store.PoiStore
import app.store.StoreChangeEvent
import app.data.repository.NavigationRepositories
import analytics.ResultHandler
import app.login.ProfileActor
import app.action.ContributionsActor
import poi.action.PoiActor
import app.action.ImageActor
import app.state.GalleryOrigin
import extensions.triggerEvent
import gallery.GalleryPresenter
import ir.obredex.domain.entity.poi.ImageEntity
import mapper.StringMapper
import navigation.AppNavigationActionCreator
import app.livedata.SingleLiveEvent

class ImagePagerViewModel(
    private val flux: Dispatcher2,
    private val appNavigationActor:AppNavigationActionCreator,
    private val contributionsActor: ContributionsActor,
    private val poiActor: PoiActor,
    private val imageActor: ImageActor,
    private val profileActor: ProfileActor,

    private val poiStore: PoiStore,
    private val imageStore: ImageStore,

    private val galleryActor: GalleryPresenter,

    private val analyticsManager: NavigationRepositories,

    private val stringMapper: StringMapper,
) : ViewModel(),
    ResultHandler {
    private val _imageUrls = MutableLiveData<List<String?>>()
    private val _currentImage = MutableLiveData<ImageEntity>()
    private val _imageEntityEvent = SingleLiveEvent<ImageEntity>()
    private val _showConfirmEvent = SingleLiveEvent<Unit>()
    private val _loading = SingleLiveEvent<Boolean>()
    private val _reachedEnd = SingleLiveEvent<Boolean>()
    private val _errorMessage = SingleLiveEvent<String>()
    private val _currentIndexLiveData = SingleLiveEvent<Int>()
    /**
     * This is a store index, not an adapter position. It starts at 0 and is replaced by the
     * store's selectedIndex on each load.
     */
    private var currentIndex=0
    /**
     * Set when a next-page request is sent and cleared by gallery actions 9 and 10, so repeated
     * settles near the end send only one request.
     */
    private var requestingNextPage:Boolean=false

    val imageUrls: LiveData<List<String?>> = _imageUrls
    val errorMessage: LiveData<String> = _errorMessage
    val currentIndexLive : LiveData<Int> = _currentIndexLiveData

    val loading : LiveData<Boolean> = _loading

    val reachedEnd : LiveData<Boolean> = _reachedEnd
    val currentImage: LiveData<ImageEntity> = _currentImage

    val showConfirm: LiveData<Unit> = _showConfirmEvent

    val imageEntityEvent:LiveData<ImageEntity> = _imageEntityEvent


    init {
        // Registration happens before the first load so that store events during loading reach
        // onResultReceived.
        flux.register(this)
        loadImages()
    }
    /**
     * An empty list is still posted, then navigation goes back and the index is left unchanged.
     * Otherwise the index and entity come from the store's selectedIndex, which must be within the
     * list.
     */
    private fun loadImages()
    {

        val urls = imageStore.images.map {
            it.full}
        _imageUrls.postValue(urls)
        if(urls.isEmpty())
        {
            goBack()
            return
        }
        _currentIndexLiveData.postValue(imageStore.selectedIndex)
        currentIndex = imageStore.selectedIndex
        val entity=imageStore.images[currentIndex]
        _currentImage.postValue(entity)
    }



    /**
     * Keeps the current index after a page arrives, clears the pagination guard and end flag, then
     * reposts the index, the URLs and the entity.
     */
    private fun reloadImages()
    {
        requestingNextPage=false
        _reachedEnd.postValue(false)
        _currentIndexLiveData.postValue(currentIndex)
        _imageUrls.postValue(imageStore.state.images.map {
            it.full})
        val entity=imageStore.state.images[currentIndex]
        _currentImage.postValue(entity)
    }
    private fun requestNextPageIfNeeded(index: Int)
    {
        // Without pagination or a next page, the method returns before reachedEnd can be set.
        val nextPage=(imageStore.state.pagination?.nextPage)?.toInt()?:return
        // For example, with 10 images, index 7 leaves 2 and triggers a request, and index 9 leaves
        // 0 and also sets reachedEnd.
        val leftImages=imageStore.state.images.size-index-1
        if(leftImages<=2&& !requestingNextPage)
        {
            requestingNextPage=true
            // Requires both the store's url and poiId to be non-null.
            galleryActor.loadImages(imageStore.state.url!!, imageStore.state.poiId!!,nextPage)
        }
        if(leftImages==0)
        {
            _reachedEnd.postValue(true)
        }
    }
    /**
     * Only action codes 1, 2, 7, 8, 9 and 10 do anything; any other code is ignored.
     */
    private fun handleGalleryEvent(action: Int) {
        when (action) {
            1 -> {
                _loading.postValue(false)
                loadImages()
            }
            2 -> {
                _loading.postValue(false)
                _errorMessage.postValue(stringMapper.map(imageStore.error))
            }
            8 -> {
                _currentImage.postValue(imageStore.state.images[currentIndex])
                _errorMessage.postValue(stringMapper.map(imageStore.error))
            }
            7 -> _currentImage.postValue(imageStore.state.images[currentIndex])

            9->reloadImages()

            10->{
                requestingNextPage=false
                _reachedEnd.postValue(false)
            }
        }
    }

    private fun handlePoiEvent(action: Int) {
        when (action) {
            28 -> {
                _loading.postValue(false)
                loadImages()
            }
            29 -> {
                _loading.postValue(false)
                _errorMessage.postValue(stringMapper.map(poiStore.lastError))
            }
        }
    }


    fun goBack() {
        appNavigationActor.goBack()
    }

    fun trackView() {
        analyticsManager.trackImageView()
    }

    fun setCurrentIndex(index: Int) {
        // The fragment sends -1 when no item is completely visible.
        if(index==-1)return
        currentIndex=index
        val entity=imageStore.images[currentIndex]
        _currentImage.postValue(entity)
        // Pagination applies only when the gallery came from GALLERY origin.
        if(imageStore.state.galleryOrigin!=GalleryOrigin.GALLERY)return
        requestNextPageIfNeeded(index)
    }

    fun onOwnerActionClick() {
        if(imageStore.images[currentIndex].owner)
            triggerEvent(_showConfirmEvent)
        else
            _imageEntityEvent.postValue(imageStore.images[currentIndex])
    }

    fun submitLike() {
        val entity=imageStore.state.images[currentIndex]
        // Requires feedback on the current entity. The overlay hides the like views when feedback
        // is null.
        imageActor.like(entity.feedbackEntity!!, entity.id)
        analyticsManager.trackLike(entity.id)
    }

    fun submitDislike() {
        val entity=imageStore.state.images[currentIndex]
        imageActor.dislike(entity.feedbackEntity!!, entity.id)
        analyticsManager.trackDislike(entity.id)
    }

    fun openProfile() {
        // Reads the last posted entity and returns without navigating if it, its profile or the
        // profile id is null.
        val entity = _currentImage.value ?: return
        val profile = entity.profile ?: return
        val id = profile.id ?: return
        profileActor.openProfile(id)
    }

    fun deleteImage()
    {
        // Cleared by store events 1, 2, 28 or 29, or at once when no action is sent.
        _loading.postValue(true)
        analyticsManager.trackDelete()
        // The action sent depends on the origin. Any other origin sends nothing and clears loading
        // right away.
        when(imageStore.galleryOrigin)
        {
            GalleryOrigin.CONTRIBUTION-> {
                contributionsActor.openContribution(imageStore.images[currentIndex].id)
            }
            GalleryOrigin.REVIEW->{
                imageActor.openReview(imageStore.images[currentIndex].id, imageStore.images[currentIndex].type)
            }
            GalleryOrigin.POI->{
                poiActor.openPoi(imageStore.images[currentIndex].id, imageStore.images[currentIndex].type)
            }
            else -> _loading.postValue(false)
        }

    }

    override fun onCleared() {
        super.onCleared()
        flux.unregister(this)
    }

    override fun onResultReceived(storeChangeEvent: StoreChangeEvent) {
        // Events from any other store id are ignored.
        when (storeChangeEvent.storeId) {
            2000 -> handlePoiEvent(storeChangeEvent.action)
            4800 -> handleGalleryEvent(storeChangeEvent.action)
        }
    }
}
