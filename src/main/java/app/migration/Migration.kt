/*
 * A numbered upgrade step that MigrationRunner looks up by version.
 */
package app.migration

import android.content.Context

interface Migration {
  val version: Int

  fun migrate(context: Context)
}
