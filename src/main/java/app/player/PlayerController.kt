/*
 * Wraps one lazily created ExoPlayer that plays a single URL at a time and reports changes through
 * one PlaybackEndListener. play builds the player on first use and asks shouldLoadMedia whether to
 * load the URL again or keep the current item. Pause, resume, seek and stop then act on that
 * player, and release frees it so the next play builds a new one. currentUrl, isActive and
 * hasError are shared state that play, stop and release reset. onFinished fires after every state
 * change, not only when playback ends.
 */
package app.player

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class PlayerController(context: Context) {
    interface PlaybackEndListener {
        fun onFinished()
    }

    private val context: Context = context.applicationContext
    private var player: ExoPlayer? = null
    private var currentUrl: String? = null

    private var endListener: (PlaybackEndListener)? = null

    private var isActive = false
    private var hasError = false

    /**
     * Builds the player at most once between releases, and every callback of the attached listener
     * forwards to notifyEndListener. The error callback also sets hasError.
     */
    private fun getOrCreatePlayer(): ExoPlayer {
        return player ?: ExoPlayer.Builder(context).build().also {
            it.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    notifyEndListener()
                }

                override fun onPlayerError(error: PlaybackException) {
                    hasError = true
                    isActive = true
                    notifyEndListener()
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    notifyEndListener()
                }
            })
            player = it
        }
    }

    private fun notifyEndListener() {
        endListener?.onFinished()
    }

    /**
     * ExoPlayer reports an unknown duration as a negative value, which becomes 0 here.
     */
    val duration: Long
        get() = player?.duration?.takeIf { it > 0 } ?: 0

    fun hasError(): Boolean = hasError

    fun isActive(): Boolean = isActive

    fun getPlayer(): ExoPlayer? = player

    fun getPosition(): Long {
        val p = player ?: return 0L
        // Once playback has ended, this reports the full duration so a progress display sits at
        // the end.
        return if (p.playbackState == Player.STATE_ENDED) {
            duration.coerceAtLeast(0L)
        } else {
            p.currentPosition.coerceAtLeast(0L)
        }
    }

    fun isBuffering(): Boolean = player?.playbackState == Player.STATE_BUFFERING

    fun isEnded(): Boolean = player?.playbackState == Player.STATE_ENDED

    fun isIdle(): Boolean {
        val p = player ?: return true
        return p.playbackState == Player.STATE_IDLE
    }

    fun isPlaying(): Boolean = player?.isPlaying == true

    fun pausePlayback() {
        player?.playWhenReady = false
        player?.pause()
        notifyEndListener()
    }

    fun play(url: String, isNew: Boolean) {
        val p = getOrCreatePlayer()
        // For example, the same URL with an item present, the player ready and isNew false gives
        // no reload, so playback continues from the current position.
        val shouldLoad = shouldLoadMedia(
            forceLoad = isNew,
            isSameUrl = currentUrl == url,
            hasMediaItem = p.currentMediaItem != null,
            isIdle = p.playbackState == Player.STATE_IDLE
        )
        if (shouldLoad) {
            p.setMediaItem(MediaItem.fromUri(url))
            p.prepare()
            currentUrl = url
        } else if (p.playbackState == Player.STATE_ENDED) {
            p.seekTo(0)
        }
        isActive = true
        hasError = false
        p.playWhenReady = true
        p.play()
        notifyEndListener()
    }

    fun release() {
        // Cleared first so releasing fires no further callbacks. Afterwards only play recreates
        // the player.
        endListener = null
        player?.release()
        player = null
        currentUrl = null
        isActive = false
        hasError = false
    }

    fun stop() {
        player?.playWhenReady = false
        player?.pause()
        player?.stop()
        player?.clearMediaItems()
        currentUrl = null
        isActive = false
        hasError = false
        notifyEndListener()
    }

    fun resume() {
        val p = player ?: return
        if (p.playbackState == Player.STATE_ENDED) {
            p.seekTo(0)
        }
        p.playWhenReady = true
        p.play()
        notifyEndListener()
    }

    fun seekTo(position: Long) {
        player?.seekTo(position.coerceAtLeast(0L))
        notifyEndListener()
    }

    fun setEndListener(listener: PlaybackEndListener?) {
        endListener = listener
    }
}
