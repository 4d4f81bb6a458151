/*
 * Turns profile and contribution requests into StoreAction dispatches, sent through the dispatch
 * method inherited from BaseActionCreator. The repository-backed methods subscribe to an RxJava
 * Single or Completable on the io scheduler, observe on the Android main thread, and map success
 * and failure to a pair of action names. Some failures are passed through ExceptionMapper first,
 * while others carry the raw throwable. Contributions are loaded instead in a coroutine on the
 * ScopeProvider's scope and reported through Result. Several navigation methods first ask
 * UserAccountApi whether a session exists, and the answer decides which open action is dispatched.
 */
package app.login

import app.action.BaseActionCreator
import app.action.StoreAction
import app.data.repository.ActionDispatcher
import app.data.repository.ContributionsApi
import app.data.repository.ExceptionMapper
import app.data.repository.ProfileRepository
import app.data.repository.UserAccountApi
import app.dispatch.ScopeProvider
import app.reports.CrashLogger
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import io.reactivex.CompletableObserver
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import ir.obredex.domain.entity.GeneralProfileEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.contributions.ContributionsPaginatedEntity
import ir.obredex.domain.entity.useraccount.ProfileEntity
import ir.obredex.domain.entity.useraccount.UpdateProfileEntity
import java.io.File
import kotlinx.coroutines.launch

/**
 * The dispatcher goes only to the base class, while the repositories, the mapper and the scope
 * provider are kept for the request methods below.
 */
