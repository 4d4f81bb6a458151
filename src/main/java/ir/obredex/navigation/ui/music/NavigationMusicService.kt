/*
 * Foreground service that plays the current navigation track through MusicPlayer and mirrors its
 * state in an ongoing notification. It registers with Flux in onCreate and reacts to change events
 * of the music store by loading, pausing or stopping the player. The player's listener pushes
 * playback state, progress and buffer back through the actor. Each onStartCommand shows a loading
 * notification in the foreground on O and later and marks the service as running. onDestroy
 * unregisters, stops the player and removes the notification.
 */
package ir.obredex.navigation.ui.music

import actors.NavigationMusicActor
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.data.repository.NavigationRepositories
import core.StoreListener
import dispatcher.Flux
import dagger.android.AndroidInjection
import model.NavigationMusicState
import res.R
import stores.NavigationMusicStore
import app.store.StoreChangeEvent

class NavigationMusicService : Service(), StoreListener {

	lateinit var musicPlayer: MusicPlayer
	lateinit var flux: Flux
	lateinit var navigationMusicStore: NavigationMusicStore
	lateinit var navigationMusicActor: NavigationMusicActor
	lateinit var analyticsManager: NavigationRepositories

	/**
	 * Reads the store's state on each access, so handleAction sees the latest track and playback
	 * info.
	 */
	val playbackState: NavigationMusicState
		get() = navigationMusicStore.state

	override fun onBind(intent: Intent) = null

	override fun onCreate() {
		// Injection has to run first, because analyticsManager and flux are used right below.
		AndroidInjection.inject(this)
		super.onCreate()
		musicPlayer = MusicPlayer(this, analyticsManager)
		flux.register(this)
	}

