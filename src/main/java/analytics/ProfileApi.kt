/*
 * Rx contract for the user's profile: fetch, update, image upload, account deletion, and another
 * user's general profile by userId.
 */
package analytics

import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.GeneralProfileEntity
import ir.obredex.domain.entity.useraccount.ProfileEntity
import ir.obredex.domain.entity.useraccount.UpdateProfileEntity

interface ProfileApi {
    /**
     * fetchProfile and getProfile share the same signature and return type.
     */
    fun fetchProfile(): Single<ProfileEntity>

    fun updateProfile(profileEntity: UpdateProfileEntity): Single<ProfileEntity>

    fun deleteAccount(value: String): Completable

    fun getProfile(): Single<ProfileEntity>

    fun uploadProfileImage(img: String): Single<ProfileEntity>

    fun getGeneralProfile(userId: String): Single<GeneralProfileEntity>
}
