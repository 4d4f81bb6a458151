/*
 * Shows a POI's category and its navigation ETA and distance in one row, with dividers between the
 * visible parts. The constructor inflates the layout and wires the container click. bind must then
 * be called to fill the texts, set each part's visibility and store the callback that the click
 * forwards to.
 */
package app.poi.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import app.poi.model.ShowingPoiDetails
import app.reports.isValid
import app.ui.binding.LinearTextBinding

class PoiDestinationView : FrameLayout {
    /**
     * Replaced on every bind; until the first bind it is null, so a container click does nothing.
     */
    var destinationAreaClicked: (() -> Unit)? = null
    private lateinit var binding: LinearTextBinding

    constructor(context: Context) : super(context) {
        initView()
    }

    private fun initView() {
        binding = LinearTextBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        binding.container.setOnClickListener(::onDestinationClick)
    }

    private fun onDestinationClick(@Suppress("UNUSED_PARAMETER") view: View) {
        destinationAreaClicked?.invoke()
    }

    fun bind(showingPoiDetails: ShowingPoiDetails, destinationAreaClicked: () -> Unit) {
        val poi = showingPoiDetails.poiEntity
        val navigationDetails = showingPoiDetails.navigationDetailsEntity
        this.destinationAreaClicked = destinationAreaClicked
        // Yields whether the category text is shown, which later decides divider1.
        val isCategoryVisible = when {
            poi == null -> {
                binding.text1.text = ""
                binding.text1.visibility = View.GONE
                false
            }

            else -> {
                val isCategoryValid = poi.category.isValid()
                binding.text1.visibility = if (isCategoryValid) View.VISIBLE else View.GONE
                // The text is assigned only for a non-null category; visibility comes from the
                // validity check alone.
                poi.category?.also {
                    binding.text1.text = it
                }
                isCategoryValid
            }
        }

        // Both eta and distance must be non-empty; for example an eta of "5 min" with an empty
        // distance hides text2, text3 and divider2 together.
        val isNavigationVisible = navigationDetails != null &&
            navigationDetails.eta.isNotEmpty() && navigationDetails.distance.isNotEmpty()

        binding.text3.visibility = if (isNavigationVisible) View.VISIBLE else View.GONE
        binding.text2.visibility = if (isNavigationVisible) View.VISIBLE else View.GONE
        binding.divider2.visibility = if (isNavigationVisible) View.VISIBLE else View.GONE
        // divider1 separates category from navigation, so it needs both sides shown.
        binding.divider1.visibility =
            if (isCategoryVisible and isNavigationVisible) View.VISIBLE else View.GONE
        navigationDetails?.also {
            it.eta.also {
                binding.text3.text = it
            }
            it.distance.also {
                binding.text2.text = it
            }
        } ?: also {
            binding.text3.text = " "
            binding.text2.text = " "
        }
    }
}
