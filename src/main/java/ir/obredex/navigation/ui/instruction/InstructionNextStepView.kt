/*
 * Shows the icon of the maneuver after the current one. It follows the navigation view model's
 * instruction stream once observeNavigation is called. Each instruction either hides the view,
 * when there is no secondary banner text or the route has arrived, or maps that text's type and
 * modifier to a drawable and shows it.
 */
package ir.obredex.navigation.ui.instruction

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.mapbox.api.directions.v5.models.BannerText
import databinding.NextStepBinding
import ir.obredex.navigation.ui.NavigationViewModel
import maneuver.ManeuverMapper

internal class InstructionNextStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = NextStepBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Drawable resource on screen. The value 0 means none has been set yet, and
     * setSecondaryVisible keeps the view GONE in that case.
     */
    private var lastIconRes = 0

    fun observeNavigation(lifecycleOwner: LifecycleOwner, navigationViewModel: NavigationViewModel) {
        navigationViewModel.instructionLiveData.observe(lifecycleOwner) {
            updateSecondaryBanner(it)
        }
    }

    private fun updateSecondaryBanner(instruction: BannerInstructionData?) {
        if (instruction?.retrieveSecondaryBannerText() == null || instruction.isArrived()) {
            setSecondaryVisible(false)
            return
        }
        // The icon has to be updated first, because setSecondaryVisible reads lastIconRes when it
        // decides visibility.
        updateManeuverIcon(instruction.retrieveSecondaryBannerText()!!)
        setSecondaryVisible(true)
    }

    private fun setSecondaryVisible(isVisible: Boolean) {
        visibility = if (!isVisible || lastIconRes == 0)
            View.GONE else
            View.VISIBLE
    }

    private fun updateManeuverIcon(bannerText: BannerText) {
        val iconRes = ManeuverMapper.toManeuverType(bannerText.type(), bannerText.modifier())
        // An unchanged maneuver skips setImageResource, so repeated instructions do not reload the
        // drawable.
        if (lastIconRes != iconRes) {
            lastIconRes = iconRes
            binding.maneuverImage.setImageResource(iconRes)
        }
    }
}
