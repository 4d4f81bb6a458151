/*
 * Shows an ETA and distance row, with a category section, inside a FrameLayout built from a layout
 * resource. Construction inflates the layout and looks up each child once, so the public lateinit
 * child fields are ready only after that. Calls to bind then choose what is visible and fill in
 * the texts.
 */
package ir.obredex.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ir.obredex.R
import app.ui.util2.setVisible

class CategoryEtaDistanceView : FrameLayout {

    /**
     * Only this two-argument constructor exists, so the view is built through XML inflation or
     * with explicit attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    private fun initViews() {
        // Passing this as the root attaches the inflated children directly to this FrameLayout,
        // which is why the lookups below find them.
        inflate(context, R.layout.category_eta_distance_view, this)
        llEtaDistance = findViewById(R.id.ll_eta_distance)
        tvDistance = findViewById(R.id.tv_distance)
        viewEtaDistanceSeparator = findViewById(R.id.view_eta_distance_separator)

        tvEta = findViewById(R.id.tv_eta)
        viewCategorySeparator = findViewById(R.id.view_category_separator)
        llCategory = findViewById(R.id.ll_category)
        tvCategory  = findViewById(R.id.tv_category)
        ivCategory  = findViewById(R.id.iv_category)
    }

    lateinit var llEtaDistance: LinearLayout
    lateinit var tvDistance: TextView
    lateinit var viewEtaDistanceSeparator: View
    lateinit var tvEta: TextView
    lateinit var viewCategorySeparator: View
    lateinit var llCategory: LinearLayout
    lateinit var tvCategory: TextView
    lateinit var ivCategory: ImageView


    /**
     * A null etaDistance hides the whole view with GONE, so it takes no layout space. Any other
     * value makes the view visible again, which matters when an earlier call hid the same
     * instance.
     */
    fun bind(etaDistance: EtaDistance?, categoryInfo: CategoryInfo?) {
        if (etaDistance == null) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        etaDistance.let {
            llEtaDistance.setVisible(true)
            tvEta.setText(it.eta())
            tvDistance.setText(it.distance())
        } ?: run {
            llEtaDistance.setVisible(false)
        }

        // The category section is always hidden
        llCategory.setVisible(false)
        viewCategorySeparator.setVisible(false)
    }

}
