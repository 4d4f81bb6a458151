/*
 * Holds the edit-profile screen's state and turns events from a shared store into LiveData for
 * EditProfileFragment. Requests go out through profileActor. Results come back as events to
 * handleEvent, which reads profileStore's current profile, loading flag and error and publishes
 * them. fullName and bio mirror the text fields so hasChanges can decide whether Save is enabled.
 * init registers the view model with flux and onCleared unregisters it.
 */
package profile

import app.login.ProfileActor
import app.login.UserAccountInteractor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.res.AppComponent
import app.R
import app.data.repository.NavigationRepositories
import app.data.repository.MapEventHandler
import ir.obredex.domain.entity.useraccount.ProfileEntity
import ir.obredex.domain.entity.useraccount.UpdateProfileEntity
import app.livedata.SingleLiveEvent
import app.geo.StringResolver
import app.store.IntPair
import app.store.ProfileStateHolder

class ProfileViewModel2(
    private val profileActor: ProfileActor,
    private val userAccountActor: UserAccountInteractor,
    private val profileStore: ProfileStateHolder,
    private val stringMapper: StringResolver,
    private val analyticsManager: NavigationRepositories,
    private val flux: AppComponent
) : ViewModel(), MapEventHandler {

    private val _profileLiveData = MutableLiveData<ProfileEntity>()
    val profileLiveData: LiveData<ProfileEntity> = _profileLiveData
    /**
     * Carries profiles after saves and image changes. The fragment binds these without resetting
     * the name field.
     */
    private val _editableProfileLiveData = MutableLiveData<ProfileEntity>()
    val editableProfileLiveData: LiveData<ProfileEntity> = _editableProfileLiveData
    private val _loadingLiveData = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> = _loadingLiveData
    /**
     * phoneText carries load errors that are shown with a retry action, titleText carries plain
     * messages, phoneLabel carries image errors and imageUploading drives the upload overlay.
     */
    val phoneText = SingleLiveEvent<String>()
    val titleText = SingleLiveEvent<String>()
    val imageUploading = SingleLiveEvent<Boolean>()
    val phoneLabel = SingleLiveEvent<String>()
    private val _submitEnabled = MutableLiveData<Boolean>()
    val submitEnabled: LiveData<Boolean> = _submitEnabled
    private val _imagePathLiveData = MutableLiveData<String>()
    val imagePathLiveData: LiveData<String> = _imagePathLiveData
    /**
     * Last text typed in the form, compared with the stored profile by hasChanges. Both start
     * empty, so Save stays off until a watcher fires.
     */
    private var fullName: String = ""
    private var bio: String = ""

    override fun onCleared() {
        super.onCleared()
        flux.unregister(this)
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        // only changes of the profile store are handled here
        if (storeChangeEvent.first == 4100) {
            handleAction(storeChangeEvent.second)
        }
    }

    /**
     * Every event first refreshes loading and Save state from the store, then the action number
     * picks what else to publish. Action 2 republishes the whole profile, so the name is rebound
     * too. Actions 7 and 10 do the same work: they clear the upload overlay, send the error to
     * phoneLabel and republish the stored profile if there is one.
     */
    private fun handleAction(action: Int) {
        _loadingLiveData.value = profileStore.isLoading
        _submitEnabled.value = hasChanges()
        when (action) {
            2 -> {
                _profileLiveData.value = profileStore.profile
            }
            3 -> {
                phoneText.value = stringMapper.errorMessage(profileStore.error)
            }
            5 -> {
                titleText.value = stringMapper.getString(R.string.profile_update_success)
                _submitEnabled.value = hasChanges()
            }
            6 -> {
                titleText.value = stringMapper.errorMessage(profileStore.error)
            }
            7 -> {
                imageUploading.value = false
                phoneLabel.value = stringMapper.errorMessage(profileStore.error)
                profileStore.profile?.apply {
                    _editableProfileLiveData.value = this
                }
            }
            8 -> {
                titleText.value = stringMapper.getString(R.string.profile_image_updated)
                _editableProfileLiveData.value = profileStore.profile
                imageUploading.value = false
            }
            9 -> {
                titleText.value = stringMapper.getString(R.string.unable_to_update_image)
                _editableProfileLiveData.value = profileStore.profile
                imageUploading.value = false
            }
            10 -> {
                imageUploading.value = false
                phoneLabel.value = stringMapper.errorMessage(profileStore.error)
                profileStore.profile?.apply {
                    _editableProfileLiveData.value = this
                }
            }
        }
    }

    /**
     * True only when a profile is loaded, the trimmed name has at least 3 characters, the name or
     * bio differs from the stored one and no request is running. For example, with a stored name
     * "Abc" and a null bio, typing bio "hi" gives true, but the name " a " trims to 1 character
     * and gives false. A null stored bio counts as empty.
     */
    private fun hasChanges(): Boolean {
        profileStore.profile?.let { profile ->
            if (fullName.isNotEmpty() && fullName.trim().length >= 3) {
                if (profile.fullName != fullName || (profile.bio ?: "") != bio) {
                    return !(profileStore.isLoading)
                }
            }
        }
        return false
    }

    /**
     * Logs through analyticsManager, then asks profileActor to delete the profile image. The
     * outcome returns through handleEvent.
     */
    fun exitEditing() {
        analyticsManager.logCacheMiss()
        profileActor.deleteProfileImage()
    }

    fun logScreenView() {
        analyticsManager.logOnboardingShown()
    }

    fun setBio(newBio: String) {
        bio = newBio
        _submitEnabled.value = hasChanges()
    }

    fun setFullName(newFullName: String) {
        fullName = newFullName
        _submitEnabled.value = hasChanges()
    }

    /**
     * Throws IllegalStateException unless the published profile has a phone or isFromGoogle is
     * true. With nothing published yet, both checks see null and it throws.
     */
    fun submitProfile(updateProfileEntity: UpdateProfileEntity) {
        analyticsManager.logStoryNext()
        if (_profileLiveData.value?.phone == null && _profileLiveData.value?.isFromGoogle != true) {
            throw IllegalStateException("profile submit happened before page load")
        }
        profileActor.updateProfile(updateProfileEntity)
    }

    /**
     * Marks the upload as running and publishes the local path, so the fragment previews the file
     * before profileActor uploads it.
     */
    fun uploadImage(imagePath: String) {
        imageUploading.value = true
        _imagePathLiveData.value = imagePath
        profileActor.uploadProfileImage(imagePath)
    }

    /**
     * With no profile in the store, a load is requested and the account's cached profile is shown
     * meanwhile if flux.userStore has one. Otherwise the stored profile is republished without a
     * new request.
     */
    fun loadProfile() {
        if (profileStore.profile == null) {
            profileActor.loadEditProfile()
            val activeAccount = flux.userStore.userAccount
            activeAccount?.profile?.let { profileEntity ->
                _profileLiveData.value = profileEntity
            }
            return
        }
        _profileLiveData.value = profileStore.profile
    }

    /**
     * Registers for store events before loading, so the load's results can reach handleEvent. Save
     * starts disabled.
     */
    init {
        flux.register(this)
        _submitEnabled.value = false
        loadProfile()
        analyticsManager.logMapTapped()
    }
}
