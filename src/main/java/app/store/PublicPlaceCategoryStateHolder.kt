/*
 * Gives readers the category details page state without letting them assign it.
 */
package app.store

import app.state2.PublicPlaceCategoryDetailsStoreState

interface PublicPlaceCategoryStateHolder {
    val state: PublicPlaceCategoryDetailsStoreState
}
