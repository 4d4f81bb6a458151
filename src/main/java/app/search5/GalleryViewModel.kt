/*
 * Drives the gallery screen by requesting tags and images through GalleryActionCreator and turning
 * gallery store events into LiveData for GalleryFragment. It registers with AppComponent on
 * creation and unregisters in onCleared. Events arrive through handleEvent, are filtered by store
 * id, and handleStoreEvent then reads the current data from galleryStore.state. Tags load first,
 * handleTags then requests images for the first tag, and later tag clicks, retries and paging
 * request images again. Most reads of the store state use !!, so each event assumes the store has
 * already filled the fields it needs.
 */
package app.search5

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.gallery.GalleryActionCreator
import app.gallery2.GalleryTagItem
import app.gallery2.selectTag
import app.gallery2.toTagItems
import app.location3.AppNavigationActions
import app.map.PoiImageActionCreator
import app.res.AppComponent
import app.store.FeedbackStateHolder
import app.store.IntPair
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.exception.ServerException
import ir.obredex.domain.entity.gallery.GalleryImagesPaginatedEntity
import ir.obredex.domain.entity.gallery.GalleryTagEntity
import loading.LoadingState

class GalleryViewModel(
  private val flux: AppComponent,
  private val galleryActor: GalleryActionCreator,
  private val galleryStore: FeedbackStateHolder,
  private val imageActor: PoiImageActionCreator,
  private val analyticsManager: NavigationRepositories,
  private val appNavigationActionCreator: AppNavigationActions,
) : ViewModel(), MapEventHandler {

  private val mutableTagsState = MutableLiveData<TagsState>()
  val tagsState: LiveData<TagsState> = mutableTagsState

  private val mutableImagesState = MutableLiveData<ImagesState>()
  val imagesState: LiveData<ImagesState> = mutableImagesState

  /**
   * True only while a further page is loading; every other store event sets it to false.
   */
  private val mutableLoadingState = MutableLiveData<Boolean>()
  val loadingState: LiveData<Boolean> = mutableLoadingState
  /**
   * Filled only when more than one tag arrives or a tag is clicked; onRetryClicked reads its
   * emptiness to decide what to reload.
   */
  private var tagItems = listOf<GalleryTagItem>()

  init {
    flux.register(this)
    loadTags()
  }

  override fun onCleared() {
    flux.unregister(this)
    super.onCleared()
  }

  /**
   * Slug and pagination data must already be in the store or this throws; a null nextPage means
   * the last page was loaded, and nothing is requested.
   */
  fun loadNextPage() {
    val paginationStore = galleryStore.state.paginationData!!
    val tagSlug = galleryStore.state.slug!!
    paginationStore.nextPage?.also {
      galleryActor.loadImages(galleryStore.state.poiToken!!, tagSlug, it)
    }
  }

  private fun loadImagesByTag(tagSlug: String) {
    galleryActor.loadImages(galleryStore.state.poiToken!!, tagSlug)
  }

  private fun loadTags() {
    galleryActor.loadTags(galleryStore.state.poiToken!!)
  }

  /**
   * Any exception other than ServerException maps to InternetError, and an empty message becomes
   * null, so the view never receives an empty string.
   */
  private fun BaladException.toErrorPair(): Pair<LoadingState, String?> {
    return Pair(
        when (this) {
          is ServerException -> LoadingState.ServerError
          else -> LoadingState.InternetError
        },
        this.message?.takeIf { it.isNotEmpty() }
    )
  }

  fun onBackClicked() {
    appNavigationActionCreator.backPressed()
  }

  @Suppress("LongMethod")
  private fun handleStoreEvent(storeEvent: Int) {
    when (storeEvent) {
      // tags loading
      2 -> {
        mutableLoadingState.value = false
        mutableTagsState.value = TagsState.TagsLoadingState
      }
      // tags loaded
      3 -> {
        mutableLoadingState.value = false
        handleTags(galleryStore.state.tags!!)
      }
      // tags failed
      4 -> {
        mutableLoadingState.value = false
        val error = galleryStore.state.errorException!!
        val (loadingState, message) = error.toErrorPair()
        mutableTagsState.value = TagsState.ErrorViewState(loadingState, message)
      }
      // images loading
      5 -> {
        mutableLoadingState.value = false
        mutableImagesState.value = ImagesState.ImagesLoadingState
      }
      // next page loading
      6 -> {
        mutableLoadingState.value = true
      }
      // images loaded
      7 -> {
        mutableLoadingState.value = false
        mutableImagesState.value = ImagesState.ImagesViewState(galleryStore.state.images)
      }
      // images failed; only shown when no page was loaded yet
      8 -> {
        mutableLoadingState.value = false
        // When pagination data exists, the failure leaves the current image state as it is, and
        // only the paging bar is hidden by the flag set above.
        if (galleryStore.state.paginationData == null) {
          val error = galleryStore.state.errorException!!
          val (loadingState, message) = error.toErrorPair()
          mutableImagesState.value = ImagesState.ErrorViewState(loadingState, message)
        }
      }
    }
  }

  /**
   * index is passed on unchanged as position, together with every image now in the store and its
   * pagination data; slug, pagination data and poiToken must all be set.
   */
  fun onImageClicked(index: Int) {
    val tagSlug = galleryStore.state.slug!!
    val pagination = galleryStore.state.paginationData!!
    val images = galleryStore.state.images
    val paginatedImages = GalleryImagesPaginatedEntity(pagination, images)
    analyticsManager.logStoryEnd()
    imageActor.imageGalleryClicked(
        poiToken = galleryStore.state.poiToken!!,
        slug = tagSlug,
        imagesPaginatedEntity = paginatedImages,
        position = index,
    )
  }

  override fun handleEvent(storeChangeEvent: IntPair) {
    // events of the gallery store
    if (storeChangeEvent.first == 7400) {
      handleStoreEvent(storeChangeEvent.second)
    }
  }

  /**
   * With a single tag, tagItems stays empty, so a retry after an image failure reloads the tags,
   * and handleTags then requests that tag's images again.
   */
  fun onRetryClicked() {
    if (tagItems.isNotEmpty()) {
      loadImagesByTag(galleryStore.state.slug!!)
    } else {
      loadTags()
    }
  }

  private fun handleTags(galleryTags: List<GalleryTagEntity>) {
    // The first tag is the default; with no tags no images are requested and the loading view is
    // replaced by an empty tag row.
    val defaultTag = galleryTags.firstOrNull() ?: run {
      mutableTagsState.value = TagsState.TagsViewState(emptyList())
      return
    }
    // A single tag posts no tag state, so the tag row is not shown and tagItems stays empty.
    if (galleryTags.size > 1) {
      tagItems = galleryTags.toTagItems()
      mutableTagsState.value = TagsState.TagsViewState(tagItems)
    }
    loadImagesByTag(defaultTag.slug)
  }

  /**
   * selectTag returns the updated list, which is stored and posted so the row redraws before the
   * new images are requested.
   */
  fun onTagClicked(tag: GalleryTagItem) {
    tagItems = tagItems.selectTag(tag)
    mutableTagsState.value = TagsState.TagsViewState(tagItems)
    analyticsManager.logPairEvent(galleryStore.state.poiToken, tag.slug)
    loadImagesByTag(tag.slug)
  }
}
