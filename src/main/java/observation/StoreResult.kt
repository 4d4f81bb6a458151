/*
 * Outcome of storeIfNew: the entry was added, was not fresh, or was already present.
 */
package observation

internal enum class StoreResult {
    STORED,
    STALE,
    DUPLICATE,
}
