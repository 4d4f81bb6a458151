/*
 * Gson-mapped holder of bundle shortcut results; the shared empty instance holds null.
 */
package voiceconfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.bundle.BundleShortcutEntity

class BundleShortcutsResponse(

  @SerializedName("results")
  @Expose
  private val results: List<BundleShortcutEntity>?
) {
  companion object {
    @JvmField
    val empty = BundleShortcutsResponse(null)
  }

  /**
   * Throws when results is null, so callers must not call this on empty.
   */
  fun getResults(): List<BundleShortcutEntity> {
    return results!!
  }
}
