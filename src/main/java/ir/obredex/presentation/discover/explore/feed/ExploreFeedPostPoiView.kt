/*
 * Shows one place as a compact row: a title with inline badge icons, eta, rating and category
 * info, a phone button and a bookmark toggle. Clicks on the bookmark icon, the phone icon and the
 * title badges go to lambdas set by the caller. Each handler reads its lambda at click time, so
 * the lambdas can be assigned after inflation. bindPoi fills every part for one place, and
 * updateBookmarkIcon can be called alone to change the bookmark look without rebinding.
 */
package ir.obredex.presentation.discover.explore.feed

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.data.mapper.toBadgeModel
import app.inlineicon.InlineIcon
import app.inlineicon.InlineIconSpanner
import res.ColorResources
import res.DrawableResources
import res.LayoutResources
import app.ui.binding.RateDistanceBinding
import app.ui.util2.setVisible
import ir.obredex.domain.entity.poi.PoiEntity

class ExploreFeedPostPoiView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private var bookmarkClickListener: (() -> Unit)? = null

    var onBookmarkClickListener: (() -> Unit)?
        get() = bookmarkClickListener
        set(value) {
            bookmarkClickListener = value
        }

    private var phoneClickListener: (() -> Unit)? = null

    var onPhoneClickListener: (() -> Unit)?
        get() = phoneClickListener
        set(value) {
            phoneClickListener = value
        }

    private var poiBadgeClickListener: ((InlineIcon) -> Unit)? = null

    var onPoiBadgeClickListener: ((InlineIcon) -> Unit)?
        get() = poiBadgeClickListener
        set(value) {
            poiBadgeClickListener = value
        }

    lateinit var binding: RateDistanceBinding

    /**
     * The spanner is built on first access in bindPoi. By then init has assigned binding, which
     * createRenderer reads.
     */
    private val rendererLazy: Lazy<InlineIconSpanner> = lazy { createRenderer() }
    private val renderer: InlineIconSpanner by rendererLazy

    init {
        initViews()
    }

    private fun initViews() {
        binding = RateDistanceBinding.bind(inflate(context, LayoutResources.exploreFeedPostPoiView, this))
        binding.iconStart.setOnClickListener { bookmarkClickListener?.invoke() }
        binding.ivPhone.setOnClickListener { phoneClickListener?.invoke() }
    }

    private fun createRenderer(): InlineIconSpanner {
        // Sizes are dp scaled by screen density and truncated to whole pixels; at density 2.0 the
        // icon is 38 px and the bottom inset is 10 px.
        return InlineIconSpanner(
            binding.tvTitle,
            iconSize = (19 * binding.root.context.resources.displayMetrics.density).toInt(),
            iconBottomInset = (5 * binding.root.context.resources.displayMetrics.density).toInt()
        ) {
            poiBadgeClickListener?.invoke(it)
        }
    }

    fun bindPoi(poi: PoiEntity, eta: String?, isBookmarked: Boolean) {
        renderer.setIconText(poi.name ?: "", poi.poiBadges?.map { it.toBadgeModel() })

        // A null or zero rateAverage passes null instead of a text, so an unrated place shows no
        // "0.0"; a rating of 4.5 is passed as "4.5".
        binding.viewCategoryEtaDistance.setInfo(
            eta,
            if (poi.rateAverage != null && poi.rateAverage != 0f) poi.rateAverage.toString() else null,
            poi.category
        )
        binding.ivPhone.setVisible(!poi.phone.isNullOrEmpty())
        updateBookmarkIcon(isBookmarked)
    }

    fun updateBookmarkIcon(isBookmarked: Boolean) {
        val bookmarkIconRes =
            if (isBookmarked) DrawableResources.bookmarkFilled
            else DrawableResources.bookmarkOutline
        val bookmarkIconColor =
            if (isBookmarked) ColorResources.bookmarkedTint
            else ColorResources.notBookmarkedTint

        binding.iconStart.setImageResource(bookmarkIconRes)
        // SRC_IN keeps the icon's shape and alpha but replaces its colour with the tint for the
        // current bookmark state.
        binding.iconStart.setColorFilter(
            ContextCompat.getColor(context, bookmarkIconColor),
            PorterDuff.Mode.SRC_IN
        )
    }
}
