/*
 * Read access to the profile store state, its loading flag, the loaded profile and any error.
 */
package app.store

import app.state2.ProfileStoreState
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.useraccount.ProfileEntity

interface ProfileStateHolder {
    val state: ProfileStoreState

    val isLoading: Boolean

    val profile: ProfileEntity?

    val error: BaladException?
}
