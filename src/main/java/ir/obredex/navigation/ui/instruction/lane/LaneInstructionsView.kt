/*
 * Renders a row of lane arrows from a list of lane instructions, with one equally weighted image
 * per lane and a thin divider between neighbouring lanes. Assigning a different list to
 * laneInstructions, or calling setHidden, removes every child and rebuilds the row from scratch.
 * The view is GONE while the list is empty or it is hidden, and VISIBLE otherwise. In the layout
 * editor it shows three sample lanes.
 */
package ir.obredex.navigation.ui.instruction.lane

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.resource.ids.NotificationIcons
import app.ui.util2.dpToPx
import com.mapbox.api.directions.v5.models.LaneInstruction
import maneuver.ManeuverMapper

class LaneInstructionsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * The setter compares by equality, so assigning an equal list skips the rebuild.
     */
    var laneInstructions = emptyList<LaneInstruction>()
        set(value) {
            if (value != field) {
                field = value
                refreshViews()
            }
        }

    /**
     * Only affects visibility; child views are still rebuilt while hidden.
     */
    private var hidden = false

    init {
        orientation = HORIZONTAL
        // The sample list goes through the setter, so refreshViews runs and the preview gets real
        // children.
        if (isInEditMode) {
            laneInstructions = createSampleInstructions()
        }
    }

    fun setHidden(hidden: Boolean) {
        this.hidden = hidden
        refreshViews()
    }

    private fun createLaneView(laneInstruction: LaneInstruction): AppCompatImageView {
        val imageView = AppCompatImageView(context)
        // Lanes share the available width equally.
        val layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1F)
        val margin = dpToPx(context, 18f)
        layoutParams.setMargins(0, margin, 0, dpToPx(context, 18f))
        imageView.layoutParams = layoutParams
        // The icon resource is picked from the lane's type and modifier together.
        imageView.setImageResource(ManeuverMapper.toManeuverType(laneInstruction.type(), laneInstruction.modifier()))
        // Unselected lanes are drawn at 30% opacity and selected lanes fully opaque.
        imageView.alpha =  if (!laneInstruction.selected()) 0.3f else 1.0f
        return imageView
    }

    private fun createSampleInstructions(): List<LaneInstruction> {
        return listOf(
            LaneInstruction.builder().type("fork").modifier("left").selected(false).build(),
            LaneInstruction.builder().type("turn").modifier("straight").selected(false).build(),
            LaneInstruction.builder().type("fork").modifier("right").selected(true).build()
        )
    }

    private fun createDivider(): View {
        val imageView = AppCompatImageView(context)
        // Dividers have a fixed 4dp by 48dp size and no weight, so only the lanes share the
        // leftover width.
        val layoutParams = LayoutParams(dpToPx(context, 4f), dpToPx(context, 48f))
        val margin = dpToPx(context, 8f)
        layoutParams.setMargins(0, margin, 0, dpToPx(context, 8f))
        imageView.layoutParams = layoutParams
        imageView.setImageResource(NotificationIcons.divider)
        imageView.alpha = 0.1f
        return imageView
    }

    private fun refreshViews() {
        // Clearing first keeps children from piling up across refreshes.
        removeAllViews()
        addLaneViews(laneInstructions)
    }

    private fun addLaneViews(laneInstructions: List<LaneInstruction>) {
        // Reads the field rather than the parameter; refreshViews passes the field, so both are
        // the same list.
        visibility = if (this.laneInstructions.isEmpty() || hidden) GONE else VISIBLE
        laneInstructions.forEachIndexed { index, it ->
            addView(createLaneView(it))
            // Dividers go only between lanes. For example, three lanes give lane, divider, lane,
            // divider, lane, which is five children.
            if (index != laneInstructions.lastIndex) {
                addView(createDivider())
            }
        }
    }

}