class ProfileActor(
    dispatcher: ActionDispatcher,
    private val profileRepository: ProfileRepository,
    private val userAccountRepository: UserAccountApi,
    private val domainErrorMapper: ExceptionMapper,
    private val contributionsRepository: ContributionsApi,
    private val scopeProvider: ScopeProvider
) : BaseActionCreator(dispatcher) {

    fun reportUser(userId: String) {
        // Runs the repository's completable for the given id and reports only completion or a
        // mapped error, with no payload on success.
        profileRepository
            .changePassword(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onComplete() {
                    dispatch(StoreAction("ACTION_REPORT_USER_PROFILE_SUCCESS", null))
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(throwable: Throwable) {
                    // dispatch error
                    dispatch(
                        StoreAction(
                            "ACTION_REPORT_USER_PROFILE_ERROR",
                            domainErrorMapper.toBaladException(throwable)
                        )
                    )
                }
            })
    }

    fun updateProfile(updateProfileEntity: UpdateProfileEntity) {
        // The start action is dispatched synchronously, so the store sees it before any result
        // from the io thread arrives.
        dispatch(StoreAction("ACTION_EDIT_PROFILE_START_UPDATE", null))
        profileRepository.updateProfile(updateProfileEntity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ProfileEntity> {
                override fun onSuccess(profileEntity: ProfileEntity) {
                    dispatch(StoreAction("ACTION_EDIT_PROFILE_UPDATE_SUCCESS", profileEntity))
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(throwable: Throwable) {
                    // Unlike the report and delete paths, this error action carries the raw
                    // throwable without going through domainErrorMapper.
                    dispatch(StoreAction("ACTION_EDIT_PROFILE_UPDATE_ERROR", throwable))
                }
            })
    }

    fun uploadProfileImage(filePath: String) {
        // The file path is handed to the observer as well, because its success branch deletes that
        // local file.
        profileRepository
            .getProfileByUserId(filePath)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ProfileImageUploadObserver(filePath, this))
    }

    fun deleteProfileImage() {
        profileRepository.fetchProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ProfileEntity> {
                override fun onSuccess(profileEntity: ProfileEntity) {
                    dispatch(StoreAction("ACTION_PROFILE_IMAGE_DELETE_SUCCESS", profileEntity))
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(throwable: Throwable) {
                    dispatch(
                        StoreAction(
                            "ACTION_PROFILE_IMAGE_DELETE_ERROR",
                            domainErrorMapper.toBaladException(throwable)
                        )
                    )
                }

            })
    }


    fun getGeneralProfile(userId: String) {
        profileRepository.getGeneralProfile(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<GeneralProfileEntity> {
                // Each success dispatches the profile first, and for a profile the user doesn't
                // own, it also starts loading contributions.
                override fun onSuccess(profile: GeneralProfileEntity) {
                    dispatch(StoreAction("ACTION_GET_GENERAL_PROFILE_SUCCESS", profile))
                    // For example, a non-owner profile with id "42" triggers
                    // getUserContributions("42", 1). A blank id or an owned profile loads nothing
                    // more.
                    if (!profile.isOwner && userId.isNotBlank()) {
                        getUserContributions(userId, 1)
                    }
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(throwable: Throwable) {
                    dispatch(
                        StoreAction(
                            "ACTION_GET_GENERAL_PROFILE_ERROR",
                            domainErrorMapper.toBaladException(throwable)
                        )
                    )
                }

            })
    }

    fun getUserContributions(userId: String, page: Int) {
        // The loading action is dispatched with the userId before the coroutine starts, so the
        // store can mark that user's list as pending.
        dispatch(StoreAction("ACTION_PROFILE_USER_CONTRIBUTIONS_LOADING", userId))

        scopeProvider.scope.launch {
            // Always asks for the "all" filter at the given page. The caller chooses the page, and
            // getGeneralProfile passes 1.
            contributionsRepository.loadContributionsPage(
                userId,
                "all",
                page
            ).let {
                // Success and failure payloads are paired with the userId, so the store can tell
                // which user's contributions a result belongs to. A Result of any other kind
                // dispatches nothing.
                if (it is Result.Success<ContributionsPaginatedEntity>) {
                    dispatch(
                        StoreAction(
                            "ACTION_PROFILE_USER_CONTRIBUTIONS_LOADED",
                            Pair(userId, it.data)
                        )
                    )
                }
                if (it is Result.Failed) {
                    dispatch(
                        StoreAction(
                            "ACTION_PROFILE_USER_CONTRIBUTIONS_ERROR",
                            Pair(userId, it.exception)
                        )
                    )
                }
            }
        }
    }

    fun openContributeTab() {
        dispatch(StoreAction("ACTION_CONTRIBUTE_TAB_OPEN", null))
    }

    fun openContributionsIfLoggedIn(userId: String?) {
        userAccountRepository.isLoggedIn()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Boolean> {
                override fun onSuccess(isLoggedIn: Boolean) {
                    // A logged-in user opens contributions marked as their own profile. Otherwise
                    // the tutorial action is dispatched instead.
                    if (isLoggedIn) openContributions(userId, true)
                    else openContributeTutorial()
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(throwable: Throwable) {
                }
            })
    }

    fun openContributeTabFromMenu() {
        dispatch(StoreAction("ACTION_CONTRIBUTE_TAB_OPEN", null))
    }

    private fun openContributeTutorial() {
        dispatch(StoreAction("ACTION_CONTRIBUTE_TUTORIAL_OPEN", null))
    }

    /**
     * With the defaults, the payload is Pair(null, false).
     */
    fun openContributions(userId: String? = null, isOwnProfile: Boolean = false) {
        dispatch(StoreAction("ACTION_CONTRIBUTIONS_OPEN", Pair(userId, isOwnProfile)))
    }

    fun openEditProfile() {
        dispatch(StoreAction("ACTION_EDIT_PROFILE_OPEN", null))
    }

    fun openGeneralProfile(userId: String) {
        // A blank id is routed to openOwnProfile, so the open action is dispatched only after the
        // session check passes.
        if (userId.isBlank()) return openOwnProfile()
        dispatch(StoreAction("ACTION_OPEN_GENERAL_PROFILE", userId))
    }

    fun openOwnProfile() {
        userAccountRepository.isLoggedIn()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Boolean> {
                override fun onSuccess(isLoggedIn: Boolean) {
                    // When the user is not logged in, nothing is dispatched and the call ends
                    // silently.
                    if (isLoggedIn) {
                        dispatch(StoreAction("ACTION_OPEN_GENERAL_PROFILE", ""))
                    }
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(throwable: Throwable) {
                    // A failed session check dispatches no action. It is only recorded with the
                    // crash logger.
                    CrashLogger.getInstance().recordException(
                        IllegalAccessException("Tried to open owner profile without logged in session")
                    )
                }
            })
    }

    fun loadEditProfile() {
        // subscribeOn makes the login check run on io. The first observeOn moves onLoginChecked to
        // the main thread so it can dispatch. The second moves the profile fetch back to io, and
        // the last delivers the result on main.
        userAccountRepository.isLoggedIn()
            .observeOn(AndroidSchedulers.mainThread()).map(::onLoginChecked)
            .observeOn(Schedulers.io()).flatMap(::fetchProfileIfLoggedIn)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ProfileEntity> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(profileEntity: ProfileEntity) {
                    dispatch(StoreAction("ACTION_EDIT_PROFILE_LOAD_SUCCESS", profileEntity))
                }

                override fun onError(throwable: Throwable) {
                    // not logged in: nothing to report
                    if (throwable is IllegalAccessError) {
                        return
                    }
                    // Every failure other than the IllegalAccessError raised by
                    // fetchProfileIfLoggedIn reaches the store with the raw throwable.
                    dispatch(StoreAction("ACTION_EDIT_PROFILE_LOAD_ERROR", throwable))
                }
            })
    }

    /**
     * Passes the flag through unchanged and only dispatches the loading action when a profile
     * fetch will follow.
     */
    private fun onLoginChecked(isLoggedIn: Boolean): Boolean {
        if (isLoggedIn) {
            dispatch(StoreAction("ACTION_GET_PROFILE_START_LOADING", null))
        }
        return isLoggedIn
    }

    /**
     * A false flag becomes an IllegalAccessError, which ends the chain in onError. There,
     * loadEditProfile recognises the error and returns without dispatching.
     */
    private fun fetchProfileIfLoggedIn(isLoggedIn: Boolean): Single<ProfileEntity> {
        return if (isLoggedIn) profileRepository.profile
        else Single.error(IllegalAccessError("User is not logged in"))
    }

    /**
     * A named observer kept in the actor so it can carry the file path. It reaches the actor's
     * dispatch and domainErrorMapper through the reference it holds.
     */
    class ProfileImageUploadObserver(private val filePath: String, private val actor: ProfileActor) :
        SingleObserver<ProfileEntity> {
        override fun onSubscribe(d: Disposable) {}

        override fun onSuccess(profileEntity: ProfileEntity) {
            // The local file is removed only on success, so after an error it stays at filePath.
            // The delete result is not checked.
            File(filePath).delete()
            actor.dispatch(StoreAction("ACTION_PROFILE_IMAGE_UPLOAD_SUCCESS", profileEntity))
        }

        override fun onError(throwable: Throwable) {
            // Failures are mapped through the actor's ExceptionMapper before dispatch, as in the
            // report and delete paths.
            actor.dispatch(
                StoreAction(
                    "ACTION_PROFILE_IMAGE_UPLOAD_ERROR",
                    actor.domainErrorMapper.toBaladException(throwable)
                )
            )
        }
    }
}
