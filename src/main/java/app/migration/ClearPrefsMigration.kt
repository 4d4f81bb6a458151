/*
 * Migration number 2: removes two keys from the default shared preferences and writes the change
 * synchronously with commit.
 */
package app.migration

import android.content.Context
import android.preference.PreferenceManager

class ClearPrefsMigration : Migration {
  override val version = 2

  override fun migrate(context: Context) {
    val pref = PreferenceManager.getDefaultSharedPreferences(context)
    pref.edit().remove("pref_fcm_token_sent_v2").remove("PREF_LATEST_AD_ID").commit()
  }
}
