/*
 * Shows a region's name in a tag layout and hides the whole view when the region is null. The
 * layout is inflated and attached during construction, so bindEntity works on any instance.
 */
package ir.obredex.presentation.discover.explore

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ir.obredex.domain.entity.discover.explore.ExploreRegionEntity
import app.ui.util2.setVisible
import app.ui.util2.makeVisible as show
import databinding.ExploreRegionTagViewBinding

class ExploreRegionTagView constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private lateinit var binding: ExploreRegionTagViewBinding

    init {
        initBinding()
    }

    private fun initBinding() {
        binding = ExploreRegionTagViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindEntity(entity: ExploreRegionEntity?) {
        if (entity == null) {
            setVisible(false)
            return
        }

        // Visibility is restored here because an earlier null bind leaves the view hidden.
        show()
        binding.tvRegionName.text = entity.name
    }
}
