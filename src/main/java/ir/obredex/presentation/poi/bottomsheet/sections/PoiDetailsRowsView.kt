/*
 * Shows a place's detail field rows as a vertical list with dividers. The adapter is wired up once
 * in init, and bind then supplies the click callback and the rows. Each call to bind replaces both
 * the callback and the whole item list.
 */
package ir.obredex.presentation.poi.bottomsheet.sections

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.poi.details.PoiFieldAdapter
import app.poi.model.ShowingPoiDetails
import app.res.DrawableRes
import app.ui.binding.LinearListBinding
import decoration.DrawableDividerDecoration
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiFieldEntity

class PoiDetailsRowsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Inflated and attached while properties are initialised, before the init block, so the
     * binding is ready when setupViews runs.
     */
    private val binding: LinearListBinding = LinearListBinding.inflate(LayoutInflater.from(context), this, true)

    // Must be created before setupViews() runs from init
    private val rowsAdapter = PoiFieldAdapter()

    init {
        setupViews()
    }

    private fun setupViews() {
        binding.list.adapter = rowsAdapter
        // Tells the list that changes to the adapter's contents do not change the list's own size.
        binding.list.setHasFixedSize(true)
        binding.list.addItemDecoration(
            DrawableDividerDecoration(context, ContextCompat.getDrawable(context, DrawableRes.divider), 0f, 52f)
        )
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.visibility = View.VISIBLE
    }

    /**
     * Only a Details entity carries field rows; any other entity clears the list.
     */
    fun bind(details: ShowingPoiDetails, onRowItemClick: (PoiFieldEntity) -> Unit) {
        // The callback is replaced on every bind and is assigned before the items are set.
        rowsAdapter.onItemClickListener = onRowItemClick
        // The safe cast plus orEmpty turns both a non-Details entity and a null row list into an
        // empty list, which clears any rows shown before.
        rowsAdapter.setItems((details.poiEntity as? PoiEntity.Details)?.poiRowEntities.orEmpty())
    }
}
