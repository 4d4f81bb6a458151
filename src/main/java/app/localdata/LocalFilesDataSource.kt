/*
 * Opens bundled style files from the app's assets. Each call returns a new stream that the caller
 * must close, and a missing asset makes open throw an IOException.
 */
package app.localdata

import android.content.Context
import java.io.InputStream

class LocalFilesDataSource(context: Context) {
  private val assets = context.assets

  fun openGpPreviewStyle(): InputStream =
    assets.open("styles/new_style_preview_gp.json.def")

  fun openDayNavigationStyle(): InputStream =
    assets.open("styles/new_style_navigation_day.json.def")

  fun openNightNavigationStyle(): InputStream =
    assets.open("styles/new_style_navigation_night.json.def")

  fun openVsPreviewStyle(): InputStream =
    assets.open("styles/new_style_preview_vs.json.def")
}
