/*
 * A store for the one point of interest now on screen, changed only by actions passed to run. run
 * matches on the action name, casts the payload to the type that action expects, and often checks
 * it against the id of the poi now shown so that late replies for another poi are dropped. Each
 * accepted action builds a new PoiStoreState with copy, then calls sendWithCode with a number or
 * calls dataChanged. The catalog flow needs its actions in order: open stores a token, loading
 * stores a request id, and handleCatalogResult accepts only a result that matches both. resetState
 * clears those catalog fields whenever the shown poi is replaced or cleared.
 */
package app.store

import app.data.repository.ActionDispatcher
import app.data.repository.NavigationRepositories
import app.action.BaladAction
import app.state2.PoiStoreState
import app.utils.insertAt
import app.utils.replaceAt
import com.mapbox.geojson.Point
import ir.obredex.domain.action.poi.PoiCatalogResult
import ir.obredex.domain.action.search.PoiSearchItemClickActionMeta
import ir.obredex.domain.action.search.SearchItemClickActionMeta
import ir.obredex.domain.entity.PayloadEntity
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
import logging.Logger

/**
 * Implements PoiStore on top of a single PoiStoreState. Every getter only reads a field of that
 * state, so each one reflects the last action that run accepted.
 */
class PoiDetailPresenter(
    dispatcher: ActionDispatcher?,
    private val mapAndroidAnalyticsManager: NavigationRepositories
) : BaseRequest(dispatcher, 2000),
    PoiStore {

    /**
     * The state is swapped whole through copy and never changed in place. The private setter means
     * only run and its helpers can write it.
     */
    override var state: PoiStoreState = PoiStoreState()
        private set

    override fun getError(): BaladException? {
        return state.baladException
    }

    override fun getDeepLinkPoiId(): String? {
        return state.deepLinkPoiId
    }

    override fun getCatalogItemId(): String? {
        return state.catalogItemId
    }

    override fun getNavigationDetail(): PointNavigationDetailEntity? {
        return state.pointNavigationDetailEntity
    }

    override fun isDeepLinkLoading(): Boolean {
        return state.isDeepLinkLoading
    }

    override fun shouldShowPoiDeepLink(): Boolean {
        return state.shouldShowPoiDeepLink
    }

    override fun getPoi(): PoiEntity? {
        return state.poiEntity
    }

    override fun getPtPoiInfo(): PtPoiInfoEntity? {
        // This value comes from the current poi rather than from its own field. It is null
        // whenever poiEntity is null or has no ptInfo.
        return state.poiEntity?.ptInfo
    }

    override fun getQuestionAndMessage(): QuestionAndMessageEntity? {
        return state.questionAndMessageEntity
    }

    override fun getPostPreviews(): List<PostPreviewEntity>? {
        return state.poiPostsPreview
    }

    override fun getPtAllTrips(): PtAllTripsEntity? {
        return state.ptAllTrips
    }

    override fun isPreviewLoading(): Boolean? {
        return state.isPoiPostsPreviewLoading
    }

    override fun isDetailsLoading(): Boolean {
        return state.isPoiShowLoading
    }

    override fun getDeleteCauses(): List<String>? {
        return state.causes
    }

    override fun getPoiExtra(): PoiExtraEntity? {
        return state.poiExtraEntity
    }

    /**
     * An action with a null name is ignored. Payloads are cast without a check to the type each
     * branch expects, so a payload of another type throws ClassCastException.
     */
    override fun run(baladActions: BaladAction<*>) {
        val action = baladActions.action ?: return
        when (action) {
            "ACTION_POI_DETAILS_RECEIVED" -> {
                val details = baladActions.payload as PoiEntity
                // Drops details for a poi that is no longer shown, and drops them when no poi is
                // shown. For example, a slow reply for id A that arrives after the user opened B
                // is ignored.
                if (getPoi() == null || details.id != getPoi()?.id) {
                    return
                }
                // The posts preview and its loading flag are cleared, so the preview has to be
                // loaded again for the new details.
                state = state.copy(
                    poiEntity = details,
                    isPoiShowLoading = false,
                    poiPostsPreview = null,
                    isPoiPostsPreviewLoading = false
                )
                sendWithCode(8)
            }

            "ACTION_POI_DETAILS_ERROR_RECEIVED" -> {
                // Stores the error only for the poi that is shown, and ends the details loading
                // state.
                val itemAndError = baladActions.payload as PoiActionError
                if (getPoi() == null || itemAndError.poiId != getPoi()?.id) {
                    return
                }
                state = state.copy(
                    baladException = itemAndError.exception,
                    isPoiShowLoading = false
                )
                sendWithCode(9)
            }

            "ACTION_POI_CATALOG_LOADING" -> {
                val catalog = baladActions.payload as PoiCatalogResult
                // Loading is accepted only for the catalog that was opened for the shown poi. The
                // token must equal both the stored catalogPoiToken and the current poi id.
                if (catalog.token != state.catalogPoiToken || catalog.token != getPoi()?.id) {
                    return
                }
                // requestId is stored so that handleCatalogResult can ignore the results of any
                // earlier request for the same token. The old link and error are cleared at the
                // same time.
                state = state.copy(
                    poiCatalogWebViewLink = null,
                    catalogRequestId = catalog.requestId,
                    isPoiCatalogLoading = true,
                    catalogError = null,
                )
                sendWithCode(52)
            }

            "ACTION_POI_OPEN_DETAILS_CLICKED" -> {
                val pair = baladActions.payload as Pair<PoiEntity, Boolean>
                // If the same poi is opened again, only the entity is swapped and the catalog
                // fields stay. If a different poi is opened, resetState runs first so that the
                // previous poi's catalog cannot carry over.
                if (pair.first.id == state.poiEntity?.id) {
                    state = state.copy(
                        poiEntity = pair.first,
                        poiPostsPreview = null,
                        isPoiPostsPreviewLoading = false
                    )
                    sendWithCode(7)
                } else {
                    resetState()
                    state = state.copy(
                        poiEntity = pair.first,
                        poiExtraEntity = null,
                        poiPostsPreview = null,
                        isPoiPostsPreviewLoading = false
                    )
                    sendWithCode(1)
                }
            }
            "ACTION_POI_DETAILS_START_LOADING" -> {
                // Only raises the loading flag. The matching ACTION_POI_DETAILS_RECEIVED or error
                // branch lowers it again for the same poi.
                state = state.copy(
                    isPoiShowLoading = true
                )
                sendWithCode(42)
            }
            "ACTION_POI_PREVIEW_DATA_RECEIVED" -> {
                val details = baladActions.payload as PoiEntity
                // Besides stale ids, a Preview for the shown id is rejected while Details are
                // shown, so lighter data never replaces fuller data. A Details payload for the
                // same id is accepted.
                if (getPoi() == null || details.id != getPoi()?.id || (details.id == getPoi()?.id && details is PoiEntity.Preview && getPoi() is PoiEntity.Details)) {
                    return
                }
                // The pending review sort and the extra data are cleared as well, because they
                // belonged to the entity being replaced.
                state = state.copy(
                    poiEntity = details,
                    openReviewsForPoiWithSort = null,
                    poiExtraEntity = null,
                    poiPostsPreview = null,
                    isPoiPostsPreviewLoading = false
                )
                sendWithCode(2)
            }

            "ACTION_POI_PREVIEW_SHOWING" -> sendWithCode(47)

            "ACTION_POI_ERROR_RECEIVED" -> {
                // Stores the error only when it matches the shown poi. Unlike the details error
                // branch, this one leaves isPoiShowLoading as it is.
                val itemAndError = baladActions.payload as PoiActionError
                if (getPoi() == null || itemAndError.poiId != getPoi()?.id) {
                    return
                }
                state = state.copy(
                    baladException = itemAndError.exception
                )
                sendWithCode(4)
            }
            "ACTION_POI_CATALOG_RECEIVED" -> handleCatalogResult(baladActions)
            "ACTION_POI_CATALOG_OPEN" -> {
                val poiId = baladActions.payload as PayloadEntity
                // State is left untouched in three cases: the token is missing, no poi is shown,
                // or the token differs from the shown poi's id. The accepted token is later
                // compared with every catalog loading and result action.
                val token = poiId.getStringOrNull("catalog_poi_token") ?: return
                val internalPoiId = state.poiEntity?.id ?: return
                if (internalPoiId != token) return
                state = state.copy(
                    catalogPoiToken = token,
                    catalogItemId = poiId.getStringOrNull("catalog_item_id")
                )
                sendWithCode(51)
            }
            "ACTION_POI_CATALOG_ERROR" -> handleCatalogResult(baladActions)

            "ACTION_APP_NAVIGATION_CLEAR_STATES" -> {
                // resetState clears the catalog fields first, then the other poi fields are
                // cleared. isPoiShowLoading, isDeepLinkLoading, baladException, causes,
                // questionAndMessageEntity and the suggested restaurants keep their values.
                resetState()
                state = state.copy(
                    pointNavigationDetailEntity = null,
                    poiEntity = null,
                    openReviewsForPoiWithSort = null,
                    shouldShowPoiDeepLink = false,
                    deepLinkPoiId = null,
                    ptAllTrips = null,
                    poiExtraEntity = null,
                    poiPostsPreview = null,
                    isPoiPostsPreviewLoading = false
                )
                dataChanged()
            }

            "ACTION_FEEDBACK_TO_POI_REVIEW_TRIGGER" -> {
                // Only a Details entity carries topReviews. The explicit cast follows because a
                // smart cast does not apply to this property read.
                if (state.poiEntity !is PoiEntity.Details) return
                val poiDetails = state.poiEntity as PoiEntity.Details
                val thumbsFeedbackPair =
                    baladActions.payload as Pair<String, ThumbsFeedbackEntity>
                // indexOfFirst gives -1 when the review is absent, and ?: -1 covers a null
                // topReviews. Either case leaves the state unchanged.
                val indexOf = poiDetails.topReviews?.indexOfFirst {
                    it.id == thumbsFeedbackPair.first
                } ?: -1
                if (indexOf == -1) {
                    // review not found
                    return
                }
                // The review's feedbackEntity is replaced right away with the triggered one. The
                // SUCCESS branch swaps in the server's review, and the ERROR branch rolls the
                // feedback back.
                state = state.copy(
                    poiEntity = poiDetails.copy(
                        topReviews = poiDetails.topReviews?.replaceAt(
                            indexOf, poiDetails.topReviews!![indexOf].copy(
                                feedbackEntity = thumbsFeedbackPair.second
                            )
                        )
                    )
                )
                sendWithCode(36)
            }

            "ACTION_FEEDBACK_TO_POI_REVIEW_SUCCESS" -> {
                if (state.poiEntity !is PoiEntity.Details) return
                val poiDetails = state.poiEntity as PoiEntity.Details
                val updatedPoiReview = baladActions.payload as PoiReview
                val indexOf = poiDetails.topReviews?.indexOfFirst {
                    it.id == updatedPoiReview.id
                } ?: -1
                if (indexOf == -1) {
                    // review not found
                    return
                }
                // The whole review is replaced with the version in the payload, not only its
                // feedback.
                state = state.copy(
                    poiEntity = poiDetails.copy(
                        topReviews = poiDetails.topReviews!!.replaceAt(
                            index = indexOf, updatedPoiReview
                        )
                    )
                )
                sendWithCode(38)
            }

            "ACTION_FEEDBACK_TO_POI_REVIEW_ERROR" -> {
                if (state.poiEntity !is PoiEntity.Details) return
                val poiDetails = state.poiEntity as PoiEntity.Details
                val pair = baladActions.payload as Pair<String, BaladException>
                // Restores the review's feedback to its feedBackPreviousState and records the
                // error. If the review is no longer in the list, nothing changes, and that
                // includes the error.
                poiDetails.topReviews?.indexOfFirst {
                    it.id == pair.first
                }?.takeIf {
                    it > -1
                }?.let { indexOf ->
                    val poiReview = poiDetails.topReviews!![indexOf]
                    val updatedPoiReview = poiReview.copy(
                        feedbackEntity = poiReview.feedbackEntity?.feedBackPreviousState
                    )
                    state = state.copy(
                        poiEntity = poiDetails.copy(
                            topReviews = poiDetails.topReviews!!.replaceAt(
                                index = indexOf, updatedPoiReview
                            )
                        ),
                        baladException = pair.second
                    )
                    sendWithCode(37)
                }
            }

            "ACTION_FEEDBACK_TO_IMAGE_SUCCESS" -> {
                if (state.poiEntity !is PoiEntity.Details) return
                val poiDetails = state.poiEntity as PoiEntity.Details
                val imageEntity = baladActions.payload as ImageEntity

                // the image may belong to the poi itself or to one of its top reviews
                poiDetails.images?.indexOfFirst { it.id == imageEntity.id }?.takeIf { it > -1 }?.let {
                    state = state.copy(
                        poiEntity = poiDetails.copy(
                            images = poiDetails.images!!.replaceAt(
                                it, imageEntity
                            )
                        )
                    )
                    sendWithCode(39)
                    return
                }
                if (poiDetails.topReviews != null) {

                    // Reviews are scanned in order, stopping at the first one whose images contain
                    // the id. imagesIndex is reassigned for each review, so after the loop it is
                    // the position inside the matching review, or -1. For example, an image at
                    // position 0 of the third review gives (0, 2).
                    val (imagesIndex, reviewIndex) = poiDetails.topReviews?.let { reviewList ->
                        var imagesIndex = -1
                        var reviewIndex = -1
                        for ((index, poiReview) in reviewList.withIndex()) {
                            imagesIndex =
                                poiReview.images?.indexOfFirst { it.id == imageEntity.id }
                                    ?: -1
                            if (imagesIndex > -1) {
                                reviewIndex = index
                                break
                            }
                        }
                        imagesIndex to reviewIndex
                    } ?: (-1 to -1)
                    // reviewIndex is set only together with a non-negative imagesIndex, so passing
                    // this check means both indexes are valid.
                    if (imagesIndex <= -1) return
                    val poiReview = poiDetails.topReviews!![reviewIndex]
                    // Two nested replaceAt calls: the image inside the review's images, then that
                    // review inside topReviews.
                    state = state.copy(
                        poiEntity = poiDetails.copy(
                            topReviews = poiDetails.topReviews!!.replaceAt(
                                reviewIndex,
                                poiReview.copy(
                                    images = poiReview.images!!.replaceAt(
                                        imagesIndex, imageEntity
                                    )
                                )
                            )
                        )
                    )
                    sendWithCode(40)
                }
            }

            "ACTION_GO_TO_POI_SUBMIT_REVIEW", "ACTION_GO_TO_POI_SUBMIT_REVIEW_WITH_CONTRIBUTE_MORE" -> {
                // Both review entry actions only clear the navigation detail, through
                // handleGoToPoiReview.
                handleGoToPoiReview()
            }
            "ACTION_POI_POSTS_PREVIEW_START_LOADING" -> {
                val poiId = baladActions.payload as String
                // A preview load is only marked for the poi that is shown. Any old preview is
                // dropped while the new one loads.
                if (getPoi() == null || getPoi()?.id != poiId) return
                state = state.copy(
                    poiPostsPreview = null,
                    isPoiPostsPreviewLoading = true
                )
                sendWithCode(50)
            }
            "ACTION_POI_POSTS_PREVIEW_RECEIVED" -> {
                val previewPostsEntityPair =
                    baladActions.payload as Pair<String, PoiPostsPreviewResponseEntity>
                val poiId = previewPostsEntityPair.first
                val previewPostsEntity = previewPostsEntityPair.second
                // Posts that arrive for another poi id, or when no poi is shown, are discarded.
                if (getPoi() == null || getPoi()?.id != poiId) return
                state = state.copy(
                    poiPostsPreview = previewPostsEntity.previewPosts,
                    isPoiPostsPreviewLoading = false
                )
                sendWithCode(48)
            }
            "ACTION_POI_POSTS_PREVIEW_ERROR" -> {
                val itemAndError = baladActions.payload as Pair<String, BaladException>
                val poiId = itemAndError.first
                // An error for the shown poi is stored, and the preview is emptied and marked as
                // no longer loading.
                if (getPoi() == null || getPoi()?.id != poiId) return
                state = state.copy(
                    baladException = itemAndError.second,
                    poiPostsPreview = null,
                    isPoiPostsPreviewLoading = false
                )
                sendWithCode(49)
            }
            "ACTION_OPEN_REVIEWS" -> {
                // A payload that is not a String becomes null through the safe cast, which clears
                // the pending sort. This change is not followed by any notification.
                val sort = baladActions.payload as? String
                state = state.copy(
                    openReviewsForPoiWithSort = sort
                )
            }
            "ACTION_SEARCH_ITEM_CLICKED" -> {
                // Only poi search results are handled. The shown poi becomes a Preview built from
                // id, point and name, so later replies for that id pass the id checks.
                // Point.fromLngLat takes longitude first.
                when (val actionMeta = baladActions.payload as SearchItemClickActionMeta) {
                    is PoiSearchItemClickActionMeta -> {
                        val point = Point.fromLngLat(
                            actionMeta.location.longitude,
                            actionMeta.location.latitude
                        )
                        resetState()
                        state = state.copy(
                            pointNavigationDetailEntity = null,
                            poiEntity = PoiEntity.Preview.fromIdPointName(
                                actionMeta.id, point, actionMeta.name
                            )
                        )
                        dataChanged()
                    }
                    else -> return
                }
            }
            "ACTION_SEARCH_POI_EXTRA_RECEIVED" -> {
                // Stored without any id check against the shown poi.
                val poiExtra = baladActions.payload as PoiExtraEntity
                state = state.copy(
                    poiExtraEntity = poiExtra
                )
                sendWithCode(43)
            }

            "ACTION_POI_CLICKED" -> {
                // Destructuring takes only the first component of PoiClickActionMeta, which is the
                // poi.
                val (poi) = baladActions.payload as PoiClickActionMeta
                // A poi click always starts from a clean slate: the catalog fields, navigation,
                // trips, extra data, pending sort and preview are all cleared. It sends code 1,
                // the same code as opening a different poi's details.
                resetState()
                state = state.copy(
                    pointNavigationDetailEntity = null,
                    poiEntity = poi,
                    openReviewsForPoiWithSort = null,
                    ptAllTrips = null,
                    poiExtraEntity = null,
                    poiPostsPreview = null,
                    isPoiPostsPreviewLoading = false
                )
                sendWithCode(1)
            }

            "ACTION_POI_DEEP_LINK_RECEIVED" -> {
                val poiId = baladActions.payload as String
                // The repository is told about the deep link before the state changes. The poi id
                // is then kept until a consume action clears it.
                mapAndroidAnalyticsManager.onPoiDeepLinkReceived(poiId)
                state = state.copy(
                    shouldShowPoiDeepLink = true,
                    deepLinkPoiId = baladActions.payload as String
                )
                sendWithCode(34)
            }
            "ACTION_POI_DEEP_LINK_CONSUMED", "ACTION_LOCATION_DEEP_LINK_CONSUME" -> {
                // Both consume actions clear the flag and the id, so the same deep link is not
                // shown twice.
                state = state.copy(
                    shouldShowPoiDeepLink = false,
                    deepLinkPoiId = null
                )
                sendWithCode(35)
            }
            "ACTION_POI_DEEP_LINK_START_LOADING" -> {
                state = state.copy(
                    isDeepLinkLoading = true,
                )
                dataChanged()
            }
            "ACTION_POI_DEEP_LINK_SUCCESS" -> {
                // Resets the state the way ACTION_POI_CLICKED does, and also ends the deep link
                // loading state.
                resetState()
                state = state.copy(
                    pointNavigationDetailEntity = null,
                    poiEntity = baladActions.payload as PoiEntity,
                    openReviewsForPoiWithSort = null,
                    isDeepLinkLoading = false,
                    ptAllTrips = null,
                    poiExtraEntity = null,
                    poiPostsPreview = null,
                    isPoiPostsPreviewLoading = false
                )
                sendWithCode(41)
            }

            "ACTION_POI_DEEP_LINK_ERROR" -> {
                // Only ends the loading state. The pending deep link id and flag stay as they
                // were.
                state = state.copy(
                    isDeepLinkLoading = false
                )
                dataChanged()
            }

            "ACTION_POI_NAVIGATION_DETAILS_RECEIVED" -> {
                val navEntity = baladActions.payload as PointNavigationDetailEntity
                // Navigation details are kept only while a poi is shown and only when their poiId
                // matches it.
                if (getPoi() == null) return
                if (navEntity.poiId != getPoi()?.id) return
                state = state.copy(pointNavigationDetailEntity = navEntity)
                sendWithCode(3)
            }

            "ACTION_SUBMIT_POI_QUESTION_SUCCESS", "ACTION_SUBMIT_POI_ANSWER_SUCCESS" -> handleDetailsSubmitted(baladActions)

            "ACTION_POI_REVIEW_IMAGE_DELETE_SUCCESS" -> {
                // The refreshed details in second replace the entity without an id check. The
                // review id in first is not read. It sends code 28, the same code as a poi image
                // deletion.
                val reviewIdWithPoiDetailsPair =
                    baladActions.payload as Pair<String, PoiEntity.Details>
                state = state.copy(
                    poiEntity = reviewIdWithPoiDetailsPair.second,
                )
                sendWithCode(28)
            }
            "ACTION_POI_IMAGE_DELETE_SUCCESS" -> {
                val details = baladActions.payload as PoiEntity.Details
                state = state.copy(
                    poiEntity = details,
                )
                sendWithCode(28)
            }
            "ACTION_POI_IMAGE_DELETE_ERROR" -> {
                state = state.copy(
                    baladException = baladActions.payload as BaladException,
                )
                sendWithCode(29)
            }
            "ACTION_POI_ANSWER_SUBMITTED_NEXT_QUESTION", "ACTION_CONTRIBUTE_ANSWER_QUESTION_SUBMITTED" -> handleNextQuestion(baladActions)
            "ACTION_POI_ANSWER_SUBMIT_ERROR" -> {
                state = state.copy(
                    baladException = baladActions.payload as BaladException
                )
                sendWithCode(27)
            }

            "ACTION_POI_RESTORE_START_LOADING" -> {
                // Unlike a poi click, this does not call resetState, so the catalog fields survive
                // a restore. The details loading state is raised.
                val details = baladActions.payload as PoiEntity
                state = state.copy(
                    pointNavigationDetailEntity = null,
                    poiEntity = details,
                    openReviewsForPoiWithSort = null,
                    isPoiShowLoading = true,
                    ptAllTrips = null,
                    poiExtraEntity = null,
                    poiPostsPreview = null,
                    isPoiPostsPreviewLoading = false
                )
                sendWithCode(44)
            }

            "ACTION_POI_RESTORE_FINISHED" -> {
                val details = baladActions.payload as PoiEntity
                // A restore that finishes for a poi other than the shown one is ignored.
                if (details.id != state.poiEntity?.id) return
                state = state.copy(
                    poiEntity = details,
                    isPoiShowLoading = false
                )
                sendWithCode(45)
            }

            "ACTION_POI_SUBMIT_REVIEW_DONE" -> {
                val poiDetails = baladActions.payload as PoiEntity.Details
                // applyDetails may reject the payload and only log it, but code 20 is sent in
                // either case.
                applyDetails(poiDetails, isReview = true)
                sendWithCode(20)
            }

            "ACTION_DELETE_REVIEW_WITH_RESPONSE_SUCCESS" -> {
                val details = baladActions.payload as PoiEntity.Details
                state = state.copy(
                    poiEntity = details
                )
                sendWithCode(33)
            }

            "ACTION_SUGGESTED_RESTAURANTS_OPEN" -> {
                // Opening the list clears any earlier result and error. All five suggested
                // restaurant branches send code 46.
                state = state.copy(
                    suggestedRestaurants = null,
                    suggestedRestaurantsError = null,
                )
                sendWithCode(46)
            }

            "ACTION_SUGGESTED_RESTAURANTS_RECEIVE" -> {
                val suggestedRestaurants = baladActions.payload as SuggestedRestaurantsEntity
                state = state.copy(
                    suggestedRestaurants = suggestedRestaurants,
                    suggestedRestaurantsError = null
                )
                sendWithCode(46)
            }

            "ACTION_SUGGESTED_RESTAURANTS_ERROR" -> {
                state = state.copy(
                    suggestedRestaurantsError = baladActions.payload as BaladException,
                )
                sendWithCode(46)
            }

            "ACTION_SUGGESTED_RESTAURANTS_LOAD_MORE_RECEIVE" -> {
                val suggestedRestaurants = baladActions.payload as SuggestedRestaurantsEntity
                // This needs a first page already in state. New items are appended at index old
                // size and nextPage moves forward. For example, 20 stored items plus 10 new ones
                // gives 30 items, with the new page's nextPage.
                val oldSuggestedRestaurants = state.suggestedRestaurants!!
                state = state.copy(
                    suggestedRestaurants = oldSuggestedRestaurants.copy(
                        nextPage = suggestedRestaurants.nextPage,
                        items = oldSuggestedRestaurants.items.insertAt(
                            oldSuggestedRestaurants.items.size, suggestedRestaurants.items
                        )
                    ),
                    suggestedRestaurantsError = null
                )
                sendWithCode(46)
            }

            "ACTION_SUGGESTED_RESTAURANTS_LOAD_MORE_ERROR" -> {
                state = state.copy(
                    suggestedRestaurantsError = baladActions.payload as BaladException,
                )
                sendWithCode(46)
            }

            "ACTION_POI_GET_DELETE_CAUSES" -> {
                // The list is cast without checking its element type.
                state = state.copy(
                    causes = baladActions.payload as List<String>
                )
                sendWithCode(13)
            }

            "ACTION_POI_DELETE_CAUSES_ERROR" -> {
                state = state.copy(
                    baladException = baladActions.payload as BaladException
                )
                sendWithCode(14)
            }

            "ACTION_POI_DELETE_SUBMITTED" -> sendWithCode(15)

            "ACTION_POI_PIN_NEEDED" -> sendWithCode(12)

            "ACTION_POI_DELETE_SUBMIT_ERROR" -> {
                state = state.copy(
                    baladException = baladActions.payload as BaladException
                )
                sendWithCode(16)
            }

            "ACTION_POI_PROVIDER_TRIPS_RECEIVED" -> {
                val trips = baladActions.payload as PtAllTripsEntity
                // Trips are kept only for the shown poi. The provider error branch below records
                // its error without such a check.
                if (getPoi() == null || trips.poiId != getPoi()?.id) return
                state = state.copy(ptAllTrips = trips)
                sendWithCode(30)
            }

            "ACTION_POI_PROVIDER_TRIPS_ERROR" -> {
                state = state.copy(
                    baladException = baladActions.payload as BaladException
                )
                sendWithCode(31)
            }

            "ACTION_POI_CLOSE_PAGES" -> {
                // Clears the catalog fields, the poi and the preview, but keeps the navigation
                // detail, trips and extra data.
                resetState()
                state = state.copy(
                    poiEntity = null,
                    poiPostsPreview = null,
                    isPoiPostsPreviewLoading = false
                )
                dataChanged()
            }
            else -> return
        }
    }

    /**
     * Shared by the received and error actions. A result must match the stored token, the shown
     * poi id and the latest requestId. For example, after open for poi P and loading with r1, a
     * reply for P carrying r0 is dropped. A non-null catalog must also carry the same poiToken.
     */
    private fun handleCatalogResult(baladActions: BaladAction<*>) {
        val catalog = baladActions.payload as PoiCatalogResult
        if (catalog.token != state.catalogPoiToken ||
            catalog.token != getPoi()?.id ||
            catalog.requestId != state.catalogRequestId ||
            catalog.catalog?.run { poiToken != catalog.token } == true
        ) return

        // The link and the error are both taken from the payload, so a success clears an earlier
        // error and an error clears an earlier link.
        state = state.copy(
            isPoiCatalogLoading = false,
            poiCatalogWebViewLink = catalog.catalog,
            catalogError = catalog.error
        )
        sendWithCode(52)
    }

    private fun handleNextQuestion(baladActions: BaladAction<*>) {
        // The next question is attached only to a Details entity. The whole
        // QuestionAndMessageEntity is kept as well for getQuestionAndMessage.
        if (getPoi() !is PoiEntity.Details) return
        val questionAndMessage = baladActions.payload as QuestionAndMessageEntity
        val poiDetails = getPoi() as PoiEntity.Details
        state = state.copy(
            poiEntity = poiDetails.copy(
                dynamicQuestion = questionAndMessage.nextDynamicQuestion
            ),
            questionAndMessageEntity = questionAndMessage
        )
        sendWithCode(26)
    }


    /**
     * Clears only the navigation detail and notifies through dataChanged. Both review entry
     * actions use this.
     */
    private fun handleGoToPoiReview() {
        state = state.copy(
            pointNavigationDetailEntity = null
        )
        dataChanged()
    }

    private fun applyDetails(details: PoiEntity.Details, isReview: Boolean = false) {
        // A details object with a null id is logged and skipped. A details object for a different
        // poi is also logged and skipped while a poi is shown. When no poi is shown it is
        // accepted.
        details.id ?: return Logger.e(NullPointerException(details.toString()))
        if (getPoi() != null && details.id != getPoi()?.id) {
            return Logger.e(Exception("rate response is not belong to this poi"))
        }
        // This is null when the shown poi is a Preview or when nothing is shown.
        val poi = state.poiEntity as? PoiEntity.Details // it may become null

        // keep the menu of the current poi when the new details come without one
        val menu = if (isReview) {
            // For review replies the new menu wins. If the new details have no menu, the shown
            // poi's menu is kept, but only when the ids match. For example, shown poi X with menu
            // M plus new details for X without a menu gives M.
            details.menu ?: poi?.takeIf {
                it.id == details.id
            }?.menu
        } else {
            null
        }

        val finalDetails = if (isReview) {
            details.copy(menu = menu)
        } else {
            details
        }

        // No notification is sent here, so each caller sends its own code afterwards.
        state = state.copy(poiEntity = finalDetails)
    }

    /**
     * Question and answer submissions use the review path to keep the menu, and send code 8, the
     * same code as received details.
     */
    private fun handleDetailsSubmitted(baladActions: BaladAction<*>) {
        applyDetails(baladActions.payload as PoiEntity.Details, isReview = true)
        sendWithCode(8)
    }

    // Clears the catalog fields of the state.
    private fun resetState() {
        // Callers run this before putting a different poi, or no poi, into the state. A token,
        // request id or link from the previous poi then cannot match later catalog results.
        state = state.copy(
            catalogPoiToken = null,
            catalogItemId = null,
            catalogRequestId = null,
            isPoiCatalogLoading = false,
            poiCatalogWebViewLink = null,
            catalogError = null
        )
    }
}
