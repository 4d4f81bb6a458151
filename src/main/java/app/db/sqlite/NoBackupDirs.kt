/*
 * Exposes the context's no-backup files directory through a static helper that Java can call.
 */
package app.db.sqlite

import android.content.Context
import java.io.File

object NoBackupDirs {

    @JvmStatic
    fun getNoBackupDir(context: Context): File {
        return context.noBackupFilesDir
    }
}
