/*
 * Turns a loading flag and an optional exception into one LoadingErrorTypeEntity state.
 */
package ir.obredex.domain.entity

import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.exception.NetworkException

class LoadingErrorTypeHelper {
  companion object {

    fun parse(e: BaladException?, isLoading: Boolean): LoadingErrorTypeEntity =
      when {
        // Checked first, so an exception passed while loading still yields Loading;
        // NetworkException is tested before the generic non-null case.
        isLoading -> LoadingErrorTypeEntity.Loading
        e is NetworkException -> LoadingErrorTypeEntity.InternetError
        e != null -> LoadingErrorTypeEntity.ServerError
        else -> LoadingErrorTypeEntity.Gone
      }

  }
}
