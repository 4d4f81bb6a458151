/*
 * A vertical LinearLayout built in code that holds an icon above a title. Its checked state is the
 * view's selected state. bind fills it from a SelectableItemInfo and loads the icon through Glide.
 */
package ir.obredex.boom.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.graphics.SelectableItemInfo
import com.bumptech.glide.Glide

/**
 * An icon over a title that toggles its checked state on each tap.
 */
class FeaturedChoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconView = ImageView(context)
    private val titleView = TextView(context)
    private var onCheckedChangeListener: ((Boolean) -> Unit)? = null

    /**
     * Backed by isSelected, so the checked look comes from the selected drawable state. Setting it
     * never calls the listener.
     */
    var isChecked: Boolean
        get() = isSelected
        set(value) {
            isSelected = value
        }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(iconView)
        addView(titleView)
        // The listener gets the new value: a tap on an unchecked view flips it to true and passes
        // true.
        setOnClickListener {
            isChecked = !isChecked
            onCheckedChangeListener?.invoke(isChecked)
        }
    }

    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        onCheckedChangeListener = listener
    }

    fun bind(item: SelectableItemInfo) {
        titleView.text = item.title
        // Setting isChecked here does not notify the listener, so binding a recycled view reports
        // no change.
        isChecked = item.isSelect
        Glide.with(this).load(item.icon).into(iconView)
    }
}
