/*
 * Builds Android views in code for a tree of TasterWidget values and appends them to a parent
 * LinearLayout. addWidget picks one factory method per widget kind. Panel and Group widgets call
 * addWidget again for their children, each child extending a dotted index path such as "2.0.1".
 * All sizes are given in dp and multiplied by the display density to get pixels. Most rows and
 * text are laid out right to left, so the first child added sits at the right edge. User actions
 * such as info, gallery, URL and group-header clicks are only passed to the TasterListener, and
 * this builder never rebuilds a view itself.
 */
package app.taster

import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.imageloading.model.ImageCallbacks
import app.imageloading.model.ImageSource
import app.res.ColorRes
import app.res.DrawableRes
import app.res.StringResources
import app.res.StyleResources
import app.ui.binding.ImageTextBinding
import ir.obredex.domain.entity.taster.TasterMetric
import ir.obredex.domain.entity.taster.TasterWidget

/**
 * expandedGroupIds is called once each time a Group widget is built, so expansion reflects the set
 * at build time, not later changes. actions receives every click this builder wires up.
 */
internal class TasterViewBuilder(
    private val context: Context,
    private val expandedGroupIds: () -> Set<String>,
    private val actions: TasterListener,
) {

    /**
     * path identifies the widget's position in the tree. It is forwarded to Media clicks and
     * extended with the child index for nested Panel and Group children, so a path of "3" yields
     * children "3.0", "3.1", and so on.
     */
    fun addWidget(parent: LinearLayout, widget: TasterWidget, path: String) {
        val view = when (widget) {
            is TasterWidget.Text -> createTextView(widget)
            is TasterWidget.Media -> createMediaView(widget, path)
            is TasterWidget.Button -> createButtonView(widget)
            is TasterWidget.Scores -> createScoresView(widget)
            is TasterWidget.Rows -> {
                // Rows are added straight to the parent, one view per row.
                widget.items.forEach { row ->
                    parent.addView(createRowView(row.label, row.value, row.icon))
                }
                // Returns before the shared addView below, because the rows were already added one
                // by one and there is no single view to add.
                return
            }
            is TasterWidget.Chips -> createChipsView(widget)
            is TasterWidget.Group -> createGroupView(widget, path)
            is TasterWidget.Metrics -> createMetricsView(widget)
            is TasterWidget.Panel -> createPanelView(widget, path)
            is TasterWidget.Taster -> createTasterView(widget)
            // Divider is matched by equality rather than is, so it is a single shared value with
            // no data.
            TasterWidget.Divider -> createDividerView()
        }
        parent.addView(view)
    }

    /**
     * Maps the style string to a text look: "heading", "title" and "caption" are recognised, and
     * any other string, including an empty one, falls back to the body style.
     */
    private fun createTextView(widget: TasterWidget.Text): TextView {
        return when (widget.style) {
            "heading" -> createStyledTextView(
                text = widget.text,
                styleRes = StyleResources.heading,
                colorRes = ColorRes.textPrimary,
            )

            "title" -> createStyledTextView(
                text = widget.text,
                styleRes = StyleResources.title,
                colorRes = ColorRes.textPrimary,
            )

            "caption" -> createCaptionView(
                text = widget.text,
                colorRes = ColorRes.textSecondary,
            )

            else -> createStyledTextView(
                text = widget.text,
                styleRes = StyleResources.body,
                colorRes = ColorRes.textPrimary,
            )
        }.apply {
            // Full width so the right-gravity text lines up with the parent's right edge.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            )
            // 4 dp of vertical padding, for example 10 px at density 2.5 after truncation.
            val padding = (4 * context.resources.displayMetrics.density).toInt()
            setPadding(0, padding, 0, padding)
        }
    }

    /**
     * Builds a horizontal header. From right to left it holds a 44 dp icon, a column with the
     * title, info button and subtitle, and a description caption.
     */
    private fun createTasterView(widget: TasterWidget.Taster): View {
        val row = createRowContainer().apply {
            val spacing = (8 * context.resources.displayMetrics.density).toInt()
            setPadding(0, spacing, 0, spacing)
        }
        // ifBlank substitutes the string resource when the field is empty or only whitespace, and
        // the same applies to the three lines below.
        val title = widget.title.ifBlank { context.getString(StringResources.defaultTasterTitle) }
        val subtitle = widget.subtitle.ifBlank { context.getString(StringResources.defaultTasterSubtitle) }
        val desc = widget.desc.ifBlank { context.getString(StringResources.defaultTasterDescription) }
        val infoText = widget.info.ifBlank { context.getString(StringResources.defaultTasterInfo) }

        // The accent rounded background shows even when iconUrl is blank, because loadImage then
        // does nothing and the view stays empty.
        val icon = ImageView(context).apply {
            background = createRoundedBackground(ColorRes.accent, 14)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            val padding = (8 * context.resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            loadImage(this, widget.iconUrl)
        }
        val iconSize = (44 * context.resources.displayMetrics.density).toInt()
        row.addView(icon, LinearLayout.LayoutParams(iconSize, iconSize))

        val text = createColumn(0).apply {
            val titleRow = createRowContainer().apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                ).apply {
                    // Right gravity keeps the wrap-content title row against the column's right
                    // edge.
                    gravity = Gravity.RIGHT
                }
            }
            val titleView = createStyledTextView(
                text = title,
                styleRes = StyleResources.largeTitle,
                colorRes = ColorRes.accent,
            )
            val infoButton = ImageView(context).apply {
                setImageResource(DrawableRes.infoIcon)
                setColorFilter(
                    ContextCompat.getColor(context, ColorRes.accent),
                )
                val padding = (12 * context.resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
                // Passes the clicked view itself along with the resolved info text, so the
                // listener can anchor UI to the button.
                setOnClickListener {
                    actions.onInfoClick(this, infoText)
                }
            }
            // Weight 1 with zero width lets the title take all width left over after the fixed 44
            // dp info button.
            titleRow.addView(
                titleView,
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f),
            )
            val infoButtonSize = (44 * context.resources.displayMetrics.density).toInt()
            titleRow.addView(
                infoButton,
                LinearLayout.LayoutParams(infoButtonSize, infoButtonSize),
            )
            // addView without params keeps the WRAP_CONTENT and right-gravity params set on
            // titleRow above.
            addView(titleRow)
            addView(
                createCaptionView(
                    text = subtitle,
                    colorRes = ColorRes.textSecondary,
                ),
            )
        }
        // The text column and the description share the width left after the icon and margins in a
        // ratio of 1 to 0.4. For example, 280 px left over gives about 200 px to the text and 80
        // px to the description.
        row.addView(
            text,
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply {
                rightMargin = (10 * context.resources.displayMetrics.density).toInt()
            },
        )
        row.addView(
            createCaptionView(
                text = desc,
                colorRes = ColorRes.textSecondary,
            ).apply {
                gravity = Gravity.RIGHT
            },
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.4f).apply {
                rightMargin = (10 * context.resources.displayMetrics.density).toInt()
            },
        )
        return row
    }

    /**
     * Holds a paged image pager of fixed height, plus a row of page dots when there are at least
     * two items. path is only captured for the gallery click callback.
     */
    private fun createMediaView(widget: TasterWidget.Media, path: String): View {
        val container = createColumn(0).apply {
            val spacing = (8 * context.resources.displayMetrics.density).toInt()
            setPadding(0, spacing, 0, spacing)
        }
        val pager = ViewPager2(context).apply {
            // RTL so page order matches the RTL dot row below, where the first dot is rightmost.
            layoutDirection = View.LAYOUT_DIRECTION_RTL
            clipToOutline(this, radius = 16f)
            // The adapter reports the tapped item index, which is passed on together with this
            // widget's path.
            adapter = PostMediaAdapter(widget.items) { index ->
                actions.onGalleryClick(path, index)
            }
            // ViewPager2 shows its pages through an internal RecyclerView at child index 0. The
            // as? cast makes the block do nothing if that child is not a RecyclerView, and post
            // runs the change on a later loop pass.
            post {
                (getChildAt(0) as? RecyclerView)?.apply {
                    clipToPadding = true
                    clipChildren = true
                }
            }
        }
        // Fixed pager height of 197 dp, for example 591 px at density 3.
        val pagerHeight = (197 * context.resources.displayMetrics.density).toInt()
        container.addView(
            pager,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                pagerHeight,
            ),
        )

        // A single image or an empty list gets no dots and no page callback.
        if (widget.items.size >= 2) {
            val indicators = createRowContainer().apply {
                gravity = Gravity.CENTER
                layoutDirection = View.LAYOUT_DIRECTION_RTL
            }
            // Dot 0 starts in the selected style (10 dp, accent) to match the pager's first page.
            // The rest are 6 dp and inactive, for example 30 px and 18 px at density 3.
            val dots = widget.items.mapIndexed { index, _ ->
                View(context).apply {
                    background = createCircleDrawable(
                        if (index == 0) ColorRes.accent else ColorRes.indicatorInactive,
                    )
                }.also { dot ->
                    val size = (if (index == 0) 10 else 6) * context.resources.displayMetrics.density
                    val dotSize = size.toInt()
                    val horizontalMargin = (6 * context.resources.displayMetrics.density).toInt()
                    indicators.addView(
                        dot,
                        LinearLayout.LayoutParams(dotSize, dotSize).apply {
                            leftMargin = horizontalMargin
                            rightMargin = horizontalMargin
                        },
                    )
                }
            }
            // Keeps the dots in step with swipes. The callback holds the dots list, so its order
            // must match the item order.
            pager.registerOnPageChangeCallback(PageIndicatorListener(dots))
            val indicatorHeight = (44 * context.resources.displayMetrics.density).toInt()
            container.addView(
                indicators,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    indicatorHeight,
                ),
            )
        }
        return container
    }

    /**
     * Inner so it can read the builder's context and reuse createCircleDrawable.
     */
    private inner class PageIndicatorListener(
        private val dots: List<View>,
    ) : ViewPager2.OnPageChangeCallback() {
        /**
         * Restyles every dot on each page change, not just the old and new ones, so any earlier
         * state is overwritten.
         */
        override fun onPageSelected(position: Int) {
            dots.forEachIndexed { index, dot ->
                val selected = index == position
                val dotSize = ((if (selected) 10 else 6) * context.resources.displayMetrics.density)
                    .toInt()
                // The cast relies on every dot having been added with LinearLayout params in
                // createMediaView.
                val params = dot.layoutParams as LinearLayout.LayoutParams
                params.width = dotSize
                params.height = dotSize
                // Reassigning the params makes the view request a new layout, so the new size
                // takes effect.
                dot.layoutParams = params
                // A new drawable is created per dot rather than recoloring the old one.
                dot.background = createCircleDrawable(
                    if (selected) ColorRes.accent else ColorRes.indicatorInactive,
                )
            }
        }
    }

    /**
     * Builds one horizontal row of inflated score cells. Each cell's layout params come from
     * WidgetLayoutFactory, keyed by the cell's index in the row.
     */
    private fun createScoresView(widget: TasterWidget.Scores): View {
        val row = createRowContainer()
        widget.items.forEachIndexed { index, score ->
            val binding = ImageTextBinding.inflate(LayoutInflater.from(context), row, false)
            // A null value shows as empty text rather than the string "null".
            binding.subtitleText.text = score.value ?: ""
            binding.titleText.text = score.label
            // The icon is hidden for a null or blank URL. loadImage below also skips those URLs,
            // so a hidden icon never starts a request.
            binding.tasterScoreIcon.isVisible = !score.icon.isNullOrBlank()
            loadImage(binding.tasterScoreIcon, score.icon)
            row.addView(binding.root, WidgetLayoutFactory.createParams(context, index))
        }
        return row
    }

    /**
     * One label-value line. In the RTL row the label, with its optional icon, takes the right half
     * and the value takes the left half, with equal weights of 1.
     */
    private fun createRowView(
        label: String,
        value: String,
        icon: String?,
    ): View {
        val row = createRowContainer().apply {
            val horizontalPadding = (12 * context.resources.displayMetrics.density).toInt()
            setPadding(horizontalPadding, horizontalPadding, horizontalPadding, horizontalPadding)
            background = createRoundedBackground(ColorRes.chipBackground, 12)
            minimumHeight = (48 * context.resources.displayMetrics.density).toInt()
            gravity = Gravity.CENTER_VERTICAL
        }
        val valueView = createStyledTextView(
            text = value,
            styleRes = StyleResources.label,
            colorRes = ColorRes.textPrimary,
        ).apply {
            // Left gravity pins the value to the row's far left edge, away from the label.
            gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        }
        val labelView = createCaptionView(
            text = label,
            colorRes = ColorRes.textSecondary,
        ).apply {
            gravity = Gravity.RIGHT
        }
        row.addView(
            wrapWithIcon(
                textView = labelView,
                iconUrl = icon,
                iconSizeDp = 20,
                spacingDp = 8,
            ),
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f),
        )
        row.addView(
            valueView,
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply {
                // In RTL the label sits to the value's right, so this right margin is the gap
                // between the two halves.
                rightMargin = (12 * context.resources.displayMetrics.density).toInt()
            },
        )
        return row
    }

    /**
     * A centered, clickable row showing the label and an optional 18 dp icon. A tap passes
     * widget.url to onUrlClick without any check here.
     */
    private fun createButtonView(widget: TasterWidget.Button): View {
        val button = createRowContainer().apply {
            gravity = Gravity.CENTER
            minimumHeight = (48 * context.resources.displayMetrics.density).toInt()
            background = ContextCompat.getDrawable(context, DrawableRes.buttonBackground)
            isClickable = true
            isFocusable = true
        }
        button.addView(
            createStyledTextView(
                text = widget.label,
                styleRes = StyleResources.body,
                colorRes = ColorRes.accent,
            ),
        )
        // createIconView has already given the icon LinearLayout params, so the margin can be set
        // on them directly. Added second in the RTL row, the icon sits left of the label, and its
        // right margin is the gap between them.
        createIconView(widget.icon, 18)?.let { icon ->
            (icon.layoutParams as LinearLayout.LayoutParams).rightMargin =
                (6 * context.resources.displayMetrics.density).toInt()
            button.addView(icon)
        }
        button.setOnClickListener {
            actions.onUrlClick(widget.url)
        }
        return button
    }

    /**
     * Card-style container whose children are built recursively with addWidget, so panels and
     * groups can nest to any depth.
     */
    private fun createPanelView(widget: TasterWidget.Panel, path: String): View {
        val panel = createColumn(12).apply {
            val padding = (16 * context.resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            background = createRoundedBackground(ColorRes.cardBackground, 12)
        }
        widget.widgets.forEachIndexed { index, child ->
            addWidget(panel, child, "$path.$index")
        }
        return panel
    }

    /**
     * Collapsible section. The header always shows, and the child widgets are built only when
     * widget.id is in the expanded set at this moment.
     */
    private fun createGroupView(widget: TasterWidget.Group, path: String): View {
        val group = createColumn(12)
        val expanded = widget.id in expandedGroupIds()

        // Unlike other rows this header is explicitly LTR, so the arrow added first sits at the
        // left and the optional icon added last sits at the right.
        val header = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutDirection = View.LAYOUT_DIRECTION_LTR
            gravity = Gravity.CENTER_VERTICAL
            setBaselineAligned(false)
            val padding = (12 * context.resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            background = createRoundedBackground(ColorRes.cardBackground, 12)
            // The tag holds the group id so the header view can be matched to its group.
            tag = widget.id
            minimumHeight = (72 * context.resources.displayMetrics.density).toInt()
        }
        header.addView(
            ImageView(context).apply {
                setImageResource(DrawableRes.expandArrow)
                // The arrow is turned upside down while expanded.
                rotation = if (expanded) 180f else 0f
                setColorFilter(
                    ContextCompat.getColor(context, ColorRes.accent),
                )
            },
            LinearLayout.LayoutParams(
                (20 * context.resources.displayMetrics.density).toInt(),
                (20 * context.resources.displayMetrics.density).toInt(),
            ),
        )

        val textColumn = createColumn(4).apply {
            addView(
                createStyledTextView(
                    text = widget.title,
                    styleRes = StyleResources.heading,
                    colorRes = ColorRes.accent,
                ),
            )
            // A blank summary adds no caption, so the title alone fills the column.
            if (widget.summary.isNotBlank()) {
                addView(
                    createCaptionView(
                        text = widget.summary,
                        colorRes = ColorRes.textSecondary,
                    ),
                )
            }
        }
        header.addView(
            textColumn,
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply {
                leftMargin = (8 * context.resources.displayMetrics.density).toInt()
                rightMargin = (8 * context.resources.displayMetrics.density).toInt()
            },
        )
        // createIconView returns null for a missing URL, so no icon is added. Otherwise its own 20
        // dp params are used.
        createIconView(widget.icon, 20)?.let(header::addView)

        // The click only reports the id. This view is not changed here, so the new state shows
        // only after the widget is built again with an updated expanded set.
        header.setOnClickListener {
            actions.onGroupExpand(widget.id)
        }
        group.addView(header)

        // While collapsed, child widgets are not created at all, so none of their images load.
        if (expanded) {
            widget.widgets.forEachIndexed { index, child ->
                addWidget(group, child, "$path.$index")
            }
        }
        return group
    }

    /**
     * Each inner list of metrics becomes one RTL row, and the rows are stacked with 8 dp gaps.
     * Cell params are chosen by index within the row.
     */
    private fun createMetricsView(widget: TasterWidget.Metrics): View {
        val column = createColumn(8)
        widget.rows.forEach { items ->
            val row = createRowContainer()
            items.forEachIndexed { index, item ->
                row.addView(
                    createMetricView(item),
                    WidgetLayoutFactory.createParams(context, index),
                )
            }
            column.addView(row)
        }
        return column
    }

    /**
     * A card with the value on top, colored by tone, and the label below it with an optional 16 dp
     * icon.
     */
    private fun createMetricView(item: TasterMetric): View {
        val metric = createColumn(4).apply {
            val padding = (12 * context.resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            background = createRoundedBackground(ColorRes.cardBackground, 12)
        }
        val valueView = createStyledTextView(
            text = item.value,
            styleRes = StyleResources.heading,
            colorRes = getToneColor(item.tone),
        ).apply {
            gravity = Gravity.RIGHT
        }
        metric.addView(valueView)
        metric.addView(
            createCaptionView(
                text = item.label,
                colorRes = ColorRes.textSecondary,
            ).apply {
                gravity = Gravity.RIGHT
            }.let { labelView ->
                wrapWithIcon(
                    textView = labelView,
                    iconUrl = item.icon,
                    iconSizeDp = 16,
                    spacingDp = 4,
                )
            },
        )
        return metric
    }

    /**
     * An optional label line followed by a wrapping list of chip-styled text views. The icon is
     * shown only together with a non-blank label.
     */
    private fun createChipsView(widget: TasterWidget.Chips): View {
        val column = createColumn(8)
        widget.label?.takeIf(String::isNotBlank)?.let { label ->
            column.addView(
                wrapWithIcon(
                    textView = createStyledTextView(
                        text = label,
                        styleRes = StyleResources.label,
                        colorRes = ColorRes.textPrimary,
                    ),
                    iconUrl = widget.icon,
                    iconSizeDp = 20,
                    spacingDp = 8,
                ),
            )
        }
        // Chips flow right to left and wrap onto new lines. In RTL, FLEX_START packs them against
        // the right edge.
        column.addView(
            FlexboxLayout(context).apply {
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.FLEX_START
                layoutDirection = View.LAYOUT_DIRECTION_RTL
                widget.items.forEach { value ->
                    addView(
                        createStyledTextView(
                            text = value,
                            styleRes = StyleResources.label,
                            colorRes = ColorRes.textPrimary,
                        ).apply {
                            val padding = (8 * context.resources.displayMetrics.density).toInt()
                            setPadding(padding, padding, padding, padding)
                            // The 99 dp corner radius is far above half the height of a one-line
                            // chip.
                            background = createRoundedBackground(ColorRes.chipBackground, 99)
                        },
                        FlexboxLayout.LayoutParams(
                            FlexboxLayout.LayoutParams.WRAP_CONTENT,
                            FlexboxLayout.LayoutParams.WRAP_CONTENT,
                        ).apply {
                            val margin = (4 * context.resources.displayMetrics.density).toInt()
                            setMargins(margin, margin, margin, margin)
                        },
                    )
                }
            },
        )
        return column
    }

    /**
     * A full-width 1 dp line with 8 dp of space above and below. Its params are set on the view,
     * so the plain addView in addWidget keeps them.
     */
    private fun createDividerView(): View {
        return View(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, ColorRes.divider))
            val height = (1 * context.resources.displayMetrics.density).toInt()
            val lineParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                height,
            ).apply {
                topMargin = (8 * context.resources.displayMetrics.density).toInt()
                bottomMargin = (8 * context.resources.displayMetrics.density).toInt()
            }
            layoutParams = lineParams
        }
    }

    /**
     * A null or blank URL returns without a request, leaving whatever image or background the view
     * already has.
     */
    private fun loadImage(imageView: ImageView, url: String?) {
        val source = url?.takeIf(String::isNotBlank) ?: return
        ImageLoader.submit(
            context,
            ImageRequest.ImageRequestBuilder()
                .setImageSource(ImageSource.Url(source))
                .setLoadInto(
                    ImageCallbacks.ImageViewTargetBuilder(imageView),
                )
                .build(),
        )
    }

    /**
     * A vertical LinearLayout that uses a blank divider drawable as fixed spacing between
     * children. With spacingDp 0, showDividers stays at its default, so no gaps appear.
     */
    private fun createColumn(spacingDp: Int): LinearLayout {
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            if (spacingDp > 0) {
                showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            }
            dividerDrawable = createSpacerDivider(spacingDp)
        }
    }

    /**
     * No color is set, so the drawable draws nothing and only its size matters. In a vertical
     * layout its height is the gap, for example 12 dp at density 2.5 gives 30 px.
     */
    private fun createSpacerDivider(spacingDp: Int): GradientDrawable {
        return GradientDrawable().apply {
            setSize(
                (spacingDp * context.resources.displayMetrics.density).toInt(),
                (spacingDp * context.resources.displayMetrics.density).toInt(),
            )
        }
    }

    /**
     * Shared horizontal row. RTL makes the first child added the rightmost, and disabling baseline
     * alignment lets mixed children align by gravity alone.
     */
    private fun createRowContainer(): LinearLayout {
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutDirection = View.LAYOUT_DIRECTION_RTL
            gravity = Gravity.CENTER_VERTICAL
            setBaselineAligned(false)
        }
    }

    /**
     * Applies the text appearance first, then line height and color, so the explicit color
     * overrides any color the style sets.
     */
    private fun createStyledTextView(
        text: String,
        styleRes: Int,
        colorRes: Int,
    ): TextView {
        return TextView(context).apply {
            this.text = text
            TextViewCompat.setTextAppearance(this, styleRes)
            // Styles with no entry in getTextSizeForStyle keep the line height from their text
            // appearance. For example, largeTitle at density 2 gets a 56 px line height.
            getTextSizeForStyle(styleRes)?.let { sizeSp ->
                TextViewCompat.setLineHeight(
                    this,
                    (sizeSp * context.resources.displayMetrics.density).toInt(),
                )
            }
            setTextColor(ContextCompat.getColor(context, colorRes))
            // Together with TEXT_ALIGNMENT_GRAVITY on the next line, text alignment follows this
            // right gravity rather than the text's own direction.
            gravity = Gravity.RIGHT
            textAlignment = View.TEXT_ALIGNMENT_GRAVITY
        }
    }

    private fun createCaptionView(
        text: String,
        colorRes: Int,
    ): TextView {
        return createStyledTextView(
            text = text,
            styleRes = StyleResources.caption,
            colorRes = colorRes,
        )
    }

    /**
     * Puts an optional icon at the right of the text in an RTL row. Without a usable URL the row
     * holds only the text, which still fills the full width through weight 1.
     */
    private fun wrapWithIcon(
        textView: TextView,
        iconUrl: String?,
        iconSizeDp: Int,
        spacingDp: Int,
    ): View {
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutDirection = View.LAYOUT_DIRECTION_RTL
            gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            setBaselineAligned(false)
        }
        // These params replace the size-only params createIconView set, adding a left margin that
        // separates the icon from the text on its left.
        createIconView(iconUrl, iconSizeDp)?.let { icon ->
            val params = LinearLayout.LayoutParams(
                (iconSizeDp * context.resources.displayMetrics.density).toInt(),
                (iconSizeDp * context.resources.displayMetrics.density).toInt(),
            ).apply {
                leftMargin = (spacingDp * context.resources.displayMetrics.density).toInt()
            }
            row.addView(icon, params)
        }
        // Right gravity is forced on every wrapped text view, whatever the caller set.
        textView.gravity = Gravity.RIGHT
        row.addView(
            textView,
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f),
        )
        return row
    }

    /**
     * Returns null for a null or blank URL, so callers can skip the icon with ?.let. The icon is
     * marked decorative and is skipped by accessibility services.
     */
    private fun createIconView(iconUrl: String?, sizeDp: Int): ImageView? {
        val url = iconUrl?.takeIf(String::isNotBlank) ?: return null
        return ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            val size = (sizeDp * context.resources.displayMetrics.density).toInt()
            layoutParams = LinearLayout.LayoutParams(size, size)
            loadImage(this, url)
        }
    }

    private fun createCircleDrawable(colorRes: Int): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ContextCompat.getColor(context, colorRes))
        }
    }

    private fun createRoundedBackground(colorRes: Int, radiusDp: Int): GradientDrawable {
        return GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, colorRes))
            // The pixel radius is truncated to a whole number, for example 12 dp at density 2.625
            // gives 31 px rather than 31.5.
            cornerRadius = (radiusDp * context.resources.displayMetrics.density).toInt().toFloat()
        }
    }

    /**
     * radius is in dp and is converted once here. Clipping to the outline rounds the corners of
     * the view's content, not just its background.
     */
    private fun clipToOutline(view: View, radius: Float) {
        val radiusPx = radius * context.resources.displayMetrics.density
        view.outlineProvider = RoundOutlineProvider(radiusPx)
        view.clipToOutline = true
    }

    /**
     * Reads the view's size each time the outline is requested, so the rounded rectangle follows
     * size changes. The radius is already in pixels.
     */
    private class RoundOutlineProvider(
        private val radius: Float,
    ) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }

    /**
     * Any tone other than "positive", "medium" or "negative", including an empty one, uses the
     * normal primary text color.
     */
    private fun getToneColor(tone: String): Int {
        return when (tone) {
            "positive" -> ColorRes.tonePositive
            "medium" -> ColorRes.toneMedium
            "negative" -> ColorRes.toneNegative
            else -> ColorRes.textPrimary
        }
    }

    // Line height in dp applied for each text appearance.
    private fun getTextSizeForStyle(styleRes: Int): Int? {
        // Several styles share a value, for example title, titleEmphasis, body and heading all get
        // 24 dp. Any style not listed returns null, so no line height is set.
        return when (styleRes) {
            StyleResources.display -> 40
            StyleResources.headline -> 32
            StyleResources.largeTitle -> 28
            StyleResources.subtitle -> 24
            StyleResources.title,
            StyleResources.titleEmphasis,
            -> 24

            StyleResources.body,
            StyleResources.heading,
            -> 24

            StyleResources.label,
            StyleResources.labelEmphasis,
            -> 20

            StyleResources.caption -> 16
            StyleResources.footnote -> 16
            else -> null
        }
    }
}
