/*
 * Shows recommended points of interest in a vertical list and passes a tapped item to
 * onPoiClickListener.
 */
package ir.obredex.presentation.poi.bottomsheet.sections

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RecyclerOnlyBinding
import ir.obredex.domain.entity.poi.PoiRecommendEntity
import app.poi.recommend.PoiRecommendAdapter
import app.poi2.PoiRecommendItem

class PoiRecommendView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val adapter = PoiRecommendAdapter()

    /**
     * This must be assigned before setItems runs, because setItems reads it when it builds the
     * items.
     */
    lateinit var onPoiClickListener: (PoiRecommendEntity) -> Unit

    init {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val binding = RecyclerOnlyBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        binding.list.layoutManager = LinearLayoutManager(context)
        // The list keeps this one adapter for the whole life of the view, so setItems only
        // replaces its contents.
        binding.list.adapter = adapter
    }

    /**
     * Replaces the listed recommendations; a tapped one goes to onPoiClickListener.
     */
    fun setItems(items: List<PoiRecommendEntity>) {
        adapter.submitItems(items.map { PoiRecommendItem(it, onPoiClickListener, null) })
    }
}
