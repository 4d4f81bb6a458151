/*
 * Shows a navigation question banner whose content comes from a NavigationViewModel. bindViewModel
 * observes three streams. bannerAlert shows the banner or hides it. bannerAlertUpdate fills the
 * action buttons and drains the progress bar as a countdown. distance swaps between the title and
 * a formatted distance. A swipe other than downward, or a touch outside the banner, reports a
 * dismissal to the view model, but the banner itself hides only when bannerAlert emits null. The
 * child views are looked up in onFinishInflate, so bindViewModel must be called after inflation.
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
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.button.MaterialButton
import com.mapbox.api.directions.v5.models.BannerAlert
import com.mapbox.api.directions.v5.models.BannerButton
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import ir.obredex.R
import ir.obredex.boom.util.OutsideTouchListener
import ir.obredex.boom.util.SwipeDirection
import ir.obredex.boom.view.OutsideTouchDispatcherLayout
import ir.obredex.domain.util.ColorUtils
import ir.obredex.navigation.ui.NavigationViewModel
import ir.obredex.navigation.ui.ThemeUtils
import ir.obredex.navigation.ui.formatter.DistanceFormatter

class BannerAlertView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr), OutsideTouchDispatcherLayout.OutsideTouchReceiver {

    private lateinit var titleView: TextView
    private lateinit var subtitleView: TextView
    private lateinit var distanceView: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var spaceBelowBarrier: Space
    private lateinit var imageView: ImageView
    private var viewModel: NavigationViewModel? = null
    private var countdownAnimator: ObjectAnimator? = null
    var distanceFormatter = DistanceFormatter(context, "en", 50)
    /**
     * Filled by bindViews with two buttons, first btnBanner1 and then btnBanner2; updateAlert
     * skips any alert buttons beyond this count.
     */
    private val buttons = mutableListOf<MaterialButton>()
    /**
     * Loaded lazily, so the animation resource is read on first use; the overshoot tension of 2
     * makes the banner bounce past its end position.
     */
    private val slideUpTopAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.slide_up_top).apply {
            interpolator = OvershootInterpolator(2f)
        }
    }
    private val slideDownTopAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.slide_down_top).apply {
            interpolator = OvershootInterpolator(2f)
        }
    }

    // Holds strong references to pending Picasso targets until they finish loading
    private val iconTargets = mutableListOf<Target>()

    /**
     * Any swipe except downward dismisses, so a swipe up or sideways calls dismissAlert, while a
     * swipe down is ignored.
     */
    private val directionListener: (SwipeDirection) -> Unit = {
        if (it != SwipeDirection.BOTTOM) {
            dismissAlert()
        }
    }

    init {
        // The children are attached here, but the lateinit fields stay unset until bindViews runs,
        // so touching them earlier throws.
        inflate(context, R.layout.banner_alert_view_layout, this)
    }

    /**
     * A null icon clears the button icon and a resource icon is set at once. A URL icon is loaded
     * asynchronously and applied only when the bitmap arrives.
     */
    private fun setButtonIcon(button: MaterialButton, icon: String?) {
        when (val iconRes = BannerIcon.from(icon)) {
            is BannerIcon.None -> {
                button.icon = null
            }
            is BannerIcon.Resource -> {
                button.icon = AppCompatResources.getDrawable(
                    button.context, iconRes.resId
                )
            }
            is BannerIcon.Url -> {
                val target = object : Target {
                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                        iconTargets.remove(this)
                        e?.printStackTrace()
                    }

                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        iconTargets.remove(this)
                        button.icon = BitmapDrawable(button.resources, bitmap!!)
                    }

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                }
                iconTargets.add(target)
                Picasso.get().load(iconRes.url).into(target)
            }
        }
    }

    /**
     * Uses the button's color only if it passes ColorUtils and parses, so "#FF0000" gives red,
     * while an absent or unparsable value falls back to R.color.primary.
     */
    private fun resolveTextColor(button: BannerButton): Int {
        if (ColorUtils.isValidColor(button.textColor)) {
            try {
                return Color.parseColor(button.textColor)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return ContextCompat.getColor(context, R.color.primary)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        bindViews()
        tintProgressBar()
    }

    private fun tintProgressBar() {
        // Tinting happens only below Lollipop. It expects a LayerDrawable with the background
        // layer at index 0 and the progress layer at index 1.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            val progressColor = ThemeUtils.resolveColorAttr(context, R.attr.navigationViewProgress)
            val progressBackgroundColor =
                ThemeUtils.resolveColorAttr(context, R.attr.navigationViewProgressBackground)
            val drawable = progressBar.progressDrawable as LayerDrawable
            drawable.getDrawable(0)
                .setColorFilter(progressBackgroundColor, PorterDuff.Mode.SRC_IN)
            drawable.getDrawable(1).setColorFilter(progressColor, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Resets the banner for a new alert. The countdown stops and every button is hidden, and
     * buttons come back only through updateAlert.
     */
    private fun showAlert(alert: BannerAlert) {
        setProgressVisible(false)
        countdownAnimator?.cancel()
        Picasso.get().load(alert.icon).into(imageView)
        titleView.text = alert.text
        subtitleView.visibility =
            if (alert.subTitle != null && alert.subTitle?.isNotEmpty() == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        subtitleView.text = alert.subTitle
        buttons.forEach {
            it.visibility = View.GONE
        }
        // The slide-down plays only when the banner was gone, so an alert replacing a visible one
        // swaps content without animating.
        if (visibility == View.GONE) {
            visibility = View.VISIBLE
            startAnimation(slideDownTopAnimation)
        }
    }

    private fun updateAlert(alert: BannerAlert) {
        // Updates are dropped while hidden, so an update must arrive after its showAlert.
        if (visibility == View.GONE) return
        countdownAnimator?.cancel()
        progressBar.progress = progressBar.max
        // Each update replaces the click listener; viewModel is set by bindViewModel before any
        // update can be observed.
        alert.buttons.forEachIndexed { index, button ->
            if (index < buttons.size) {
                val materialButton = buttons[index]
                materialButton.text = button.text
                styleButton(materialButton, button)
                materialButton.visibility = View.VISIBLE
                materialButton.setOnClickListener {
                    viewModel!!.onBannerAction(button.action)
                }
            }
        }
        // The value is passed as milliseconds, so 5000 drains the bar over five seconds; null or a
        // value of zero or less hides the bar.
        val duration = alert.questionDuration
        if (duration != null && duration > 0) {
            startCountdown(duration.toLong())
            setProgressVisible(true)
        } else {
            setProgressVisible(false)
        }
    }

    private fun setProgressVisible(visible: Boolean) {
        progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun startCountdown(durationMs: Long) {
        // With a single value, the animator runs from the current progress, which updateAlert has
        // just set to max, down to 0.
        val animator = ObjectAnimator.ofInt(progressBar, "progress", 0)
        animator.interpolator = LinearInterpolator()
        animator.duration = durationMs
        animator.start()
        // Kept so showAlert, updateAlert and dismissAlert can cancel a running countdown.
        countdownAnimator = animator
    }

    private fun updateDistance(distance: Double) {
        // At 30 the distance line repeats the title text and the title is hidden; at 120 the
        // formatter's text is shown and the title returns.
        if (distance < 50) {
            distanceView.text = titleView.text
            titleView.visibility = View.GONE
        } else {
            distanceView.text = distanceFormatter.format(distance).toDisplayString()
            titleView.visibility = View.VISIBLE
        }
    }

    private fun bindViews() {
        titleView = findViewById(R.id.tvBannerAlertTitle)
        subtitleView = findViewById(R.id.tvBannerAlertSubTitle)
        distanceView = findViewById(R.id.tvBannerAlertDistance)
        progressBar = findViewById(R.id.bannerAlertProgressBar)
        spaceBelowBarrier = findViewById(R.id.spaceBelowBarrier)
        buttons.add(findViewById(R.id.btnBanner1))
        buttons.add(findViewById(R.id.btnBanner2))
        imageView = findViewById(R.id.ivBannerAlertImage)
        // Touches on the banner go to OutsideTouchListener, which reports swipes through
        // directionListener.
        setOnTouchListener(OutsideTouchListener(context, directionListener))
    }

    private fun styleButton(
        button: MaterialButton, bannerButton: BannerButton
    ) {
        // With RTL layout, ICON_GRAVITY_START places the icon on the right of the text.
        button.layoutDirection = View.LAYOUT_DIRECTION_RTL
        button.iconGravity = MaterialButton.ICON_GRAVITY_START
        button.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        button.setTextColor(resolveTextColor(bannerButton))
        // Clearing the tint keeps the icon's own colors, including bitmaps loaded from a URL.
        button.iconTint = null
        button.iconSize = context.resources.getDimensionPixelSize(R.dimen.small_icon_size)
        setButtonIcon(button, bannerButton.icon)
    }

    /**
     * Reads the title text even while the title is hidden for a short distance, since
     * updateDistance only changes its visibility.
     */
    val questionText: String
        get() = titleView.text.toString()

    /**
     * Does not hide the view. It only notifies the view model and stops the countdown, and the
     * actual hide comes back as a null bannerAlert.
     */
    private fun dismissAlert() {
        if (visibility == View.VISIBLE) {
            viewModel?.onAlertDismissed()
            countdownAnimator?.cancel()
        }
    }

    fun hideAlert() {
        if (visibility == View.VISIBLE) {
            startAnimation(slideUpTopAnimation)
            visibility = View.GONE
        }
    }

    /**
     * A null bannerAlert hides the banner, while a null update is ignored.
     */
    fun bindViewModel(lifecycleOwner: LifecycleOwner, navigationViewModel: NavigationViewModel) {
        viewModel = navigationViewModel
        navigationViewModel.bannerAlert.observe(lifecycleOwner, { alert ->
            alert?.let { showAlert(it) } ?: hideAlert()
        })
        navigationViewModel.bannerAlertUpdate.observe(lifecycleOwner, { alert ->
            alert?.let { updateAlert(it) }
        })
        navigationViewModel.distance.observe(lifecycleOwner, {
            updateDistance(it)
        })
    }

    /**
     * A touch outside the banner counts as a dismissal, the same as a non-downward swipe.
     */
    override fun onOutsideTouch(ev: MotionEvent) {
        dismissAlert()
    }

}
