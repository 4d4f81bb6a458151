/*
 * Handles taps on the music notification. A broadcast carrying a stop or toggle flag is turned
 * into an analytics event and a call on the music actor. The companion builds the matching
 * one-shot PendingIntents. Each uses its own request code, because extras alone would not keep two
 * intents to the same receiver apart. Fields are filled by AndroidInjection at the start of each
 * onReceive, so they cannot be read before that call.
 */
package ir.obredex.navigation.ui.music

import actors.NavigationMusicActor
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.data.repository.NavigationRepositories
import dagger.android.AndroidInjection
import stores.NavigationMusicStore
import utils.PendingIntentUtils

class NavigationMusicBroadcastReceiver : BroadcastReceiver() {

    lateinit var navigationMusicStore: NavigationMusicStore
    lateinit var navigationMusicActor: NavigationMusicActor
    lateinit var analyticsManager: NavigationRepositories

    override fun onReceive(context: Context?, intent: Intent) {
        AndroidInjection.inject(this, context)

        val stopMusic = intent.getBooleanExtra("stop_music", false)
        val togglePlayback = intent.getBooleanExtra("toggle_playback", false)

        // Stop wins if both flags are set, and an intent with neither flag does nothing.
        when {
            stopMusic -> {
                analyticsManager.onNavigationMusicStopped()
                navigationMusicActor.stopMusic()
            }
            togglePlayback -> {
                // The current state is read before togglePlayback, so pause is logged when music
                // is playing. Play is logged otherwise, including when no playback info exists
                // yet.
                val playbackInfo = navigationMusicStore.state.playbackInfo
                val playbackState = playbackInfo?.playbackState
                if (playbackState != null && playbackState.isPlaying)
                    analyticsManager.onNavigationMusicPaused()
                else
                    analyticsManager.onNavigationMusicPlayed()
                navigationMusicActor.togglePlayback()
            }
        }
    }

    companion object ReceiverIntents {

        fun stopMusicIntent(context: Context): PendingIntent {
            val intent = Intent(context, NavigationMusicBroadcastReceiver::class.java)
            intent.putExtra("stop_music", true)
            return PendingIntent.getBroadcast(context, 5724, intent, PendingIntentUtils.adjustFlags(PendingIntent.FLAG_ONE_SHOT))
        }

        fun togglePlaybackIntent(context: Context): PendingIntent {
            val intent = Intent(context, NavigationMusicBroadcastReceiver::class.java)
            intent.putExtra("toggle_playback", true)
            return PendingIntent.getBroadcast(context, 5723, intent, PendingIntentUtils.adjustFlags(PendingIntent.FLAG_ONE_SHOT))
        }

    }

}
