/*
 * Turns dispatched actions into successive snapshots of the place-details screen state and exposes
 * that snapshot through read-only properties. Every incoming BaladAction reaches run, which casts
 * its payload to the type that action carries, builds a new PoiStoreState with copy and then
 * signals through sendWithCode or sendDefault from BaseRequest. Many handlers first compare the
 * payload's place id with the place currently held and drop the action when they differ, so a late
 * response for another place does not overwrite the current one. The snapshot is only ever
 * replaced by assigning a new copy.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.data.repository.NavigationRepositories
import logging.Logger
import app.reports.insertAll
import app.reports.replaceAt
import app.search.action.LocationItem
import app.search.action.TitledItem
import app.state2.PoiStoreState
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.discover.explore.postpreview.PoiPostsPreviewResponseEntity
import ir.obredex.domain.entity.discover.explore.postpreview.PostPreviewEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiActionError
import ir.obredex.domain.entity.poi.PoiClickActionMeta
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiExtraEntity
import ir.obredex.domain.entity.poi.PoiReview
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import ir.obredex.domain.entity.poi.QuestionAndMessageEntity
import ir.obredex.domain.entity.poi.feedback.ThumbsFeedbackEntity
import ir.obredex.domain.entity.pt.poi.PtAllTripsEntity
import ir.obredex.domain.entity.pt.poi.PtPoiInfoEntity
import ir.obredex.domain.entity.search.SuggestedRestaurantsEntity

/**
 * Analytics is used only to log incoming deep-link ids; the dispatcher and the 2000 value go
 * straight to BaseRequest.
 */
