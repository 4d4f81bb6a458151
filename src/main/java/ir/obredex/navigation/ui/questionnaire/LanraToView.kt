/*
 * Shows a banner that slides in at the top with a question, up to two answer buttons, an icon and
 * a distance line, all driven by a NavigationReportViewModel. After setViewModel, each banner
 * state is routed to showBanner, updateBanner, bindButtons or hideBanner, and each distance update
 * switches between the formatted distance and the question text. A timed question drains the
 * progress bar from full to zero with an ObjectAnimator, and it is stopped by any swipe except a
 * downward one or by a touch outside the view. Button icons come either from resources or from
 * Picasso URL loads, whose targets stay in pendingTargets while they load.
 */
package ir.obredex.navigation.ui.questionnaire

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import ir.obredex.R
import app.ui.util2.Edge
import app.ui.util2.SwipeTouchListener
import ir.obredex.boom.view.OutsideTouchDispatcherLayout
import ir.obredex.domain.util.ColorValidator
import ir.obredex.domain.entity.lanrato.ReportBannerButtonEntity
import ir.obredex.domain.entity.lanrato.ReportBannerEntity
import ir.obredex.navigation.ui.report.NavigationReportState
import ir.obredex.navigation.ui.report.NavigationReportViewModel
import app.format.DistanceFormatter
import ir.obredex.navigation.ui.NavigationThemeUtils

