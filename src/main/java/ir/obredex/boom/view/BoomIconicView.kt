/*
 * Shows an inflated icon-and-title layout whose content is set only from the XML title and icon
 * attributes, once, during construction.
 */
package ir.obredex.boom.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import resources.R

/**
 * A styled card item which displays an image and a title text view.
 *
 */
class BoomIconicView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    init {
        loadAttributes(attributeSet)
    }

    private fun loadAttributes(attributeSet: AttributeSet?) {
        // Inflate the layout file
        View.inflate(context, R.layout.boom_iconic_view, this)

        // Without an attribute set, bindContent is never called and the inflated views keep
        // whatever the layout gives them.
        if (attributeSet != null) {
            // Load attributes
            val typedArray = context.theme.obtainStyledAttributes(
                attributeSet, R.styleable.BoomIconicView, 0, 0
            )

            val textId = typedArray.getString(R.styleable.BoomIconicView_title)
            val imageId = typedArray.getResourceId(R.styleable.BoomIconicView_icon, 0)

            // A missing title becomes an empty string and a missing icon the id 0, so both views
            // are written whenever attributes exist.
            bindContent(textId ?: "", imageId)

            typedArray.recycle()
        }
    }


    private fun bindContent(text: String, iconId: Int) {
        findViewById<TextView>(R.id.tv_title).text = text // Set text
        findViewById<ImageView>(R.id.iv_icon).setImageResource(iconId) // Set image resource.
    }
}