class PoiStateViewModel(dispatcher: ActionDispatcher, private val analytics: NavigationRepositories) :
    BaseRequest(dispatcher, 2000), PoiDetailsState {
    /**
     * Single source for every getter below; handlers swap it for a copy and getters read it at
     * call time, so they reflect the latest action handled.
     */
    private var state : PoiStoreState = PoiStoreState()


    /**
     * Stores a place returned after a question, answer or review submission, but only if it
     * carries an id and, when a place is already held, that id matches it. With nothing held the
     * payload is accepted as is. Rejections are logged and leave state untouched, while the
     * callers still send their code afterwards.
     */
    private fun onReviewRated(poi: PoiEntity.Details) {
        if (poi.id == null) {
            Logger.e(NullPointerException(poi.toString()))
            return
        }
        // Inside apply, id is the held place's id while poi is still the parameter, so this
        // compares incoming with current; a held id of a and an incoming id of b logs and returns
        // before the copy.
        this.poi?.apply {
            if (poi.id != id) {
                Logger.e(Exception("rate response is not belong to this poi"))
                return
            }
        }
        state = state.copy(poiEntity = poi)
    }
    /**
     * Each override below forwards one field of the current snapshot, or for ptPoiInfo a field of
     * the held place, with no computation or caching.
     */
    override val questionAndMessage: QuestionAndMessageEntity?
        get() = state.nextQuestionAndMessageEntity

    override val ptPoiInfo: PtPoiInfoEntity?
        get() = state.poiEntity?.ptInfo

    override val poiExtra: PoiExtraEntity?
        get() = state.poiExtraEntity

    override val tags: List<String>?
        get() = state.causes

    override val isBookmarked: Boolean
        get() = state.isDeepLinkLoading

    override val isVerified: Boolean
        get() = state.isPoiPostsPreviewLoading

    override val poi: PoiEntity?
        get() = state.poiEntity

    override val postPreviews: List<PostPreviewEntity>?
        get() = state.poiPostsPreview

    override val ptAllTrips: PtAllTripsEntity?
        get() = state.ptAllTrips

    override val isFavorite: Boolean?
        get() = state.isPoiShowLoading

    /**
     * Hands out the whole snapshot rather than a single field.
     */
    override val bookmarkState: PoiStoreState?
        get() = state

    override val error: BaladException?
        get() = state.baladException

    override val title: String?
        get() = state.poiUpdateSuccessMessage

    override val isLoading: Boolean
        get() = state.shouldShowPoiDeepLink

    override val navigationDetail: PointNavigationDetailEntity?
        get() = state.pointNavigationDetailEntity

    override val address: String?
        get() = state.deepLinkPoiId

    /**
     * Dispatches on the action type string; types not listed fall through with no state change and
     * no signal. Plain as casts throw ClassCastException on a payload of another class, while
     * casts to generic types such as Pair or List check only the outer class.
     */
    override fun run(baladAction: BaladAction<*>) {
        when (baladAction.type) {
            "ACTION_POI_PREVIEW_DATA_RECEIVED" -> {
                val poi = baladAction.payload as PoiEntity
                // A preview is applied only to the place already held; with nothing held or a
                // different id it is ignored.
                if (this.poi == null || poi.id != this.poi?.id) {
                    return
                }
                // Ids are already equal here, so this only skips a preview arriving while full
                // details are held, keeping the details; held Details for id 5 plus an incoming
                // Preview for id 5 changes nothing and sends no code.
                if (!(poi.id == this.poi?.id && poi is PoiEntity.Preview && this.poi is PoiEntity.Details)) {
                    state = state.copy(
                        poiEntity = poi,
                        initialSelectedReviewSource = null,
                        poiExtraEntity = null,
                        poiPostsPreview = null,
                        isPoiPostsPreviewLoading = false
                    )
                    sendWithCode(2)
                }
            }
            "ACTION_POI_OPEN_DETAILS_CLICKED" -> {
                // The Boolean half of the pair is not read here.
                val poiAndFlag = baladAction.payload as Pair<PoiEntity, Boolean>
                // Same place keeps poiExtraEntity and sends 7; a different place also drops the
                // old extra data and sends 1. With no place held and a payload id of null, both
                // sides are null and the same-place branch runs.
                if (poiAndFlag.first.id == state.poiEntity?.id) {
                    state = state.copy(
                        poiEntity = poiAndFlag.first,
                        poiPostsPreview = null,
                        isPoiPostsPreviewLoading = false
                    )
                    sendWithCode(7)
                    return
                }
                state = state.copy(
                    poiEntity = poiAndFlag.first,
                    poiExtraEntity = null,
                    poiPostsPreview = null,
                    isPoiPostsPreviewLoading = false
                )
                sendWithCode(1)
            }
            "ACTION_POI_DETAILS_ERROR_RECEIVED" -> {
                val errorState = baladAction.payload as PoiActionError
                if (poi != null && errorState.poiId == poi!!.id) {
                    state = state.copy(
                        baladException = errorState.exception,
                        isPoiShowLoading = false
                    )
                    sendWithCode(9)
                }
            }
            "ACTION_POI_ERROR_RECEIVED" -> {
                val errorState = baladAction.payload as PoiActionError
                if (poi != null && errorState.poiId == poi!!.id) {
                    state = state.copy(baladException = errorState.exception)
                    sendWithCode(4)
                }
            }
            "ACTION_POI_CLICKED" -> {
                // Destructuring takes only the first component, the clicked place; everything tied
                // to the previous place, including trips and navigation detail, is reset.
                val (poiEntity) = baladAction.payload as PoiClickActionMeta
                state =  state.copy(
                    pointNavigationDetailEntity = null,
                    poiEntity = poiEntity,
                    initialSelectedReviewSource = null,
                    ptAllTrips = null,
                    poiExtraEntity = null,
                    poiPostsPreview = null,
                    isPoiPostsPreviewLoading = false
                )
                sendWithCode(1)
            }
            "ACTION_SEARCH_ITEM_CLICKED" -> {
                val titledItem = baladAction.payload as TitledItem
                // Only location results change the place; other titled items are ignored without a
                // signal.
                if (titledItem is LocationItem) {
                    // Point.fromLngLat takes longitude first, so the arguments go longitude then
                    // latitude.
                    val point = Point.fromLngLat(
                        titledItem.centerPoint.longitude,
                        titledItem.centerPoint.latitude
                    )
                    // The preview is built from the result's token, point and title; extra data
                    // and posts preview from an earlier place are not cleared here.
                    state =  state.copy(
                        pointNavigationDetailEntity = null,
                        poiEntity = PoiEntity.Preview.fromIdPointName(
                            titledItem.poiToken,
                            point,
                            titledItem.title
                        )
                    )
                    sendDefault()
                }
            }
                "ACTION_POI_DETAILS_START_LOADING" -> {
                // The flag is lowered by DETAILS_RECEIVED, DETAILS_ERROR_RECEIVED or
                // RESTORE_FINISHED for the matching place.
                state = state.copy(isPoiShowLoading = true)
                sendWithCode(42)
            }
                "ACTION_POI_DETAILS_RECEIVED" -> {
                val poiDetails = baladAction.payload as PoiEntity
                // Details for a place no longer held are dropped and the loading flag stays as it
                // was. Unlike a new click, poiExtraEntity is kept.
                if (poi == null || poi!!.id != poiDetails.id) {
                    return
                }
                state = state.copy(
                    poiEntity = poiDetails,
                    isPoiShowLoading = false,
                    poiPostsPreview = null,
                    isPoiPostsPreviewLoading = false
                )
                sendWithCode(8)
            }

                "ACTION_POI_PROVIDER_TRIPS_RECEIVED" -> {
                val providerTrips = baladAction.payload as PtAllTripsEntity
                // Trips are kept only when their poiId equals the held place's id.
                if (poi == null || providerTrips.poiId != poi!!.id) {
                    return
                }
                state = state.copy(ptAllTrips = providerTrips)
                sendWithCode(30)
            }

                "ACTION_POI_PROVIDER_TRIPS_ERROR" -> {
                // Unlike the success path, the error is stored without an id check.
                val systemError = baladAction.payload as BaladException
                state =  state.copy(baladException = systemError)
                sendWithCode(31)
            }

                "ACTION_GO_TO_POI_SUBMIT_REVIEW",
                "ACTION_GO_TO_POI_SUBMIT_REVIEW_WITH_CONTRIBUTE_MORE" -> {
                // Only the navigation detail is cleared; the held place stays.
                state =  state.copy(pointNavigationDetailEntity = null)
                sendDefault()
            }
                "ACTION_POI_CLOSE_PAGES" -> {
                // The place and posts preview are cleared, while trips, navigation detail and
                // extra data are left as they are.
                state =  state.copy(
                    poiEntity = null,
                    poiPostsPreview = null,
                    isPoiPostsPreviewLoading = false
                )
                sendDefault()
            }
                "ACTION_POI_DELETE_SUBMITTED" -> {
                // These two branches only signal; state is unchanged.
                sendWithCode(15)
            }
                "ACTION_POI_PIN_NEEDED" -> {
                sendWithCode(12)
            }
                "ACTION_POI_DELETE_SUBMIT_ERROR" -> {
                state =  state.copy(baladException = baladAction.payload as BaladException)
                sendWithCode(16)
            }
                "ACTION_POI_DELETE_CAUSES_ERROR" -> {
                state = state.copy(baladException = baladAction.payload as BaladException,)
                sendWithCode(14)
            }
                "ACTION_POI_GET_DELETE_CAUSES" -> {
                // Unchecked cast: the list's element types are not verified.
                state = state.copy(causes =  baladAction.payload as List<String>)
                sendWithCode(13)
            }
            "ACTION_FEEDBACK_TO_POI_REVIEW_TRIGGER" -> {
            // Review feedback applies only to full details, which carry topReviews.
            if (poi !is PoiEntity.Details) return
            // The property has a custom getter, so Kotlin cannot smart-cast it after the is check;
            // this local shadows it for the rest of the branch.
            val poi = poi as PoiEntity.Details
            val reviewFeedback = baladAction.payload as Pair<String, ThumbsFeedbackEntity?>
            // A null review list maps to -1, so both a missing list and an unknown review id end
            // the branch without a signal.
            val itemIndex = poi.topReviews?.indexOfFirst { it.id == reviewFeedback.first } ?: -1
            if (itemIndex == -1) return
            // The new feedback is written into the matching review as soon as the trigger arrives;
            // the ERROR branch later swaps in feedBackPreviousState, while SUCCESS replaces the
            // whole review with the payload.
            state = state.copy(
                poiEntity= poi.copy(topReviews = poi.topReviews?.replaceAt(
                itemIndex,
                        poi.topReviews!![itemIndex].copy(feedbackEntity = reviewFeedback.second)
                    )
                )
            )
             sendWithCode(36)
        }
          "ACTION_FEEDBACK_TO_POI_REVIEW_SUCCESS" -> {
        if (poi !is PoiEntity.Details) return
        val poi = poi as PoiEntity.Details
        // With reviews whose ids are r1 and r2 and a payload with id r2, the index is 1 and that
        // position receives the payload review.
        val reviewFeedback = baladAction.payload as PoiReview
        val userImageIndex = poi.topReviews?.indexOfFirst { it.id == reviewFeedback.id } ?: -1
        if (userImageIndex <= -1) return
        state = state.copy(
        poiEntity= poi.copy(topReviews = poi.topReviews!!.replaceAt(
            userImageIndex,
            reviewFeedback
        )))
        sendWithCode(38)
        }

        "ACTION_FEEDBACK_TO_POI_REVIEW_ERROR" -> {
        if (poi !is PoiEntity.Details) return
        // First is the review id, second the error to store.
        val data = (baladAction.payload as Pair<String, BaladException?>)
        val poi = poi as PoiEntity.Details
        val index = poi.topReviews?.indexOfFirst { it.id == data.first } ?: -1
           // A found index becomes a non-null index2; a miss leaves state and the stored error
           // unchanged and sends nothing.
           val index2 =  if (index > -1)
                index
            else null
        if (index2 != null) {
            // Rolls the review's feedback back to the state kept inside its current feedback
            // entity, so a null feedback entity stays null, and stores the error.
            state =  state.copy(
                poiEntity = poi.copy( topReviews = poi.topReviews!!.replaceAt(
                index2,
                    poi.topReviews!![index2].copy(
                        feedbackEntity = poi.topReviews!![index2].feedbackEntity?.feedBackPreviousState
                    )
                )
            ),
            baladException = data.second)
            sendWithCode(37)
        }
    }
  "ACTION_OPEN_REVIEWS" -> {
            // A payload that is not a String yields null, and this branch sends no signal.
            state =  state.copy(
                initialSelectedReviewSource = baladAction.payload as? String)
        }
      "ACTION_SUBMIT_POI_QUESTION_SUCCESS" -> {
          // onReviewRated may reject the payload, yet code 8 is sent either way; the answer case
          // below behaves the same, and a finished review sends 20.
          onReviewRated(baladAction.payload as PoiEntity.Details)
          sendWithCode(8)
      }

      "ACTION_SUBMIT_POI_ANSWER_SUCCESS" -> {
          onReviewRated(baladAction.payload as PoiEntity.Details)
          sendWithCode(8)
      }

      "ACTION_POI_SUBMIT_REVIEW_DONE" -> {
          onReviewRated(baladAction.payload as PoiEntity.Details)
          sendWithCode(20)
      }
            "ACTION_POI_ANSWER_SUBMITTED_NEXT_QUESTION",
            "ACTION_CONTRIBUTE_ANSWER_QUESTION_SUBMITTED" -> {
                // Read once into a local so it can be smart-cast; when the held place is a preview
                // the action is dropped and nothing is sent.
                val preview = poi
                if (preview is PoiEntity.Details) {
                    val answer = baladAction.payload as QuestionAndMessageEntity
                    // The held place takes the answer's next dynamic question, and the whole
                    // answer entity is kept for questionAndMessage.
                    state =  state.copy(
                        poiEntity = preview.copy(dynamicQuestion = answer.nextDynamicQuestion),
                        nextQuestionAndMessageEntity = answer)
                    sendWithCode(26)
                }
            }
            "ACTION_POI_ANSWER_SUBMIT_ERROR" -> {
                val message = baladAction.payload as BaladException
                state =  state.copy(baladException = message)
                sendWithCode(27)
            }

            "ACTION_APP_NAVIGATION_CLEAR_STATES" -> {
                // Resets everything tied to a place and the pending deep link; loading flags, the
                // last error, delete causes and suggested restaurants are left as they were.
                state =  state.copy(
                    pointNavigationDetailEntity = null,
                    poiEntity = null,
                    initialSelectedReviewSource = null,
                    shouldShowPoiDeepLink = false,
                    deepLinkPoiId = null,
                    ptAllTrips = null,
                    poiExtraEntity = null,
                    poiPostsPreview = null,
                    isPoiPostsPreviewLoading = false
                )
                sendDefault()
            }

   "ACTION_FEEDBACK_TO_IMAGE_SUCCESS" -> {
   // Search order is the place's own images first, then each top review's images; the first match
   // wins and later lists are not checked.
   if (poi !is PoiEntity.Details) return
   val poiEntity = poi as PoiEntity.Details
   val imageEntity = baladAction.payload as ImageEntity
   val images = poiEntity.images
   if (images != null) {
       // With images whose ids are i1 and i2 and a payload id of i2, the index is 1; that slot is
       // replaced, code 39 is sent and the branch returns before reviews are searched.
       val index = images.indexOfFirst { it.id == imageEntity.id }
       val imageIndex = if (index > -1)
           index
       else null
       if (imageIndex != null) {
           state = state.copy(
               poiEntity = poiEntity.copy(images = images.replaceAt(imageIndex, imageEntity))
           )
           sendWithCode(39)
           return
       }
   }
   // Reached when the place has no images or none matched. If no review holds the image either,
   // nothing changes and no code is sent.
   val topReviews = poiEntity.topReviews
   if (topReviews != null) {
       // index of the review whose images contain the updated image
       val userIndex = topReviews.indexOfFirst {
           (it.images?.indexOfFirst { img ->
               img.id == imageEntity.id
           } ?: -1) > -1
       }
       // Same -1 to null conversion as above.
       val userImageIndex = if (userIndex <= -1) null else userIndex
       if (userImageIndex != null) {
           val reviewItem = topReviews[userImageIndex]
           // The !! cannot fail here: a review matched above only if its images list was non-null
           // and contained the id, so reviewImageIndex is at least 0 too. If the third review
           // holds the image as its first picture, userImageIndex is 2 and reviewImageIndex 0.
           val reviewImages = reviewItem.images!!
           val reviewImageIndex = reviewImages.indexOfFirst { it.id == imageEntity.id }
           state = state.copy(
               poiEntity = poiEntity.copy(
                   topReviews = topReviews.replaceAt(
                       userImageIndex,
                       reviewItem.copy(images = reviewImages.replaceAt(reviewImageIndex, imageEntity))
                   )
               )
           )
        sendWithCode(40)
       }
   }
        }

            "ACTION_POI_IMAGE_DELETE_SUCCESS" -> {
                // The whole place is replaced by the payload without comparing ids; image deletion
                // and review-image deletion share code 28.
                state = state.copy(poiEntity = baladAction.payload as PoiEntity.Details)
                sendWithCode(28)
            }
            "ACTION_POI_REVIEW_IMAGE_DELETE_SUCCESS" -> {
                // The String half of the pair is ignored; only the returned details are stored.
                state = state.copy(poiEntity = (baladAction.payload as Pair<String, PoiEntity.Details>).second)
                sendWithCode(28)
            }
            "ACTION_DELETE_REVIEW_WITH_RESPONSE_SUCCESS" -> {
                state = state.copy(poiEntity = baladAction.payload as PoiEntity.Details)
                sendWithCode(33)
            }
            "ACTION_POI_IMAGE_DELETE_ERROR" -> {
                state =  state.copy(baladException = baladAction.payload as BaladException)
                sendWithCode(29)
            }
            "ACTION_POI_DEEP_LINK_START_LOADING" -> {
                // Lowered again by DEEP_LINK_SUCCESS or DEEP_LINK_ERROR.
                state =  state.copy(isDeepLinkLoading = true)
                sendDefault()
            }
            "ACTION_POI_RESTORE_START_LOADING" -> {
                // Works like a click on a place but also raises isPoiShowLoading, which
                // RESTORE_FINISHED lowers for the same id.
                val poiRestoreStartLoading = baladAction.payload as PoiEntity
                state =  state.copy(
                    pointNavigationDetailEntity = null,
                    poiEntity = poiRestoreStartLoading,
                    initialSelectedReviewSource = null,
                    isPoiShowLoading = true,
                    ptAllTrips = null,
                    poiExtraEntity = null,
                    poiPostsPreview = null,
                    isPoiPostsPreviewLoading = false
                )
                sendWithCode(44)
            }
            "ACTION_POI_RESTORE_FINISHED" -> {
                val poiRestoreFinished = baladAction.payload as PoiEntity
                // A finished restore for another place is ignored, so isPoiShowLoading stays true
                // until another handler lowers it.
                if (poiRestoreFinished.id == state.poiEntity?.id) {
                    state = state.copy(
                        poiEntity = poiRestoreFinished,
                        isPoiShowLoading = false
                    )
                    sendWithCode(45)
                }
            }
            "ACTION_POI_DEEP_LINK_SUCCESS" -> {
                // Installs the deep-linked place with the same resets as a click and lowers the
                // deep-link loading flag, with no id check.
                state = state.copy(
                    pointNavigationDetailEntity = null,
                    poiEntity = baladAction.payload as PoiEntity,
                    initialSelectedReviewSource = null,
                    isDeepLinkLoading = false,
                    ptAllTrips = null,
                    poiExtraEntity = null,
                    poiPostsPreview = null,
                    isPoiPostsPreviewLoading = false
                )
                sendWithCode(41)
            }
            "ACTION_POI_DEEP_LINK_ERROR" -> {
                state =  state.copy(isDeepLinkLoading = false)
                sendDefault()
            }
            "ACTION_POI_DEEP_LINK_RECEIVED" -> {
                // The same string is logged and kept as deepLinkPoiId; shouldShowPoiDeepLink stays
                // true until a consume action or CLEAR_STATES resets it.
                analytics.logSyncStarted(baladAction.payload as String)
                state = state.copy(
                    shouldShowPoiDeepLink = true,
                    deepLinkPoiId = baladAction.payload as String,
                )
                sendWithCode(34)
            }
            "ACTION_POI_DEEP_LINK_CONSUMED",
            "ACTION_LOCATION_DEEP_LINK_CONSUME" -> {
                state =  state.copy(shouldShowPoiDeepLink = false, deepLinkPoiId = null)
                sendWithCode(35)
            }
            "ACTION_POI_NAVIGATION_DETAILS_RECEIVED" -> {
                val detailEntity = baladAction.payload as PointNavigationDetailEntity
                // Navigation detail is stored only for the held place, matched by poiId.
                if (poi == null || detailEntity.poiId != poi!!.id) {
                    return
                }
                state = state.copy(pointNavigationDetailEntity = detailEntity)
                sendWithCode(3)
            }
            "ACTION_SEARCH_POI_EXTRA_RECEIVED" -> {
                val poiExtraEntity = baladAction.payload as PoiExtraEntity
                // No id check; the payload replaces any earlier extra data.
                state = state.copy(poiExtraEntity = poiExtraEntity)
                sendWithCode(43)
            }

            "ACTION_POI_POSTS_PREVIEW_RECEIVED" -> {
                // First is the place id the posts belong to; second is the response whose
                // previewPosts are stored.
                val payload = baladAction.payload as Pair<String, PoiPostsPreviewResponseEntity>
                val poiId = payload.first
                val posts = payload.second
                if (poi == null || poi!!.id != poiId) {
                    return
                }
                state = state.copy(
                    poiPostsPreview = posts.previewPosts,
                    isPoiPostsPreviewLoading = false
                )
                sendWithCode(48)
            }
            "ACTION_POI_PREVIEW_SHOWING" -> {
                // Signal only; nothing in state changes.
                sendWithCode(
                    47
                )
            }
            "ACTION_POI_POSTS_PREVIEW_START_LOADING" -> {
                // Loading starts only for the held place, and the list is cleared while the flag
                // is up.
                val poiId = baladAction.payload as String
                if (poi == null || poi!!.id != poiId) {
                    return
                }
                state = state.copy(
                    poiPostsPreview = null,
                    isPoiPostsPreviewLoading = true
                )
                sendWithCode(50)
            }
            "ACTION_POI_POSTS_PREVIEW_ERROR" -> {
                // A posts error for the held place stores the error and clears both the list and
                // the loading flag.
                val payload = baladAction.payload as Pair<String, BaladException>
                val poiId = payload.first
                val error = payload.second
                if (poi == null || poi!!.id != poiId) {
                    return
                }
                state = state.copy(
                    baladException = error,
                    poiPostsPreview = null,
                    isPoiPostsPreviewLoading = false
                )
                sendWithCode(49)
            }
            "ACTION_SUGGESTED_RESTAURANTS_OPEN" -> {
                // All five suggested-restaurant actions send code 46; opening clears both list and
                // error before the first page arrives.
                state = state.copy(
                    suggestedRestaurants = null,
                    suggestedRestaurantsError = null
                )
                sendWithCode(46)
            }
            "ACTION_SUGGESTED_RESTAURANTS_RECEIVE" -> {
                val suggestedRestaurantsEntity = baladAction.payload as SuggestedRestaurantsEntity
                state = state.copy(
                    suggestedRestaurants = suggestedRestaurantsEntity,
                    suggestedRestaurantsError = null
                )
                sendWithCode(46)
            }
            "ACTION_SUGGESTED_RESTAURANTS_ERROR" -> {
                // The error is stored while any list already held is kept.
                val suggestedRestaurantsError = baladAction.payload as BaladException
                state = state.copy(suggestedRestaurantsError = suggestedRestaurantsError)
                sendWithCode(46)
            }
            "ACTION_SUGGESTED_RESTAURANTS_LOAD_MORE_RECEIVE" -> {
                val suggestedRestaurantsLoadMoreReceived = baladAction.payload as SuggestedRestaurantsEntity
                // Requires a first page already stored by RECEIVE, since the !! asserts that
                // state.suggestedRestaurants is present.
                val currentSuggestedRestaurantsState = state.suggestedRestaurants!!
                val items = currentSuggestedRestaurantsState.items
                // insertAll is called with items.size as the position, so the new page goes after
                // the current items; 20 held items plus 10 new ones give 30.
                val updatedItems = items.insertAll(
                    items.size, suggestedRestaurantsLoadMoreReceived.items
                )
                // nextPage comes from the latest page, replacing the stored value.
                val updatedSuggestedRestaurantsState = currentSuggestedRestaurantsState.copy(
                    nextPage = suggestedRestaurantsLoadMoreReceived.nextPage,
                    items = updatedItems
                )
                state = state.copy(
                    suggestedRestaurants = updatedSuggestedRestaurantsState,
                    suggestedRestaurantsError = null
                )
                sendWithCode(
                    46
                )
            }
            "ACTION_SUGGESTED_RESTAURANTS_LOAD_MORE_ERROR" -> {
                val suggestedRestaurantsLoadMoreError = baladAction.payload as BaladException
                state = state.copy(suggestedRestaurantsError = suggestedRestaurantsLoadMoreError)
                sendWithCode(46)
            }


        }
    }

}