	override fun onDestroy() {
		flux.unregister(this)
		musicPlayer.stop()
		musicPlayer.setPlaybackListener(null)
		navigationMusicActor.setServiceRunning(false)
		stopForegroundNotification()
		super.onDestroy()
	}

	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		// Runs on every start request before any action is handled, since a service started with
		// startForegroundService has to enter the foreground promptly.
		startForegroundNotification()
		navigationMusicActor.setServiceRunning(true)
		when (intent?.action) {
			ACTION_START -> {
				handleAction(0)
			}
		}
		// If the process is killed, the system does not recreate the service.
		return START_NOT_STICKY
	}

	override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
		when (storeChangeEvent.storeId) {
			// id of the navigation music store
			5900 -> handleAction(storeChangeEvent.eventType)
		}
	}

	private fun buildNotification(
		progress: Int?,
		title: String,
		text: String
	): Notification {
		val channelId = ensureNotificationChannel()
		val builder = NotificationCompat.Builder(this, channelId)
			.setSmallIcon(R.drawable.ic_navigation_music)
			.setContentTitle(title)
			.setContentText(text)
			.setCategory(NotificationCompat.CATEGORY_PROGRESS)
			.setOngoing(true)
			.setContentIntent(NavigationMusicBroadcastReceiver.togglePlaybackIntent(this))
			.addAction(0, getString(R.string.stop_music), NavigationMusicBroadcastReceiver.stopMusicIntent(this))
		// A null progress leaves the bar out. A negative one, such as the -1 from
		// startForegroundNotification, makes progress < 0 true and shows an indeterminate bar.
		if (progress != null)
			builder.setProgress(100, progress, progress < 0)
		return builder.build()
	}

	private fun showNotification(progress: Int?, title: String, text: String) {
		val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		notificationManager.notify(NOTIFICATION_ID, buildNotification(progress, title, text))
	}

	private fun ensureNotificationChannel(): String {
		// Channels exist only on O and later. Creating the same channel again on each notification
		// does not duplicate it.
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val channelName = getString(R.string.navigation_music_channel_name)
			val chan = NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT)
			// Sound is cleared because progress updates re-post the notification often.
			chan.setSound(null, null)
			val service = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
			service.createNotificationChannel(chan)
			NOTIFICATION_CHANNEL_ID
		} else {
			""
		}
	}

	/**
	 * The listener captures artist and title once, so each newly loaded track gets a fresh
	 * listener in handleAction.
	 */
	private fun createPlaybackListener(artist: String, title: String): MusicPlayer.PlaybackListener {
		return object : MusicPlayer.PlaybackListener {
			private val contentTitle = getString(R.string.navigation_music_title)
			private val contentText = "$artist - $title"

			override fun onPlaybackStateChanged(playbackState: NavigationMusicState.PlaybackState) {
				navigationMusicActor.updatePlaybackState(playbackState)
				// Other states only update the actor and leave the notification unchanged.
				if (playbackState.isPlaying || playbackState.isPaused || playbackState.isPausedTransient)
					showNotification(musicPlayer.currentProgress(), contentTitle, contentText)
			}

			override fun onProgressChanged(position: Int) {
				navigationMusicActor.updateProgress(position)
				// The notification shows musicPlayer.currentProgress() rather than the position
				// passed in.
				showNotification(musicPlayer.currentProgress(), contentTitle, contentText)
			}

			override fun onBufferProgressChanged(buffer: Int) {
				navigationMusicActor.updateBufferProgress(buffer)
			}

		}
	}

	// Reacts to the event types of the navigation music store
	private fun handleAction(action: Int) {
		// Codes 0 and 3 both load the store's current track and attach a fresh listener. The store
		// has to hold a track at that point.
		when (action) {
			0 -> {
				val music = playbackState.music!!
				musicPlayer.load(music.link)
				musicPlayer.setPlaybackListener(createPlaybackListener(music.artist, music.title))
			}
			3 -> {
				val music = playbackState.music!!
				musicPlayer.load(music.link)
				musicPlayer.setPlaybackListener(createPlaybackListener(music.artist, music.title))
			}
			4 -> {
				musicPlayer.pause()
			}
			// The listener is detached before stopSelf, and stopSelf leads to onDestroy.
			10 -> {
				musicPlayer.stop()
				musicPlayer.setPlaybackListener(null)
				stopForegroundNotification()
				stopSelf()
			}
			// Unlike 10, this pauses and drops the notification but keeps the service running.
			11 -> {
				musicPlayer.pause()
				musicPlayer.setPlaybackListener(null)
				stopForegroundNotification()
			}
			5 -> {
				// Only stopped or finished playback removes the notification.
				val playbackStateInfo = playbackState.playbackInfo!!
				val playbackStateEntity = playbackStateInfo.playbackState
				if (playbackStateEntity.isStopped || playbackStateEntity.isFinished) {
					stopForegroundNotification()
				}
			}
			8 -> {
				stopForegroundNotification()
			}
		}
	}

	private fun startForegroundNotification() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Foreground start is needed only from O on, matching startForegroundService in start.
			startForeground(NOTIFICATION_ID, buildNotification(-1, getString(R.string.navigation_music_loading), ""))
		}
	}

	private fun stopForegroundNotification() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			stopForeground(true)
			val service = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
			// On O and later the channel itself is deleted, and ensureNotificationChannel
			// recreates it on the next notification.
			service.deleteNotificationChannel(NOTIFICATION_CHANNEL_ID)
		} else {
			(getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(NOTIFICATION_ID)
		}
	}

	companion object Starter {
		private const val NOTIFICATION_ID = 1761
		private const val NOTIFICATION_CHANNEL_ID = "navigation_music_service"

		const val ACTION_START = "ACTION_START"

		/**
		 * The ACTION_START action makes onStartCommand load the store's current track once the
		 * service is started.
		 */
		fun start(context: Context) {
			val intent = Intent(context, NavigationMusicService::class.java)
			intent.action = ACTION_START

			ContextCompat.startForegroundService(context, intent)
		}
	}

}
