/*
 * Custom view showing a music button that switches between a plain icon and the current track's
 * cover with a progress bar. setNavigationMusicViewModel has to be called while the view's context
 * is a LifecycleOwner. It observes the view model's store state and redraws through updateView.
 * Click listeners go to the inner button rather than to this frame.
 */
package ir.obredex.navigation.ui.music

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import com.squareup.picasso.Picasso
import databinding.NavigationMusicButtonBinding
import model.NavigationMusicState
import res.R
import viewmodel.NavigationMusicViewModel

class NavigationMusicButton @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	private var navigationMusicViewModel: NavigationMusicViewModel? = null
	val binding = NavigationMusicButtonBinding.inflate(LayoutInflater.from(context), this)

	fun setNavigationMusicViewModel(viewModel: NavigationMusicViewModel) {
		navigationMusicViewModel = viewModel
		navigationMusicViewModel!!.storeState.observe(context as LifecycleOwner, Observer(::updateView))
	}

	private fun updateView(state: NavigationMusicState) {
		// State that arrives while the view is not visible is dropped, so the view only catches up
		// on the next emission.
		if (visibility != View.VISIBLE) return
		val music = state.music
		if (music != null) {
			// A non-null track is assumed to come with playback info.
			val playbackInfo = state.playbackInfo!!
			binding.musicIcon.visibility = View.GONE
			binding.coverImage.visibility = View.VISIBLE
			binding.musicProgress.visibility = View.VISIBLE

			// The cover may be null, and the placeholder drawable is shown while it loads.
			Picasso.get().load(music.cover).centerInside().fit()
				.placeholder(R.drawable.ic_music_cover).into(binding.coverImage)

			if (playbackInfo.playbackState.isFinished){
				binding.musicProgress.visibility = View.GONE
			}else {
				binding.musicProgress.visibility = View.VISIBLE
				binding.musicProgress.progress = playbackInfo.progress
			}
		} else {
			binding.musicIcon.visibility = View.VISIBLE
			binding.coverImage.visibility = View.GONE
			binding.musicProgress.visibility = View.GONE
		}
	}

	override fun setOnClickListener(listener: OnClickListener?) {
		// The listener is attached to the inner button found in the inflated layout, so taps on
		// the frame itself are not handled.
		findViewById<MaterialButton>(R.id.btn_music).setOnClickListener(listener)
	}

}
