/*
 * Profile contract over RxJava: the current profile, a fetch, an update, a password change, and
 * lookups by user id.
 */
package app.data.repository

import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.GeneralProfileEntity
import ir.obredex.domain.entity.useraccount.ProfileEntity
import ir.obredex.domain.entity.useraccount.UpdateProfileEntity

interface ProfileRepository {
    /**
     * A property rather than a function, yet like fetchProfile it hands back a Single that must be
     * subscribed to.
     */
    val profile: Single<ProfileEntity>
    fun fetchProfile(): Single<ProfileEntity>
    fun updateProfile(profileEntity: UpdateProfileEntity): Single<ProfileEntity>
    fun changePassword(password: String): Completable
    fun getProfileByUserId(userId: String): Single<ProfileEntity>
    fun getGeneralProfile(userId: String): Single<GeneralProfileEntity>
}
