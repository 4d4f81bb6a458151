/*
 * Plays a sequence of navigation stories as a tap-through carousel, with one segmented progress
 * bar driven by a single ValueAnimator. Setting stories, normally from the view model's state in
 * bind, resets the position and starts the animator, which runs across the summed durations of all
 * stories. The update listener moves to the next story whenever progress passes the end of the
 * current one, and the end listener closes the view. Taps on the right or left half step forward
 * or back and restart the animator from that story's start. bind must run before stories are set,
 * because showStory and closeStories use the lateinit viewModel.
 */
package ir.obredex.navigation.ui.story

import databinding.NavigationStoryBinding
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Point
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import app.data.repository.AnalyticsTracker
import res.R
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import com.squareup.picasso.Picasso
import ir.obredex.boom.view.OutsideTouchDispatcherLayout
import ir.obredex.domain.entity.CloseViewCauseEntity
import ir.obredex.domain.entity.evritra.NavigationStoryClosedAnalyticEntity
import ir.obredex.domain.entity.evritra.NavigationStoryEntity

class EvriTraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OutsideTouchDispatcherLayout.OutsideTouchReceiver {

    private val binding = NavigationStoryBinding.inflate(LayoutInflater.from(context), this)

    // region Variables
    var stories: List<NavigationStoryEntity>? = null
        set(value) {
            field = value
            // Null and empty lists both hide the view and stop the animator, so no progress or
            // auto-close runs when there is nothing to show.
            if (value.isNullOrEmpty()) {
                visibility = GONE
                cancelProgressAnimator()
            } else {
                visibility = VISIBLE
                // The bar has one segment per story, and its max is the total duration, so
                // durations 3000 and 5000 give a bar that spans 8000.
                binding.storyProgress.setNumSegments(value.size)
                binding.storyProgress.max = value.sumOf { it.duration }
                // Resets to the first story; elapsedDuration holds where the current story ends on
                // that timeline, which is 3000 in the example.
                currentIndex = 0
                elapsedDuration = value.first().duration

                // showStory calls viewModel, so bind must have run before stories are set.
                value.getOrNull(currentIndex)?.let { showStory(it) }
                startProgressAnimation()
            }
        }
    private var currentIndex = 0
    /**
     * End of the current story on the cumulative timeline, meaning the sum of the durations up to
     * and including currentIndex; both the progress listener and startProgressAnimation rely on
     * it.
     */
    private var elapsedDuration = 0
    /**
     * Only one animator is kept, because startProgressAnimation cancels the previous one before
     * replacing it.
     */
    private var progressAnimator: ValueAnimator? = null

    /**
     * Optional: every analytics call goes through a null check, so nothing is logged until
     * setAnalyticsManager runs.
     */
    private var analyticsManager: AnalyticsTracker? = null

    private lateinit var viewModel: NavigationStoryViewModel

    val storiesCount: Int
        get() = stories?.size ?: 0
    //endregion

    //region Animators
    private val progressUpdateListener = ValueAnimator.AnimatorUpdateListener { animation ->
        val animatedValue = animation.animatedValue as Int
        binding.storyProgress.progress = animatedValue

        // Passing the current story's end moves to the next story. With 3000 and 5000, the value
        // 3001 switches to index 1 and elapsedDuration becomes 8000. On the last story
        // showNextStory does nothing, and the animator runs on to its max.
        if (animatedValue > elapsedDuration) {
            showNextStory()
        }
    }

    private val progressAnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        // Reached when progress hits the total duration, so the view closes itself after the last
        // story. Android also calls onAnimationEnd after cancel, which is why
        // cancelProgressAnimator detaches this listener first.
        override fun onAnimationEnd(animation: Animator) {
            closeStories(CloseViewCauseEntity.AUTOMATICALLY)
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }
    //endregion

