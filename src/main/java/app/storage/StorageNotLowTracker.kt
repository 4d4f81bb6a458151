package app.storage

import U1.n_2

/**
 * Top-level, so visible across the package as app.storage.TAG.
 */
val TAG: String = n_2.i("StorageNotLowTracker")
