/*
 * Keeps the contributions screen state by turning each dispatched action into a new immutable
 * ContributionStoreState and then signalling a numeric code for that action. run switches on the
 * action's type string, casts the payload to the type that action carries, replaces the whole
 * state with a copy, and usually calls sendWithCode so observers know which part changed.
 * Read-only properties at the end each expose one state field. A pending contribute-more pair of
 * type and consumed flag is set by several navigation actions and consumed once by
 * ACTION_CONSUME_CONTRIBUTE_MORE, and a contribute-more question moves from triggered to submitted
 * or error.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.reports.AppLogger
import app.reports.insertAll
import app.reports.replaceAt
import app.state2.ContributionStoreState
import ir.obredex.domain.entity.ContributeYesNoQuestionEntity
import ir.obredex.domain.entity.contributions.ContributeMoreEntity
import ir.obredex.domain.entity.contributions.ContributeRecommendEntity
import ir.obredex.domain.entity.contributions.Contribution
import ir.obredex.domain.entity.contributions.ContributionFilterEntity
import ir.obredex.domain.entity.contributions.ContributionsPaginatedEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.ImageEntity

/**
 * Passes the dispatcher and the number 1700 to BaseRequest, whose sendWithCode and sendDefault
 * calls are used below to emit updates.
 */
