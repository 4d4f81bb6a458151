/*
 * Implements ProfileRepository by forwarding each call to ProfileApi. On failure, the raw error is
 * replaced with the one DataErrorMapper produces, so subscribers only see mapped errors. What each
 * override does is set by the API call it makes, not by its own name.
 */
package app.repository

import app.api.ProfileApi
import app.data.mapper.DataErrorMapper
import app.data.repository.ProfileRepository
import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.GeneralProfileEntity
import ir.obredex.domain.entity.useraccount.ProfileEntity
import ir.obredex.domain.entity.useraccount.UpdateProfileEntity
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Implementation of profile repository.
 */
class ProfileRepositoryImpl constructor(
    private val profileDataSource: ProfileApi,
    private val dataErrorMapper: DataErrorMapper
) : ProfileRepository {
    override fun changePassword(userId: String): Completable {
        // Forwards userId to reportUserProfile. Completion passes through unchanged, and any error
        // is swapped for its mapped form.
        return profileDataSource.reportUserProfile(userId).onErrorResumeNext { Completable.error(dataErrorMapper.map(it)) }
    }

    override fun updateProfile(updateProfileEntity: UpdateProfileEntity): Single<ProfileEntity> {
        return profileDataSource.updateProfile(updateProfileEntity)
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }

    override fun getProfileByUserId(filePath: String): Single<ProfileEntity> {
        val file = File(filePath)
        // asRequestBody reads the file only when the body is written, so a missing or unreadable
        // file fails during the upload, not here.
        val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        return profileDataSource.uploadProfilePhoto(body)
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }

    /**
     * Calls deleteProfilePhoto and emits the ProfileEntity it returns.
     */
    override fun fetchProfile(): Single<ProfileEntity> {
        return profileDataSource.deleteProfilePhoto()
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }

    override fun getGeneralProfile(userId: String): Single<GeneralProfileEntity> {
        return profileDataSource.getUserProfile(userId)
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }

    /**
     * This is a getter, so each access builds a new Single, and each subscription makes a new API
     * call.
     */
    override val profile: Single<ProfileEntity>
        get() = profileDataSource.getProfile()
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }

}
