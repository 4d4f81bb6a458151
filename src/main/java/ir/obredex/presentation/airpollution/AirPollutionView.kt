/*
 * Shows an air pollution reading as a card with a coloured number and an image. The view starts
 * invisible and fully transparent, so show() alone displays nothing until bind() animates alpha to
 * 1. hide() changes only visibility and fadeOut() changes only alpha.
 */
package ir.obredex.presentation.airpollution

import logging.Logger2
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.CardImageBinding
import app.ui.util2.loadImage
import ir.obredex.domain.entity.airpollution.AirPollutionNodeEntity

class AirPollutionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CardImageBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        visibility = View.INVISIBLE
        alpha = 0f
    }

    fun show() {
        // Only INVISIBLE is switched, so a view set to GONE elsewhere stays GONE.
        if (visibility == View.INVISIBLE) {
            visibility = View.VISIBLE
        }
    }

    fun hide() {
        if (visibility == View.VISIBLE) {
            visibility = View.INVISIBLE
        }
    }

    fun fadeOut() {
        animate().alpha(0f).start()
    }

    fun bind(airPollutionNode: AirPollutionNodeEntity) {
        try {
            // An unparseable colour string throws IllegalArgumentException, which is logged; the
            // label keeps its previous colour and binding continues.
            val color = Color.parseColor(airPollutionNode.textColor)
            binding.label.setTextColor(color)
        } catch (ex: IllegalArgumentException) {
            Logger2.e(ex)
        }
        binding.label.text = airPollutionNode.psi.toString()
        binding.ivImage.loadImage(airPollutionNode.widgetImageUrl)
        animate().alpha(1f).start()
    }
}