class ContributionsStore2(
    baladDispatcher: ActionDispatcher
):
    BaseRequest(baladDispatcher, 1700),
    ContributionsStore {


    /**
     * Only run replaces this, always with a copy, so a reader holding an old state object never
     * sees it change.
     */
    override var state : ContributionStoreState = ContributionStoreState()
        private set

    /**
     * Each branch casts the payload to the type its action carries, so an action sent with a
     * different payload type throws a ClassCastException here.
     */
    override fun run(baladActions: BaladAction<*>) {

        // Action types not listed below fall through the when and leave the state unchanged
        // without sending anything.
        when(baladActions.type){

            "ACTION_CONTRIBUTE_ANSWER_YES_NO_QUESTION_ERROR" -> {
                // Each error branch stores the exception and sends its own code; no branch here
                // sets exception back to null, so it keeps the last error until a later error
                // replaces it.
                state = state.copy(
                    exception = baladActions.payload as BaladException
                )
                sendWithCode(22)
            }

            "ACTION_CONTRIBUTIONS_OPEN" -> {
                // The first value is the slug to preselect, which may be null, and the second
                // tells whether the page was opened from a deep link.
                val payload =
                    baladActions.payload as Pair<String?, Boolean>
                // Empties the accumulated list and marks a fresh start, but leaves
                // contributionsPaginatedToSlug as it was, which the next CONTRIBUTIONS_LOADED
                // compares against.
                state = state.copy(
                    allContributesToSlug = listOf<Contribution>() to null,
                    isFreshStart = true,
                    preSelectedSlug = payload.first,
                    isOpenedContributionsPageWithDeepLink = payload.second
                )
                sendWithCode(17)
            }

            "ACTION_GET_CONTRIBUTE_MORE_ERROR" -> {
                state = state.copy(
                    exception = baladActions.payload as BaladException
                )
                sendWithCode(10)
            }

            "ACTION_REVIEW_DELETE_ERROR" -> {
                state = state.copy(
                    exception = baladActions.payload as BaladException
                )
                sendWithCode(15)
            }

            "ACTION_ADD_MISSING_PLACE_LOCATION_PICKED_FOR_INITIALIZE" -> {
                // Records which kind of contribute-more is pending, with consumed set to false;
                // the photo, report, review and edit actions below do the same with their own
                // type.
                state = state.copy(pendingContributeMoreToConsumed = "poi_new" to false)
            }
            "ACTION_CONTRIBUTE_IMAGE_DELETE_SUCCESS" -> {
                sendWithCode(16)
            }

            "ACTION_CONTRIBUTE_SUCCESS" -> {
                // The token stays until ACTION_CONTRIBUTE_CONSUME_OWNER_METADATA clears it to
                // null.
                state = state.copy(contributionOwnerToken = baladActions.payload as String)
            }

            "ACTION_CONSUME_CONTRIBUTE_MORE" -> {
                // Makes consumption happen at most once per pending type: after ("poi_new", false)
                // the first consume stores the POI id and flips the flag to true, and a second
                // consume returns here with no change.
                if (state.pendingContributeMoreToConsumed?.second as Boolean) return
                // Keeps the pending type and only flips the consumed flag, so contributeMoreType
                // still reports the type after consumption.
                state = state.copy(
                    contributeMorePoiId = baladActions.payload as String?,
                    pendingContributeMoreToConsumed =
                        state.pendingContributeMoreToConsumed?.first to true
                )
                // Logs after the update, so this prints the type that was just consumed.
                AppLogger.getInstance().logDebug("${state.pendingContributeMoreToConsumed?.first} consumed")
            }

            "ACTION_CONTRIBUTE_ANSWER_QUESTION_TRIGGERED" -> {
                // Requires a contribute-more entity with a question already in state; without one
                // the !! throws.
                val contributeMoreEntity = state.contributeMoreEntity!!
                val question = contributeMoreEntity.question!!
                state = state.copy(
                    contributeMoreEntity = contributeMoreEntity.copy(
                        question = question.copy(
                            loading = true
                        )
                    )
                )
                // ACTION_CONTRIBUTE_ANSWER_QUESTION_SUBMITTED later removes the question, while
                // the error branch resets this loading flag.
                sendWithCode(11)
            }

            "ACTION_OPEN_POI_ADD_IMAGE" -> {
                state = state.copy(pendingContributeMoreToConsumed = "poi_photo" to false)
            }

            "ACTION_POI_REMOVE_CLICKED" -> {
                state =
                    state.copy(pendingContributeMoreToConsumed = "poi_report" to false)
            }

            "ACTION_WEB_VIEW_OPERATION_COMPLETED" -> {
                sendWithCode(18)
            }

            "ACTION_CONTRIBUTE_TEMP_ANSWER_YES_NO_QUESTION" -> {
                state =
                    state.copy(contributeYesNoQuestionEntity = baladActions.payload as ContributeYesNoQuestionEntity)
                sendWithCode(20)
            }

            "ACTION_CONTRIBUTES_RECOMMEND_DELETE_ERROR" -> {
                // The first value is the id of the recommendation that failed to delete, kept in
                // contributeToDeleteId; the exception must also be a BaladException or the cast
                // throws.
                val payload =
                    baladActions.payload as Pair<String, Exception>
                state = state.copy(
                    exception = payload.second as BaladException,
                    contributeToDeleteId = payload.first
                )
                sendWithCode(8)
            }

            "ACTION_CONTRIBUTIONS_LOADED" -> {
                // The payload carries the loaded page and the slug it belongs to.
                val data =
                    baladActions.payload as Pair<ContributionsPaginatedEntity, String>
                // Appends only when the page is for the same slug as the last load and is past
                // page 1: with 10 items stored for "abc", page 2 of "abc" holding 10 more gives 20
                // in order; page 1, or any page of another slug, replaces the list.
                state = if (state.contributionsPaginatedToSlug?.second == data.second &&
                    data.first.paginationData.currentPage > 1
                ) {
                    state.copy(
                        contributionsPaginatedToSlug = data,
                        allContributesToSlug = state.allContributesToSlug!!.first.insertAll(
                            state.allContributesToSlug!!.first.size,
                            data.first.contributions
                        ) to data.second,
                        isFreshStart = false
                    )
                } else {
                    // Starts the list over from this page and tags it with the page's slug.
                    state.copy(
                        contributionsPaginatedToSlug = data,
                        allContributesToSlug = data.first.contributions to data.second,
                        isFreshStart = false
                    )
                }
                sendWithCode(3)
            }

            "ACTION_CONTRIBUTE_ANSWER_QUESTION_SUBMITTED" -> {
                // Clears the question from the contribute-more entity, so later trigger or error
                // actions on it would fail their !! until a new entity arrives.
                val contributeMoreEntity = state.contributeMoreEntity!!
                state = state.copy(
                    contributeMoreEntity = contributeMoreEntity.copy(question = null)
                )
                sendWithCode(12)
            }

            "ACTION_CONTRIBUTIONS_FILTERS_ERROR"-> {
                state = state.copy(
                    exception = baladActions.payload as BaladException
                )
                sendWithCode(2)
            }

            "ACTION_GO_TO_POI_SUBMIT_REVIEW_WITH_CONTRIBUTE_MORE" -> {
                state = state.copy(
                    pendingContributeMoreToConsumed = "poi_review" to false
                )
            }

            "ACTION_CONTRIBUTIONS_FILTERS_LOADED" -> {
                state = state.copy(filters = baladActions.payload as List<ContributionFilterEntity>)
                sendWithCode(1)
            }

            "ACTION_CONTRIBUTES_RECOMMENDS_LOADED" -> {
                state =
                    state.copy(contributeRecommends = baladActions.payload as List<ContributeRecommendEntity>)
                sendWithCode(5)
            }

            "ACTION_GET_CONTRIBUTE_MORE_RECEIVED" -> {
                state =
                    state.copy(contributeMoreEntity = baladActions.payload as ContributeMoreEntity)
                sendWithCode(9)
            }

            "ACTION_REVIEW_DELETE_SUCCESS" -> {
                sendWithCode(14)
            }

            "ACTION_CONTRIBUTIONS_EXIT_TO_POI" -> {
                // Stores the list position as the screen exits to a POI, so unreadCount returns it
                // afterwards.
                state =
                    state.copy(lastListPosition = baladActions.payload as Int)
                sendDefault()
            }

            "ACTION_CONTRIBUTIONS_ERROR" -> {
                state = state.copy(
                    exception = baladActions.payload as BaladException
                )
                sendWithCode(4)
            }

            "ACTION_CONTRIBUTE_ANSWER_YES_NO_QUESTION_SUCCESS" -> {
                sendWithCode(21)
            }

            "ACTION_POI_SUBMIT_REVIEW_DONE" -> {
                // Marks the list for a fresh start after a review is submitted; the next
                // CONTRIBUTIONS_LOADED sets it back to false.
                state = state.copy(isFreshStart = true)
            }

            "ACTION_CONTRIBUTES_RECOMMEND_DELETED" -> {
                state =
                    state.copy(contributeRecommends = baladActions.payload as List<ContributeRecommendEntity>)
                sendWithCode(7)
            }

            "ACTION_CONTRIBUTE_ANSWER_QUESTION_ERROR" -> {
                val payload =
                    baladActions.payload as BaladException
                val contributeMoreEntity = state.contributeMoreEntity!!
                val question = contributeMoreEntity.question!!
                // Reverts the loading flag set when the answer was triggered, so the question
                // shows as unanswered again.
                state = state.copy(
                    exception = payload,
                    contributeMoreEntity = contributeMoreEntity.copy(
                        question = question.copy(
                            loading = false
                        )
                    )
                )
                sendWithCode(13)
            }

            "ACTION_EDIT_MISSING_PLACE_LOCATION_PICKED_FOR_INITIALIZE" -> {
                state = state.copy(pendingContributeMoreToConsumed = "poi_edit" to false)
            }

            "ACTION_FEEDBACK_TO_IMAGE_SUCCESS" -> {
                // Finds the first contribution in the accumulated list holding an image with the
                // same id; when none matches, or it is not a "poi_photo" contribution, state is
                // left unchanged and nothing is sent.
                val imageEntity = baladActions.payload as ImageEntity
                // Find the contribution that holds the updated image
                val contributionIndex =
                    state.allContributesToSlug!!.first.indexOfFirst { contribution ->
                        val imageIndex =
                            contribution.images?.indexOfFirst { it.id == imageEntity.id } ?: -1
                        contribution.images != null && imageIndex > -1
                    }
                if (contributionIndex > -1) {
                    val contribution = state.allContributesToSlug!!.first[contributionIndex]
                    // Looks up the image index again because the search lambda's index is not kept
                    // outside it; the match above makes it non-negative here.
                    if (contribution.type == "poi_photo") {
                        val imageIndex = contribution.images?.indexOfFirst { it.id == imageEntity.id }
                        // Rebuilds the contribution field by field with only its images changed,
                        // swapping the matched image for the received one, and keeps the list's
                        // slug.
                        state = state.copy(
                            allContributesToSlug = state.allContributesToSlug!!.first.replaceAt(
                                contributionIndex,
                                Contribution(
                                    id = contribution.id,
                                    title = contribution.title,
                                    icon = contribution.icon,
                                    status = contribution.status,
                                    date = contribution.date,
                                    type = contribution.type,
                                    description = contribution.description,
                                    poi = contribution.poi,
                                    userReview = contribution.userReview,
                                    images = contribution.images?.let { images ->
                                        images.replaceAt(
                                            imageIndex!!,
                                            imageEntity
                                        )
                                    },
                                    viewsText = contribution.viewsText
                                )
                            ) to state.allContributesToSlug!!.second
                        )
                        sendWithCode(19)
                    }
                }
            }

            "ACTION_CONTRIBUTES_RECOMMENDS_ERROR" -> {
                state = state.copy(
                    exception = baladActions.payload as BaladException
                )
                sendWithCode(6)
            }

            "ACTION_CONTRIBUTE_CONSUME_OWNER_METADATA" -> {
                // Clears the owner token set by ACTION_CONTRIBUTE_SUCCESS once it has been read.
                state = state.copy(contributionOwnerToken = null)
            }

            "ACTION_GO_TO_POI_SUBMIT_REVIEW" -> {
                // Sets the pair as already consumed with no type, so a following consume action
                // returns early and contributeMoreType reads null.
                state =
                    state.copy(pendingContributeMoreToConsumed = null to true)
            }

        }

    }

    /**
     * Each property below returns one field of the current state as it is, so its value follows
     * the latest run call and has no storage of its own.
     */
    override val contributorName: String?
        get() = state.lastContributeType
    override val currentCategory: String?
        get() = state.contributeToDeleteId
    /**
     * Returns the consumed flag of the pending pair: false while a contribute-more type waits to
     * be consumed and true after it has been.
     */
    override val isLoading: Boolean
        get() = state.pendingContributeMoreToConsumed?.second as Boolean
    override val paginatedContributions: Pair<ContributionsPaginatedEntity?, String?>?
        get() = state.contributionsPaginatedToSlug
    override val nextPageToken: String?
        get() = state.contributeMorePoiId
    override val isRefreshing: Boolean
        get() = state.isFreshStart
    override val error: BaladException?
        get() = state.exception
    override val searchText: String?
        get() = state.preSelectedSlug
    override val filters: List<ContributionFilterEntity>?
        get() = state.filters
    override val recommendations: List<ContributeRecommendEntity>?
        get() = state.contributeRecommends
    override val filterQuery: String?
        get() = state.contributionOwnerToken
    /**
     * Holds every page loaded so far for the slug in the second value, built up by
     * ACTION_CONTRIBUTIONS_LOADED.
     */
    override val contributions2: Pair<List<Contribution>, String?>?
        get() = state.allContributesToSlug
    override val contributeMoreType: String?
        get() = state.pendingContributeMoreToConsumed?.first
    override val contributeMore: ContributeMoreEntity?
        get() = state.contributeMoreEntity
    /**
     * Returns the list position stored by ACTION_CONTRIBUTIONS_EXIT_TO_POI.
     */
    override val unreadCount: Int
        get() = state.lastListPosition

}
