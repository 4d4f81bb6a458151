/*
 * Migration number 1: releases the read grant on each persisted URI permission; any exception is
 * logged with Timber and ends the loop early.
 */
package app.migration

import timber.log.Timber

import android.content.Context
import android.content.Intent

class ReleaseUriPermissionsMigration : Migration {
  override val version = 1

  private fun releaseUriPermissions(context: Context) {
    try {
      for (permission in context.contentResolver.persistedUriPermissions) {
        context.contentResolver.releasePersistableUriPermission(
          permission.uri,
          Intent.FLAG_GRANT_READ_URI_PERMISSION,
        )
      }
    } catch (e: Exception) {
      Timber.e(e)
    }
  }

  override fun migrate(context: Context) {
    releaseUriPermissions(context)
  }
}
