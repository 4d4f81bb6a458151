package ir.obredex.presentation.discover.explore.feed

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import res.LayoutResources
import app.res.ResourceIds
import app.res.StringResources
import app.ui.util2.setVisible

/**
 * Shows text capped at three lines and reveals an expand/collapse toggle only when the text does
 * not fit in those lines.
 */
class ExploreExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val contentText: TextView
    private val arrowIcon: ImageView
    private val toggleText: TextView
    private val toggleLayout: LinearLayout

    private val collapsedMaxLines = 3
    private val expandLabel: String
    private val collapseLabel: String

    private var isExpanded = false

    init {
        inflate(context, LayoutResources.exploreExpandableTextView, this)

        contentText = findViewById(ResourceIds.contentText)
        contentText.maxLines = collapsedMaxLines
        arrowIcon = findViewById(ResourceIds.arrowIcon)
        toggleText = findViewById(ResourceIds.toggleText)
        toggleLayout = findViewById(ResourceIds.toggleLayout)

        expandLabel = context.getString(StringResources.expandText)
        collapseLabel = context.getString(StringResources.collapseText)
    }

    fun isToggleVisible(): Boolean {
        return toggleLayout.visibility != GONE
    }

    fun isExpanded(): Boolean {
        return isExpanded
    }

    /**
     * Applies only the line limit, label and arrow. Whether the toggle is shown is decided in
     * setText, not here.
     */
    fun setExpanded(expanded: Boolean) {
        isExpanded = expanded
        updateExpandState()
    }


    private fun updateExpandState() {
        if (isExpanded) {
            // Int.MAX_VALUE removes the line limit, so the whole text shows when expanded.
            contentText.maxLines = Int.MAX_VALUE
            toggleText.text = collapseLabel
            arrowIcon.rotation = 0f
        } else {
            contentText.maxLines = collapsedMaxLines
            toggleText.text = expandLabel
            arrowIcon.rotation = 180f
        }
    }

    fun setText(text: String) {
        contentText.text = text
        // The toggle is only shown once the laid-out text turns out to be ellipsized
        contentText.post {
            // The runnable runs after a layout pass. If there is still no layout, nothing changes
            // and the toggle keeps its previous visibility.
            val layout = contentText.layout ?: return@post
            val lineCount = layout.lineCount
            // A non-zero ellipsis count on the last laid-out line means the text was cut off at
            // the line limit. While expanded there is no limit, so more lines than the collapsed
            // limit means the text would be cut off when collapsed.
            if ((isExpanded && lineCount > collapsedMaxLines) ||
                (lineCount > 0 && layout.getEllipsisCount(lineCount - 1) > 0)
            ) {
                toggleLayout.setVisible(true)
                // Re-applied so the label, arrow and line limit match the current isExpanded
                // value.
                updateExpandState()
            } else {
                contentText.maxLines = collapsedMaxLines
                toggleLayout.setVisible(false)
            }
        }
    }
}
