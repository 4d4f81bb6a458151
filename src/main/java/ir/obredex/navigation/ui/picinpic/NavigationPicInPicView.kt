/*
 * A compact instruction banner that shows a maneuver icon, the primary instruction text and the
 * distance to the next maneuver. observe wires it to a NavigationViewModel. Progress updates
 * refresh the distance and publish the current leg step to StepHolder when the step changes, and
 * instruction updates refresh the icon and text. showBanner fills the same views directly from
 * BannerInstructions. The views are bound in onFinishInflate, so these methods need inflation to
 * have finished first.
 */
package ir.obredex.navigation.ui.picinpic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.resource.ids.IdRes
import app.resource.ids.LayoutRes
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import com.mapbox.api.directions.v5.models.BannerInstructions
import com.mapbox.api.directions.v5.models.BannerText
import com.mapbox.api.directions.v5.models.LegStep
import ir.obredex.navigation.ui.NavigationViewModel
import maneuver.ManeuverMapper
import navigation.instruction.BannerTextPresenter
import navigation.instruction.ProgressSummary
import navigation.instruction.StepHolder

class NavigationPicInPicView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : FrameLayout(context!!, attrs, defStyleAttr) {
    private lateinit var tvHeaderStepDistance: TextView
    private lateinit var tvHeaderStepPrimaryText: TextView
    private lateinit var maneuverImage: ImageView
    /**
     * Holds the icon resource last applied, so an unchanged icon is not set again.
     */
    private var maneuverIcon: Int = 0

    private fun bindViews() {
        tvHeaderStepDistance = findViewById(IdRes.distanceText)


        tvHeaderStepPrimaryText = findViewById(IdRes.primaryText)
        maneuverImage = findViewById(IdRes.maneuverImage)
    }

    private fun createTextUpdater(
            textView: TextView,
            bannerText: BannerText?
    ): BannerTextPresenter? {
        // Returns null when the text is null or has no components, so bindText does nothing and
        // the old text stays.
        return if (bannerText.hasComponents()) {
            BannerTextPresenter(textView, bannerText!!)
        } else null
    }

    private fun setDistanceText(progressSummary: ProgressSummary) {
        tvHeaderStepDistance.text = (progressSummary.distanceText)
    }

    private fun BannerText?.hasComponents(): Boolean {
        // A null banner text or a null component list both give false.
        return this?.components()?.isNotEmpty() == true
    }

    private fun bindText(bannerText: BannerText, textView: TextView) {
        createTextUpdater(
                textView, bannerText
        )?.bind()
    }

    private fun isDistanceChanged(progressSummary: ProgressSummary): Boolean {
        // True only when both the shown and the new text are non-empty and they differ. For
        // example, "200 m" shown with "150 m" arriving gives true, while an empty new value gives
        // false and keeps the old one.
        return if (tvHeaderStepDistance.text.toString().length > 0 && !progressSummary.distanceText.isNullOrEmpty()) {
            !tvHeaderStepDistance.text.toString().contentEquals(progressSummary.distanceText.toString())
        } else false
    }

    private fun isStepChanged(routeProgress: RouteProgress): Boolean {
        // The first call is always true because currentStep starts null. The cache is updated as a
        // side effect, so a second call for the same progress returns false.
        val hasStepChanged = (currentStep == null ||
                currentStep != routeProgress.currentLegProgress().currentStep())
        currentStep = routeProgress.currentLegProgress().currentStep()
        return hasStepChanged
    }


    fun observe(lifecycleOwner: LifecycleOwner, viewModel: NavigationViewModel) {
        viewModel.navigationLiveData.observe(lifecycleOwner) {
            updateStep(it)
        }
        viewModel.instructionLiveData.observe(lifecycleOwner) {
            if (it != null) {
                // The primary banner text is asserted non-null when the instruction itself is
                // non-null.
                val primaryBannerText = it.bannerText()!!
                updateManeuverImage(primaryBannerText)
                updatePrimaryText(primaryBannerText)
            }
        }
    }

    private var currentStep: LegStep? = null

    init {
        View.inflate(context, LayoutRes.navigationPicInPic, this)
        val activity = context as FragmentActivity
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        bindViews()
    }

    fun showBanner(instructions: BannerInstructions?, distance: String?) {
        // Returns early when instructions or their primary text are null, leaving every view
        // unchanged.
        val bannerText = instructions?.primary() ?: return
        updateManeuverImage(bannerText)
        bindText(bannerText, tvHeaderStepPrimaryText)
        // A null distance clears the distance text.
        tvHeaderStepDistance.text = distance ?: ""
    }

    private fun updateStep(progressSummary: ProgressSummary?) {
        progressSummary?.apply {
            updateDistance(progressSummary)
            // Publishes the step only when it changed since the last update.
            if (isStepChanged(progressSummary.progress)) {
                StepHolder.instance.setStep(progressSummary.progress.currentLegProgress().currentStep())
            }
        }
    }

    private fun updateDistance(progressSummary: ProgressSummary) {
        // Writes the distance when it changed or when nothing is shown yet, such as the first
        // update onto an empty view.
        if (isDistanceChanged(progressSummary)) {
            setDistanceText(progressSummary)
        } else if (tvHeaderStepDistance.text.toString().isEmpty()) {
            setDistanceText(progressSummary)
        }
    }

    private fun updatePrimaryText(primaryBannerText: BannerText) {
        bindText(primaryBannerText, tvHeaderStepPrimaryText)
    }

    private fun updateManeuverImage(bannerText: BannerText) {
        val maneuverResId: Int = ManeuverMapper.toManeuverType(
                bannerText.type(), bannerText.modifier()
        )
        // Skips setImageResource when the resolved icon is the same as the current one.
        if (maneuverIcon != maneuverResId) {
            maneuverIcon = maneuverResId
            maneuverImage.setImageResource(maneuverResId)
        }
    }
}
