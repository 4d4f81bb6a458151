/*
 * Builds a vertical preview of taster widgets under a 1dp divider. Each text, brand, scores or
 * media widget becomes its own view, and these are stacked 20dp apart in an inner padded
 * container. bindWidgets is the entry point: it rebuilds the container only when the widget list
 * changes, hides the whole view for an empty list, and drops widget types it has no builder for.
 * Taps leave through the onOpenReview and onOpenMedia callbacks, which the owner sets. One info
 * tooltip is tracked in popup and closed when the widgets are rebuilt or the view leaves its
 * window.
 */
package poi.taster

import android.content.Context
import android.graphics.Outline
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.imageloading.model.ErrorSource
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.imageloading.model.ImageSource
import app.imageloading.model.ImageCallbacks
import app.imageloading.model.PlaceholderSource
import app.taster.WidgetLayoutFactory
import app.ui.binding.ImagePairRowBinding
import app.ui.binding.ImageTextBinding
import app.ui.binding.MediaPagerBinding
import app.ui.binding.RelativeImageTextBinding
import ir.obredex.domain.entity.taster.TasterWidget

class TasterPreviewView(context: Context) : LinearLayout(context) {

    /**
     * Holds only the widget views; bindWidgets clears and refills it, while the divider added in
     * init stays above it.
     */
    private val container = LinearLayout(context).apply {
        orientation = VERTICAL
        setPadding(20.dp, 12.dp, 20.dp, 20.dp)
    }

    /**
     * Nullable, so taps before the owner assigns these do nothing; onOpenMedia receives the tapped
     * page index from the media adapter.
     */
    var onOpenReview: (() -> Unit)? = null
    var onOpenMedia: ((Int) -> Unit)? = null
    /**
     * Last list bound, compared in bindWidgets to decide whether a rebuild is needed.
     */
    private var shownWidgets: List<TasterWidget>? = null

    /**
     * At most one tooltip at a time; null means none is showing.
     */
    private var popup: PopupWindow? = null

