/*
 * Builds the log tag once, through the WorkManager Logger prefix helper.
 */
package app.storage

import androidx.work.Logger

val TAG: String = Logger.tagWithPrefix("StorageNotLowTracker")
