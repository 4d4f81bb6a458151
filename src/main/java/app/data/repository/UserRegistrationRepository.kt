/*
 * One suspending check of whether a phone number is registered; the number may be null.
 */
package app.data.repository

import ir.obredex.domain.entity.Result

interface UserRegistrationRepository {
  suspend fun isPhoneRegistered(normalizedPhone: String?): Result<Boolean>
}
