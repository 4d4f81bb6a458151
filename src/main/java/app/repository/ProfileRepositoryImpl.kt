package app.repository

import app.api.ProfileApi
import app.data.mapper.DataErrorMapper
import app.data.repository.ProfileRepository
import io.reactivex.Completable
import io.reactivex.y_2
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
        // Failures pass through dataErrorMapper, so callers see mapped errors rather than raw
        // data-source errors.
        return profileDataSource.reportUserProfile(userId).onErrorResumeNext { Completable.error(dataErrorMapper.map(it)) }
    }

    override fun updateProfile(updateProfileEntity: UpdateProfileEntity): y_2<ProfileEntity> {
        return profileDataSource.updateProfile(updateProfileEntity)
            .u { y_2.k(dataErrorMapper.map(it)) }
    }

    override fun getProfileByUserId(filePath: String): y_2<ProfileEntity> {
        val file = File(filePath)
        // The file is read when the body is written, so a missing file fails only at send time.
        val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
        // The part is named "file"; its filename is the last segment of filePath.
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        return profileDataSource.uploadProfilePhoto(body)
            .u { y_2.k(dataErrorMapper.map(it)) }
    }

    override fun fetchProfile(): y_2<ProfileEntity> {
        return profileDataSource.deleteProfilePhoto()
            .u { y_2.k(dataErrorMapper.map(it)) }
    }

    override fun getGeneralProfile(userId: String): y_2<GeneralProfileEntity> {
        return profileDataSource.getUserProfile(userId)
            .u { y_2.k(dataErrorMapper.map(it)) }
    }

    override fun getProfile(): y_2<ProfileEntity> {
        return profileDataSource.getProfile()
            .u { y_2.k(dataErrorMapper.map(it)) }
    }

}
