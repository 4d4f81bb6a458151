/*
 * Reduces profile actions into one immutable ProfileStoreState. It covers the signed-in user's
 * profile (load, edit, image upload and delete, logout), a viewed general profile, user reports
 * and that user's paginated contributions. Each handled action replaces fields through copy and
 * then calls sendWithCode with its own code, so observers can tell which event happened. Changes
 * to the signed-in profile are mirrored into generalProfileEntity only while that profile is
 * marked isOwner. Contribution actions carry a user id and are dropped when it differs from
 * selectedGeneralProfileId.
 */
package app.store

import app.data.repository.ActionDispatcher
import app.action.BaladAction
import app.state2.ProfileStoreState
import ir.obredex.domain.entity.GeneralProfileEntity
import ir.obredex.domain.entity.contributions.ContributionsPaginatedEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.useraccount.ProfileEntity

class ProfileStore(baladDispatcher: ActionDispatcher) : BaseRequest(baladDispatcher, 4100),
    ProfileStateHolder {

    /**
     * Written only by run; profile, error and isLoading are views onto it.
     */
    override var state = ProfileStoreState()
        private set

    override val profile: ProfileEntity?
        get() = state.profileEntity

    override val error: BaladException?
        get() = state.profileError

    override val isLoading: Boolean
        get() = state.profileLoading

    /**
     * Action types not listed leave state unchanged and send no code.
     */
    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_EDIT_PROFILE_START_UPDATE" -> {
                state = state.copy(profileLoading = true, profileError = null)
                sendWithCode(4)
            }
            "ACTION_EDIT_PROFILE_LOAD_ERROR" -> {
                // The previously loaded profileEntity stays in place, so a failed reload still
                // shows the old profile alongside the error.
                state = state.copy(
                    profileLoading = false,
                    profileError = baladActions.payload as BaladException
                )
                sendWithCode(3)
            }
            "ACTION_EDIT_PROFILE_LOAD_SUCCESS" -> {
                state = state.copy(
                    profileLoading = false,
                    profileEntity = baladActions.payload as ProfileEntity
                )
                sendWithCode(2)
            }
            "ACTION_EDIT_PROFILE_UPDATE_SUCCESS" -> {
                // When the displayed general profile is the user's own, name, image and bio are
                // mirrored into it; a null general profile, or one belonging to another user, is
                // kept as it was.
                val profileEntity = baladActions.payload as ProfileEntity
                val generalProfile = state.generalProfileEntity
                var nextGeneralProfile = generalProfile
                if (generalProfile?.isOwner == true) {
                    nextGeneralProfile = generalProfile.copy(
                        fullName = profileEntity.fullName,
                        imageUrl = profileEntity.imageUrl,
                        bio = profileEntity.bio
                    )
                }
                state = state.copy(
                    profileLoading = false,
                    profileEntity = profileEntity,
                    generalProfileEntity = nextGeneralProfile
                )
                sendWithCode(5)
            }
            "ACTION_EDIT_PROFILE_UPDATE_ERROR" -> {
                state = state.copy(
                    profileLoading = false,
                    profileError = baladActions.payload as BaladException
                )
                sendWithCode(6)
            }
            "ACTION_PROFILE_IMAGE_UPLOAD_ERROR" -> {
                // Upload errors leave profileLoading unchanged, unlike the edit errors.
                state = state.copy(profileError = baladActions.payload as BaladException)
                sendWithCode(7)
            }
            "ACTION_PROFILE_IMAGE_UPLOAD_SUCCESS" -> {
                val profileEntity = baladActions.payload as ProfileEntity
                val generalProfile = state.generalProfileEntity
                var nextGeneralProfile = generalProfile
                // Only name and image are mirrored here; the general profile's bio is left as it
                // was.
                if (generalProfile?.isOwner == true) {
                    nextGeneralProfile = generalProfile.copy(
                        fullName = profileEntity.fullName,
                        imageUrl = profileEntity.imageUrl
                    )
                }
                state = state.copy(
                    profileEntity = profileEntity,
                    generalProfileEntity = nextGeneralProfile
                )
                sendWithCode(8)
            }

            "ACTION_PROFILE_IMAGE_DELETE_ERROR" -> {
                state = state.copy(profileError = baladActions.payload as BaladException)
                sendWithCode(10)
            }
            "ACTION_PROFILE_IMAGE_DELETE_SUCCESS" -> {
                // Same merge as a successful upload, reported with code 9 instead of 8.
                val profileEntity = baladActions.payload as ProfileEntity
                val generalProfile = state.generalProfileEntity
                var nextGeneralProfile = generalProfile
                if (generalProfile?.isOwner == true) {
                    nextGeneralProfile = generalProfile.copy(
                        fullName = profileEntity.fullName,
                        imageUrl = profileEntity.imageUrl
                    )
                }
                state = state.copy(
                    profileEntity = profileEntity,
                    generalProfileEntity = nextGeneralProfile
                )
                sendWithCode(9)
            }
            "ACTION_GET_PROFILE_START_LOADING" -> {
                state = state.copy(profileLoading = true, profileError = null)
                sendWithCode(1)
            }
            "ACTION_USER_ACCOUNT_LOGOUT" -> {
                // Only the signed-in profile is cleared; generalProfileEntity, the selected id and
                // contributions survive logout.
                state = state.copy(profileEntity = null)
                sendWithCode(16)
            }
            "ACTION_OPEN_GENERAL_PROFILE" -> {
                // Switching users resets the contribution list and paging, so the previous user's
                // entries are not appended to. generalProfileEntity is not cleared here and keeps
                // the previous user until a success action replaces it.
                state = state.copy(
                    selectedGeneralProfileId = baladActions.payload as String,
                    userContributions = emptyList(),
                    userContributionsPagination = null,
                    userContributionsLoading = false,
                    userContributionsError = null
                )
                sendWithCode(11)
            }
            "ACTION_GET_GENERAL_PROFILE_SUCCESS" -> {
                state = state.copy(generalProfileEntity = baladActions.payload as GeneralProfileEntity)
                sendWithCode(12)
            }
            "ACTION_GET_GENERAL_PROFILE_ERROR" -> {
                // Shares profileError with the signed-in profile, so this error is also visible
                // through error.
                state = state.copy(profileError = baladActions.payload as BaladException)
                sendWithCode(13)
            }
            "ACTION_REPORT_USER_PROFILE_SUCCESS" -> sendWithCode(14)
            "ACTION_REPORT_USER_PROFILE_ERROR" -> {
                // A successful report only sends code 14, while an error is stored in the shared
                // profileError.
                state = state.copy(profileError = baladActions.payload as BaladException)
                sendWithCode(15)
            }
            "ACTION_PROFILE_USER_CONTRIBUTIONS_LOADING" -> {
                val userId = baladActions.payload as String
                // A stale id returns before sendWithCode, so observers are not notified.
                if (userId != state.selectedGeneralProfileId) return
                state = state.copy(userContributionsLoading = true, userContributionsError = null)
                sendWithCode(17)
            }
            "ACTION_PROFILE_USER_CONTRIBUTIONS_LOADED" -> {
                val (userId, payload) = baladActions.payload as Pair<String, ContributionsPaginatedEntity>
                if (userId != state.selectedGeneralProfileId) return
                val page = payload.paginationData.currentPage
                // Page 1 or below replaces the list; for example, after page 1 with 10 items, page
                // 2 with 10 gives 20. Items are appended without de-duplication, so a page
                // delivered twice appears twice.
                val nextContributions = if (page <= 1) {
                    payload.contributions
                } else {
                    state.userContributions + payload.contributions
                }
                state = state.copy(
                    userContributions = nextContributions,
                    userContributionsPagination = payload.paginationData,
                    userContributionsLoading = false,
                    userContributionsError = null
                )
                sendWithCode(18)
            }
            "ACTION_PROFILE_USER_CONTRIBUTIONS_ERROR" -> {
                val (userId, exception) = baladActions.payload as Pair<String, ir.obredex.domain.entity.exception.BaladException>
                if (userId != state.selectedGeneralProfileId) return
                // Already loaded contributions and pagination are kept, so a failed next page
                // leaves the earlier pages visible.
                state = state.copy(
                    userContributionsLoading = false,
                    userContributionsError = exception
                )
                sendWithCode(19)
            }
        }
    }

}
