package app.store

/**
 * A store change as listeners receive it: the id of the store that changed and its change code.
 */
data class StoreChangeEvent(val storeId: Int, val action: Int)
