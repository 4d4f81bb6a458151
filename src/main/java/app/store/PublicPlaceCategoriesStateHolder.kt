/*
 * Gives readers the public categories page state without letting them assign it.
 */
package app.store

import app.state2.PublicPlaceCategoriesStoreState

interface PublicPlaceCategoriesStateHolder {
    val state: PublicPlaceCategoriesStoreState
}
