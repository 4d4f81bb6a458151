/*
 * Shows a point-of-interest name as a chip with an optional close button. bindPoi sets the name,
 * toggles the close icon and adjusts the name's start margin. Close taps are reported through
 * onCloseClick with the bound preview, and other taps go to the inner container.
 */
package ir.obredex.presentation.poi

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ir.obredex.R
import ir.obredex.domain.entity.poi.PoiEntity
import app.ui.util2.setMargins
import app.ui.util2.setVisible
import app.ui.util2.makeVisible as show
import databinding.PoiChipViewBinding

class PoiChipView : FrameLayout {
    private val binding: PoiChipViewBinding

    /**
     * Defaults to a no-op, so close taps are ignored until a caller assigns it.
     */
    var onCloseClick: (PoiEntity.Preview) -> Unit = {}

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, set: AttributeSet?, defStyle: Int) : super(context, set, defStyle) {
        binding = PoiChipViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindPoi(poi: PoiEntity.Preview, showClose: Boolean = false) {
        binding.tvName.text = poi.name
        if (showClose) {
            binding.ivClose.show()
            binding.tvName.setMargins(
                start = resources.getDimensionPixelSize(R.dimen.margin_tiny)
            )
        } else {
            binding.ivClose.setVisible(false)
            binding.tvName.setMargins(
                start = resources.getDimensionPixelSize(R.dimen.margin_normal)
            )
        }
        // Registered again on every bind so that the lambda captures the latest poi rather than an
        // earlier one.
        binding.ivClose.setOnClickListener {
            onCloseClick(poi)
        }
    }

    // Clicks are delivered through the inner container view
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.llContainer.setOnClickListener(listener)
    }
}