    /**
     * The divider is added before the container, so it always sits at the top of this layout.
     */
    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(View(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 1.dp)
            setBackgroundColor(
                ContextCompat.getColor(
                    context, app.res.R.color.divider
                )
            )
        })
        addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun bindWidgets(widgets: List<TasterWidget>) {
        // Skip rebuilding when the same widgets are already shown
        if (shownWidgets == widgets && container.childCount > 0) return
        // Tooltips anchor to views inside the container, so any open one is closed before those
        // views are removed.
        dismissPopup()
        // The skip check also needs children, so an empty list, or one whose widgets all map to
        // null, is rebuilt on every call.
        shownWidgets = widgets
        container.removeAllViews()
        // An empty list hides the whole view, divider included, not just the container.
        if (widgets.isEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        widgets.forEach { widget ->
            val widgetView = createWidgetView(widget) ?: return@forEach
            // Only views after the first added one get the 20dp top gap, and skipped widgets don't
            // count. The cast holds because every builder gives its view LinearLayout params,
            // either inflated against container or set explicitly.
            if (container.childCount > 0) {
                (widgetView.layoutParams as LayoutParams).topMargin = 20.dp
            }
            container.addView(widgetView)
        }
    }

    /**
     * Returns null for widget types without a builder and for media widgets whose items map to
     * nothing, so bindWidgets leaves them out.
     */
    private fun createWidgetView(widget: TasterWidget): View? = when (widget) {
        is TasterWidget.Text -> createTextView(
            TasterPreviewText(widget.style, widget.icon, widget.text)
        )

        is TasterWidget.Taster -> createTasterView(
            TasterPreviewBrand(
                widget.title, widget.subtitle, widget.iconUrl ?: "", widget.info
            )
        )

        is TasterWidget.Scores -> createScoresView(
            ScoresWidgetData(
                widget.items.map { score ->
                    TasterPreviewScore(score.label, score.value, score.icon)
                }
            )
        )

        is TasterWidget.Media -> widget.items
            .mapNotNull(::toMedia)
            .takeIf(List<TasterMediaItem>::isNotEmpty)
            ?.let { createMediaView(MediaWidgetData(it)) }

        else -> null
    }

    /**
     * Tapping the row opens the review, and tapping its extra row toggles the info tooltip. The
     * icon shows the placeholder both while loading and on failure.
     */
    private fun createTasterView(brand: TasterPreviewBrand): View {
        val binding = ImagePairRowBinding.inflate(LayoutInflater.from(context), container, false)
        binding.secondText.text = brand.title
        binding.firstText.text = brand.subtitle
        binding.container.setOnClickListener {
            onOpenReview?.invoke()
        }
        // A blank info still gets a tooltip, which shows the fallback string resource instead.
        val infoText = brand.info.ifBlank { context.getString(app.res.R.string.taster_info_fallback) }
        binding.extraRow.setOnClickListener { anchor ->
            showInfoTooltip(anchor, infoText)
        }
        ImageLoader.submit(
            context, ImageRequest.ImageRequestBuilder().setImageSource(
                ImageSource.Url(brand.iconUrl)
            ).setPlaceholderSource(PlaceholderSource.ResourceIdSource(app.res.R.drawable.icon_placeholder))
                .setErrorSource(ErrorSource.ResourceIdSource(app.res.R.drawable.icon_placeholder))
                .setLoadInto(ImageCallbacks.ImageViewTargetBuilder(binding.firstImage)).build()
        )
        return binding.root
    }

    /**
     * Builds a right-to-left media pager with rounded corners; a tapped page's index goes to
     * onOpenMedia.
     */
    private fun createMediaView(data: MediaWidgetData): View {
        val binding = MediaPagerBinding.inflate(LayoutInflater.from(context), container, false)
        val mediaAdapter = TasterMediaAdapter { index -> onOpenMedia?.invoke(index) }
        val pager = binding.tasterPreviewPager
        val dotRow = binding.tasterPreviewDots
        pager.applyCornerRadius(16f)
        pager.layoutDirection = View.LAYOUT_DIRECTION_RTL
        dotRow.layoutDirection = View.LAYOUT_DIRECTION_RTL

        // Dots appear only for two or more items, and each page change redraws the whole row for
        // the new position.
        if (data.items.size >= 2) {
            dotRow.visibility = VISIBLE
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    renderDots(dotRow, position, data.items.size)
                }
            })
        } else {
            dotRow.visibility = GONE
        }

        pager.adapter = mediaAdapter
        mediaAdapter.setMedia(data.items)
        // The inner RecyclerView only exists once the pager has been laid out
        pager.post {
            (pager.getChildAt(0) as? RecyclerView)?.apply {
                // The inner list is switched to right-to-left as well, kept out of nested
                // scrolling and made to clip its pages.
                layoutDirection = View.LAYOUT_DIRECTION_RTL
                isNestedScrollingEnabled = false
                clipToPadding = true
                clipChildren = true
            }
            // Draws the initial dots for the current item without waiting for a page change.
            if (data.items.size >= 2) {
                renderDots(dotRow, pager.currentItem, data.items.size)
            }
        }
        return binding.root
    }

    /**
     * Lays score cells side by side starting from the right; each cell's layout params come from
     * WidgetLayoutFactory by its index.
     */
    private fun createScoresView(data: ScoresWidgetData): View {
        return LinearLayout(context).apply {
            orientation = HORIZONTAL
            layoutDirection = View.LAYOUT_DIRECTION_RTL
            isBaselineAligned = false
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

            data.scores.forEachIndexed { index, score ->
                val cellBinding = ImageTextBinding.inflate(LayoutInflater.from(context), this, false)
                // A missing value shows as empty text rather than hiding the cell.
                cellBinding.subtitleText.text = score.value.orEmpty()
                cellBinding.titleText.text = score.label

                // The icon is shown and loaded only for a non-blank URL; otherwise it is hidden
                // and takes no space.
                score.iconUrl?.takeIf(String::isNotBlank)?.let { icon ->
                    cellBinding.tasterScoreIcon.visibility = VISIBLE
                    ImageLoader.submit(
                        context, ImageRequest.ImageRequestBuilder().setImageSource(
                            ImageSource.Url(icon)
                        ).setLoadInto(ImageCallbacks.ImageViewTargetBuilder(cellBinding.tasterScoreIcon)).build()
                    )
                } ?: run {
                    cellBinding.tasterScoreIcon.visibility = GONE
                }
                addView(cellBinding.root, WidgetLayoutFactory.createParams(context, index))
            }
        }
    }

    private fun createTextView(data: TasterPreviewText): View {
        val binding = RelativeImageTextBinding.inflate(LayoutInflater.from(context), container, false)
        binding.label.text = data.text
        // Only the exact style "accent" gets two lines and the accent color; any other value gets
        // one line in the primary color.
        binding.label.maxLines = if (data.style == "accent") 2 else 1
        val labelColor = if (data.style == "accent") {
            app.res.R.color.text_accent
        } else {
            app.res.R.color.text_primary
        }
        binding.label.setTextColor(
            ContextCompat.getColor(
                context,
                labelColor
            )
        )
        // Same icon rule as the score cells: loaded for a non-blank URL, hidden otherwise.
        data.iconUrl?.takeIf(String::isNotBlank)?.let { icon ->
            binding.icon.visibility = VISIBLE
            ImageLoader.submit(
                context, ImageRequest.ImageRequestBuilder().setImageSource(
                    ImageSource.Url(icon)
                ).setLoadInto(ImageCallbacks.ImageViewTargetBuilder(binding.icon)).build()
            )
        } ?: run {
            binding.icon.visibility = GONE
        }
        return binding.root
    }

    private fun showInfoTooltip(anchor: View, text: String) {
        // Acts as a toggle: a tap while the tooltip is showing closes it instead of opening
        // another.
        if (popup?.isShowing == true) {
            dismissPopup()
            return
        }
        val label = TextView(context).apply {
            this.text = text
            TextViewCompat.setTextAppearance(this, app.res.R.style.TooltipText)
            TextViewCompat.setLineHeight(this, 20.dp)
            setTextColor(ContextCompat.getColor(context, app.res.R.color.tooltip_text))
            setPadding(12.dp, 12.dp, 12.dp, 12.dp)
            setBackgroundResource(app.res.R.color.tooltip_background)
        }
        // Fixed 240dp width, which is 720px at density 3; the height wraps the text.
        val width = (240 * context.resources.displayMetrics.density).toInt()
        val pop = PopupWindow(label, width, LayoutParams.WRAP_CONTENT, true).apply {
            // Clears the reference when the popup closes by any other route, so the next tap opens
            // a fresh one.
            setOnDismissListener { popup = null }
            showAsDropDown(anchor, 0, 0, Gravity.RIGHT)
        }
        popup = pop
    }

    override fun onDetachedFromWindow() {
        // A PopupWindow lives in its own window and would otherwise stay open after this view is
        // gone.
        dismissPopup()
        super.onDetachedFromWindow()
    }

    private fun dismissPopup() {
        // The listener is removed first so that dismiss does not call back, and popup is then
        // cleared directly.
        popup?.setOnDismissListener(null)
        popup?.dismiss()
        popup = null
    }

    /**
     * The outline takes the view's size at the time it is computed, so it follows later resizes;
     * 16dp at density 2 gives a 32px radius.
     */
    private fun View.applyCornerRadius(radiusDp: Float) {
        val radiusPx = radiusDp * resources.displayMetrics.density
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radiusPx)
            }
        }
        clipToOutline = true
    }

    /**
     * Redraws every dot on each call. With count 3 and position 1, the middle dot is 10dp with the
     * selected drawable and the other two are 6dp, each with 4dp side margins.
     */
    private fun renderDots(tabs: LinearLayout, position: Int, count: Int) {
        tabs.visibility = VISIBLE
        tabs.layoutDirection = View.LAYOUT_DIRECTION_RTL
        tabs.removeAllViews()
        repeat(count) { index ->
            val isSelected = index == position
            val sizePx = if (isSelected) 10.dp else 6.dp
            tabs.addView(
                View(context).apply {
                    layoutParams = LinearLayout.LayoutParams(sizePx, sizePx).apply {
                        leftMargin = 4.dp
                        rightMargin = 4.dp
                    }
                    background = ContextCompat.getDrawable(
                        context, if (isSelected) app.res.R.drawable.dot_selected else app.res.R.drawable.dot_unselected
                    )
                })
        }
    }

    /**
     * Truncates toward zero: at density 1.5, 1.dp is 1px and 6.dp is 9px.
     */
    private val Int.dp: Int get() = (this * resources.displayMetrics.density).toInt()
}