class LanraToView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr),
	OutsideTouchDispatcherLayout.OutsideTouchReceiver {

    private lateinit var tvTitle: TextView
    private lateinit var tvSubtitle: TextView
    private lateinit var tvDistance: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var spaceBelowBarrier: Space
    private val buttons: MutableList<MaterialButton> = mutableListOf()
    private lateinit var ivImage: ImageView
    private var viewModel: NavigationReportViewModel? = null
    private var countdownAnimator: ObjectAnimator? = null
    /**
     * Loaded on first use; the overshoot interpolator with tension 2 carries the slide past its
     * end before it settles back.
     */
    private val slideUpTop by lazy {
        AnimationUtils.loadAnimation(context, R.anim.slide_up_top)
            .apply { interpolator = OvershootInterpolator(2f) }
    }
    private val slideDownTop by lazy {
        AnimationUtils.loadAnimation(context, R.anim.slide_down_top)
            .apply { interpolator = OvershootInterpolator(2f) }
    }
    /**
     * Replaced by setDistanceFormatter; until then, this default is built from the view's own
     * context.
     */
    private var distanceFormatter: DistanceFormatter = DistanceFormatter(context, "en", 50)
    /**
     * Picasso holds Target objects only weakly, so each icon target is kept here until it succeeds
     * or fails; otherwise it could be garbage-collected before the bitmap arrives.
     */
    private val pendingTargets = ArrayList<Target>()
    // Any swipe except a downward one cancels the countdown
    private val touchDirectionListener = fun(swipeDirection: Edge) {
        when (swipeDirection) {
            Edge.BOTTOM -> {
                // This return leaves only the anonymous function, so the countdown keeps running.
                return
            }
            else -> cancelCountdown()
        }
    }

    init {
        View.inflate(context, R.layout.navigation_report_view_layout, this)
    }

    /**
     * Forces RTL layout with the icon at the start, a white background and the answer's text
     * color. The icon tint is cleared so that loaded bitmaps keep their own colors.
     */
    private fun styleButton(button: MaterialButton, answer: ReportBannerButtonEntity) {
	    button.layoutDirection = View.LAYOUT_DIRECTION_RTL
	    button.iconGravity = MaterialButton.ICON_GRAVITY_START
        button.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        button.setTextColor(resolveButtonColor(answer))
        button.iconTint = null
        button.iconSize = context.resources.getDimensionPixelSize(R.dimen.small_icon_size)
        loadButtonIcon(button, answer.icon)
    }

    /**
     * Cancelling the animator leaves the progress bar where it stopped rather than resetting it.
     */
    private fun cancelCountdown() {
        // Only a visible banner counts as an interaction.
        if (visibility == View.VISIBLE) {
            countdownAnimator?.cancel()
        }
    }

    /**
     * The question text moves into the distance slot, and tvTitle keeps its text while hidden.
     */
    private fun showDistanceInsteadOfTitle() {
        tvDistance.text = tvTitle.text
        tvTitle.visibility = View.GONE
    }

    private fun loadButtonIcon(button: MaterialButton, icon: String?) {
        val buttonIcon = ButtonIcon.fromString(icon)
	    // Each icon kind gives a drawable from resources, an asynchronous Picasso load, or no icon
	    // at all.
	    when (buttonIcon) {
		    is ButtonIcon.ButtonIconResource -> {
			    button.icon =
				    androidx.appcompat.content.res.AppCompatResources.getDrawable(button.context, buttonIcon.resId)
		    }
		    is ButtonIcon.ButtonIconUrl -> {
			    val target = object : Target {
				    override fun onBitmapFailed(exception: Exception?, errorDrawable: Drawable?) {
					    pendingTargets.remove(this)
					    exception?.printStackTrace()
				    }

				    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

				    }

				    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
					    // Dropping the target here releases the strong reference once the load has
					    // finished.
					    pendingTargets.remove(this)
					    button.icon = BitmapDrawable(button.resources, bitmap!!)
				    }
			    }
			    // The target is added before into() so that it is already held if Picasso delivers
			    // the result synchronously from its cache; adding it afterwards would leave it in
			    // the list for good.
			    pendingTargets.add(target)
			    Picasso.get().load(buttonIcon.url).into(target)
		    }
		    is ButtonIcon.ButtonIconNone -> {
			    button.icon = null
		    }
	    }

    }

    /**
     * Falls back to the primary color when ColorValidator rejects the string. It also falls back
     * when Color.parseColor throws IllegalArgumentException for a string the validator accepted.
     */
    private fun resolveButtonColor(answer: ReportBannerButtonEntity): Int {
        return if (ColorValidator.isValidColor(answer.color)) {
            try {
                Color.parseColor(answer.color)
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(context, R.color.primary)
            }
        } else {
            ContextCompat.getColor(context, R.color.primary)
        }
    }

    /**
     * Before Lollipop, the progress drawable is tinted by hand from theme attributes, with layer 0
     * taking the background color and layer 1 the progress color. The drawable must be a
     * LayerDrawable with at least two layers, or the cast or getDrawable fails. On newer versions
     * this method changes nothing.
     */
    private fun applyProgressBarColors() {
        val isLegacyProgressBar = android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP
        if (isLegacyProgressBar) {
                val progressBarColor = NavigationThemeUtils.resolveColor(
                    context,
                    R.attr.navigationViewProgress
                )
                val progressBarBackgroundColor = NavigationThemeUtils.resolveColor(
                    context,
                    R.attr.navigationViewProgressBackground
                )
                val progressDrawable = progressBar.progressDrawable as LayerDrawable
                progressDrawable.getDrawable(0).setColorFilter(
                    progressBarBackgroundColor,
                    PorterDuff.Mode.SRC_IN
                )
                progressDrawable.getDrawable(1).setColorFilter(
                    progressBarColor,
                    PorterDuff.Mode.SRC_IN
                )
            }
    }

    /**
     * Resets the banner to its question, icon and subtitle, with no buttons and no progress, and
     * stops any countdown. It slides in only if the view was GONE, so calling it on a visible
     * banner just refreshes the content.
     */
    private fun showBanner(bannerEntity: ReportBannerEntity) {
        setProgressVisible(false)
        countdownAnimator?.cancel()

        Picasso.get().load(bannerEntity.icon).into(ivImage)

        tvTitle.text = bannerEntity.text
        // An empty subtitle collapses its line instead of leaving a blank gap.
        tvSubtitle.visibility =
            if (bannerEntity.subtitle.isEmpty()) View.GONE else View.VISIBLE
        tvSubtitle.text = bannerEntity.subtitle

        for (button in buttons) {
            button.visibility = View.GONE
        }

        if (visibility == View.GONE) {
            visibility = View.VISIBLE
            startAnimation(slideDownTop)
        }
    }

    /**
     * Handles the Questionnaire state: it shows the banner if hidden, refills the bar, binds the
     * buttons and starts a countdown of questionDuration milliseconds. For example, 5000 drains
     * the bar from max to 0 over five seconds, while 0 or less hides the bar and starts no timer.
     */
    private fun updateBanner(bannerEntity: ReportBannerEntity) {
        if (visibility == View.GONE) {
            showBanner(bannerEntity)
        }
        countdownAnimator?.cancel()
        // The bar is refilled after cancel because a cancelled animator leaves it partly drained.
        progressBar.progress = progressBar.max
        bindButtons(bannerEntity.buttons)

        if (bannerEntity.questionDuration > 0L) {
            startCountdown(bannerEntity.questionDuration)
            setProgressVisible(true)
        } else {
            setProgressVisible(false)
        }
    }

    /**
     * Fills the buttons in order and drops any answers beyond buttons.size, which is two after
     * findViews. Buttons left without an answer keep their earlier visibility, so after showBanner
     * they stay GONE; given three answers, only the first two are shown.
     */
    private fun bindButtons(answers: List<ReportBannerButtonEntity>) {
        for ((index, answer) in answers.withIndex()) {
            if (index < buttons.size) {
                val button = buttons[index]
                button.text = answer.text
                styleButton(button, answer)
                button.visibility = View.VISIBLE
                // Clicks rely on viewModel, which is set in setViewModel.
                button.setOnClickListener {
                    viewModel!!.sendReportAction(answer.action)
                }
            }
        }
    }

    /**
     * Still returns the question while the title is hidden, because showDistanceInsteadOfTitle
     * only copies and hides the text.
     */
    val questionText: String
        get() = tvTitle.text.toString()

    private fun setProgressVisible(isVisible: Boolean) {
        progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * With a single target value, ObjectAnimator starts from the property's current value, which
     * updateBanner has set to max, and runs linearly down to 0.
     */
    private fun startCountdown(countdownInMilliSeconds: Long) {
        val anim = ObjectAnimator.ofInt(progressBar, "progress", 0)
        anim.interpolator = LinearInterpolator()
        anim.duration = countdownInMilliSeconds
        anim.start()
        // Kept so that cancelCountdown, showBanner and updateBanner can stop this run.
        countdownAnimator = anim
    }

    /**
     * Below 50, the distance line shows the question text instead; otherwise it shows the
     * formatted distance and brings the title back. For example, 30 puts the question in the
     * distance slot, while 120 shows the formatted 120 with the title visible.
     */
    private fun updateDistance(distance: Double) {
        if (distance < 50) showDistanceInsteadOfTitle() else {
            tvDistance.text = distanceFormatter.formatDistance(distance).text
            tvTitle.visibility = View.VISIBLE
        }
    }

    /**
     * View lookup and tinting wait for inflation to finish so that the children exist.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        findViews()
        applyProgressBarColors()
    }

    private fun findViews() {
        tvTitle = findViewById(R.id.tvBannerAlertTitle)
        tvSubtitle = findViewById(R.id.tvBannerAlertSubTitle)
        tvDistance = findViewById(R.id.tvBannerAlertDistance)
        progressBar = findViewById(R.id.bannerAlertProgressBar)
        spaceBelowBarrier = findViewById(R.id.spaceBelowBarrier)
        // The order here decides which answer each button receives in bindButtons.
        buttons.addAll(
            listOf(
                findViewById(R.id.btnBanner1),
                findViewById(R.id.btnBanner2)
            )
        )
        ivImage = findViewById(R.id.ivBannerAlertImage)
        // Swipes on the banner are reported to touchDirectionListener.
        this.setOnTouchListener(SwipeTouchListener(context, touchDirectionListener))
    }

    /**
     * Does nothing when the banner is already hidden, so repeated hidden states don't replay the
     * slide-up.
     */
    fun hideBanner() {
        if (visibility == View.VISIBLE) {
            startAnimation(slideUpTop)
            visibility = View.GONE
        }
    }

    fun setDistanceFormatter(distanceFormatter: DistanceFormatter) {
        this.distanceFormatter = distanceFormatter
    }

    /**
     * Stores the view model for button clicks, then observes its banner state and distance using
     * the context's lifecycle.
     */
    fun setViewModel(viewModel: NavigationReportViewModel) {
        this.viewModel = viewModel
        // The context must be a LifecycleOwner, or the cast throws.
        val lifecycleOwner = context as LifecycleOwner
        viewModel.bannerState.observe(lifecycleOwner, object : Observer<NavigationReportState> {
            override fun onChanged(state: NavigationReportState) {
                // The button states call bindButtons after showBanner because showBanner hides every
                // button.
                when (state) {
                    is NavigationReportState.AskQuestionLater -> showBanner(state.banner)
                    is NavigationReportState.Questionnaire -> updateBanner(state.banner)
                    is NavigationReportState.AskQuestionNow -> {
                        showBanner(state.banner)
                        bindButtons(state.banner.buttons)
                    }
                    // hidden is compared by equality, not checked with is, so it is matched as one
                    // shared value.
                    NavigationReportState.hidden -> hideBanner()
                    is NavigationReportState.BannerVisible -> {
                        showBanner(state.banner)
                        bindButtons(state.banner.buttons)
                        // BannerVisible puts the question into the distance slot straight away.
                        showDistanceInsteadOfTitle()
                    }
                }
            }
        })
        viewModel.distance.observe(lifecycleOwner, object : Observer<Double> {
            override fun onChanged(distance: Double) {
                updateDistance(distance)
            }
        })
    }

	/**
	 * Called as the receiver for OutsideTouchDispatcherLayout; a touch outside stops the countdown
	 * just as a swipe does.
	 */
	override fun onOutsideTouch(ev: MotionEvent) {
		cancelCountdown()
	}
}
