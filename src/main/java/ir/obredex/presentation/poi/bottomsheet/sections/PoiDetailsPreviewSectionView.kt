/*
 * Hosts a preview section with three field lists: horizontal RTL, vertical, and horizontal
 * reversed, each with its own adapter. Header, footer, field-action and position-selection events
 * are routed to nullable callbacks and do nothing while a callback is null. The three primary,
 * secondary and extra field views all share one field-action callback.
 */
package ir.obredex.presentation.poi.bottomsheet.sections

import adapters.ReversedFieldsAdapter
import adapters.RtlFieldsAdapter
import adapters.VerticalFieldsAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PreviewSectionBinding
import ir.obredex.boom.util.RtlLinearLayoutManager
import ir.obredex.domain.entity.poi.PoiFieldEntity

class PoiDetailsPreviewSectionView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val rtlAdapter: RtlFieldsAdapter
    private val reversedAdapter: ReversedFieldsAdapter
    private val verticalAdapter: VerticalFieldsAdapter

    private var onHeaderClicked: (() -> Unit)? = null
    private var onFieldActionClicked: ((PoiFieldEntity) -> Unit)? = null
    private var onFooterClicked: (() -> Unit)? = null
    private var onPositionSelected: ((Int) -> Unit)? = null

    /**
     * The adapters must exist before initBinding runs, because it assigns them to the lists;
     * binding is lateinit, so its declaration below the init block is not a problem.
     */
    init {
        val displayMetrics = context.resources.displayMetrics
        // Only the RTL adapter is built with the screen's display metrics.
        rtlAdapter = RtlFieldsAdapter(displayMetrics)
        reversedAdapter = ReversedFieldsAdapter()
        verticalAdapter = VerticalFieldsAdapter()
        initBinding()
    }

    private lateinit var binding: PreviewSectionBinding

    private fun initBinding() {
        binding = PreviewSectionBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.apply {

            rvRtlFields.adapter = rtlAdapter
            rvRtlFields.layoutManager = RtlLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Nested scrolling is off on all three lists, so they do not pass scroll movements on
            // to an enclosing scrolling parent.
            rvRtlFields.isNestedScrollingEnabled = false

            rvVerticalFields.adapter = verticalAdapter
            rvVerticalFields.layoutManager = LinearLayoutManager(context)
            rvVerticalFields.isNestedScrollingEnabled = false

            rvReversedFields.adapter = reversedAdapter
            // With the third argument true, items are laid out starting from the end of the
            // horizontal axis.
            rvReversedFields.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
            rvReversedFields.isNestedScrollingEnabled = false

            header.setOnClickListener { onHeaderClicked?.invoke() }

            // Whichever field view is tapped, the same callback receives the PoiFieldEntity that
            // the view reports.
            primaryFieldView.setOnActionClickListener { field -> onFieldActionClicked?.invoke(field) }
            secondaryFieldView.setOnActionClickListener { field -> onFieldActionClicked?.invoke(field) }
            extraFieldView.setOnActionClickListener { field -> onFieldActionClicked?.invoke(field) }

            footer.setOnClickListener { onFooterClicked?.invoke() }

            // Only the RTL adapter reports a selected position; the vertical and reversed lists
            // have no selection listener here.
            rtlAdapter.setOnPositionSelectedListener { position -> onPositionSelected?.invoke(position) }

        }
    }
}
