/*
 * A row that inflates `view_region_status` and shows a `RegionStatusItem` as HTML text next to a
 * colored dot or a tinted icon. `bindStatus` fills both the dot and the icon from the item's color
 * string. The arrow and the loading spinner are toggled separately by callers. Click listeners are
 * attached to the inner root layout instead of this frame.
 */
package ir.obredex.presentation.discover.explore.statusview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat
import app.region.status.RegionStatusItem
import app.res.LayoutRes
import app.res.ResourceIds
import app.ui.util2.loadImageDefaults
import app.ui.util2.setHtmlText
import app.ui.util2.setVisible

class RegionStatusView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private lateinit var tvContent: TextView
    private lateinit var ivArrow: ImageView
    private lateinit var statusColorView: RegionStatusColorView
    private lateinit var ivStatusIcon: ImageView
    private lateinit var clRoot: ConstraintLayout
    private lateinit var pbLoading: ProgressBar

    init {
        // The `lateinit` child views are resolved here, so every public method can be called right
        // after construction.
        initViews()
    }

    private fun initViews() {
        View.inflate(context, LayoutRes.view_region_status, this)
        tvContent = findViewById(ResourceIds.tv_content)
        ivArrow = findViewById(ResourceIds.iv_arrow)
        statusColorView = findViewById(ResourceIds.status_color_view)
        ivStatusIcon = findViewById(ResourceIds.iv_status_icon)
        clRoot = findViewById(ResourceIds.cl_root)
        pbLoading = findViewById(ResourceIds.pb_loading)
    }

    fun setArrowVisible(value: Boolean) {
        ivArrow.setVisible(value)
    }

    fun setLoadingVisible(value: Boolean) {
        pbLoading.setVisible(value)
    }

    fun bindStatus(status: RegionStatusItem) {
        tvContent.setHtmlText(status.text)
        // `Color.parseColor` throws `IllegalArgumentException` for a string it cannot parse, such
        // as an empty one; it accepts forms like "#RRGGBB" and "#AARRGGBB".
        var statusColor = Color.parseColor(status.color)
        statusColorView.color = statusColor
        // The inner circle and the icon are mutually exclusive: when `hasIcon()` is true, only the
        // outer disc is drawn and the icon shows over it.
        statusColorView.drawInnerCircle = !status.hasIcon()
        ivStatusIcon.setVisible(status.hasIcon())
        status.icon?.let {
            ivStatusIcon.loadImageDefaults(it)
            // The icon is tinted with the same parsed color as the dot, so both match the status.
            ImageViewCompat.setImageTintList(ivStatusIcon, ColorStateList.valueOf(statusColor))
        }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Routing the listener to `clRoot` means it fires on taps inside that layout rather than
        // on this `FrameLayout` itself.
        clRoot.setOnClickListener(listener)
    }
}