    init {
        // Rounded clipping of the card is applied only in landscape, and the orientation is
        // checked once, at construction.
        if (isLandscape()) {
            binding.card.outlineProvider = RoundedOutlineProvider()
            binding.card.clipToOutline = true
        }
        setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // A tap on the right half goes forward and a tap on the left half goes back; with
                // width 1000, x 600 goes forward. The animator restarts even when the step is
                // blocked at either end, so tapping back on the first story replays it from zero.
                if (event.x.toInt() > view.width / 2) {
                    showNextStory()
                    startProgressAnimation()
                } else {
                    showPreviousStory()
                    startProgressAnimation()
                }
            }
            // Every touch event is consumed, not just ACTION_DOWN.
            true
        }
    }

    // region Public Methods
    override fun onOutsideTouch(ev: MotionEvent) {
        // Ignored when nothing is shown. Before closing, it captures the screen geometry of the
        // view, its cancel button and the tap for analytics.
        if (storiesCount > 0 && visibility == VISIBLE) {
            val tapX = ev.rawX
            val tapY = ev.rawY
            val storyViewWidth = width
            val storyViewHeight = height
            val storyViewPosition = IntArray(2)
            getLocationOnScreen(storyViewPosition)
            val storyViewX = storyViewPosition[0]
            val storyViewY = storyViewPosition[1]
            val cancelButtonWidth = binding.cancelButton.width
            val cancelButtonHeight = binding.cancelButton.height
            val cancelButtonPosition = IntArray(2)
            binding.cancelButton.getLocationOnScreen(cancelButtonPosition)
            val cancelButtonX = cancelButtonPosition[0]
            val cancelButtonY = cancelButtonPosition[1]
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            val screenWidthInPixel = size.x
            val screenHeightInPixel = size.y
            val density = context.resources.displayMetrics.density
            val densityDpi = context.resources.displayMetrics.densityDpi
            val navigationStoryClosedAnalyticsEntity = NavigationStoryClosedAnalyticEntity(
                screenWidthInPixel,
                screenHeightInPixel,
                storyViewWidth,
                storyViewHeight,
                storyViewX,
                storyViewY,
                cancelButtonWidth,
                cancelButtonHeight,
                cancelButtonX,
                cancelButtonY,
                tapX,
                tapY,
                density,
                densityDpi
            )
            // Closing is posted, so it runs after the current touch dispatch returns rather than
            // inside it.
            post {
                closeStories(CloseViewCauseEntity.USER_CLICKED_OUTSIDE_OF_VIEW, navigationStoryClosedAnalyticsEntity)
            }
        }
    }

    /**
     * Returns true when it used the back press to close visible stories, and false so the caller
     * handles the press otherwise.
     */
    fun handleBackPressed(): Boolean {
        if (storiesCount > 0 && visibility == VISIBLE) {
            closeStories(CloseViewCauseEntity.USER)
            return true
        }
        return false
    }

    /**
     * Stops progress without closing. Nothing here restarts it, so progress resumes only when
     * stories is set again or the user taps.
     */
    fun onStop() {
        cancelProgressAnimator()
    }

    fun setAnalyticsManager(analyticsManager: AnalyticsTracker) {
        this.analyticsManager = analyticsManager
    }

    /**
     * Each state emission replaces stories, which restarts from the first story even if the list
     * is unchanged.
     */
    fun bind(lifecycleOwner: LifecycleOwner, viewModel: NavigationStoryViewModel) {
        this.viewModel = viewModel
        viewModel.state.observe(lifecycleOwner, {
            stories = it.stories
        })

        viewModel.actions.observe(lifecycleOwner, {
            // Uri actions open a link from the view, and NotifyWorker actions schedule a delayed
            // notification through WorkManager.
            when (it) {
                is StoryAction.Uri -> openStoryUri(context, it.uriActionEntity)
                is StoryAction.NotifyWorker -> {
                    NotifyWorker.enqueue(context, it.storyId, it.command)
                }
            }
        })
    }

    /**
     * Requires bind to have been called first, since viewModel is lateinit.
     */
    fun closeStories(closeCause: CloseViewCauseEntity, navigationStoryClosedAnalyticsEntity: NavigationStoryClosedAnalyticEntity? = null) {
        viewModel.closeView(closeCause, navigationStoryClosedAnalyticsEntity)
    }
    //endregion

    // region Private Methods
    private fun isLandscape(): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * Listeners are removed before cancel because ValueAnimator.cancel also fires onAnimationEnd,
     * which would otherwise close the stories each time the animator is restarted or stopped.
     */
    private fun cancelProgressAnimator() {
        progressAnimator?.removeListener(progressAnimatorListener)
        progressAnimator?.removeUpdateListener(progressUpdateListener)
        progressAnimator?.cancel()
    }

    private fun openStoryUri(context: Context, uri: NavigationStoryEntity.Action.ActionEntity.Uri) {
        with(uri) {
            // Returns false instead of throwing when no activity can handle the intent.
            fun tryStartActivity(context: Context, intent: Intent): Boolean {
                return try {
                    context.startActivity(intent)
                    true
                } catch (exception: ActivityNotFoundException) {
                    false
                }
            }

            // First tries the URI inside the app named by packageName. If nothing handles it,
            // fallbackUrl is opened with any app, and a failure of that fallback is ignored.
            val storeIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse(uri.uri)).apply {
                    setPackage(packageName)
                }

            val intentStarted = tryStartActivity(context, storeIntent)

            if (!intentStarted) {
                val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl))
                tryStartActivity(context, webIntent)
            }
        }
    }

    private fun applyImageOnlyLayout(item: NavigationStoryEntity) {
        // Image-only stories hide the text and gradient and push the guideline to the bottom edge;
        // other stories restore them and put the guideline at 70 percent of the height.
        if (item.isImageOnly()) {
            binding.tvTitle.hideView(false)
            binding.tvSubtitle.hideView(false)
            binding.gradientBackground.hideView(false)
            binding.guideline.setGuidelinePercent(1.0f)
        } else {
            binding.tvTitle.makeVisible()
            binding.tvSubtitle.makeVisible()
            binding.gradientBackground.makeVisible()
            binding.guideline.setGuidelinePercent(0.7f)
        }
    }

    private fun onActionClicked(item: NavigationStoryEntity) {
        with(item) {
            analyticsManager?.logPurchaseDetails(id, action.type, action.title, action.params)

            // The view model decides what the action does, and any follow-up comes back through
            // the actions observer set up in bind.
            viewModel.handleAction(item.id, item.action)
        }
    }

    private fun onCancelClicked(item: NavigationStoryEntity) {
        with(item) {
            analyticsManager?.logWidgetAdded(id, cancelActionTitle)
        }
        closeStories(CloseViewCauseEntity.USER)
    }

    private fun startProgressAnimation() {
        // The start is the sum of the durations before the current index. For example, index
        // 1 with durations 3000 and 5000 starts at 3000.
        val startCurrent = stories?.getOrNull(currentIndex)?.let { elapsedDuration - it.duration } ?: 0
        val maxProgress = binding.storyProgress.max
        // Cancels the running animator so that only one animator drives the bar.
        cancelProgressAnimator()
        progressAnimator = ValueAnimator.ofInt(startCurrent, maxProgress).apply {
            addUpdateListener(progressUpdateListener)
            // One progress unit lasts one millisecond: a start of 3000 with a max of 8000 gives a
            // 5000 ms run to the end of the whole sequence.
            setDuration((maxProgress - startCurrent).toLong())
            addListener(progressAnimatorListener)
            start()
        }
    }

    private fun showNextStory() {
        stories?.let { items ->
            if (currentIndex < items.size - 1) {
                currentIndex++
                elapsedDuration += items[currentIndex].duration
                val item = items[currentIndex]
                with(item) {
                    with(analyticsManager) {
                        this?.logPreviousStep(id)
                    }
                    showStory(item)
                }
            }
        }
    }

    private fun showPreviousStory() {
        stories?.let { items ->
            if (items.isNotEmpty() && currentIndex > 0) {
                // Subtracts before decrementing. At index 1, with elapsedDuration 8000 and
                // durations 3000 and 5000, it drops to 3000 and the index becomes 0.
                elapsedDuration -= items[currentIndex].duration
                currentIndex--
                val item = items[currentIndex]
                with(item) {
                    with(analyticsManager) {
                        this?.logTripRenamedTo(id)
                    }
                    showStory(item)
                }
            }
        }
    }

    /**
     * Rebinds every view and click listener for one story. The listeners capture this item, so
     * clicks act on the story that was shown when they were set.
     */
    private fun showStory(item: NavigationStoryEntity) {
        binding.tvTitle.text = item.title
        binding.tvSubtitle.text = item.subtitle
        applyImageOnlyLayout(item)
        binding.actionButton.text = item.action.title
        Picasso.get()
            .load(item.imageUrl)
            .fit()
            .centerCrop()
            .into(binding.storyImage)
        binding.actionButton.setOnClickListener { onActionClicked(item) }

        binding.cancelButton.apply {
            // hasCancelAction is nullable, and only true shows the button, so null hides it just
            // as false does. Without a title, the default string resource is used.
            visibility = if (item.hasCancelAction == true) VISIBLE else GONE
            text = item.cancelActionTitle ?: context.getString(R.string.navigation_story_cancel)
            setOnClickListener { onCancelClicked(item) }
        }

        binding.card.setOnClickListener {
            with(item) {
                with(analyticsManager) {
                    this?.logSessionMeta(id, title, subtitle, duration, imageUrl)
                }
            }
        }

        // Called for every story shown, including the first one, which the stories setter shows.
        viewModel.dismissStory(item.id)
    }
    // endregion
}
